/*
 * Paints its text with a left-to-right linear gradient between two fixed colors, rebuilt in
 * onSizeChanged so it always spans the view's current width.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 渐变色文字
 */

public class LinearGradientTextView extends AppCompatTextView {
    public LinearGradientTextView(Context context) {
        super(context);
    }

    public LinearGradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearGradientTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private LinearGradient mLinearGradient;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        int parseColor = Color.parseColor("#19C4C4");
        int parseColor1 = Color.parseColor("#71decf");
        // The gradient runs horizontally from x = 0 to the full width, and CLAMP repeats the end
        // colors outside that range.
        mLinearGradient = new LinearGradient(0, 0, width,0, parseColor,parseColor1, Shader.TileMode.CLAMP);
        // Setting the shader on the text paint applies the gradient to every glyph drawn.
        getPaint().setShader(mLinearGradient);
    }
}
