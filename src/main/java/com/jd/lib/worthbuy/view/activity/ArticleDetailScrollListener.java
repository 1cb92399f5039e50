/*
 * Tracks scrolling in the article detail list and keeps the title bar, the like icon and video
 * playback in step with what is on screen. Each scroll step sets the title bar from the first
 * visible position, then the like icon from the last visible item, then lets the activity check
 * the scroll edges. Playback is updated only once scrolling settles.
 */
package com.jd.lib.worthbuy.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.view.holder.ProductViewHolder3;

final class ArticleDetailScrollListener extends RecyclerView.OnScrollListener {
    final ArticleDetailActivity activity;

    ArticleDetailScrollListener(ArticleDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerview, final int newState) {
        super.onScrollStateChanged(recyclerview, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so playback is recomputed once per settled scroll,
        // not on every frame.
        if (newState == 0) {
            ArticleDetailActivity.updateVideoPlayback(this.activity);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerview, int dx, int dy) {
        super.onScrolled(recyclerview, dx, dy);
        if (recyclerview == null || recyclerview.getLayoutManager() == null || recyclerview.getAdapter() == null)
            return;
        // The cast requires a LinearLayoutManager; any other manager throws ClassCastException.
        int firstVisibleItemPosition = ((LinearLayoutManager)recyclerview.getLayoutManager()).findFirstVisibleItemPosition();
        // With a top author card: position 1 while scrolling down shows the author in the bar,
        // past 1 resets it, and 0 hides it. Position 1 while scrolling up leaves the bar
        // unchanged.
        if (activity.authorCard != null && activity.authorCard.isTop) {
            if (firstVisibleItemPosition == 1 && dy > 0) {
                activity.titleBar.showAuthorLoaded();
            } else if (firstVisibleItemPosition > 1) {
                activity.titleBar.resetAuthor();
            } else if (firstVisibleItemPosition == 0) {
                activity.titleBar.hideAuthor();
            }
        } else {
            if (firstVisibleItemPosition > 0) {
                ArticleDetailActivity.updateTitle(this.activity, this.activity.titleText, true);
            } else {
                ArticleDetailActivity.updateTitle(this.activity, ArticleDetailActivity.defaultTitle, false);
            }
        }

        int lastVisibleItemPosition = ((LinearLayoutManager)recyclerview.getLayoutManager()).findLastVisibleItemPosition();
        View lastVisibleItem = recyclerview.getLayoutManager().findViewByPosition(lastVisibleItemPosition);

        if (lastVisibleItem != null) {
            RecyclerView.ViewHolder childViewHolder = recyclerview.getChildViewHolder(lastVisibleItem);
            if (childViewHolder instanceof ProductViewHolder3) {
                ArticleDetailActivity.updateLikeIconState(this.activity, false);
            } else {
                // When the last visible row is the adapter's final item, the like icon state is
                // left as it was.
                if (lastVisibleItemPosition != activity.adapter.getItemCount() - 1) {
                    ArticleDetailActivity.updateLikeIconState(this.activity, true);
                }
            }
        }
        ArticleDetailActivity.checkScrollEdge(this.activity);
    }
}
