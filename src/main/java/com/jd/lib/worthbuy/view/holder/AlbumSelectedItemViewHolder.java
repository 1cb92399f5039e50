/*
 * Binds a selected-album list card. It records one exposure value, loads the first description
 * image, and shows the title, a rounded author avatar and the author name. Taps on the whole item
 * go through a separate listener object that reads this holder's entity and listener fields at
 * click time. So setListener and bind may run in either order, and a tap before any bind passes a
 * null entity.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.model.entity.AlbumSelectedListItemCardEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.JDImageUtils;

public final class AlbumSelectedItemViewHolder extends RecyclerView.ViewHolder {
    // 图片
    private SimpleDraweeView imageView;
    // 主标题
    private TextView titleView;
    // 作者头像
    private SimpleDraweeView authorImageView;
    // 作者名称
    private TextView authorNameView;
    /**
     * Package-private so the click listener can read the most recently bound entity and the
     * current listener.
     */
    AlbumSelectedListItemCardEntity entity;
    CardClickListener listener;

    public AlbumSelectedItemViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.sku_img_sdv);
        titleView = itemView.findViewById(R.id.title_tv);
        authorImageView = itemView.findViewById(R.id.author_image_sdv);
        authorNameView = itemView.findViewById(R.id.authro_name_tv);
        itemView.setOnClickListener(new SelectedItemClickListener(this));
    }

    /**
     * 绑定数据
     * @param wBEntity
     */
    public void bind(IWBEntity wBEntity) {
        // Entities of any other type are ignored, which leaves the views and stored entity from
        // the previous bind.
        if (wBEntity != null && wBEntity instanceof AlbumSelectedListItemCardEntity) {
            entity = (AlbumSelectedListItemCardEntity) wBEntity;
            if (entity.description != null && entity.description.size() > 0) {
                AlbumSelectedListItemCardEntity.Content tempContent = entity.description.get(0).content;
                if (tempContent != null) {
                    // Joins id, model type, the first description's SKU id and the position with
                    // "$" (id 12, type 3, SKU 456 and position 7 give "12$3$456$7") and adds it
                    // under the guide-item exposure key; nothing is recorded without a first
                    // description that has content.
                    String bi_value = entity.id + "$" + entity.modelType + "$" + tempContent.skuId + "$" + entity.maidian_position;
                    ExposureManager.getInstance().addValue("SuperiorAlbum_SelectionGuideItemExpo", bi_value);
                }
            }

            if (entity.description != null && entity.description.size() > 0) {
                AlbumSelectedListItemCardEntity.Description description
                        = entity.description.get(0);
                // The image is only updated when the first description has at least one image URL;
                // otherwise the view keeps whatever image it last showed.
                if (description != null && description.content != null
                        && description.content.imgList != null
                        && description.content.imgList.size() > 0) {
                    JDImageUtils.displayImage(description.content.imgList.get(0),
                            imageView , new JDDisplayImageOptions().setPlaceholder(17));
                }
            }
            // Visibility is set in both branches, so a recycled view never keeps a hidden or shown
            // state from an earlier card.
            if (TextUtils.isEmpty(entity.mainTitle)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(entity.mainTitle);
            }
            // 作者
            JDImageUtils.displayImage(entity.authorPic
                    , authorImageView
                    , new JDDisplayImageOptions().setPlaceholder(18).displayer(new JDRoundedBitmapDisplayer(200)));
            if (TextUtils.isEmpty(entity.authorName)) {
                authorNameView.setVisibility(View.GONE);
            } else {
                authorNameView.setVisibility(View.VISIBLE);
                authorNameView.setText(entity.authorName);
            }
        }
    }

    public void setListener(CardClickListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the bound entity when the card is tapped; set through setListener.
     */
    public interface CardClickListener {
        void onCardClick(AlbumSelectedListItemCardEntity entity);
    }
}
