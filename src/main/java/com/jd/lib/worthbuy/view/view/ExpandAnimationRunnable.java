/*
 * Builds and starts the height animation for an ExpandableTextView. It attaches an update listener
 * that resizes the view on each frame and an end listener that clears the animating flag.
 */
package com.jd.lib.worthbuy.view.view;

import android.animation.ValueAnimator;

final class ExpandAnimationRunnable implements Runnable
{
	final ExpandableTextView view;

	ExpandAnimationRunnable(ExpandableTextView view)
	{
		this.view = view;
	}

	public final void run()
	{
		// When expanded, animates up to the stored expanded height. Otherwise it shrinks so the
		// text view ends at collapsedHeight: for example 400 + 120 − 300 = 220.
		if (view.expanded)
			view.animator = ValueAnimator.ofInt(new int[] { view.getHeight(), view.expandedHeight });
		else
			view.animator = ValueAnimator.ofInt(new int[] { view.getHeight(), view.getHeight() + view.collapsedHeight - view.textView.getHeight() });
		view.animator.addUpdateListener(new ExpandUpdateListener(this));
		view.animator.addListener(new ExpandAnimatorListener(this));
		view.animator.setDuration(view.animDuration);
		view.animator.start();
	}
}
