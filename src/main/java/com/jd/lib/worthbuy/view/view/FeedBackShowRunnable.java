/*
 * Shows the feedback popup with its top-left corner placed at the anchor's top-left corner on
 * screen.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

final class FeedBackShowRunnable implements Runnable
{
	final FeedBackView feedBack;
	final View anchor;

	FeedBackShowRunnable(FeedBackView feedBack, View anchor)
	{
		this.feedBack = feedBack;
		this.anchor = anchor;
	}

	public final void run()
	{
		int[] location = new int[2];
		this.anchor.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		// Gravity 0 is no gravity, so x and y are taken as absolute screen coordinates.
		this.feedBack.showAtLocation(this.anchor, 0, x, y);
	}
}
