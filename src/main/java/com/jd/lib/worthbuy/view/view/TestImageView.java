/*
 * Image view whose behavior lives entirely in the two listeners created in the constructor, each
 * given this view. lastY and scrollTarget are package fields, and scrollTarget stays null until
 * something assigns it.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Test image: vertical drags on it scroll the scroll target, and a tap shows a toast.
 */
public class TestImageView extends ImageView {
    float lastY;
    View scrollTarget;

    public TestImageView(Context context) {
        this(context, null);
    }

    public TestImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new TestImageTouchListener(this));
        setOnClickListener(new TestImageClickListener(this));
    }
}
