/*
 * Each frame of a snap animation sets the drag view's left margin to WorthBuyUtils.lerp of the
 * animated value, the view's current x and a 7 dp inset, then reapplies the layout params.
 */
package com.jd.lib.worthbuy.view.view;

import android.animation.ValueAnimator;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

final class DragAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final AlbumDragImageView view;

    DragAnimatorListener(AlbumDragImageView albumDragImageView) {
        this.view = albumDragImageView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The Float from the animator is passed first, and the lerp result is truncated to int
        // pixels.
        this.view.layoutParams.leftMargin = (int) WorthBuyUtils.lerp(((Float) valueAnimator.getAnimatedValue()).floatValue(), this.view.getX(), DPIUtil.dip2px(7.0f));
        // Passing the same mutated params back to the view is what triggers the new layout.
        this.view.setLayoutParams(this.view.layoutParams);
    }
}
