/*
 * Handles a tap on the tab at a fixed position. It first notifies the strip's optional tab click
 * listener, then switches the pager to that page, animating when the strip's smoothScroll flag is
 * set.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

final class TabClickListener implements View.OnClickListener
{
	final PagerSlidingTabStrip strip;
	final int position;

	TabClickListener(PagerSlidingTabStrip strip, int i)
	{
		this.strip = strip;
		this.position = i;
	}

	public final void onClick(View paramView)
	{
		if (this.strip.tabClickListener != null)
			this.strip.tabClickListener.onTabClick(this.position);
		this.strip.pager.setCurrentItem(this.position, this.strip.smoothScroll);
	}
}
