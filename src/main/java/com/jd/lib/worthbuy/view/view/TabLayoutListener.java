/*
 * One-shot layout listener for the custom tab. After its first global layout, it unregisters
 * itself, reads the pager's current page into currentPosition and scrolls that tab into view with
 * no offset.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.ViewTreeObserver;

final class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final FaxianCustomPagerSlidingTab tab;

	TabLayoutListener(FaxianCustomPagerSlidingTab tab)
	{
		this.tab = tab;
	}

	public final void onGlobalLayout()
	{
		this.tab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		this.tab.currentPosition = this.tab.pager.getCurrentItem();
		this.tab.scrollToChild(this.tab.currentPosition, 0);
	}
}
