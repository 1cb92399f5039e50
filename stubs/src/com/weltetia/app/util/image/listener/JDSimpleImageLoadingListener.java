// Stands in for the host app: a loading listener that ignores everything; subclasses pick what they need.
package com.weltetia.app.util.image.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;

public class JDSimpleImageLoadingListener implements JDImageLoadingListener {

    @Override
    public void onLoadingStarted(String uri, View view) {
    }

    @Override
    public void onLoadingFailed(String uri, View view, JDFailReason reason) {
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
    }
}
