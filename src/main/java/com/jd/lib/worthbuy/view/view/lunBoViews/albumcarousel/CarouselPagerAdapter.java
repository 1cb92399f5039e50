/*
 * Base adapter for an endlessly looping carousel. setData pads a copy of the data with two wrapped
 * items on each side. finishUpdate then jumps from the inner copies back to the matching real
 * page, so swiping never reaches an end, and subclasses only build page views.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews.albumcarousel;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class CarouselPagerAdapter<V extends CarouselViewPager, T> extends PagerAdapter {

    protected List<T> dataList = new ArrayList<>();
    /**
     * After setData this holds the n items padded as [n-2, n-1, all n, 0, 1], so its size is n +
     * 4. getCount and every page position refer to it.
     */
    protected List<T> loopList = new ArrayList<>();
    private int itemCount;
    private V viewPager;

    public CarouselPagerAdapter(V viewPager) {
        this.viewPager = viewPager;
    }

    public final void setData(List<T> list) {
        // A null list or one with zero or one item is ignored, and the previous data stays. For
        // example, with A, B, C, loopList becomes B, C, A, B, C, A, B (7 pages), and item 2 shows
        // the real A.
        if (null != list && list.size() > 1) {
            dataList.clear();
            dataList.addAll(list);
            this.itemCount = this.dataList.size();
            loopList.clear();
            loopList.addAll(dataList);
            loopList.add(0, this.dataList.get(itemCount - 2));
            loopList.add(1, this.dataList.get(itemCount - 1));
            loopList.add(this.dataList.get(0));
            loopList.add(this.dataList.get(1));
            notifyDataSetChanged();
            this.viewPager.setCurrentItem(2);
        }
    }

    public final List<T> getLoopList() {
        return loopList;
    }

    @Override
    public int getCount() {
        return this.loopList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createItemView(container, position);
    }

    /**
     * It must return the View it places in the container, because isViewFromObject compares by
     * identity and destroyItem casts the object back to View.
     */
    public abstract Object createItemView(ViewGroup container, int position);

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // When a move lands on an inner copy, the pager jumps without animation. With A, B, C (7
        // pages), index 1 (a copy of C) jumps to 3 + 1 = 4, the real C, and index 5 (a copy of A)
        // jumps to 2, the real A.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 1) {
            currentItem = this.dataList.size() + 1;
            viewPager.setCurrentItem(currentItem, false);
        } else if (currentItem == getCount() - 2) {

            viewPager.setCurrentItem(2, false);
        }
    }
}
