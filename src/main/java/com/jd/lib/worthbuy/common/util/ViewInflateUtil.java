/*
 * Inflates a layout resource through ImageUtil and, if that throws, inflates it again with the
 * standard LayoutInflater using the same root and attach flag.
 */
package com.jd.lib.worthbuy.common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.utils.ImageUtil;

public final class ViewInflateUtil {
    public static View inflateView(Context context, int resId, ViewGroup root, boolean attachToRoot) {
        // Prefer ImageUtil's inflate, fall back to the plain LayoutInflater if it fails
        View contentView = null;
        try {
            contentView = ImageUtil.inflate(context, resId, root,
                    attachToRoot);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback runs inside the catch block and outside the try, so an exception from
            // it propagates to the caller.
            contentView = LayoutInflater.from(context).inflate(resId, root,
                    attachToRoot);
        }
        return contentView;
    }
}
