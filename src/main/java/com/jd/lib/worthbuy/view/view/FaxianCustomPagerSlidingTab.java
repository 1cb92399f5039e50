/*
 * Builds the tab row for a ViewPager and picks, for each position, a text tab, an image tab or an
 * inflated tab. The choice depends on what the adapter can supply and on a layout mode.
 * applyCompactLayout sets the mode to 1 and applyIndicatorColorLayout sets it to 2; otherwise it
 * stays 0. rebuildTabs reads the mode, so those calls must come before the tabs are built. After a
 * rebuild, position 0 is highlighted and an indicator-centering task is posted onto the first tab.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.TabEntity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class FaxianCustomPagerSlidingTab extends PagerSlidingTabStrip {
    /**
     * Layout mode read by rebuildTabs and highlightTab. 0 gives image or text tabs, 1 gives
     * inflated text items with selected-tab styling, and 2 gives plain text tabs.
     */
    private int mode = 0;
    private          Context tabContext;

    public FaxianCustomPagerSlidingTab(Context context) {
        this(context, null);
    }

    public FaxianCustomPagerSlidingTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaxianCustomPagerSlidingTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept so rebuildTabs can check whether the host is the list activity before it scales the
        // tab text.
        tabContext = context;
    }

    public final void applyCompactLayout() {
        mode = 1;
        // Lets tab content draw past the container's edges instead of being clipped.
        tabsContainer.setClipChildren(false);
        // The view must already have layout parameters, for example from being inflated into a
        // parent, or getLayoutParams returns null.
        getLayoutParams().height = DPIUtil.dip2px(40f);
        applyTabLayout();
    }

    /**
     * Mode 2 sets the indicator paint color for the rounded indicator, dims the tab text and
     * gives the selected tab white text (selectTab(-1): -1 is Color.WHITE).
     */
    public final void applyIndicatorColorLayout(int color) {
        this.mode = 2;
        this.getLayoutParams().height = DPIUtil.dip2px(40f);
        // The paint is recoloured only if the superclass has created it; if not, the color
        // argument has no effect.
        if (this.rectPaint != null) {
            this.rectPaint.setColor(color);
        }

        this.applyTabLayout();
        this.applyIndicatorStyle();
        this.setTabTextColor(Color.parseColor("#BCFFFFFF"));
        this.selectTab(-1);
    }

    /**
     * Rebuilds every tab from the pager adapter, so an adapter must be set. Adapter types are
     * tested in order, so an adapter that implements both providers gets title tabs.
     */
    @Override
    public final void rebuildTabs() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            if (pager.getAdapter() instanceof TabTitleProvider) {
                String title = ((TabTitleProvider) pager.getAdapter()).getTabTitle(i);
                addTextTab(i, title);
            } else if (pager.getAdapter() instanceof TabEntityProvider) {
                TabEntity tabEntity = ((TabEntityProvider) pager.getAdapter()).getTabEntity(i);

                if (mode == 0) {
                    if(!TextUtils.isEmpty(tabEntity.imgUrl)) {
                        String imgUrl = tabEntity.imgUrl;

                        LinearLayout linearLayout = new LinearLayout(getContext());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER;
                        // With more than five tabs, each image tab is the screen width divided by
                        // 5.5, for example 1080 / 5.5 = 196 px, so the row scrolls. With five or
                        // fewer, tabs wrap their content.
                        if(tabCount > 5){
                            layoutParams.width = (int) (DPIUtil.getWidth()/5.5f);
                        } else {
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        linearLayout.setGravity(Gravity.CENTER);
                        linearLayout.setLayoutParams(layoutParams);
                        setTabLayoutParams(layoutParams);

                        SimpleDraweeView tabImageView = new SimpleDraweeView(getContext());
                        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(DPIUtil.getWidthByDesignValue750(130), DPIUtil.getWidthByDesignValue750(110));
                        imageParams.topMargin = DPIUtil.dip2px(2f);
                        tabImageView.setLayoutParams(imageParams);

                        JDDisplayImageOptions defaultOptions = new JDDisplayImageOptions().setPlaceholder(18);
                        JDImageUtils.displayImage(imgUrl, tabImageView, defaultOptions, new TabIconLoadListener(this, tabImageView));

                        linearLayout.addView(tabImageView);

                        addTab(i, linearLayout);
                    } else {
                        addTextTab(i, tabEntity.name);
                    }
                }

                if (mode == 1) {
                    // In mode 1 a null entity adds no tab for this position.
                    if (tabEntity == null) {
                        continue;
                    }

                    View item = ImageUtil.inflate(R.layout.worthbuy_list_newtab_item, null);
                    shouldExpand = tabCount <= 5;
                    (shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams).width = shouldExpand ? 0 : (int) (DPIUtil.getWidth()/5.5f);
                    TextView tabTextView = (TextView) item.findViewById(R.id.tab_text);
                    tabTextView.setText(tabEntity.name);
                    addTab(i, item);
                }

                if(mode == 2){
                    addTextTab(i, tabEntity.name);
                }
            } else {
                addTextTab(i, pager.getAdapter().getPageTitle(i));
            }
        }

        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));

        // Picks the indicator target from the first tab. A TextView is used directly and a
        // FrameLayout gives its first child; any other type, such as the LinearLayout image tab,
        // leaves the target null. At least one tab must exist.
        View tabView = tabsContainer.getChildAt(0);
        View tab = null;
        if (tabView instanceof TextView) {
            tab = tabView;
        }
        if (tabView instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) tabView;
            tab = frameLayout.getChildAt(0);
        }
        // Posting runs the centering later on the UI thread instead of during this rebuild, before
        // the new tabs are measured.
        tabView.post(new TabIndicatorCenterRunnable(this, tabView, tab));
        highlightTab(0);
        if(tabContext instanceof WorthbuyListActivity){
            updateTabScale(0);
        }
    }

    /**
     * Styles tabs only in mode 1, where every tab was inflated with tab_text and tab_img. The
     * selected tab gets 18 dp bold white text, 8 dp of right padding and a visible image. The
     * other tabs get 13 dp dimmed text.
     */
    public final void highlightTab(int position) {
        if (mode == 1) {
            int childCount = tabsContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tabView = tabsContainer.getChildAt(i);
                TextView tabTextView = (TextView) tabView.findViewById(R.id.tab_text);
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, i == position ? 18 : 13);
                tabTextView.setPadding(0, 0, i == position ? DPIUtil.dip2px(8f) : 0, 0);
                tabTextView.setTypeface(Typeface.defaultFromStyle(i == position ? Typeface.BOLD : Typeface.NORMAL));
                tabTextView.setTextColor(i == position ? Color.WHITE : Color.parseColor("#BCFFFFFF"));
                // INVISIBLE rather than GONE keeps the image's space, so tab widths stay the same
                // as the selection moves.
                tabView.findViewById(R.id.tab_img).setVisibility(i == position ? VISIBLE : INVISIBLE);
            }
        }
    }

    /**
     * Touches only TextView tabs, drawing the selected one 1.2 times larger and in bold. Scaling
     * is a drawing transform, so the laid-out widths do not change.
     */
    public final void updateTabScale(int position) {
        int childCount = tabsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View tabView = tabsContainer.getChildAt(i);
            if (tabView != null && tabView instanceof TextView) {
                TextView tabTextView = (TextView) tabView;
                tabTextView.setMaxLines(1);
                tabTextView.setScaleX(i == position ? 1.2f : 1);
                tabTextView.setScaleY(i == position ? 1.2f : 1);
                tabTextView.setTypeface(Typeface.defaultFromStyle(i == position ? Typeface.BOLD : Typeface.NORMAL));
            }
        }
    }

    public final void selectTab(int index) {
        setSelectedTextColor(index);
        setIndicatorColor(index);
    }

    /**
     * When roundRectIndicator is set, only the rounded indicator is drawn, with a corner radius of
     * 6 in 720-wide design units, and superclass drawing is skipped.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (roundRectIndicator) {
            canvas.drawRoundRect(indicatorRect, DPIUtil.getWidthByDesignValue720(6), DPIUtil.getWidthByDesignValue720(6), rectPaint);
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * rebuildTabs reads each entity's name, and in mode 0 also its image URL.
     */
    public interface TabEntityProvider {
        TabEntity getTabEntity(int position);
    }
}
