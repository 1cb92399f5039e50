// Stands in for the host app: its follow-the-channel button; the stand-in only keeps the channel id.
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomChannelFollowView extends FrameLayout {

    private String channelId;

    public CustomChannelFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
