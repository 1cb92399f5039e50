package com.jd.lib.worthbuy.contract;

/**
 * Lifecycle callbacks with no arguments; what state each reports is up to the implementer.
 */
public interface WbCallback {
    void onStart();

    void onStopped();

    void onRetry();

    void onDestroyed();
}
