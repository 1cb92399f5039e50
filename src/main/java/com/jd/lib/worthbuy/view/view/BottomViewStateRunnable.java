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
        // State 0 adds the like, 1 marks it as already liked, 3 removes it; a failed like (2) or
        // unlike (4) and any other value change nothing.
        switch (state) {
            case 0:
                parent.bottomView.onLikeAdded();
                break;

            case 1:
                parent.bottomView.onAlreadyLiked();
                break;

            case 3:
                parent.bottomView.onLikeRemoved();
                break;

            default:
                break;
        }
    }
}
