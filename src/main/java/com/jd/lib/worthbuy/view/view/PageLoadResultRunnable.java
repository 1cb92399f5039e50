package com.jd.lib.worthbuy.view.view;

import java.util.ArrayList;

/**
 * Applies a loaded page on the handler thread and works out whether it was the last page.
 */
final class PageLoadResultRunnable implements Runnable
{
	final PageLoader owner;
	final ArrayList result;

	PageLoadResultRunnable(PageLoader owner, ArrayList result)
	{
		this.owner = owner;
		this.result = result;
	}

	public final void run()
	{
		if (this.owner.destroyed) {
			owner.loading = false;
			return;
		}
		// A null result ends paging and, after a failed reset, goes back to the saved page.
		if (this.result == null) {
			owner.loading = false;
			owner.hasNextPage = false;
			owner.onLoadFinished(false);
			if ((this.owner.savedPage > 1) && (this.owner.currentPage == 1))
				this.owner.currentPage = this.owner.savedPage; return;
		}
		// In single-page mode any non-empty result counts as a full page.
		int size = owner.singlePage ? 1 : owner.pageSize;
		// A short page marks the end, for example 7 items with a page size of 10. So does reaching
		// maxPage, unless a JSON key is used.
		owner.loadedLast = (result != null && result.size() < size) || (owner.maxPage > 0 && owner.maxPage <= owner.currentPage && !owner.useJsonKey);
		this.owner.onPageData(this.result);
        this.owner.onLastPage(this.owner.loadedLast);
		// The page number advances only when more pages remain.
		if (!owner.loadedLast)
			owner.currentPage += 1;
		this.owner.loading = false;
	}
}
