/*
 * Builds a small popup bubble once in init and shows it below an anchor in show. The text depends
 * on WorthbuyConfig: following wins over collecting, which wins over likes. Each show restarts a
 * three-second timer that dismisses the bubble through GuideDismissTask.
 */
package com.jd.lib.worthbuy.view.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Guide bubble under a title button of the list screen, telling the user where the liked
 * (followed, collected) content can be found. It closes itself after three seconds.
 */
public final class GuideHelper {
    /**
     * Read by GuideDismissTask, which is why it is package-visible, as is popup.
     */
    final Activity activity;
    PopupWindow popup;
    private TextView guideText;
    /**
     * Bound to the main looper so the dismiss task runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GuideHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the bubble; show does nothing before this ran.
     */
    public final void init() {
        guideText = new TextView(activity);
        guideText.setTextColor(Color.WHITE);
        guideText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        guideText.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        // Translucent black background with 4 dp corners.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DPIUtil.dip2px(4));
        guideText.setBackgroundDrawable(background);
        popup = new PopupWindow(guideText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside close the bubble, and without focus the screen keeps its key input.
        popup.setOutsideTouchable(true);
        popup.setFocusable(false);
    }

    /**
     * Shows the bubble below the anchor, moved xOffsetPx to the side, with bottomPadding dp below
     * its text.
     */
    public final void show(int xOffsetPx, int bottomPadding, View anchor) {
        // Without init, an anchor or a live activity there is nothing to show.
        if (popup == null || anchor == null || activity.isFinishing()) {
            return;
        }
        String text;
        // Follow takes priority over collect, and likes are the fallback when neither is set.
        if (WorthbuyConfig.getInstance().isFollowFlag()) {
            text = "关注的内容在这里查看";
        } else if (WorthbuyConfig.getInstance().showCollect) {
            text = "收藏的内容在这里查看";
        } else {
            text = "点赞的内容在这里查看";
        }
        guideText.setText(text);
        int padding = DPIUtil.dip2px(8);
        // 8 dp on three sides; only the bottom padding comes from the caller, in dp.
        guideText.setPadding(padding, padding, padding, DPIUtil.dip2px(bottomPadding));
        popup.showAsDropDown(anchor, xOffsetPx, 0);
        // Clearing pending tasks first gives a repeated show a full three seconds instead of
        // closing early on the older timer.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new GuideDismissTask(this), 3000L);
    }
}
