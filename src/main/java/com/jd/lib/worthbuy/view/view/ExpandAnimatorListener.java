/*
 * Animator listener for the expand/collapse animation. Only the end callback acts: it clears the
 * view's animating flag so that another toggle can start.
 */
package com.jd.lib.worthbuy.view.view;

import android.animation.Animator;
import android.widget.TextView;

final class ExpandAnimatorListener implements Animator.AnimatorListener
{
	final ExpandAnimationRunnable runner;

	ExpandAnimatorListener(ExpandAnimationRunnable runner)
	{
		this.runner = runner;
	}

	public final void onAnimationCancel(Animator paramAnimator)
	{
	}

	public final void onAnimationEnd(Animator paramAnimator)
	{
		// Animator calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation
		// also resets the flag here.
		this.runner.view.animating = false;
		if (this.runner.view.listener != null)
		{
			ExpandableTextView.ExpandStateListener stateListener = this.runner.view.listener;
			TextView textView = this.runner.view.textView;
			boolean expanded = this.runner.view.expanded;
		}
	}

	public final void onAnimationRepeat(Animator paramAnimator)
	{
	}

	public final void onAnimationStart(Animator paramAnimator)
	{
	}
}
