/*
 * Floating button that acts as a refresh button or a back-to-top button, depending on an integer
 * state. State 1 shows the refresh icon. State 2 shows the top icon but keeps the button hidden
 * until the list has been scrolled far enough. Any other state hides it. Icon clicks spin the
 * button in state 1 and report the current state to the OnStateChangeListener.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * 刷新及快速返回顶部按钮
 */
public class FloatingImageView extends FrameLayout implements View.OnClickListener {

    private static final int buttonSize = DPIUtil.dip2px(50);
    private static final int padding = DPIUtil.dip2px(12);

    private static final int refreshIconRes = R.drawable.shape_icon_refresh2;
    private static final int toTopIconRes = R.drawable.icon_totop2;


    /**
     * 1 means refresh and 2 means back to top; any other value keeps the view hidden.
     */
    private int state;

    private ImageView iconView;

    private OnStateChangeListener stateListener;

    private LinearLayout container;

    private TextView positionView;
    private TextView countView;

    private Context context;

    /**
     * While this is true, clicks are ignored entirely, including the state callback.
     */
    boolean animating = false;

    public int defaultState = 1;

    public FloatingImageView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FloatingImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public FloatingImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public final void setStateListener(OnStateChangeListener listener) {
        this.stateListener = listener;
    }

    /**
     * Clicks go to the icon, not this frame, so taps on the 12 dp padding do nothing. The view
     * starts hidden.
     */
    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(iconView);
        setVisibility(View.GONE);
        iconView.setOnClickListener(this);
    }

    /**
     * Adds the counter layout. bindCounts does nothing until this has run.
     */
    public final void inflateLayout() {
        ImageUtil.inflate(context, R.layout.album_exclusive_fraction, this);
        container = (LinearLayout) findViewById(R.id.container_ll);
        positionView = (TextView) findViewById(R.id.position_tv);
        countView = (TextView) findViewById(R.id.counts_tv);
        FontsUtil.changeTextFont(positionView);
        FontsUtil.changeTextFont(countView);
    }

    public final void setState(int state) {
        this.state = state;
        if (2 == state) {
            setVisibility(View.GONE);
            // The icon is resized to 50 dp square only here; switching back to state 1 keeps that
            // size.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
            layoutParams.width = buttonSize;
            layoutParams.height = buttonSize;
            iconView.setLayoutParams(layoutParams);
            iconView.setImageResource(toTopIconRes);
        } else if (1 == state) {
            setVisibility(View.VISIBLE);
            iconView.setImageResource(refreshIconRes);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (animating) {
            return;
        }
        if (1 == state) {
            clearAnimation();
            // Spins three full turns around the centre over 1.5 s. The animation runs on the whole
            // frame, so the counter layout spins with the icon.
            RotateAnimation animation = new RotateAnimation(0, 1080f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(1500);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setAnimationListener(new FloatingAnimationListener(this));
            startAnimation(animation);
        }
        // The listener is called on every accepted click, in any state, immediately rather than
        // after the spin.
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    /**
     * Acts only in state 2, and the layout manager must be a LinearLayoutManager. For example, a
     * last visible position of 10 shows the button, and scrolling back to 5 hides it.
     */
    public final void updateVisibilityByScroll(RecyclerView recyclerView) {
        if(recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getAdapter() != null) {
            if (2 == state) {
                int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (getVisibility() == View.GONE && lastVisible >= 8) {
                    setVisibility(VISIBLE);
                } else if (getVisibility() == View.VISIBLE && lastVisible < 8) {
                    setVisibility(View.GONE);
                }
            }
        }
    }

    public final int getState() {
        return state;
    }

    /**
     * Makes the whole view visible, then applies the two visibility values separately to the
     * counter and the icon. The total text is fixed.
     */
    public final void bindCounts(int position, int textVisibility, int imgVisibility) {
        if (container != null && iconView != null) {
            setVisibility(VISIBLE);
            container.setVisibility(textVisibility);
            iconView.setVisibility(imgVisibility);
            positionView.setText(String.valueOf(position));
            countView.setText("30");
        }

    }

    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

}
