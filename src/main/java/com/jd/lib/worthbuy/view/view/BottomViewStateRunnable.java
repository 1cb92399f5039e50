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
        // States 0 and 2 add the like, 1 marks it as already liked, 3 and 4 remove it, and any
        // other value does nothing (as DetailPageMoreTask does for the more view).
        switch (state) {
            case 0:
            case 2:
                parent.bottomView.onLikeAdded();
                break;

            case 1:
                parent.bottomView.onAlreadyLiked();
                break;

            case 3:
            case 4:
                parent.bottomView.onLikeRemoved();
                break;

            default:
                break;
        }
    }
}
