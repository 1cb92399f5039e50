/*
 * Applies a like action to a RoundLikeIcon. Actions 0 and 2 increment the count and mark the icon
 * liked. Action 1 keeps the count, marks it liked and shows a "repeat" toast. Actions 3 and 4
 * decrement the count and mark it unliked. Any other value does nothing.
 */
package com.jd.lib.worthbuy.view.view;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.weltetia.jdsdk.widget.ToastUtils;

final class LikeStateTask implements Runnable {
    final int action;
    final RoundLikeIcon icon;

    LikeStateTask(RoundLikeIcon roundLikeIcon, int action) {
        this.icon = roundLikeIcon;
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
            case 2:
                // The pre-increment writes the new count back to the icon's field before passing
                // it on.
                this.icon.updateLikeState(++this.icon.count, true);
                return;
            case 1:
                // Repeat case: the count is unchanged. The toast wording is chosen in order: the
                // follow flag first, then showCollect, otherwise the like wording.
                this.icon.updateLikeState(this.icon.count, true);
                if (WorthbuyConfig.getInstance().isFollowFlag()) {
                    ToastUtils.longToast(this.icon.context, this.icon.getContext().getString(R.string.worthbuy_follow_success_repeat2));
                    return;
                } else if (WorthbuyConfig.getInstance().showCollect) {
                    ToastUtils.longToast(this.icon.context, this.icon.getResources().getString(R.string.worthbuy_collect_success_repeat2));
                    return;
                } else {
                    ToastUtils.longToast(this.icon.context, this.icon.getResources().getString(R.string.worthbuy_like_success_repeat2));
                    return;
                }
            case 3:
            case 4:
                // The pre-decrement updates the icon's stored count, and that new value is what
                // gets passed.
                this.icon.updateLikeState(--this.icon.count, false);
                return;
            default:
                return;
        }
    }
}
