/*
 * Scroll listener for the inventory detail grid that collects recommendation ids and updates the
 * title, the back-to-top button and the like icon. Each step reads the last visible position in
 * the last span. If the item there has one fixed view type, its card is recorded once into the
 * activity's id list. The same position decides whether the like icon shows.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;

final class InventoryDetailScrollListener extends RecyclerView.OnScrollListener {
    final InventoryDetailActivity activity;
    final StaggeredGridLayoutManager layoutManager;

    InventoryDetailScrollListener(InventoryDetailActivity activity, StaggeredGridLayoutManager layoutManager) {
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
        if (recyclerView == null ||
                recyclerView.getLayoutManager() == null ||
                recyclerView.getAdapter() == null ||
                activity.likeIcon == null)
            return;
        ((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
        // Positions come from the RecyclerView's own manager while the span count comes from the
        // stored one, so both must be the same instance.
        int[] firstItemPositions = ((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);
        int positionLast = layoutManager.getSpanCount() - 1;
        // Despite its name this holds an adapter position: the last visible item in the last
        // span, with index spanCount - 1.
        int spanCount = firstItemPositions[positionLast];
        // -1 (no item in that span yet, e.g. before data arrives) has no view type.
        int itemViewType = spanCount < 0 ? -1 : recyclerView.getAdapter().getItemViewType(spanCount);
        //把当前的item加入到List中进行去重
        if (itemViewType == 52494338 && !activity.entitySet.contains(activity.entityList.get(spanCount))) {
            // entitySet blocks duplicates, so scrolling back over a card adds its id only once.
            // entityList must share adapter positions for this lookup to hit the same card. A -1
            // position never reaches get, because its view type is -1.
            activity.entitySet.add(activity.entityList.get(spanCount));
            InventoryCardEntity cardEntity = (InventoryCardEntity) activity.entityList.get(spanCount);
            // The id takes the form "<id>@<modelType>_"; for example, id 7 and modelType 3 give
            // "7@3_".
            activity.recommendIds.add(cardEntity.id + "@" + cardEntity.modelType + "_");
        }
        // The title and the back-to-top button switch on pixel offset: with a 48px title bar, past
        // 96px.
        if (recyclerView.computeVerticalScrollOffset() > 2 * activity.title.getHeight()) {
            InventoryDetailActivity.updateTitle(this.activity, this.activity.mainTitle, true);
            this.activity.snapToTopView.setVisibility(View.VISIBLE);
        } else {
            InventoryDetailActivity.updateTitle(this.activity, InventoryDetailActivity.defaultTitle, false);
            this.activity.snapToTopView.setVisibility(View.GONE);
        }
        if (activity.likeIcon == null) {
            return;
        }
        // For example, with currentPosition 30, a position of 30 or more hides the icon, while 29
        // shows it only if showLikeEntry is true.
        activity.likeIcon.setVisibility(spanCount >= activity.currentPosition ? View.GONE : activity.showLikeEntry ? View.VISIBLE : View.GONE);
    }
}
