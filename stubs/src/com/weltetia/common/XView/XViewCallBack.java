// Stands in for the host app: told what a floating web layer (XView) does.
package com.weltetia.common.XView;

public interface XViewCallBack {

    void onCloseButtonClicked();

    void onError(int code);

    void onStart();

    void onXVivewClosed();

    void onXViewDisplayed();

    void onXViewLoadingUrl(String url);

    void onXViewReady();

    void onXViewRequest(XViewRequest request);

    void onXViewVisibleChanged(boolean visible);
}
