/*
 * Binds one album card in a RecyclerView list. The constructor looks up the child views once,
 * makes the holder the click listener for the whole row, and gives the like view a
 * LikeClickListener. bind fills the views from an AlbumCardEntity and records an exposure string
 * under the tab name. Row clicks and like-view clicks both go to the AlbumCardListener set through
 * setListener, and they carry the entity from the latest bind.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
import com.jd.lib.worthbuy.view.view.CommonLikeView;
import com.jd.lib.worthbuy.view.view.ProductPriceViews;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;

public final class AlbumCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private SimpleDraweeView bigImage;
    private TextView mainTitle;
    private TextView subTitle;
    private ProductPriceViews priceViews;
    private SimpleDraweeView markImage;
    private TextView pageViewText;
    private CommonLikeView likeView;

    private AlbumCardEntity entity;
    private AlbumCardListener listener;
    private BaseActivity activity;

    public AlbumCardViewHolder(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        bigImage = itemView.findViewById(R.id.iv_zdm_big_img);
        mainTitle = itemView.findViewById(R.id.tv_zdm_maintitle);
        subTitle = itemView.findViewById(R.id.tv_zdm_subtitle);
        priceViews = itemView.findViewById(R.id.tv_zdm_album_pics);
        markImage = itemView.findViewById(R.id.iv_zdm_mark);
        pageViewText = itemView.findViewById(R.id.page_view);
        itemView.setOnClickListener(this);
        likeView = itemView.findViewById(R.id.like_view);
        // Like-view callbacks go through LikeClickListener, which reads the holder's listener
        // field when a callback fires, so setListener may be called after construction.
        likeView.setListener(new LikeClickListener());

    }

    /**
     * The listener is read at click time, not at bind time. While it is null, every click is
     * ignored.
     */
    public final void setListener(AlbumCardListener listener) {
        this.listener = listener;
    }


    public final void bind(AlbumCardEntity entity, String tabName) {
        this.entity = entity;
        // tabName is written into the entity itself, so the exposure key below and any listener
        // reading the entity both see the current tab.
        this.entity.tabName = tabName;
        JDImageUtils.displayImage(entity.inventoryImg, bigImage, new JDDisplayImageOptions().setPlaceholder(19));
        mainTitle.setText(entity.mainTitle);
        if(TextUtils.isEmpty(entity.desc)) {
            // INVISIBLE keeps the subtitle's space, so the card's height does not change with or
            // without a description.
            subTitle.setVisibility(View.INVISIBLE);
        } else {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(entity.desc);
        }
        priceViews.bindSkus(entity.skus, entity.summaryList, 0);
        if(TextUtils.isEmpty(entity.markUrl)) {
            markImage.setVisibility(View.GONE);
        } else {
            markImage.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(entity.markUrl, markImage);
        }
        // The follow flag is checked first: if it is set the mode is 2 whatever showCollect holds.
        // Only showCollect gives 3, and neither gives 1.
        int likeMode;
        if(WorthbuyConfig.getInstance().isFollowFlag()) {
            likeMode = 2;
        } else if(WorthbuyConfig.getInstance().showCollect){
            likeMode = 3;
        } else {
            likeMode = 1;
        }
        likeView.bindData(entity,likeMode,entity.subPosition);
        pageViewText.setText(WorthBuyUtils.formatCount(entity.pageView + "",9999,0) + "人看过");
        // The count text is always set, but a zero count hides it while keeping its space.
        pageViewText.setVisibility(entity.pageView == 0 ? View.INVISIBLE : View.VISIBLE);
        likeView.setVisibility(entity.showCollect ? View.VISIBLE : View.INVISIBLE);
        //埋点
        String bi = entity.id + "$" + entity.modelType + "$"
                + entity.getStandardBiInfo()+ "$" + entity.linkage;
        // The exposure value joins id, modelType, standard BI info and linkage with "$", e.g.
        // "12$3$x$y", and is added under the tab name set at the start of bind.
        ExposureManager.getInstance().addValue(entity.tabName,bi);
    }

    @Override
    public final void onClick(View v) {
        // The tag is set only for the whole-row click. Clicks forwarded by LikeClickListener pass
        // the like view's own view instead.
        if (v == itemView) {
            v.setTag("item_view");
        }
        if (listener != null) {
            listener.onItemClick(v, entity);
        }
    }



    public interface AlbumCardListener {
        void onItemClick(View v, AlbumCardEntity entity);
        void onLikeClick(AlbumCardEntity entity);
    }


    /**
     * As an inner class it reads the holder's current listener and entity each time a callback
     * fires.
     */
    final class LikeClickListener implements CommonLikeView.LikeListener{

        /**
         * A tap on the like view is reported as an item click; only a like-state change reaches
         * onLikeClick.
         */
        @Override
        public final void onLikeClicked(View view) {
            if(listener != null) {
                listener.onItemClick(view,entity);
            }
        }

        @Override
        public final void onLikeChanged() {
            if(listener != null) {
                listener.onLikeClick(entity);
            }
        }
    }


}
