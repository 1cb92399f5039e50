/*
 * Turns raw touch events into header scrolling and a small pull-to-refresh state machine. Both
 * onInterceptTouchEvent and onTouchEvent record the start point and let checkDrag decide, once
 * past the touch slop, whether the gesture pulls the header or pulls up at the bottom. pullHeader
 * maps finger distance to a negative scroll and picks the next state, and releaseHeader turns that
 * state into a refresh, a second-floor call or a scroll back. Every scroll back goes through
 * smoothScrollTo, which keeps one ValueAnimator at a time, and the refreshing state lasts until
 * onRefreshComplete is called. Subclasses supply the refreshable view, the anchor and the top and
 * bottom checks.
 */
package com.jd.lib.worthbuy.view.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.BaseLoadingLayout;
import com.jd.lib.worthbuy.view.library.loading.HeaderLoadingLayout;
import com.jd.lib.worthbuy.view.library.loading.SecondFloorLoadingLayout;

/**
 * Pull-down-to-refresh container: the loading layout (header) sits above the refreshable view in
 * one LinearLayout. A pull that starts while the refreshable view is at its top scrolls the header
 * into sight; a release past the header height refreshes, a shorter one scrolls back. With
 * HeaderStyle.SECOND_FLOOR a release past secondFloorOffset opens the second floor instead. A pull
 * up while the view is at its bottom moves nothing and is only reported to the PullListener.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    /**
     * Tells which edge a loading layout belongs to; this class only ever creates a PULL_FROM_START
     * one.
     */
    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END
    }

    /**
     * Values returned by getLayoutAnchor; the anchor picks the orientation, the touch axis and the
     * scroll axis.
     */
    public static final class Anchor {
        public static final int VERTICAL = 0;
        public static final int HORIZONTAL = 1;

        private Anchor() {
        }
    }

    /**
     * Chosen through setHeaderStyle; SECOND_FLOOR makes pullHeader use secondFloorScale and check
     * the secondFloorOffset threshold.
     */
    public enum HeaderStyle {
        NORMAL,
        SECOND_FLOOR
    }

    public interface RefreshListener {
        void onRefresh();

        /**
         * Called instead of onRefresh when a SECOND_FLOOR header is released past
         * secondFloorOffset.
         */
        default void onSecondFloor() {
        }
    }

    /**
     * Reports a pull up at the bottom, in the same scaled distance as the header scroll.
     */
    public interface PullListener {
        void onPull(float pullY);

        void onRelease(float pullY);
    }

    /**
     * The touch distance is divided by this, so the header follows the finger at half speed.
     */
    public static final float scrollDivisor = 2.0f;

    /**
     * Gesture states: pullHeader moves between PULL_TO_REFRESH, RELEASE_TO_REFRESH and
     * RELEASE_TO_SECOND_FLOOR, releaseHeader leaves them for REFRESHING or RESET, and only
     * onRefreshComplete leaves REFRESHING.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_RELEASE_TO_SECOND_FLOOR = 3;
    private static final int STATE_REFRESHING = 4;

    /**
     * Length in milliseconds of every smoothScrollTo animation.
     */
    private static final int SCROLL_DURATION = 200;

    protected View refreshableView;
    /**
     * Assigned once in the constructor and never replaced, so getLoadingLayout always returns the
     * same view.
     */
    private BaseLoadingLayout loadingLayout;

    /**
     * Divisor used instead of scrollDivisor while the header style is SECOND_FLOOR.
     */
    protected float secondFloorScale = scrollDivisor;
    /**
     * Header scroll past which a SECOND_FLOOR release opens the second floor.
     */
    protected int secondFloorOffset;

    private HeaderStyle headerStyle = HeaderStyle.NORMAL;
    private RefreshListener refreshListener;
    private PullListener pullListener;

    private int state = STATE_RESET;
    /**
     * Minimum travel along the anchor before a move counts as a drag, taken from the platform's
     * scaled touch slop.
     */
    private final int touchSlop;
    /**
     * Touch position at ACTION_DOWN along the anchor axis (with initialCross across it); all pull
     * distances are measured from these two values.
     */
    private float initialMotion;
    private float initialCross;
    /**
     * True once checkDrag accepts the gesture; it makes onInterceptTouchEvent take the touch from
     * children and stays set until up or cancel.
     */
    private boolean dragging;
    /**
     * Direction of the current drag: true sends distances to the PullListener, false scrolls the
     * header.
     */
    private boolean pullingUp;
    /**
     * The running scroll animation, kept so that a new scroll can cancel it first.
     */
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutAnchor is asked once here for the layout; motion, cross and setHeaderScroll ask
        // it again on every call.
        boolean vertical = getLayoutAnchor() == Anchor.VERTICAL;
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingLayout = createLoadingLayout(context, Mode.PULL_FROM_START);
        refreshableView = createRefreshableView(context);
        // The header is added first, so it lies before the refreshable view along the orientation
        // and a negative scroll pulls it into sight; it wraps its size along the anchor while the
        // refreshable view fills the rest.
        addView(loadingLayout, vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract View createRefreshableView(Context context);

    public abstract int getLayoutAnchor();

    protected abstract boolean isAtTop();

    protected abstract boolean isAtBottom();

    /**
     * Places the header for the current size; called whenever the size changes.
     */
    protected abstract void layoutPullOffset();

    /**
     * The plain header; subclasses may supply their own.
     */
    protected BaseLoadingLayout createLoadingLayout(Context context, Mode mode) {
        return new HeaderLoadingLayout(context, mode, getLayoutAnchor());
    }

    public final View getRefreshableView() {
        return refreshableView;
    }

    public final BaseLoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

    /**
     * Serves both as the refresh threshold in pullHeader and as the scroll distance at which the
     * header rests while refreshing.
     */
    public final int getHeaderHeight() {
        return loadingLayout.getContentSize();
    }

    public final void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public final void setOnPullListener(PullListener listener) {
        pullListener = listener;
    }

    /**
     * Also shows the header content, which a second-floor header hides until its style is set.
     */
    public final void setHeaderStyle(HeaderStyle style) {
        headerStyle = style;
        loadingLayout.showInvisibleViews();
    }

    /**
     * Negative values pull the header into sight.
     */
    public final void setHeaderScroll(int value) {
        if (getLayoutAnchor() == Anchor.VERTICAL) {
            scrollTo(0, value);
        } else {
            scrollTo(value, 0);
        }
        // The loading layout gets the visible distance as a positive number, e.g. 120 for a header
        // scroll of -120.
        loadingLayout.onScroll(0, -value);
    }

    /**
     * Package-private; only the listener set at the time of the call hears of it, and without one
     * nothing happens.
     */
    final void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Ends a refresh: the header resets and scrolls back. A hidden view is reset on its queue.
     */
    public final void onRefreshComplete() {
        // Only a running refresh is ended; a call in any other state does nothing.
        if (state == STATE_REFRESHING) {
            state = STATE_RESET;
            loadingLayout.reset();
            // A view that is not shown cannot animate, so the scroll reset is queued instead.
            if (isShown()) {
                smoothScrollTo(0, null);
            } else {
                post(new ScrollResetRunnable(this));
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutPullOffset();
        // The header height changes inside this layout pass, so layout is requested again later.
        post(new LayoutRequestRunnable(this));
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startMotion(event);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true once a drag starts makes the parent take the rest of the gesture, and the
        // child that had it gets a cancel.
        return dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startMotion(event);
                // Taking the down event only when a pull could start keeps later move events
                // coming here when no child took the touch.
                return state != STATE_REFRESHING && (isAtTop() || isAtBottom());
            case MotionEvent.ACTION_MOVE:
                checkDrag(event);
                if (dragging) {
                    if (pullingUp) {
                        // The distance is the upward travel over the divisor and never below 0:
                        // start 800, finger at 700 gives 50, and moving back below the start gives
                        // 0.
                        pullListener.onPull(Math.max(0, initialMotion - motion(event)) / scrollDivisor);
                    } else {
                        pullHeader(motion(event));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag is finished here; a tap or an unaccepted move returns false.
                if (dragging) {
                    dragging = false;
                    if (pullingUp) {
                        pullListener.onRelease(Math.max(0, initialMotion - motion(event)) / scrollDivisor);
                    } else {
                        releaseHeader();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void startMotion(MotionEvent event) {
        initialMotion = motion(event);
        initialCross = cross(event);
        // A new down always clears any earlier drag, so the direction of one gesture never carries
        // into the next.
        dragging = false;
    }

    /**
     * Starts a drag once the move passes the touch slop along the anchor: down at the top pulls
     * the header, up at the bottom is reported to the PullListener.
     */
    private void checkDrag(MotionEvent event) {
        // Once decided, the direction holds for the whole gesture, and no drag starts while
        // refreshing.
        if (dragging || state == STATE_REFRESHING) {
            return;
        }
        float diff = motion(event) - initialMotion;
        // The move must beat both the slop and the cross-axis travel: with slop 16, 30 down and 10
        // across starts a drag at the top, while 30 down and 40 across does not.
        if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(cross(event) - initialCross)) {
            if (diff > 0 && isAtTop()) {
                dragging = true;
                pullingUp = false;
            } else if (diff < 0 && pullListener != null && isAtBottom()) {
                dragging = true;
                pullingUp = true;
            }
        }
    }

    private float motion(MotionEvent event) {
        return getLayoutAnchor() == Anchor.VERTICAL ? event.getY() : event.getX();
    }

    private float cross(MotionEvent event) {
        return getLayoutAnchor() == Anchor.VERTICAL ? event.getX() : event.getY();
    }

    private void pullHeader(float position) {
        // secondFloorScale starts equal to scrollDivisor, so the two styles only follow the finger
        // at different speeds if a subclass changes it.
        float divisor = headerStyle == HeaderStyle.SECOND_FLOOR ? secondFloorScale : scrollDivisor;
        // Example: start 100, finger at 340, divisor 2 gives scroll 120; moving above the start
        // gives 0, so the header never scrolls the other way.
        int scroll = Math.round(Math.max(0, position - initialMotion) / divisor);
        setHeaderScroll(-scroll);
        int headerHeight = getHeaderHeight();
        if (headerHeight > 0) {
            // Progress as a fraction of the header height, 1.2 for the example above with a 100 px
            // header; skipped while the height is still 0.
            loadingLayout.onPull((float) scroll / headerHeight);
        }
        int newState;
        // The second-floor threshold is checked first, so with offset 300 a scroll of 350 opens
        // the second floor although it also passes the header height.
        if (headerStyle == HeaderStyle.SECOND_FLOOR && scroll > secondFloorOffset) {
            newState = STATE_RELEASE_TO_SECOND_FLOOR;
        } else if (scroll > headerHeight) {
            newState = STATE_RELEASE_TO_REFRESH;
        } else {
            newState = STATE_PULL_TO_REFRESH;
        }
        // The loading layout hears only of state changes, not of every move.
        if (newState == state) {
            return;
        }
        state = newState;
        if (state == STATE_PULL_TO_REFRESH) {
            loadingLayout.pullToRefresh();
        } else if (state == STATE_RELEASE_TO_SECOND_FLOOR && loadingLayout instanceof SecondFloorLoadingLayout) {
            ((SecondFloorLoadingLayout) loadingLayout).showSecondFloorHint();
        } else {
            // Reached for RELEASE_TO_REFRESH, and also for RELEASE_TO_SECOND_FLOOR when the header
            // is not a SecondFloorLoadingLayout.
            loadingLayout.releaseToRefresh();
        }
    }

    private void releaseHeader() {
        // Only a release past the header height refreshes; the header then rests at minus its
        // height instead of 0.
        if (state == STATE_RELEASE_TO_REFRESH) {
            state = STATE_REFRESHING;
            loadingLayout.refreshing();
            // The listener hears of the refresh once the header has settled at its height.
            smoothScrollTo(-getHeaderHeight(), new RefreshListenerForwarder(this));
            return;
        }
        // Every other state, including a pull that never crossed the threshold, resets and scrolls
        // back; the second-floor call comes after the scroll back has started.
        boolean secondFloor = state == STATE_RELEASE_TO_SECOND_FLOOR;
        state = STATE_RESET;
        loadingLayout.reset();
        smoothScrollTo(0, null);
        if (secondFloor && refreshListener != null) {
            refreshListener.onSecondFloor();
        }
    }

    /**
     * Animates the header scroll to target, then calls onDone (if any) unless another scroll
     * replaced this one.
     */
    private void smoothScrollTo(int target, RefreshListener onDone) {
        // Cancelling the old animation first keeps two animators from driving the scroll at once.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        int current = getLayoutAnchor() == Anchor.VERTICAL ? getScrollY() : getScrollX();
        // Nothing to animate: onDone runs at once and synchronously, e.g. when a refresh starts
        // with the header already at minus its height.
        if (current == target) {
            scrollAnimator = null;
            if (onDone != null) {
                onDone.onRefresh();
            }
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(current, target);
        scrollAnimator.setDuration(SCROLL_DURATION);
        // One object serves as both update and lifecycle listener, so it moves the header on each
        // frame and handles onDone at the end.
        HeaderScrollListener listener = new HeaderScrollListener(this, onDone);
        scrollAnimator.addUpdateListener(listener);
        scrollAnimator.addListener(listener);
        scrollAnimator.start();
    }
}
