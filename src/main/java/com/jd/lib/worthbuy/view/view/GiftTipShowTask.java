/*
 * When run, this Runnable shows the given GiftTipPopup anchored under the share view's shareIcon.
 */
package com.jd.lib.worthbuy.view.view;

final class GiftTipShowTask implements Runnable {
    final GiftTipPopup popup;
    final TitleShareOrExtendView shareView;

    GiftTipShowTask(TitleShareOrExtendView titleShareOrExtendView, GiftTipPopup giftTipPopup) {
        this.shareView = titleShareOrExtendView;
        this.popup = giftTipPopup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.popup.showAt(this.shareView.shareIcon);
    }
}
