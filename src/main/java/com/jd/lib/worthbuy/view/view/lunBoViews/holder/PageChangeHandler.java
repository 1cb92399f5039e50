/*
 * Keeps the banner's indicator dots and pager in step with page changes. Each selected page is
 * mapped to its data index and only that dot is marked, and when scrolling comes to rest the
 * pager's onScrollIdle runs.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews.holder;

import android.support.v4.view.ViewPager;
import android.view.View;

final class PageChangeHandler implements ViewPager.OnPageChangeListener {

    final BannerViewHolder holder;

    PageChangeHandler(BannerViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    @Override
    public final void onPageSelected(int position)
    {
        // Pager positions include loop copies; mapping them makes dot i match entry i.
        position = this.holder.adapter.getRealPosition(position);
        int childCount = this.holder.dotGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.holder.dotGroup.getChildAt(i);
            if (childAt != null) {
                childAt.setSelected(position == i);
            }
        }

    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                holder.viewPager.onScrollIdle();
                break;
            default:
        }

    }
}
