/*
 * Wraps LottieAnimationView so that attachTo stretches it over a FrameLayout and onDraw swallows
 * exceptions thrown while drawing.
 */
package com.jd.lib.worthbuy.view.animator.lottie.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetia.corelib.utils.Log;

/**
 * Lottie view laid over a whole page. A frame that fails to draw is skipped instead of taking the
 * page down with it.
 */
public final class LottieAnimationViewCatchDraw extends LottieAnimationView {

    public LottieAnimationViewCatchDraw(Context context) {
        super(context);
    }

    public final void attachTo(FrameLayout parent) {
        parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            if (Log.D) {
                Log.d("LottieAnimationViewCatchDraw", "draw failed: " + e);
            }
        }
    }
}
