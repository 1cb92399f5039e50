/*
 * Wraps an inflated overlay that shows a play button, an error panel or a completion panel, and
 * reports taps on them to a StateActionListener. setState may be called from any thread. Off the
 * main thread it posts a StateViewUpdater to the root view; on the main thread the views update at
 * once. Any tap on the three views hides the whole overlay, and the next setState makes it visible
 * again.
 */
package com.jd.lib.worthbuy.video;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jd.lib.worthbuy.R;

public final class PlayStateView implements View.OnClickListener {
    private View rootView;

    private ImageView playButton;

    private View errorView;

    private View completeView;

    private PlayState state;

    public interface StateActionListener {
        void onPlayClicked();

        void onErrorClicked();

        void onCompleteClicked();
    }

    private StateActionListener listener;

    public final void setListener(StateActionListener listener) {
        this.listener = listener;
    }

    public PlayStateView(Context context) {
        // Inflated without a parent, so the caller attaches the root later, as ListVideoView does
        // with addView.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_video_state, null);
        errorView = rootView.findViewById(R.id.ll_error);
        completeView = rootView.findViewById(R.id.ll_complete);
        playButton = (ImageView) rootView.findViewById(R.id.iv_play);
    }

    /**
     * Must run before taps can reach onClick; the three views share this object as their click
     * listener.
     */
    public final void setClickListeners() {
        errorView.setOnClickListener(this);
        completeView.setOnClickListener(this);
        playButton.setOnClickListener(this);
    }

    public final View getRootView() {
        return rootView;
    }

    public final void setState(PlayState state) {
        this.state = state;
        // View changes must happen on the main thread, so other threads hand the update to the
        // root view's message queue.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            rootView.post(new StateViewUpdater(this));
        } else {
            updateViews();
        }
    }

    final void updateViews() {
        rootView.setVisibility(View.VISIBLE);
        switch (state) {
            case TYPE_PLAY:
                playButton.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                completeView.setVisibility(View.GONE);
                break;
            case TYPE_ERROR:
                playButton.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                completeView.setVisibility(View.GONE);
                break;
            case TYPE_COMPLETE:
                playButton.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                completeView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == playButton) {
            if (null != listener) {
                listener.onPlayClicked();
            }
        } else if (view == errorView) {
            if (null != listener) {
                listener.onErrorClicked();
            }
        } else if (view == completeView) {
            if (null != listener) {
                listener.onCompleteClicked();
            }
        }
        // Runs after every handled tap, even when no listener is set, so the overlay gets out of
        // the way of the player beneath it.
        rootView.setVisibility(View.GONE);
    }
}
