/*
 * Recycler view holder for a looping banner row. The constructor wires a
 * BaseCarouselFigureViewPager to a BannerAdapter and a PageChangeHandler. bind loads entries into
 * the adapter and rebuilds one indicator dot per entry. The dots in dotGroup are shared with
 * PageChangeHandler, which selects the dot for the current page.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.ColumnBannerEntity;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder3;
import com.jd.lib.worthbuy.view.view.lunBoViews.BaseCarouselFigureViewPager;
import com.jd.lib.worthbuy.view.view.lunBoViews.banneradapter.BannerAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class BannerViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Right margin after each dot, 10 units on the 720-wide design.
     */
    private int dotMargin = DPIUtil.getWidthByDesignValue720(10);//dot间距
    BaseCarouselFigureViewPager viewPager;
    LinearLayout dotGroup;
    BannerAdapter adapter;

    public BannerViewHolder(View v, String eventId)
    {
        super(v);
        viewPager = (BaseCarouselFigureViewPager) v.findViewById(R.id.lunbo_vp);
        dotGroup = (LinearLayout) v.findViewById(R.id.dot_group);
        adapter = new BannerAdapter(v.getContext());
        // eventId is set on the adapter before the adapter is attached to the pager.
        adapter.eventId = eventId;
        viewPager.setPageMargin(DPIUtil.dip2px(10));
        viewPager.setAutoScroll(true);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeHandler(this));
    }

    public final void bind(ColumnBannerEntity.JournalEntityList bannerList)
    {
        // At most 7 entries are shown. The cut replaces the list in the passed entity with a
        // subList view, so the caller's object changes too.
        if (bannerList.JournalEntityList.size() > 7) {
            bannerList.JournalEntityList = bannerList.JournalEntityList.subList(0, 7);

        }
        adapter.setData(bannerList.JournalEntityList);
        viewPager.setCurrentItem(2);
        viewPager.setAutoScroll(true);
        int dotCount = bannerList.JournalEntityList.size();
        // Old dots are cleared first; one entry shows none.
        dotGroup.removeAllViews();
        if (dotCount > 1) {
            for (int i = 0; i < dotCount; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = dotMargin;
                ImageView dot = new ImageView(itemView.getContext());
                dot.setImageResource(R.drawable.selector_dot_red);
                dot.setLayoutParams(params);
                dotGroup.addView(dot);
                // Only the first dot starts selected; PageChangeHandler marks later pages.
                dot.setSelected(i == 0);
            }
        }

    }

    public final void setListener(ProductViewHolder3.ActionListener listener)
    {
        // This replaces any listener the adapter already holds.
        adapter.actionListener = listener;
    }
}
