/*
 * Click handler that sends the dislike for the card the fragment has remembered.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

/**
 * Submit button of the dislike panel: reports the card the panel was opened for.
 */
final class FeedbackSubmitListener implements View.OnClickListener {
    final WorthbuyListFragment fragment;

    FeedbackSubmitListener(WorthbuyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent while no card has been remembered.
        if (fragment.clickedCard != null) {
            fragment.submitDislike(fragment.clickedCard);
        }
    }
}
