// Stands in for the host app: its base activity. It owns a request pool and a main-thread handler,
// tells resume/destroy listeners, reports the page view (unless isUseBasePV is cleared) and the
// click events of its screens through JDMtaUtils.
package com.weltetia.common;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.IResumeListener;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity implements IMyActivity {

    /** Whether onResume reports the page view; screens that report their own clear it. */
    public boolean isUseBasePV = true;

    /** Whether the screen draws under a transparent status bar. */
    public boolean statusBarTransparentEnable;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HttpGroup httpGroup = new HttpGroup();
    private final List<IResumeListener> resumeListeners = new ArrayList<>();
    private final List<IDestroyListener> destroyListeners = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        if (isUseBasePV) {
            JDMtaUtils.sendPagePv(this, getClass().getSimpleName(), "", "", "");
        }
        for (IResumeListener listener : new ArrayList<>(resumeListeners)) {
            listener.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        for (IDestroyListener listener : new ArrayList<>(destroyListeners)) {
            listener.onDestroy();
        }
        destroyListeners.clear();
        super.onDestroy();
    }

    @Override
    public BaseActivity getThisActivity() {
        return this;
    }

    @Override
    public HttpGroup getHttpGroupaAsynPool() {
        return httpGroup;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void post(Runnable action) {
        handler.post(action);
    }

    @Override
    public void addResumeListener(IResumeListener listener) {
        resumeListeners.add(listener);
    }

    @Override
    public void removeResumeListener(IResumeListener listener) {
        resumeListeners.remove(listener);
    }

    public void addDestroyListener(IDestroyListener listener) {
        destroyListeners.add(listener);
    }

    /** Makes the button close the screen. */
    public void setTitleBack(ImageView backButton) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setUseBasePV(boolean useBasePV) {
        isUseBasePV = useBasePV;
    }

    public boolean isStatusBarTintEnable() {
        return statusBarTransparentEnable;
    }

    public int getStatusHeight() {
        Resources res = getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public void onClickEventWithPageId(String eventId, String pageId) {
        JDMtaUtils.onClickWithPageId(this, eventId, getClass().getName(), "", pageId);
    }

    public void onClickEventWithPageId(String eventId, String param, String className, String pageId) {
        JDMtaUtils.onClickWithPageId(this, eventId, className, param, pageId);
    }

    public void showToast(String message) {
        ToastUtils.shortToast(this, message);
    }
}
