/*
 * Binds the header of the selected-album list: a background image, a title and a description taken
 * from the top entity. Each text view is hidden when its text is null or empty and shown
 * otherwise. Because visibility is set on every bind, a recycled header never keeps a stale state.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.AlbumSelectedListTopEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public final class AlbumTopViewHolder extends RecyclerView.ViewHolder {
    // 顶部图片
    private SimpleDraweeView bgImage;
    // 标题
    private TextView titleView;
    // 描述
    private TextView desView;

    public AlbumTopViewHolder(View itemView) {
        super(itemView);
        bgImage = itemView.findViewById(R.id.top_bg_sdv);
        titleView = itemView.findViewById(R.id.title_tv);
        desView = itemView.findViewById(R.id.des_tv);
    }

    public void bind(IWBEntity wBEntity) {
        // Only a non-null entity of the top type is cast here; any other type is skipped.
        if (wBEntity != null && wBEntity instanceof AlbumSelectedListTopEntity) {
            AlbumSelectedListTopEntity entity = (AlbumSelectedListTopEntity) wBEntity;
            String title = entity.mTitle;
            String des = entity.mDes;
            String imgUrl = entity.mBackBg;

            // The background image is requested on every bind, with no check on the URL before the
            // call.
            JDImageUtils.displayImage(imgUrl, bgImage,
                    new JDDisplayImageOptions().setPlaceholder(17));
            titleView.setText(title);
            // Text is assigned first, so an empty title also clears the old text before the view
            // is hidden.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            desView.setText(des);
            desView.setVisibility(TextUtils.isEmpty(des) ? View.GONE : View.VISIBLE);
        }
    }
}
