/*
 * Banner carousel that swaps in ActivityLunBoPagerAdapter and records a tracking event on every
 * click, then follows the banner's jump only when one is present.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.adapter.ActivityLunBoPagerAdapter;
import com.jd.lib.worthbuy.view.adapter.LunBoPagerAdapter;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 超值购轮播图自定义view
 */
public class WorthbuyActvityOneLunboView extends WorthbuyGoodsLunBoView {
    public WorthbuyActvityOneLunboView(@NonNull Context context) {
        this(context, null);
    }
    public WorthbuyActvityOneLunboView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public WorthbuyActvityOneLunboView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Called from the parent constructor before this class's own constructor body runs, so it
     * relies on the inherited context already being set there.
     */
    @Override
    protected final LunBoPagerAdapter createAdapter() {
        return new ActivityLunBoPagerAdapter(context);
    }
    @Override
    protected final void onBannerClick(int position, BannerEntity.Content data) {
        // Position appears twice: tab "A", 5 real pages, position 2, id "9" and image "x.jpg" give
        // "A_5_2_9_2_x.jpg".
        String label = tabName + "_" + adapter.getRealCount() + "_" + position + "_" + data.id + "_" + position + "_" + data.bigImg;
        JDMtaUtils.onClickWithPageId(getContext(), "WorthBuyList_BannerPic", WorthbuyListActivity.class.getSimpleName(), label, "WorthBuy_List");
        // Unlike the parent, the jump gets only the isInsideChannel flag.
        if (data.jump != null) {
            data.jump.addParam("isInsideChannel", true);
            JumpUtil.execJump(getContext(), data.jump, 8);
        }
    }
}
