// Stands in for the host app: a floating web layer. No web page is loaded: the layer shows its url as
// text (and a close button when the entity asks for one) and tells its callback what a page would.
package com.weltetia.common.XView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class XView extends FrameLayout {

    private final XViewEntity entity;
    private final XViewCallBack callBack;

    XView(Context context, XViewEntity entity, XViewCallBack callBack) {
        super(context);
        this.entity = entity;
        this.callBack = callBack;
        TextView page = new TextView(context);
        page.setText(entity.url);
        addView(page);
        if (entity.needCloseButton) {
            TextView close = new TextView(context);
            close.setText("\u00d7");
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onCloseButtonClicked();
                    close();
                }
            });
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        }
        super.setVisibility(entity.needAutoDisplay ? VISIBLE : GONE);
    }

    /** Loads the page: the callback hears of the start, the url and that the layer is ready. */
    public void startXView() {
        callBack.onStart();
        callBack.onXViewLoadingUrl(entity.url);
        callBack.onXViewReady();
        if (getVisibility() == VISIBLE) {
            callBack.onXViewDisplayed();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        boolean changed = visibility != getVisibility();
        super.setVisibility(visibility);
        if (changed) {
            callBack.onXViewVisibleChanged(visibility == VISIBLE);
            if (visibility == VISIBLE) {
                callBack.onXViewDisplayed();
            }
        }
    }

    private void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        callBack.onXVivewClosed();
    }
}
