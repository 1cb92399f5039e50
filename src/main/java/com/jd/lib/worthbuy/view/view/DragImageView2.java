/*
 * Lets a Fresco image view be dragged inside its FrameLayout parent. On release it either treats
 * the gesture as a click and shows a toast, or snaps the view to the nearer left or right edge. A
 * down event stores the local and screen touch points. Each move shifts the layout margins,
 * clamped to the parent's bounds. A single reused animator runs the snap with one of two
 * listeners, chosen by side.
 */
package com.jd.lib.worthbuy.view.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

/**
 * 可拖拽fresco图片
 * 滑动到最近的边缘
 */
public class DragImageView2 extends SimpleDraweeView {
    private boolean isDragging = false;
    /**
     * Index 0 is used for the left-edge snap and index 1 for the right.
     */
    private ValueAnimator.AnimatorUpdateListener[] snapListeners;
    private float downX;
    private float downY;
    private float rawDownX;
    private float rawDownY;
    private FrameLayout.LayoutParams layoutParams;
    private FrameLayout parentLayout;
    private ValueAnimator snapAnimator;

    public DragImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                rawDownX = event.getRawX();
                rawDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                isDragging = true;
                float newX = event.getX();
                float newY = event.getY();
                float dx = newX - downX;
                float dy = newY - downY;
                // A move is applied only when both deltas are nonzero, so a purely horizontal or
                // vertical step leaves the view in place.
                if (0F == dx || 0F == dy) {
                    break;
                }

                float xValue = getX() + dx;
                float yValue = getY() + dy;

                //限制在父布局范围内
                int fixLeft = (int) WorthBuyUtils.clamp(xValue, 0, parentLayout.getWidth() - getWidth());
                int fixTop = (int) WorthBuyUtils.clamp(yValue, 0, parentLayout.getHeight() - getHeight());

                // Gravity is cleared so the margins alone place the view from the top-left.
                layoutParams.gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY;
                layoutParams.leftMargin = fixLeft;
                layoutParams.topMargin = fixTop;
                setLayoutParams(layoutParams);
                break;

            case MotionEvent.ACTION_UP:
                // This counts as a click if no move arrived, or if the screen-space travel is
                // under 20 px on both axes.
                if (!isDragging || (Math.abs(event.getRawX() - rawDownX) < 20 && Math.abs(event.getRawY() - rawDownY) < 20)) {
                    //点击事件
                    Toast.makeText(getContext(), "click jump ", Toast.LENGTH_SHORT).show();

                } else {
                    //吸附到最近的左右边缘
                    if ((getX() + getWidth() / 2) >= parentLayout.getWidth() / 2) {
                        // The view's centre is at or past the parent's midpoint, so it snaps
                        // right.
                        getSnapAnimator(false).start();
                    } else {
                        getSnapAnimator(true).start();
                    }
                }
                isDragging = false;
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Returns one shared 0-to-1 animator lasting 100 ms. Its old listeners are removed first, so
     * only the chosen side's listener runs.
     */
    private ValueAnimator getSnapAnimator(boolean isStart) {
        if (snapAnimator == null) {
            snapAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
        }
        // 将之前的监听清除掉
        snapAnimator.removeAllUpdateListeners();
        ValueAnimator.AnimatorUpdateListener listener;
        if (isStart) {
            listener = snapListeners[0];
        } else {
            listener = snapListeners[1];
        }
        snapAnimator.addUpdateListener(listener);
        return snapAnimator;
    }
}
