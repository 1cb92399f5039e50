/*
 * Pull-to-refresh header with a person image, a goods image and a status text, animated while the
 * header is pulled and while it refreshes. The constructor inflates the header layout and looks up
 * its views. It then loads the idle person, refresh person and goods drawables, picks the header
 * gravity and label set from the mode, and calls reset. onScroll scales, fades and slides the two
 * images in proportion to how much of the content size is revealed. pullToRefresh,
 * releaseToRefresh, refreshing and reset switch the text and drawables, and refreshing and reset
 * share refreshAnimation so the animation is built once per refresh cycle.
 */
package com.jd.lib.worthbuy.view.library.loading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.BaseLoadingLayout;
import com.jd.lib.worthbuy.view.library.PullToRefreshBase;
import com.weltetia.common.R;

/**
 * 下拉刷新Header
 */
@SuppressLint("ViewConstructor") public final class HeaderLoadingLayout extends BaseLoadingLayout {

    static final Interpolator linearInterpolator = new LinearInterpolator();

    /**
     * Mode chooses the gravity, the labels and the content-size rule; anchor chooses between
     * vertical and horizontal measures.
     */
    protected final PullToRefreshBase.Mode mode;
    protected final int anchor;

    private RelativeLayout headerContainer;

    private RelativeLayout headerLayout;

    /**
     * The idle person is shown while pulling and after reset; peopleDrawable is swapped in during
     * refresh only when the current person drawable is not an AnimationDrawable.
     */
    private Drawable peopleDrawableIdle;
    private Drawable peopleDrawable;
    private Drawable goodsDrawable;

    private ImageView peopleImage;
    private ImageView goodsImage;
    private TextView refreshTimeText;

    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    /**
     * Non-null from the first refreshing call until reset, which keeps later refreshing calls from
     * rebuilding the animation.
     */
    private AnimationDrawable refreshAnimation;

    /**
     * Recomputed from getContentSize on every onScroll; nothing else here reads it.
     */
    private int scrollContentSize;

    public HeaderLoadingLayout(Context context, PullToRefreshBase.Mode mode, int anchor) {
        super(context);

        this.mode = mode;
        this.anchor = anchor;

        LayoutInflater.from(context).inflate(R.layout.jd_pull_to_refresh_header, this);

        headerLayout = (RelativeLayout)findViewById(R.id.pull_header_layout);
        headerContainer = (RelativeLayout)findViewById(R.id.headerlayout);

        peopleImage = (ImageView) findViewById(R.id.people);
        goodsImage = (ImageView) findViewById(R.id.goods);
        refreshTimeText = (TextView) findViewById(R.id.refresh_time);

        peopleDrawableIdle = context.getResources().getDrawable(R.drawable.app_refresh_people_0);
        peopleDrawable = context.getResources().getDrawable(R.drawable.app_refresh_people);
        goodsDrawable = context.getResources().getDrawable(R.drawable.app_refresh_goods_0);

        // Load in labels
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)headerLayout.getLayoutParams();
        // PULL_FROM_END pins the header to the top or left edge and every other mode pins it to
        // the bottom or right, choosing by anchor; only the pull label differs between the two
        // sets.
        switch (mode) {
            case PULL_FROM_END:
                lp.gravity = anchor == PullToRefreshBase.Anchor.VERTICAL ? Gravity.TOP : Gravity.LEFT;
                pullLabel = context.getString(R.string.pull_to_refresh_header_hint_normal2);
                refreshingLabel = context.getString(R.string.pull_to_refresh_header_hint_loading);
                releaseLabel = context.getString(R.string.pull_to_refresh_header_hint_ready);
                break;
            default:
                lp.gravity = anchor == PullToRefreshBase.Anchor.VERTICAL ? Gravity.BOTTOM : Gravity.RIGHT;
                pullLabel = context.getString(R.string.pull_to_refresh_header_hint_normal);
                refreshingLabel = context.getString(R.string.pull_to_refresh_header_hint_loading);
                releaseLabel = context.getString(R.string.pull_to_refresh_header_hint_ready);
                break;
        }

        switch (mode) {
            case PULL_FROM_END:
            case PULL_FROM_START:
                break;
        }

