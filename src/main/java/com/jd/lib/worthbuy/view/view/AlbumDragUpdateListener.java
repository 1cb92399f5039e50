/*
 * Slides the drag view horizontally toward a resting spot 7 dp inside the parent's right edge. On
 * each frame the animated value becomes a new left margin, and the layout params are applied again
 * so the view moves.
 */
package com.jd.lib.worthbuy.view.view;

import android.animation.ValueAnimator;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

final class AlbumDragUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final AlbumDragImageView dragView;

	AlbumDragUpdateListener(AlbumDragImageView dragView)
	{
		this.dragView = dragView;
	}

	public final void onAnimationUpdate(ValueAnimator animation)
	{
		// Passes the animated value, the view's current x (read again on every frame) and a target
		// to WorthBuyUtils.lerp. The target is parent width minus view width minus 7 dp; for
		// example 1080 − 200 − 21 = 859 px at density 3. The result is truncated to int.
		int x = (int) WorthBuyUtils.lerp(((Float) animation.getAnimatedValue()).floatValue(), this.dragView.getX(), this.dragView.parentView.getWidth() - this.dragView.getWidth() - DPIUtil.dip2px(7.0F));
		this.dragView.layoutParams.leftMargin = x;
		this.dragView.setLayoutParams(this.dragView.layoutParams);
	}
}
