/*
 * Hosts an album carousel pager inside a RecyclerView row. The constructor creates one
 * AlbumColumnCarouselAdapter tied to the pager, attaches it, and registers a
 * BannerPageChangeListener that receives this holder. bind hands a banner entity's content list to
 * that adapter, and setCallback forwards column clicks to it. hasMultiplePages reads the adapter's
 * loop list back into contentList, so the cached list matches the adapter only after that call.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.AlbumColumnBannerEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.view.adapter.AlbumColumnCarouselAdapter;
import com.jd.lib.worthbuy.view.view.lunBoViews.albumcarousel.CarouselViewPager;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * The type Carousel view holder.
 */
public final class CarouselViewHolder extends RecyclerView.ViewHolder {
    int count;
    CarouselViewPager pager;
    int currentIndex;
    List<AlbumColumnBannerEntity.Content> contentList;
    AlbumColumnCarouselAdapter adapter;

    /**
     * 是否有至少两页内容，同时刷新缓存的内容列表.
     */
    boolean hasMultiplePages() {
        boolean result = false;
        if (pager.getAdapter() != null && pager != null) {
            contentList = adapter.getLoopList();
            // A null loop list or a single entry leaves the result false, so one page never counts
            // as multiple; two or more entries return true.
            if (contentList != null && contentList.size() >= 2) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Instantiates a new Carousel view holder.
     *
     * @param itemView the item view
     */
    public CarouselViewHolder(View itemView) {
        super(itemView);

        pager = itemView.findViewById(R.id.album_carousel_vp);
        /**
         * 页面之间留出间隙.
         */
        pager.setPageMargin(DPIUtil.dip2px(15));
        /**
         * set up adapter.
         */
        adapter = new AlbumColumnCarouselAdapter(pager);
        pager.setAdapter(adapter);
        // The listener receives this holder itself, so it can reach the pager, adapter and cached
        // fields declared here.
        pager.addOnPageChangeListener(new BannerPageChangeListener(this));
    }

    /**
     * 绑定数据.
     *
     * @param data 数据
     */
    public void bind(IWBEntity data) {
        // Null or any other IWBEntity type is ignored, and the adapter keeps whatever data it
        // already had.
        if (data != null && data instanceof AlbumColumnBannerEntity) {
            AlbumColumnBannerEntity entity = (AlbumColumnBannerEntity) data;

            adapter.setData(entity.contentList);
        }
    }

    public void setCallback(AlbumColumnCarouselAdapter.OnColumnClickListener callback) {
        // A null callback is skipped, which leaves any listener already set on the adapter in
        // place.
        if (adapter != null && callback != null) {
            adapter.setOnColumnClickListener(callback);
        }
    }
}
