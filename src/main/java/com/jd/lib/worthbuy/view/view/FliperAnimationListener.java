/*
 * Tracks a flip animation for the image flipper. Flipping is switched off while the animation
 * runs. When it ends, the flipped-out view is hidden, the indices step down by one and the next
 * flip is scheduled.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;
import android.view.animation.Animation;

final class FliperAnimationListener implements Animation.AnimationListener
{
	final ImageViewFliper.FlipRunnable owner;
	final View view;

	FliperAnimationListener(ImageViewFliper.FlipRunnable owner, View view)
	{
		this.owner = owner;
		this.view = view;
	}

	public final void onAnimationEnd(Animation paramAnimation)
	{
		if (this.view != null)
			this.view.setVisibility(8);
		// For example, previousIndex 3 gives currentIndex 3 and previousIndex 2. Flipping stays on
		// until currentIndex reaches 0.
		this.owner.flipper.currentIndex = this.owner.flipper.previousIndex;
		this.owner.flipper.previousIndex = (-1 + this.owner.flipper.previousIndex);
        this.owner.flipper.flipping = (this.owner.flipper.currentIndex != 0);
		// The next flip is scheduled 1.3 seconds later whatever the flipping flag now holds.
		this.owner.flipper.scheduleFlip(1300L);
	}

	public final void onAnimationRepeat(Animation paramAnimation)
	{
	}

	public final void onAnimationStart(Animation paramAnimation)
	{
		this.owner.flipper.flipping = false;
	}
}
