/*
 * One-shot layout listener for the tab strip. After the strip's first global layout, it syncs
 * currentPosition with the pager's current page and scrolls that tab into view with no offset.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.ViewTreeObserver;

final class PagerTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final PagerSlidingTabStrip strip;

	PagerTabLayoutListener(PagerSlidingTabStrip strip)
	{
		this.strip = strip;
	}

	public final void onGlobalLayout()
	{
		// Unregisters first, so later layouts do not snap the strip back to the current page.
		this.strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		this.strip.currentPosition = this.strip.pager.getCurrentItem();
		this.strip.scrollToChild(this.strip.currentPosition, 0);
	}
}
