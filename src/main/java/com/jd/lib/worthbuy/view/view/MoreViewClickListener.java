package com.jd.lib.worthbuy.view.view;

import android.view.View;

/**
 * Calls the MoreView's click listener only if one is set.
 */
final class MoreViewClickListener implements View.OnClickListener
{
	final MoreView moreView;

	MoreViewClickListener(MoreView moreView)
	{
		this.moreView = moreView;
	}

	public final void onClick(View paramView)
	{
		if (this.moreView.clickListener != null)
			this.moreView.clickListener.onMoreClick();
	}
}
