/*
 * Turns an image load into an inline icon in front of a text. On success the bitmap is scaled to
 * width by height and placed as a span before fallbackText in textView; on failure textView gets
 * fallbackText alone. In both cases cacheView, the view the loader drew into, is hidden, so only
 * textView shows the outcome. WorthBuyUtils.loadImageOrText creates a new one for each load.
 */
package com.jd.lib.worthbuy.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.view.view.BitmapSpan;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class ImageLoadListener implements JDImageLoadingListener {
    final SimpleDraweeView cacheView;
    final TextView textView;
    final String fallbackText;
    final Context context;
    final int width;
    final int height;

    ImageLoadListener(SimpleDraweeView cacheView, TextView textView, String fallbackText, Context context, int width, int height) {
        this.cacheView = cacheView;
        this.textView = textView;
        this.fallbackText = fallbackText;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLoadingStarted(String s, View view) {
    }

    @Override
    public final void onLoadingFailed(String s, View view, JDFailReason failReason) {
        // Falls back to plain text with no icon.
        this.cacheView.setVisibility(View.GONE);
        this.textView.setText(this.fallbackText);
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // There are two leading spaces because the span replaces only the first character, and the
        // second keeps a gap between the icon and the text.
        SpannableStringBuilder builder = new SpannableStringBuilder("  "+fallbackText);
        Bitmap newBitMap = WorthBuyUtils.scaleBitmap(bitmap, width, height);
        BitmapSpan span = new BitmapSpan(this.context, newBitMap);
        builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        cacheView.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {

    }
}
