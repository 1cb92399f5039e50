// Stands in for the host app: switches a player between its place and full screen; the stand-in turns
// the activity to landscape and back.
package com.weltetia.common.widget.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.weltetia.common.widget.custom.CustomIjkPlayer;

public class DefaultFullVideoChanger {

    private final Activity activity;
    private final CustomIjkPlayer player;
    private boolean fullScreen;

    public DefaultFullVideoChanger(Activity activity, CustomIjkPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public View.OnClickListener getFullBtnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreen = !fullScreen;
                activity.setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        };
    }
}
