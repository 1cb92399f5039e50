/*
 * Builds the round-cornered goods carousel in code: a frame that holds one
 * BaseCarouselFigureViewPager fed by a RoundCornerBannerAdapter. Taps travel from the adapter
 * through RoundConnerItemClickListener to onItemClick. Scroll-state changes travel through
 * RoundConnerPageListener back to the pager. setData fills the adapter and places the pager on the
 * first real page. The tab name it stores is added to every jump opened afterwards.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyBannerEntity;
import com.jd.lib.worthbuy.view.view.lunBoViews.banneradapter.RoundCornerBannerAdapter;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Round-cornered goods carousel of the worthbuy list: one page per banner item (the next page
 * peeks in when there are several), looping, turning by itself every few seconds.
 */
public class WorthbuyGoodsRoundConnerLunBoView extends FrameLayout {
    final BaseCarouselFigureViewPager viewPager;
    final RoundCornerBannerAdapter adapter;
    String tabName;

    public WorthbuyGoodsRoundConnerLunBoView(Context context) {
        this(context, null);
    }

    public WorthbuyGoodsRoundConnerLunBoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Padding is left, top and bottom only, each scaled from a 720-wide design value, with
        // nothing on the right.
        setPadding(DPIUtil.getWidthByDesignValue720(20), DPIUtil.getWidthByDesignValue720(10), 0, DPIUtil.getWidthByDesignValue720(10));
        viewPager = new BaseCarouselFigureViewPager(context);
        viewPager.setPageMargin(DPIUtil.getWidthByDesignValue720(14));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(280)));
        adapter = new RoundCornerBannerAdapter(context);
        // The click listener is registered before the adapter is handed to the pager, so pages
        // built from the start already report taps.
        adapter.setOnItemClickListener(new RoundConnerItemClickListener(this));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new RoundConnerPageListener(this));
    }

    /**
     * Shows the banner's items, starting on the first real page.
     */
    public final void setData(WorthbuyBannerEntity entity) {
        if (entity == null || entity.content == null) {
            return;
        }
        tabName = entity.tabName;
        adapter.setData(entity.content);
        // Setting the same adapter again makes the pager drop the pages it built for the old data
        // and lay out the new ones.
        viewPager.setAdapter(adapter);
        // With two or more items the adapter pads the data with two copies at each end, so page 2
        // shows item 0. With one item there is a single page at 0. With an empty list there are no
        // pages at all.
        viewPager.setCurrentItem(adapter.getRealCount() > 1 ? 2 : 0, false);
        // Auto-turning is on only when there is more than one real item; a single or empty banner
        // stays still.
        viewPager.setAutoScroll(adapter.getRealCount() > 1);
    }

    /**
     * Opens the item's jump and reports the click; an item without a jump does nothing.
     */
    final void onItemClick(int position, BannerEntity.Content content) {
        // A null entity in setData returns before tabName is set, so a later click may carry the
        // tab name of an earlier banner.
        if (content == null || content.jump == null) {
            return;
        }
        // The params are added to the item's own jump object, so they stay on it after this call.
        content.jump.addParam("isInsideChannel", true);
        content.jump.addParam("tabName", tabName);
        content.jump.addParam("tabId", content.tabId);
        JumpUtil.execJump(getContext(), content.jump, 8);
        // For example, id 11, position 3 and skuId 900 give the label "11_3_900".
        String label = content.id + "_" + position + "_" + content.skuId;
        JDMtaUtils.onClickWithPageId(getContext(), "WorthBuyList_GoodPriceActivity", "com.jd.lib.worthbuy.view.activity.WorthbuyListActivity", label, "WorthBuy_List");
    }
}
