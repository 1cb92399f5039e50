/*
 * Subclasses supply createView and bindView. instantiateItem makes a fresh view for every page,
 * fills it and adds it to the pager. destroyItem removes it again. setData rebuilds pageList from
 * dataList and tells the pager. getRealPosition maps any page index, end copies included, back to
 * a dataList index.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews.banneradapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the looping banner adapters. With two or more items the pages are the data with two
 * copies at each end, [n-2, n-1, 0 .. n-1, 0, 1], so index 2 is the first real page and a pager
 * can jump from an end copy to the real page it shows. Subclasses make and fill the page views.
 */
public abstract class BaseBannerAdapter<T> extends PagerAdapter {

    /**
     * Told with the real (data) position of a tapped page.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    protected Context context;
    /**
     * The real items.
     */
    protected List<T> dataList = new ArrayList<>();
    /**
     * The items page by page, end copies included.
     */
    protected List<T> pageList = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;

    public BaseBannerAdapter(Context context) {
        this.context = context;
    }

    public final void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<T> data) {
        // A null list becomes empty; otherwise the caller's list itself is kept, not copied.
        dataList = data == null ? new ArrayList<T>() : data;
        pageList = new ArrayList<>();
        int size = dataList.size();
        if (size > 1) {
            // For three items A, B, C the pages are [B, C, A, B, C, A, B]: seven pages, with A
            // first at index 2. For two items, (2 - 2) % 2 is 0, giving [A, B, A, B, A, B].
            pageList.add(dataList.get((size - 2) % size));
            pageList.add(dataList.get(size - 1));
            pageList.addAll(dataList);
            pageList.add(dataList.get(0));
            pageList.add(dataList.get(1));
        } else {
            pageList.addAll(dataList);
        }
        // Tells the pager the page count changed; because getItemPosition returns POSITION_NONE,
        // every live page is rebuilt.
        notifyDataSetChanged();
    }

    public final int getRealCount() {
        return dataList.size();
    }

    /**
     * Maps a page index to the index of the item it shows.
     */
    public final int getRealPosition(int position) {
        int size = dataList.size();
        if (size <= 1) {
            return 0;
        }
        // The outer + size and % size turn Java's negative remainder into a valid index. With
        // three items, page 0 gives ((-2 % 3) + 3) % 3 = 1 (B), and page 6 gives (4 % 3 + 3) % 3 =
        // 1 (B), matching the layout built in setData.
        return ((position - 2) % size + size) % size;
    }

    protected abstract View createView();

    protected abstract void bindView(View view, int position);

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity is the
        // match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are never reused; each instantiated page gets a new view, which destroyItem
        // discards.
        View view = createView();
        bindView(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt after a data change, since the same index may now show another item.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
