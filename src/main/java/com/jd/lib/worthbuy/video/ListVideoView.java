/*
 * Hosts a lazily created list video player under a PlayStateView overlay. At first only the
 * overlay exists; a PlayStateCallback creates the player holder when a state button is tapped, and
 * stopPlayer releases it. When the window becomes GONE, the player is released and the overlay
 * returns to the play state.
 */
package com.jd.lib.worthbuy.video;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ListVideoView extends FrameLayout {

    /**
     * Default stream used when a state button is tapped; callers may replace it before that tap.
     */
    public String videoUrl = "rtmp://live.example/live/sample_stream";
    PlayStateView stateView;

    /**
     * Null until a state button is tapped, and null again after stopPlayer.
     */
    CustomPlayerHolder playerHolder;

    public ListVideoView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ListVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ListVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        stateView = new PlayStateView(getContext());
        stateView.setState(PlayState.TYPE_PLAY);
        stateView.setListener(new PlayStateCallback(this));
        stateView.setClickListeners();
        addView(stateView.getRootView());
    }

    public final void release() {
        stateView.setClickListeners();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (View.GONE == visibility) {
            stopPlayer();
            stateView.setState(PlayState.TYPE_PLAY);
        }
    }

    final void stopPlayer() {
        if (null != playerHolder) {
            playerHolder.release();
            playerHolder = null;
        }
    }
}
