/*
 * Shows one tab per ViewPager page in a horizontally scrolling row and draws a bottom indicator
 * that slides between tabs while the pager scrolls. setViewPager registers PageListener and builds
 * the tabs through rebuildTabs, so it must come before anything that reads pager. PageListener
 * feeds page offsets into updateScrollPosition and scrollToChild, and feeds selections into
 * updateTabStyles. The indicator rectangle is recomputed from the tab views' positions on every
 * layout and draw. The current page index survives through SavedState.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;

/**
 * Horizontally scrolling tab strip bound to a ViewPager: one tab per page, an indicator that
 * follows the page scroll, and a selected text color for the current page's tab. Subclasses may
 * build their own tabs in rebuildTabs with addTab/addTextTab.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Notified when a tab is tapped, before the pager switches to it.
     */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * Adapters that give the tab title themselves instead of getPageTitle.
     */
    public interface TabTitleProvider {
        String getTabTitle(int position);
    }

    LinearLayout tabsContainer;
    LinearLayout.LayoutParams defaultTabLayoutParams;
    LinearLayout.LayoutParams expandedTabLayoutParams;
    /**
     * A single listener instance, so setViewPager can remove it before adding it and never
     * registers it twice.
     */
    final PageListener pageListener = new PageListener(this);
    ViewPager.OnPageChangeListener delegatePageListener;
    OnTabClickListener tabClickListener;
    ViewPager pager;
    Paint rectPaint;
    /**
     * Reused on every draw instead of allocating a new rectangle.
     */
    final RectF indicatorRect = new RectF();

    int tabCount;
    /**
     * currentPosition and currentPositionOffset place the indicator and change continuously during
     * a drag. selectedPosition only changes on onPageSelected and picks the tab drawn in the
     * selected text color.
     */
    int currentPosition = 0;
    float currentPositionOffset = 0f;
    int selectedPosition = 0;
    boolean shouldExpand = false;
    boolean roundRectIndicator = false;
    boolean smoothScroll = true;
    boolean textAllCaps = false;

    private int indicatorColor = 0xFFF23030;
    private int underlineColor = Color.TRANSPARENT;
    private int indicatorHeight;
    private int underlineHeight;
    private int indicatorPaddingLeft = 0;
    private int indicatorPaddingRight = 0;
    /**
     * The gap, in pixels, kept between the strip's left edge and the tab being scrolled to, so the
     * previous tab stays partly visible.
     */
    private int scrollOffset;
    private int tabPadding;
    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private int selectedTabTextColor = 0xFF333333;
    private int tabBackgroundResId = 0;
    /**
     * The last scroll target, so that repeated calls with the same target skip scrollTo.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab container to at least the strip's width, which lets expanded tabs with
        // weight 1 fill it.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; the underline and indicator are drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(2);
        underlineHeight = 0;
        scrollOffset = dp(52);
        tabPadding = dp(12);
        // Held in pixels; updateTabStyles applies it with COMPLEX_UNIT_PX so the value is not
        // scaled twice.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

        // XML attributes only override the code defaults set just above, and the array is recycled
        // once read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
        underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
        tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding);
        scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
        tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, tabBackgroundResId);
        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
        textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);
        selectedTabTextColor = a.getColor(R.styleable.PagerSlidingTabStrip_selectedTabTextColor, selectedTabTextColor);
        a.recycle();

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Width 0 with weight 1 splits the container width equally among expanded tabs.
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
    }

    private int dp(float value) {
        // Truncates to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Removing first makes a second setViewPager call with the same pager harmless.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // The indicator and the selected color both start on the pager's current page.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        rebuildTabs();
    }

    public void setOnTabChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * Expanded tabs share the strip width equally; otherwise each tab keeps its own width.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null && pager.getAdapter() != null) {
            rebuildTabs();
        }
    }

    /**
     * Makes one text tab per page and scrolls to the pager's page after the next layout.
     */
    public void rebuildTabs() {
        tabsContainer.removeAllViews();
        // Needs a pager that already has an adapter, otherwise this throws. setShouldExpand and
        // applyTabLayout check for that first.
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            addTextTab(i, pager.getAdapter().getPageTitle(i));
        }
        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new PagerTabLayoutListener(this));
    }

    /**
     * Rebuilds the tabs (when a pager with an adapter is set) so a changed layout mode applies.
     */
    public void applyTabLayout() {
        // Tabs are centered vertically in the container before being rebuilt.
        tabsContainer.setGravity(Gravity.CENTER_VERTICAL);
        if (pager != null && pager.getAdapter() != null) {
            rebuildTabs();
        }
        requestLayout();
    }

    /**
     * Switches the indicator to a rounded bar drawn with rectPaint's own color.
     */
    public void applyIndicatorStyle() {
        roundRectIndicator = true;
        // Indicator height becomes 3dp. The rect is recomputed at once so the next draw uses the
        // new height.
        indicatorHeight = dp(3);
        updateIndicatorRect();
        invalidate();
    }

    public void addTextTab(int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        addTab(position, tab);
    }

    public void addTab(int position, View tab) {
        tab.setFocusable(true);
        // Each tab's listener holds its own position, so positions must match the tab's index in
        // the container.
        tab.setOnClickListener(new TabClickListener(this, position));
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // Every tab receives the same LayoutParams object, chosen by the current shouldExpand.
        tabsContainer.addView(tab, position, shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
    }

    /**
     * The layout params the next tabs are added with when the strip does not expand.
     */
    public void setTabLayoutParams(LinearLayout.LayoutParams params) {
        // Only tabs added later (for example by the next rebuildTabs) use these params, and only
        // while shouldExpand is false.
        this.defaultTabLayoutParams = params;
    }

    public void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            // A resource id of 0 means no background is set, and existing tab backgrounds are left
            // as they are.
            if (tabBackgroundResId != 0) {
                v.setBackgroundResource(tabBackgroundResId);
            }
            // Only TextView tabs get size, caps and color. Custom views added through addTab keep
            // their own text styling.
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tab.setAllCaps(textAllCaps);
                tab.setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
            }
        }
    }

    public void setTabTextColor(int color) {
        // Text color setters restyle the existing tabs at once. setIndicatorColor only
        // invalidates, because onDraw reads indicatorColor.
        this.tabTextColor = color;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTabTextColor = color;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    /**
     * Narrows the indicator under the current tab by the given left and right amounts.
     */
    public void setIndicatorPadding(int left, int right) {
        this.indicatorPaddingLeft = left;
        this.indicatorPaddingRight = right;
        updateIndicatorRect();
        invalidate();
    }

    void scrollToChild(int position, int offset) {
        // With no tabs or an out-of-range position, the strip does not scroll.
        if (tabCount == 0 || tabsContainer.getChildAt(position) == null) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // The first tab at offset 0 scrolls to its own left edge, which is 0. Any other target
        // backs off by scrollOffset. Example: tab left 300, offset 0, scrollOffset 156 gives
        // scrollX 144.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        // No scrollTo is issued when the target equals the last one.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Moves the indicator to the given page and offset and keeps the tab in view.
     */
    void updateScrollPosition(int position, float offset) {
        currentPosition = position;
        currentPositionOffset = offset;
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // The page fraction becomes pixels within the current tab. Example: offset 0.5 on a 200px
        // tab scrolls 100px past its left edge.
        scrollToChild(position, (int) (offset * tab.getWidth()));
        updateIndicatorRect();
    }

    private void updateIndicatorRect() {
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        View nextTab = tabsContainer.getChildAt(currentPosition + 1);
        // While a drag is in progress, both edges interpolate linearly toward the next tab.
        // Example: current tab 0–200, next tab 200–350, offset 0.25 gives left 50 and right 237.5.
        if (currentPositionOffset > 0f && nextTab != null) {
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // The bar sits on the strip's bottom edge with height indicatorHeight, narrowed by the
        // left and right indicator paddings.
        indicatorRect.set(left + indicatorPaddingLeft, height - indicatorHeight, right - indicatorPaddingRight, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab positions are only known after layout, so the rect is refreshed here as well as in
        // onDraw.
        updateIndicatorRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or when there are no tabs.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();
        if (underlineHeight > 0) {
            rectPaint.setColor(underlineColor);
            // The underline spans the whole tab container, so it scrolls with the tabs. It is
            // drawn before the indicator, which therefore lies on top.
            canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        }
        // Recomputed on every draw so the bar matches the latest tab positions and offset.
        updateIndicatorRect();
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(indicatorRect, rectPaint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // Only the indicator's page is saved; selectedPosition and styling are not.
        state.currentPosition = currentPosition;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // requestLayout leads to onLayout, which moves the indicator to the restored position.
        currentPosition = savedState.currentPosition;
        requestLayout();
    }

    /**
     * Follows the pager: moves the indicator while scrolling, recolors the selected tab, and
     * passes every callback on to the listener set with setOnTabChangeListener.
     */
    static class PageListener implements ViewPager.OnPageChangeListener {
        final PagerSlidingTabStrip strip;

        PageListener(PagerSlidingTabStrip strip) {
            this.strip = strip;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The strip's update is posted to the view's message queue and runs after this
            // callback returns. The delegate is told about the scroll immediately.
            strip.post(new TabScrollRunnable(this, position, positionOffset));
            if (strip.delegatePageListener != null) {
                strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once scrolling settles, the strip snaps to the current page's tab with zero
                // offset.
                strip.scrollToChild(strip.pager.getCurrentItem(), 0);
            }
            if (strip.delegatePageListener != null) {
                strip.delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only the selection changes the tab text colors; the indicator follows
            // onPageScrolled.
            strip.selectedPosition = position;
            strip.updateTabStyles();
            if (strip.delegatePageListener != null) {
                strip.delegatePageListener.onPageSelected(position);
            }
        }
    }

    static class SavedState extends BaseSavedState {
        /**
         * Android rebuilds this state through the static CREATOR field that Parcelable requires.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        int currentPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Reads must follow writeToParcel's order: the super state first, then
            // currentPosition.
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }
}
