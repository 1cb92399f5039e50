/*
 * Self-styled "see more" text button. It places itself at the bottom centre of a FrameLayout
 * parent and passes taps to a MoreView.OnMoreClickListener.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 悬浮查看更多内容
 */
public class FloatMoreView extends TextView implements View.OnClickListener {

    private MoreView.OnMoreClickListener listener;

    public FloatMoreView(Context context) {
        super(context);
        initView();
    }

    public FloatMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public final void setListener(MoreView.OnMoreClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fixes the size at 185 by 41 dp, 10 dp above the parent's bottom, using FrameLayout
     * parameters. Both constructors run this, so text, colours and background are the same however
     * the view is created.
     */
    private void initView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DPIUtil.dip2px(185), DPIUtil.dip2px(41));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = DPIUtil.dip2px(10);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.float_more_bg);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        setGravity(Gravity.CENTER);
        setPadding(0, 0, 0, DPIUtil.dip2px(2));
        setText("查看更多内容");
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps before a listener is set do nothing.
        if (listener != null) {
            listener.onMoreClick();
        }
    }
}
