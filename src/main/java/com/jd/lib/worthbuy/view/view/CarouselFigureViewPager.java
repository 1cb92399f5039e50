/*
 * A ViewPager that can loop. In looping mode the adapter supplies one extra placeholder page at
 * each end, and positions reported to outside listeners are mapped back to real pages. The
 * constructors register an internal listener with the base class, while the overridden
 * setOnPageChangeListener only stores the caller's listener, which the internal one forwards to.
 * When scrolling settles on a placeholder page, the internal listener jumps without animation to
 * the matching real page.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支持循环模式的 ViewPager：
 * <p/>
 * 1.循环模式下首尾各有一个占位页，对外回调的位置换算为真实位置
 * 2.拦截外部设置的翻页监听
 */
public class CarouselFigureViewPager extends ViewPager {

    private boolean firstAttach = true;

    protected boolean looping = false;

    public CarouselFigureViewPager(Context context) {
        super(context);
        // internalPageListener is set by a field initializer, which runs right after super()
        // returns, so it is already non-null here.
        super.setOnPageChangeListener(internalPageListener);
    }

    public CarouselFigureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPageChangeListener(internalPageListener);
    }

    public final void setLooping(boolean isSupport) {
        this.looping = isSupport;
    }

    public final boolean isLooping() {
        return looping;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Starts on index 1, the first real page, because index 0 is the leading placeholder.
        // setLooping must be called before setAdapter for this jump to happen.
        if (adapter != null && looping && adapter.getCount() > 1) {
            setCurrentItem(1, false);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        // Only the first attach reaches the base class; any later re-attach skips ViewPager's own
        // attach handling.
        if (firstAttach) {
            super.onAttachedToWindow();
        }
        firstAttach = false;
    }

    OnPageChangeListener userPageListener;

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        userPageListener = listener;
    }

    private OnPageChangeListener internalPageListener = new LoopPageChangeListener();


    private OnTouchListener touchListener;

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.touchListener = l;
    }

    public final int toRealPosition(int position) {
        if (getAdapter() == null) {
            return 0;
        }
        if (!looping) {
            return position;
        }
        int count = getRealCount();
        if (count == 0) {
            return 0;
        }
        // Shifts past the leading placeholder and wraps around. With 3 real pages (adapter count
        // 5), position 0 gives -1 % 3 = -1, which is corrected to 2, and position 4 gives 3 % 3 =
        // 0.
        int realPosition = (position - 1) % count;
        if (realPosition < 0)
            realPosition += count;

        return realPosition;
    }

    public final int getRealCount() {
        if (getAdapter() == null) {
            return 0;
        }
        // The two placeholders are subtracted only when the adapter has more than 3 pages; with 3
        // or fewer the full count is returned.
        if (looping && getAdapter().getCount() > 3) {
            return getAdapter().getCount() - 2;
        }
        return getAdapter().getCount();
    }

    // 循环模式下，首尾占位页换算为其对应真实页的位置
    private int toLoopPosition(int position) {
        // Example with 3 real pages: the leading placeholder 0 maps to page 3, and the trailing
        // placeholder 4 maps to page 1.
        if (looping && getRealCount() > 1) {
            if (position == 0) {
                position = getRealCount();
            } else if (position == getRealCount() + 1) {
                position = 1;
            }
        }
        return position;
    }

    class LoopPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (userPageListener != null) {
                userPageListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (userPageListener != null) {
                userPageListener.onPageSelected(toRealPosition(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (looping && state == SCROLL_STATE_IDLE) {
                int current = getCurrentItem();
                int target = toLoopPosition(current);
                if (target != current) {
                    setCurrentItem(target, false);
                }
            }
            if (userPageListener != null) {
                userPageListener.onPageScrollStateChanged(state);
            }
        }

    }


}
