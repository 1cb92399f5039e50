/*
 * Draws an inline image in text so that its vertical centre matches the text's centre. getSize
 * widens the line metrics so the whole image fits, and draw places the image around the same
 * centre line.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Inline image in text (a logo, an avatar, an arrow), centred on the line's text height instead
 * of sitting on the baseline.
 */
public class BitmapSpan extends ImageSpan {

    public BitmapSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public BitmapSpan(Drawable drawable) {
        super(drawable);
    }

    public BitmapSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            int textHeight = textMetrics.descent - textMetrics.ascent;
            int centerY = textMetrics.ascent + textHeight / 2;
            // Example: ascent -28, descent 8 gives text height 36 and centerY -10; a 40 px image
            // needs -30 to 10, so ascent becomes -30 and descent 10, and the line grows to fit.
            fm.ascent = Math.min(textMetrics.ascent, centerY - bounds.height() / 2);
            fm.descent = Math.max(textMetrics.descent, centerY + bounds.height() / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The span's width is the right edge of the drawable's bounds, which equals its width when
        // the bounds start at 0.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
        // ascent is negative, so the centre lies above the baseline: with y 100, ascent -28 and
        // descent 8 it is 90.
        int centerY = y + (textMetrics.descent + textMetrics.ascent) / 2;
        canvas.save();
        // Moving the canvas up by half the image height puts the image's middle on that centre
        // line.
        canvas.translate(x, centerY - drawable.getBounds().height() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
