/*
 * ShareListener adapter bound to a WorthbuyTitle and a ToggleListener. Only onShareClick has an
 * effect, passing the gift flag on when a toggle listener was given.
 */
package com.jd.lib.worthbuy.view.view;

/**
 * Share listener of the title bar in share mode: a share tap goes to the page's toggle listener
 * with the gift flag (the share view itself opens the panel for a normal share).
 */
final class TitleShareClickListener implements TitleShareOrExtendView.ShareListener {
    final WorthbuyTitle title;
    final TitleShareOrExtendView.ToggleListener toggleListener;

    TitleShareClickListener(WorthbuyTitle title, TitleShareOrExtendView.ToggleListener toggleListener) {
        this.title = title;
        this.toggleListener = toggleListener;
    }

    /**
     * Extend-menu item clicks are ignored by this listener.
     */
    @Override
    public final void onExtendItemClick(TitlePopupWindow.TitleItem titleItem) {
    }

    @Override
    public final void onShareClick(boolean isGift) {
        // A null toggle listener drops the share tap.
        if (this.toggleListener != null) {
            this.toggleListener.onPanelToggled(isGift);
        }
    }

    /**
     * Handled-item callbacks are ignored as well.
     */
    @Override
    public final void onItemHandled(TitlePopupWindow.TitleItem titleItem) {
    }
}
