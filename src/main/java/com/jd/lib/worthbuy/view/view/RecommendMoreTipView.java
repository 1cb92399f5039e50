/*
 * Frame layout whose content comes from an inflated layout resource; the shorter constructors
 * chain to the three-argument one with null attributes and zero style.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jd.lib.worthbuy.R;

public class RecommendMoreTipView extends FrameLayout {

    public RecommendMoreTipView(Context context) {
        this(context, null);
    }

    public RecommendMoreTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendMoreTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated views directly under this frame.
        LayoutInflater.from(context).inflate(R.layout.view_tip_recommend_more, this, true);
    }
}
