package com.jd.lib.worthbuy.contract;

/**
 * Callbacks from a list tab to its host screen: showGuide after a card is liked, onStop2 and
 * onRetry when the list comes near its end or leaves it, onDestroy2 when the host reports.
 */
public interface WbCallback {
    void showGuide();

    void onStop2();

    void onRetry();

    void onDestroy2();
}
