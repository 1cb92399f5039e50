/*
 * Builds and shows a short custom toast on whichever thread runs it; ToastUtils2.showToast posts
 * it to the main looper. It inflates view_toast, puts the message in that layout's message
 * TextView and picks a background by type. It then shows the toast at top center with the given
 * offsets, using the single toast from ToastUtils2.getToast, so a newer message replaces the view
 * of that shared toast.
 */
package com.jd.lib.worthbuy.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.lib.worthbuy.R;

final class ToastRunnable implements Runnable {
    final String message;
    final Context context;
    final int type;
    final int gravity;
    final int xOffset;
    final int yOffset;

    ToastRunnable(String message, Context context, int type, int xOffset, int yOffset) {
        this.message = message;
        this.context = context;
        this.type = type;
        this.gravity = Gravity.TOP | Gravity.CENTER;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public final void run() {
        // An empty message or a missing context shows nothing, and any exception while building is
        // printed and swallowed.
        if(!TextUtils.isEmpty(message) && context!=null && context.getApplicationContext() !=null ){
            try {
                Context mContext = context.getApplicationContext();
                Toast mToast = ToastUtils2.getToast(mContext);
                LayoutInflater inflate = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = inflate.inflate(R.layout.view_toast, null);
                TextView tv = (TextView)v.findViewById(R.id.message);
                tv.setText(message);
                // Types 0 and 1 have their own backgrounds; every other value, negatives included,
                // falls back to the third.
                if(type == 0) {
                    tv.setBackgroundResource(R.drawable.worthbuy_toast_shape_new);
                }  else if(type == 1) {
                    tv.setBackgroundResource(R.drawable.superior_album_toast_popup_bg);
                } else {
                    tv.setBackgroundResource(R.drawable.worthbuy_toast_popup_bg);
                }
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.setView(v);
                mToast.setGravity(gravity, xOffset, yOffset);
                mToast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