        // Starts from the idle images so the first pull shows them.
        reset();
    }

    @Override
    public final void setHeight(int height) {
        // getLayoutParams is null until params are set on the view, so call this only after the
        // header has been added to a parent; setWidth has the same precondition.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        requestLayout();
    }

    @Override
    public final void setWidth(int width) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        requestLayout();
    }

    @Override
    public final int getContentSize() {
        switch (mode)
        {
            case PULL_FROM_START:
                // If headerContainer is null, control falls through to the default 40dp value,
                // which at density 3 is 120 pixels.
                if (headerContainer != null) {
                    return anchor == PullToRefreshBase.Anchor.HORIZONTAL ? headerContainer.getWidth() : headerContainer
                            .getHeight();
                }
            default:
                return (int) (40 * getResources().getDisplayMetrics().density);
        }
    }

    @Override public final void onPull(float scaleOfLayout) {

    }

    /**
     * Restores the idle images and the pull label; unlike reset, it leaves any running animation
     * alone.
     */
    @Override public final void pullToRefresh() {
        goodsImage.setVisibility(VISIBLE);
        peopleImage.setImageDrawable(peopleDrawableIdle);
        goodsImage.setImageDrawable(goodsDrawable);
        refreshTimeText.setText(pullLabel);
    }

    @Override public final void refreshing() {
        refreshTimeText.setText(refreshingLabel);
        // Only the first call after reset sets up the animation; later calls just change the
        // label.
        if (refreshAnimation == null) {
            try {
                goodsImage.setVisibility(GONE);
                goodsImage.setImageDrawable(new ColorDrawable(0));
                // After reset the person shows peopleDrawableIdle, and if that is not an
                // AnimationDrawable the cast throws and the fallback swaps in peopleDrawable; the
                // goods image is already hidden either way.
                refreshAnimation = (AnimationDrawable) peopleImage.getDrawable();
            } catch (ClassCastException e) {
                try {
                    peopleImage.setImageDrawable(peopleDrawable);
                    // If the fallback drawable is not an AnimationDrawable either, the failure is
                    // logged and no animation runs.
                    refreshAnimation = (AnimationDrawable) peopleImage.getDrawable();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (refreshAnimation != null) {
                // Undoes any pull scaling, fade and slide so the animation plays at full size and
                // in place.
                applyPullEffect(peopleImage, 1, 1, 0);
                refreshAnimation.start();
            }
        }
    }

    /**
     * Keeps the current drawables; only the goods image visibility and the label change.
     */
    @Override public final void releaseToRefresh() {
        goodsImage.setVisibility(VISIBLE);
        refreshTimeText.setText(releaseLabel);
    }

    @Override public final void reset() {
        // Stopping and dropping the animation lets the next refreshing call rebuild it from
        // whatever drawable the person image then holds.
        if (refreshAnimation != null) {
            refreshAnimation.stop();
        }
        refreshAnimation = null;

        goodsImage.setVisibility(VISIBLE);
        peopleImage.setImageDrawable(peopleDrawableIdle);
        goodsImage.setImageDrawable(goodsDrawable);
    }

    @Override public final void onScroll(int l, int scrollContentY) {
        scrollContentSize = this.getContentSize();

        // Ratio of scroll to content size: with size 120 and scroll 60 it is 0.5, and it goes
        // above 1 once the header is pulled past its content size.
        final float scaleOfLayout = (float)scrollContentY / scrollContentSize; //显示多少了 0~1

        final float scrollY_float = scrollContentY / PullToRefreshBase.scrollDivisor;

        final float scrollContentSize_float = scrollContentSize / PullToRefreshBase.scrollDivisor;

        final float goodsX = scrollContentSize_float - scrollY_float;

        // The person starts shifted left by the content size divided by scrollDivisor and reaches
        // 0 as the scroll reaches the content size; past that the offset turns positive and is
        // clamped to 0.
        final float peopleX = -scrollContentSize_float + scrollY_float;

        // Person scale is capped at 1 and goods scale at 0.7, while alpha uses the raw ratio and
        // is capped inside applyPullEffect.
        applyPullEffect(peopleImage, scaleOfLayout > 1 ? 1 : scaleOfLayout, scaleOfLayout, peopleX);

        applyPullEffect(goodsImage, scaleOfLayout > 0.7f ? 0.7f : scaleOfLayout, scaleOfLayout,
                goodsX < 0 ? 0 : goodsX);
    }

    /**
     * @param view 要变换的视图
     * @param scale 缩放
     * @param alpha Alpha浓度 0~1 为渐变过程，大于1按1处理
     * @param translationX 横向位移，大于0按0处理
     */
    private static void applyPullEffect(View view, float scale, float alpha, float translationX)
    {
        // Scale is applied as given, so callers cap it themselves.
        view.setScaleX(scale);
        view.setScaleY(scale);

        view.setAlpha(alpha > 1 ? 1 : alpha);
        view.setTranslationX(translationX > 0 ? 0 : translationX);
    }

    public final void hideAllViews() {

    }

    public final void setLastUpdatedLabel(CharSequence label) {
        // Writes the same text view the state methods use, so the next state change replaces this
        // label.
        refreshTimeText.setText(label);
    }

    public final void setLoadingDrawable(Drawable imageDrawable) {
        // Replaces the person drawable; reset later restores the idle one, and a refreshing call
        // before that tries to animate this one.
        peopleImage.setImageDrawable(imageDrawable);
    }

    public final void setPullLabel(CharSequence pullLabel) {
        // Labels set here apply at the next matching state call, not to the text now shown.
        this.pullLabel = pullLabel;
    }

    public final void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public final void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override public final void showInvisibleViews() {

    }

    public final void setTextTypeface(Typeface tf) {

    }

    public final void addHeaderView(View headerView, ViewGroup.LayoutParams lp) {
        // Adds into headerLayout, and is skipped if the layout lookup found no view.
        if (headerLayout != null) {
            headerLayout.addView(headerView, lp);
        }
    }
}
