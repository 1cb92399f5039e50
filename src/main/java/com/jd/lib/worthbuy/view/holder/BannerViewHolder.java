/*
 * Recycler row that shows the big image of a banner's first content entry and reports clicks on
 * the whole row through BannerClickListener. The click handler is attached once in the constructor
 * and reads the banner field, which bind updates.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    BannerEntity banner;
    private SimpleDraweeView image;

    public BannerViewHolder(View itemView, BannerClickListener onClickListener) {
        super(itemView);
        image = itemView.findViewById(R.id.insert_img);
        itemView.setOnClickListener(new BannerItemClickListener(this, onClickListener));
    }

    public final void bind(BannerEntity banners) {
        // A null banner or an empty content list leaves both the stored banner and the image from
        // the previous bind unchanged.
        if (null == banners || WorthBuyUtils.isEmpty(banners.content)) {
            return;
        }
        BannerEntity.Content content = banners.content.get(0);
        // The banner is stored only after the content check passes, so the click handler never
        // gets a banner with empty content from this method.
        this.banner = banners;
        JDImageUtils.displayImage(content.bigImg, image, new JDDisplayImageOptions().setPlaceholder(19));
    }

    public interface BannerClickListener {
        void onItemClick(BannerEntity banner, int position);
    }
}
