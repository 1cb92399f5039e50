/*
 * Shared helpers for short on-screen messages: text toasts, image toasts, a timed bottom popup and
 * the text for refresh results. Both toast paths reuse the one static Toast that getToast creates
 * lazily under the class lock, so each show replaces the previous view. Text toasts go to the main
 * looper through a lazily created handler, so showToast may be called from any thread, while
 * showImageToast and showPopup act on the calling thread.
 */
package com.jd.lib.worthbuy.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public final class ToastUtils2 {
    private static Toast toast;
    private static Handler mainHandler;

    private static List<Pair<String, String>> messages = new ArrayList<>();

    static {
        messages.add(new Pair<>("已为您更新更多内容", "今日没有更多更新啦！"));
        messages.add(new Pair<>("已为您更新%d条内容", "暂无更多内容啦，过会儿试试"));
        messages.add(new Pair<>("已为您更新%d条内容,快去看看吧", "暂无更多内容啦，过会儿试试"));
    }

    static synchronized Toast getToast(Context context) {
        if (toast == null) {
            toast = new Toast(context);
        }
        return toast;
    }

    public static void showToast(Context context, String message, int type, int xOffset, int yOffset) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new ToastRunnable(message, context, type, xOffset, yOffset));
    }

    /**
     * Only "album" looks at count, and the number put into %d is fixed at 30 or 15, never count.
     * For album, 40 formats messages[2] with 30, 5 formats messages[1] with 15, and 0 or less
     * gives that pair's second text. Any other forward gives pair 0's first text when count is
     * positive and its second otherwise.
     */
    public static String getUpdateMessage(String forward, int count) {
        String message = null;
        if ("album".equals(forward)) {
            if (count >= 30) {
                Pair<String, String> pair = messages.get(2);
                message = count > 0 ? String.format(pair.first, 30) : pair.second;
            } else {
                Pair<String, String> pair = messages.get(1);
                message = count > 0 ? String.format(pair.first, 15) : pair.second;
            }
        } else {
            Pair<String, String> pair = messages.get(0);
            message = count > 0 ? pair.first : pair.second;
        }
        return message;
    }
    public static void showImageToast(Context context, int id, int duration, int y) {
        Toast mToast = getToast(context.getApplicationContext());
        ImageView imageView = new ImageView(context.getApplicationContext());
        imageView.setImageResource(id);
        mToast.setView(imageView);
        mToast.setGravity(Gravity.CENTER, 0, y);
        mToast.setDuration(duration);
        mToast.show();
    }

    /**
     * Shows a 302.5 by 53 dp popup 60 dp above the bottom of mRootView unless the activity is
     * finishing, and schedules its dismissal 3 seconds later in either case; the context must be a
     * BaseActivity.
     */
    public static void showPopup(Context context, View mRootView, int resId, View.OnClickListener mClickListener) {
        PopupWindow popupWindow = new PopupWindow(context);
        View mMaskView = ImageUtil.inflate(context, resId, null);
        popupWindow.setContentView(mMaskView);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setWidth(DPIUtil.dip2px(302.5f));
        popupWindow.setHeight(DPIUtil.dip2px(53));
        popupWindow.setOutsideTouchable(false);
        if(!((BaseActivity)context).isFinishing()) {
            popupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, DPIUtil.dip2px(60));
        }
        Handler mDismissHandler = new Handler(Looper.getMainLooper());
        mDismissHandler.postDelayed(new PopupDismissRunnable(context, popupWindow, mDismissHandler), 3000L);
        mMaskView.setOnClickListener(new ClickListenerWrapper(mClickListener));
    }
}
