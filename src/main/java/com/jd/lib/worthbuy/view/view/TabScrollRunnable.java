/*
 * Deferred scroll step for the tab strip. It applies the captured page position and fractional
 * offset to the strip, then invalidates the strip so the indicator is redrawn at the new place.
 */
package com.jd.lib.worthbuy.view.view;

final class TabScrollRunnable implements Runnable
{
	final PagerSlidingTabStrip.PageListener owner;
	final int position;
	final float offset;

	TabScrollRunnable(PagerSlidingTabStrip.PageListener owner, int position, float offset)
	{
		this.owner = owner;
		this.position = position;
		this.offset = offset;
	}

	public final void run()
	{
		this.owner.strip.updateScrollPosition(this.position, offset);
		this.owner.strip.invalidate();
	}
}
