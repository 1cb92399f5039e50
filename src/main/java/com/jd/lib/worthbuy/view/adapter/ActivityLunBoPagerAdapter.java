/*
 * Builds the page view for each banner content of an activity carousel by overriding the
 * createItemView hook; everything else comes from LunBoPagerAdapter.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 值得买活动轮播（bannerActivity1）的页面适配器：每页一张活动大图，分页与点击同 LunBoPagerAdapter。
 */
public final class ActivityLunBoPagerAdapter extends LunBoPagerAdapter {

    public ActivityLunBoPagerAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(ViewGroup container, BannerEntity.Content content) {
        // The view is inflated with attachToRoot false and returned unattached, so adding it to
        // the container is left to the caller.
        View view = LayoutInflater.from(context).inflate(R.layout.activity1_round_corner_lunbo_item, container, false);
        JDImageUtils.displayImage(content.bigImg, (SimpleDraweeView) view.findViewById(R.id.iv_banner_bg),
                new JDDisplayImageOptions().setPlaceholder(19));
        return view;
    }
}
