/*
 * Builds a small 160 by 37 dp tip popup whose text highlights "京豆" in a fixed color. showAt drops
 * it below an anchor view, then posts a GiftTipDismissTask on a main-looper handler to close it
 * after 3 seconds. It is shown only when the context is a BaseActivity that is not finishing.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class GiftTipPopup extends PopupWindow {
    /**
     * Package-visible so GiftTipDismissTask can check the activity state.
     */
    Context context;
    private TextView tipText;

    GiftTipPopup(Context context) {
        this.context = context;
        View inflate = ImageUtil.inflate(context, R.layout.share_gift_pop_layout, null);
        this.tipText = (TextView) inflate.findViewById(R.id.text);
        this.tipText.setText(WorthBuyUtils.highlight(context.getResources().getString(R.string.share_gift_tips), "京豆", Color.parseColor("#EE6723")));
        setWidth(DPIUtil.dip2px(160.0f));
        setHeight(DPIUtil.dip2px(37.0f));
        setContentView(inflate);
    }

    public final void showAt(View view) {
        // Any context that is not a BaseActivity means the popup is never shown.
        if (this.context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) this.context;
            if (baseActivity.isFinishing()) {
                return;
            }
            // The -135 dp x offset moves the 160 dp popup left, so most of it sits to the left of
            // the anchor's left edge, with a 5 dp gap below the anchor.
            showAsDropDown(view, -DPIUtil.dip2px(135.0f), DPIUtil.dip2px(5.0f));
            // A new handler is created on each call and handed to the task, which uses it to
            // remove its own callbacks.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new GiftTipDismissTask(this, handler), 3000L);
        }
    }
}
