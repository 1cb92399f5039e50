// Stands in for the host app: its image loader. The url is set on a SimpleDraweeView (Fresco shows it);
// a file: url is also decoded and reported to the listener as loaded, any other as failed (there is no
// image server). A failed or empty url shows the options' image for that case when they name one.
package com.weltetia.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

import java.io.FileNotFoundException;

public class JDImageUtils {

    public static void displayImage(String url, ImageView view) {
        displayImage(url, view, null, null);
    }

    public static void displayImage(String url, ImageView view, JDDisplayImageOptions options) {
        displayImage(url, view, options, null);
    }

    public static void displayImage(String url, ImageView view, JDImageLoadingListener listener) {
        displayImage(url, view, null, listener);
    }

    public static void displayImage(String url, ImageView view, JDDisplayImageOptions options,
            JDImageLoadingListener listener) {
        if (listener != null) {
            listener.onLoadingStarted(url, view);
        }
        if (TextUtils.isEmpty(url)) {
            if (options != null && options.getImageForEmptyUri() != 0 && view != null) {
                view.setImageResource(options.getImageForEmptyUri());
            }
            if (listener != null) {
                listener.onLoadingFailed(url, view, new JDFailReason(new IllegalArgumentException("empty url")));
            }
            return;
        }
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(url);
        }
        Bitmap bitmap = url.startsWith("file:") ? BitmapFactory.decodeFile(Uri.parse(url).getPath()) : null;
        if (bitmap != null) {
            if (view != null && !(view instanceof SimpleDraweeView)) {
                view.setImageBitmap(bitmap);
            }
            if (listener != null) {
                listener.onLoadingComplete(url, view, bitmap);
            }
            return;
        }
        if (options != null && options.getImageOnFail() != 0 && view != null && !(view instanceof SimpleDraweeView)) {
            view.setImageResource(options.getImageOnFail());
        }
        if (listener != null) {
            listener.onLoadingFailed(url, view, new JDFailReason(new FileNotFoundException(url)));
        }
    }
}
