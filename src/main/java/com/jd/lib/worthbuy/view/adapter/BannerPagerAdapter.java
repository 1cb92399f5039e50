/*
 * Supplies banner pages to a ViewPager on top of ViewCachePagerAdapter. createView inflates an
 * empty page, bindView loads the item's large image and attaches a BannerClickListener, and
 * getWidthRatio fixes each page's width. Items come from the inherited setItems and are cast to
 * BannerEntity.Content.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class BannerPagerAdapter extends ViewCachePagerAdapter {

    @Override
    public final float getWidthRatio() {
        // This is a fraction of the pager width: if dip2px(315) gives 945 and getWidth gives 1080,
        // each page takes 0.875 of the pager.
        return (float) DPIUtil.dip2px(315.0F) / (float) DPIUtil.getWidth();
    }

    /**
     * banner点击事件
     */
    public interface OnBannerClickListener {
        /**
         * 点击配置的banner
         *
         * @param content bannerContent
         */
        void onBannerClick(BannerEntity.Content content);
    }


    OnBannerClickListener listener;
    private Context context;

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View createView() {
        return ImageUtil.inflate(context, R.layout.album_exclusive_customization_vp_item, null);
    }

    @Override
    public final void bindView(View view, int position) {
        final SimpleDraweeView simpleDraweeView = view.findViewById(R.id.vp_item);
        // items holds whatever setItems received, so every element must be a BannerEntity.Content
        // or this cast fails.
        final BannerEntity.Content content = (BannerEntity.Content) items.get(position);
        JDImageUtils.displayImage(content.bigImg,
                simpleDraweeView, new JDDisplayImageOptions().setPlaceholder(19));
        simpleDraweeView.setOnClickListener(new BannerClickListener(this, position, content));
    }

    public final void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }
}
