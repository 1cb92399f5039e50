/*
 * Applies each animated height frame to the ExpandableTextView, resizing the inner text view and
 * the outer view together so both move in step.
 */
package com.jd.lib.worthbuy.view.view;

import android.animation.ValueAnimator;

final class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final ExpandAnimationRunnable runner;

	ExpandUpdateListener(ExpandAnimationRunnable runner)
	{
		this.runner = runner;
	}

	public final void onAnimationUpdate(ValueAnimator paramValueAnimator)
	{
		int i = ((Integer)paramValueAnimator.getAnimatedValue()).intValue();
		// Caps the inner text at the frame height minus extraHeight, the space the outer view adds
		// around it. For example, a frame of 300 with extraHeight 40 caps the text at 260.
		this.runner.view.textView.setMaxHeight(i - this.runner.view.extraHeight);
		this.runner.view.getLayoutParams().height = i;
		this.runner.view.requestLayout();
	}
}
