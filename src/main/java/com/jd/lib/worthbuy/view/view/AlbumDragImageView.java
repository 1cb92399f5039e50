/*
 * A floating image button that the user can drag around inside a parent layout. attachTo must run
 * first: it sets parentView, the layout params that dragging rewrites, and the two snap listeners.
 * bind then shows the button only when the entity has jump content. On touch, a release after a
 * move of at least 20px on either axis snaps the button toward the nearer side edge through one
 * shared animator; otherwise the release counts as a tap and calls the listener from
 * setDragClickListener, which must be set before any tap.
 */
package com.jd.lib.worthbuy.view.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.AlbumFloatEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class AlbumDragImageView extends SimpleDraweeView {
    private static final int DEFAULT_SIZE = DPIUtil.dip2px(49);

    protected ViewGroup parentView;
    private AlbumFloatEntity floatEntity;
    protected FrameLayout.LayoutParams layoutParams;
    private View.OnClickListener dragClickListener;
    //屏幕左上角区域位置
    private int[] location = new int[2];
    /**
     * A single animator is shared by every snap; getSnapAnimator swaps its update listener each
     * time.
     */
    protected ValueAnimator snapAnimator;

    /*x,y坐标值*/
    protected float downX;
    protected float downY;
    protected float downRawX;
    protected float downRawY;
    /*是否滑动*/
    private boolean moved = false;
    public boolean dismissed = false;
    protected boolean dragging;

    /**
     * Index 0 runs when the button's center is in the parent's left half, index 1 when it is in
     * the right half.
     */
    private ValueAnimator.AnimatorUpdateListener[] edgeListeners;

    public AlbumDragImageView(Context context) {
        super(context);
    }

    public AlbumDragImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void attachTo(ViewGroup parent) {
        parentView = parent;
        // Params already set on the view are reused; otherwise the button is 65dp square at the
        // bottom-right with an 87dp bottom margin.
        layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(DPIUtil.dip2px(65), DPIUtil.dip2px(65));
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.gravity |= Gravity.RIGHT;
            layoutParams.setMargins(0, 0, 0, DPIUtil.dip2px(87));
        }
        parent.addView(this, layoutParams);
        setClickable(true);
        setScaleType(ScaleType.FIT_CENTER);
        // The button stays hidden until bind receives an entity with jump content.
        setVisibility(GONE);

        edgeListeners = new ValueAnimator.AnimatorUpdateListener[2];
        edgeListeners[1] = new AlbumDragUpdateListener(this);
        edgeListeners[0] = new DragAnimatorListener(this);
    }

    public final void bind(AlbumFloatEntity entity, View parent) {
        // The parent's window position is saved here; its y value sets the upper limit while
        // dragging.
        parent.getLocationInWindow(location);
        floatEntity = entity;
        if (floatEntity == null || floatEntity.isJumpEntityEmpty()) {
            setVisibility(GONE);
        } else {
            JDImageUtils.displayImage(entity.bigImg, this);
            setVisibility(VISIBLE);
        }
    }

    public final boolean hasContent() {
        return floatEntity != null && !floatEntity.isJumpEntityEmpty();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        ViewParent parent = getParent();
        // Stops scrolling parents from taking over the gesture once the button is touched.
        parent.requestDisallowInterceptTouchEvent(true);
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Local coordinates track the per-event offset while moving; raw screen
                // coordinates measure the total travel for the tap test on release.
                downX = e.getX();
                downY = e.getY();
                downRawX = e.getRawX();
                downRawY = e.getRawY();

                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                dragging = true;
                float touchX = e.getX();
                float touchY = e.getY();
                //单次滑动移动的x,y距离
                float distanceX = touchX - downX;
                float distanceY = touchY - downY;
                // The down point is not updated because the view moves under the finger, so the
                // local touch point minus the down point is the step since the last event; an
                // event that moves along only one axis is skipped.
                if (0 != distanceX && 0 != distanceY) {
                    float x = distanceX + getX();
                    // The button cannot go higher than the parent's window top plus 18dp.
                    float y = (float) Math.max(distanceY + getY(), location[1] + DPIUtil.dip2px(18));
                    // -1 clears the bottom-right gravity, so the margins set next place the button
                    // from the parent's top-left corner.
                    layoutParams.gravity = -1;
                    layoutParams.leftMargin = clampPosition(x, y)[0];
                    layoutParams.topMargin = clampPosition(x, y)[1];
                    setLayoutParams(layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release counts as a drag only if a move happened and the raw travel is at
                // least 20px on some axis; 12px across and 8px down counts as a tap.
                if (moved && (Math.abs(e.getRawX() - downRawX) >= 20.0f || Math.abs(e.getRawY() - downRawY) >= 20.0f)) {
                    snapToEdge();
                } else {
                    dragClickListener.onClick(this);
                }
                moved = false;
                break;
        }
        return super.onTouchEvent(e);
    }

    //悬浮按钮点击事件
    public final void setDragClickListener(OnClickListener listener) {
        dragClickListener = listener;
    }

    /**
     * x is kept in [0, parentWidth - width] and y in [0, parentHeight - height - statusBar]; for a
     * 1080x1920 parent, a 195px button and a 72px status bar, that is [0, 885] and [0, 1653]. The
     * status bar height is 0 when the system dimen is not found.
     */
    protected int[] clampPosition(float x, float y) {
        int[] xy = new int[2];
        /*用户不可移动到不可视坐标范围内  最大坐标*/
        int maxX = (int) WorthBuyUtils.clamp(x, 0.0, (double) (parentView.getWidth() - getWidth()));
        int maxY = parentView.getHeight() - getHeight();
        int status_bar_height = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = status_bar_height > 0 ? getResources().getDimensionPixelSize(status_bar_height) : 0;
        int maxheight = (int) WorthBuyUtils.clamp(y, 0.0, (double) (maxY - statusBarHeight));
        xy[0] = maxX;
        xy[1] = maxheight;
        return xy;
    }

    protected void snapToEdge() {
        if (moved) {
            // The button's center is compared with the parent's center using integer halves. With
            // a 1080px parent and a 195px button at x = 400, the center is 497, below 540, so it
            // snaps left.
            if (getX() + ((float) (getWidth() / 2)) >= ((float) (parentView.getWidth() / 2))) {
                getSnapAnimator(false).start();
            } else {
                getSnapAnimator(true).start();
            }
        }
    }

    protected final ValueAnimator getSnapAnimator(boolean reverse) {
        if (snapAnimator == null) {
            // Runs from 0 to 1 over 500ms; the chosen update listener turns this fraction into
            // movement.
            snapAnimator = ValueAnimator.ofFloat(0, 1).setDuration(500);
        }
        snapAnimator.removeAllUpdateListeners();
        snapAnimator.addUpdateListener(reverse ? edgeListeners[0] : edgeListeners[1]);
        return snapAnimator;
    }

}
