package com.jd.lib.worthbuy.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter that keeps one view per position and reuses it whenever that position is
 * instantiated again.
 */
public abstract class ViewCachePagerAdapter extends PagerAdapter {

    /**
     * 当前item
     */
    protected List<?> items;

    /**
     * view cache
     */
    private SparseArray<View> cachedViews = new SparseArray<>();

    /**
     * set items
     *
     * @param items List
     */
    public final void setItems(List<?> items) {
        this.items = items;
        for (int i = 0; i < cachedViews.size(); i++) {
            if (cachedViews.keyAt(i) < getCount()) {
                bindView(cachedViews.valueAt(i), cachedViews.keyAt(i));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only the first instantiation of a position creates and binds its view. Later visits
        // reuse the cached view as it is; setItems rebinds the cached views to the new items.
        View view = cachedViews.get(position);
        if (view == null) {
            view = createView();
            bindView(view, position);
            cachedViews.put(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the cached view but keeps it in the cache, so the same instance comes back for
        // this position later.
        container.removeView(cachedViews.get(position));
    }

    @Override
    public float getPageWidth(int position) {
        // Every page has the same width ratio, whatever its position.
        return getWidthRatio();
    }

    /**
     * create view
     *
     * @return view
     */
    public abstract View createView();

    /**
     * bind data for view
     *
     * @param view     view
     * @param position current position
     */
    public abstract void bindView(View view, int position);

    /**
     * get ratio for the size of view/pageritem
     *
     * @return ratio
     */
    public abstract float getWidthRatio();
}
