/*
 * The three overlay states a PlayStateView can show, each mapped to one visible panel in
 * updateViews.
 */
package com.jd.lib.worthbuy.video;

/**
 * 中频播放器里的各种状态
 */

public enum PlayState {

    TYPE_PLAY,
    TYPE_ERROR,
    TYPE_COMPLETE;
}
