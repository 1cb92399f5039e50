/*
 * Scroll listener for the 2G inventory detail grid that sets the title, the back-to-top button and
 * the like icon on each scroll step. The title and button follow the first span's first visible
 * position. The like icon follows the last span's last visible position, compared with the
 * activity's total item count.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

final class InventoryDetail2GScrollListener extends RecyclerView.OnScrollListener {
    final InventoryDetail2GActivity activity;
    final StaggeredGridLayoutManager layoutManager;

    InventoryDetail2GScrollListener(InventoryDetail2GActivity activity, StaggeredGridLayoutManager layoutManager) {
        super();
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerview, final int newState) {
        super.onScrollStateChanged(recyclerview, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A missing like icon stops the whole update, so the title and back-to-top button are not
        // changed either.
        if (recyclerView == null ||
                recyclerView.getLayoutManager() == null ||
                recyclerView.getAdapter() == null ||
                activity.likeIcon == null)
            return;
        // Passing null makes each call allocate a new array with one entry per span.
        int[] firstVisibleItemPositions = ((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
        int[] lastPositions = ((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);

        int firstItem = firstVisibleItemPositions[0];
        // The span count comes from the stored layoutManager, so it must be the manager attached
        // to this RecyclerView, or the index can fall outside the array.
        int lastPosition = lastPositions[layoutManager.getSpanCount() - 1];
        // Shows the main title and the back-to-top button once the first span's first visible item
        // is past position 0.
        if (firstItem > 0) {
            InventoryDetail2GActivity.updateTitle(this.activity, this.activity.mainTitle, true);
            this.activity.snapToTopView.setVisibility(View.VISIBLE);
        } else {
            InventoryDetail2GActivity.updateTitle(this.activity, InventoryDetail2GActivity.defaultTitle, false);
            this.activity.snapToTopView.setVisibility(View.GONE);
        }
        // For example, with totalItemCount 20, a last position of 20 hides the icon, while 19
        // shows it only if likeIconVisible is set.
        if (lastPosition >= activity.totalItemCount) {
            if (activity.likeIcon == null)
                return;
            activity.likeIcon.setVisibility(View.GONE);
        } else {
            if (activity.likeIcon == null)
                return;
            activity.likeIcon.setVisibility(activity.likeIconVisible ? View.VISIBLE : View.GONE);
        }
    }
}
