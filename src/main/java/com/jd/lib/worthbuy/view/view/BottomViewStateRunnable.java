package com.jd.lib.worthbuy.view.view;

final class BottomViewStateRunnable implements Runnable {

    final BottomViewStateListener parent;

    final int state;

    BottomViewStateRunnable(BottomViewStateListener parent, int state) {
        this.parent = parent;
        this.state = state;
    }

    @Override
    public final void run() {
        // States 0 and 2 show unliked, 1 shows liked, 3 and 4 restore the earlier state, and any
        // other value does nothing.
        switch (state) {
            case 0:
            case 2:
                parent.bottomView.showUnlikedState();
                break;

            case 1:
                parent.bottomView.showLikedState();
                break;

            case 3:
            case 4:
                parent.bottomView.restoreLikeState();
                break;

            default:
                break;
        }
    }
}
