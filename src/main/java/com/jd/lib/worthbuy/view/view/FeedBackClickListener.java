/*
 * Click handler that dismisses the feedback view and clears its selection, whichever view was
 * clicked.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

final class FeedBackClickListener implements View.OnClickListener
{
	final FeedBackView feedBack;

	FeedBackClickListener(FeedBackView feedBack)
	{
		this.feedBack = feedBack;
	}

	public final void onClick(View view)
	{
		this.feedBack.dismissAndClearSelection();
	}
}
