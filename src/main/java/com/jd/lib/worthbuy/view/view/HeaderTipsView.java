/*
 * Tip bar that inflates its toast layout into itself and starts hidden. The constructor looks up
 * the message and background views once and stores them in fields.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Header文案更新提示
 */
public class HeaderTipsView extends FrameLayout {

    /**
     * 35 dp, converted to pixels when the view is created.
     */
    private int defaultHeight = DPIUtil.dip2px(35);
    private Context context;
    private TextView messageView;
    private View bgView;
    private View rootView;

    public HeaderTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * There is no single-argument constructor, so code that creates this view directly must pass
     * an attribute set, which may be null.
     */
    public HeaderTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ImageUtil.inflate(this.context, R.layout.view_worthbuy_toast, this);
        messageView = (TextView) findViewById(R.id.message);
        bgView = findViewById(R.id.bg_view);
        rootView = this;
        setVisibility(GONE);
    }

}
