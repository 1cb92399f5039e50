package com.jd.lib.worthbuy.view.view;

/**
 * Reports a failed load on the handler thread and, after a failed reset, goes back to the saved
 * page.
 */
final class PageLoadErrorRunnable implements Runnable
{
	final PageLoader owner;

	PageLoadErrorRunnable(PageLoader owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		this.owner.onLoadFinished(true);

		if ((owner.savedPage > 1) && (this.owner.currentPage == 1))
			this.owner.currentPage = owner.savedPage;
	}
}
