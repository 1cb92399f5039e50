/*
 * Mirrors a floating image view's animation state into its animating flag. The flag is true from
 * the animation's start until its end.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.animation.Animation;

final class FloatingAnimationListener implements Animation.AnimationListener
{
	final FloatingImageView view;

	FloatingAnimationListener(FloatingImageView view)
	{
		this.view = view;
	}

	public final void onAnimationEnd(Animation paramAnimation)
	{
		this.view.animating = false;
	}

	public final void onAnimationRepeat(Animation paramAnimation)
	{
	}

	public final void onAnimationStart(Animation paramAnimation)
	{
		this.view.animating = true;
	}
}
