/*
 * Shows a floating image button that the user can drag inside its parent; on release it slides
 * horizontally to the nearer side edge. attachTo must run first. It adds the view to the parent
 * with a default bottom-right placement, hides it, and builds the two slide listeners that
 * prepareAnimator later swaps onto one shared animator. bindEntity loads the entity's image and
 * shows the view only when the entity has a jump target. onTouchEvent moves the view by rewriting
 * its layout margins, then decides between a click and a slide to the edge.
 */
package com.jd.lib.worthbuy.view.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.AlbumFloatEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * @description: 可随意拖动的图片入口
 */
public class DragImageView extends SimpleDraweeView {
    private static final int initialHeight = DPIUtil.dip2px(49);

    private AlbumFloatEntity albumEntity;

    /**
     * Touch-down position relative to this view; each MOVE delta is measured from this point.
     */
    private float downX;
    private float downY;
    /**
     * Touch-down position in screen coordinates; ACTION_UP compares against it to find taps.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Set by any ACTION_MOVE and cleared on every ACTION_UP.
     */
    private boolean isDragging = false;

    ViewGroup parentView;
    private View.OnClickListener clickListener;
    FrameLayout.LayoutParams layoutParams;

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Filled by bindEntity with the host view's window position; its y value sets the highest
     * point the top of this view may be dragged to.
     */
    private final int[] locationInWindow = new int[2];

    private final int[] screenLocation = new int[2];

    /**
     * Attach To parent
     */
    public final void attachTo(ViewGroup parentView) {
        this.parentView = parentView;
        // Keeps the existing params if the view already has FrameLayout params.
        layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            // Default size is 65dp square, anchored bottom-right and raised 87dp above the
            // parent's bottom.
            layoutParams = new FrameLayout.LayoutParams(DPIUtil.dip2px(65), DPIUtil.dip2px(65));
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.gravity |= Gravity.RIGHT;
            layoutParams.setMargins(0, 0, 0, DPIUtil.dip2px(87));
        }
        parentView.addView(this, layoutParams);
        setClickable(true);
        setScaleType(ScaleType.FIT_CENTER);

        setVisibility(View.GONE);

        //动画更新
        animatorListeners = new ValueAnimator.AnimatorUpdateListener[2];
        // Index 1 slides from the left edge (5dp inset) to the right edge; the start and end are
        // read once, when attachTo builds the listener. Example: start 10px, end 610px, value 0.5
        // gives leftMargin 310px.
        animatorListeners[1] = new ValueAnimator.AnimatorUpdateListener() {

            int leftStart = DPIUtil.dip2px(5);
            int leftEnd = (parentView.getWidth() - getWidth() - DPIUtil.dip2px(5));

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                float animX = (leftStart + (leftEnd - leftStart) * value);
                // The clamp keeps the view fully inside the parent horizontally.
                animX = (float) WorthBuyUtils.clamp(animX, 0, parentView.getWidth() - getWidth());
                layoutParams.leftMargin = (int) animX;
                DragImageView.this.setLayoutParams(layoutParams);
            }
        };
        // Index 0 runs the same interpolation from the right edge toward the left edge.
        animatorListeners[0] = new ValueAnimator.AnimatorUpdateListener() {

            int leftStart = (parentView.getWidth() - getWidth() - DPIUtil.dip2px(5));
            int leftEnd = DPIUtil.dip2px(5);

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                float animX = (leftStart + (leftEnd - leftStart) * value);
                animX = (float) WorthBuyUtils.clamp(animX, 0, parentView.getWidth() - getWidth());
                layoutParams.leftMargin = (int) animX;
                DragImageView.this.setLayoutParams(layoutParams);
            }
        };
    }

    private ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener[] animatorListeners;

    /**
     * The parent argument is used only to record its window location for the drag limits; the view
     * stays hidden when the entity is null or has no jump target.
     */
    public final void bindEntity(AlbumFloatEntity albumEntity, View parent) {
        parent.getLocationInWindow(locationInWindow);
        this.albumEntity = albumEntity;
        if (albumEntity == null || albumEntity.isJumpEntityEmpty()) {
            setVisibility(View.GONE);
        } else {
            JDImageUtils.displayImage(albumEntity.bigImg, this);
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * if has valid entity.
     */
    public final boolean hasValidEntity() {
        return albumEntity != null && !albumEntity.isJumpEntityEmpty();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops ancestors from intercepting the gesture, so the moves reach this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        float x;
        float y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                isDragging = true;
                x = event.getX();
                y = event.getY();
                float deltaX = x - downX;
                float deltaY = y - downY;

                // The view moves only when both axes changed; a purely horizontal or purely
                // vertical move event leaves it in place.
                if (0 != deltaX && 0 != deltaY) {
                    float targetX = getX() + deltaX;
                    // The top is kept at least 18dp below the recorded host window y, then clamped
                    // to the parent's height minus the status bar height.
                    float targetY = Math.max(getY() + deltaY, locationInWindow[1] + DPIUtil.dip2px(18));
                    targetX = (int) WorthBuyUtils.clamp(targetX, 0, parentView.getWidth() - getWidth());
                    // The status bar height comes from the platform dimen resource, or is 0 when
                    // that resource is not found.
                    int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    int statusBarHeight = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
                    targetY = (int) WorthBuyUtils.clamp(targetY, 0, parentView.getHeight() - getHeight() - statusBarHeight);

                    // Clearing the gravity makes the margins act as plain left/top offsets instead
                    // of bottom-right anchoring.
                    layoutParams.gravity = -1;
                    layoutParams.leftMargin = (int) targetX;
                    layoutParams.topMargin = (int) targetY;
                    setLayoutParams(layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release within 20px of the down point on both axes counts as a tap, even after
                // some moves.
                if (!isDragging
                        || (Math.abs(event.getRawX() - downRawX) < 20f
                        && Math.abs(event.getRawY() - downRawY) < 20f)) {
                    clickListener.onClick(DragImageView.this);
                } else if (isDragging) {
                    // Example: parent 1080 wide, view 195 wide at x 500 gives a center of
                    // 500+97=597, which is at least 540, so prepareAnimator(false) attaches the
                    // listener that ends at the right edge.
                    if (getX() + getWidth() / 2 >= parentView.getWidth() / 2) {
                        prepareAnimator(false).start();
                    } else {
                        prepareAnimator(true).start();
                    }
                }
                isDragging = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    public final void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * @param isLeft true to left, or right
     */
    private ValueAnimator prepareAnimator(boolean isLeft) {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1).setDuration(500);
        }
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(isLeft ? animatorListeners[0] : animatorListeners[1]);
        return animator;
    }
}
