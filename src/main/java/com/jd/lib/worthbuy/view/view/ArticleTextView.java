/*
 * Shows one block of article text inside a white, full-width frame. setup() must run before any
 * other method, because it creates the text view that bind() and both style methods change. A
 * style method called afterwards replaces the default color, padding and line spacing set there,
 * and bind() only sets the text and makes the view visible.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.ArticleTextEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

public class ArticleTextView extends FrameLayout implements IWBView {
    private final int smallPadding = DPIUtil.getWidthByDesignValue720(10);
    private final int mediumPadding = DPIUtil.getWidthByDesignValue720(15);
    private final int largePadding = DPIUtil.getWidthByDesignValue720(20);
    private final int xLargePadding = DPIUtil.getWidthByDesignValue720(25);

    private TextView textView;

    public ArticleTextView(Context context) {
        super(context);
    }

    public ArticleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setup() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#404040"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setPadding(mediumPadding, xLargePadding, mediumPadding, xLargePadding);
        textView.setLineSpacing(0f,1.3f);
        addView(textView);
    }

    public final void applyDarkStyle() {
        textView.setTextColor(Color.parseColor("#444444"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Adds 4 dp, converted to pixels, on top of the 1.3 line-height multiplier.
        textView.setLineSpacing(DPIUtil.dip2px(4), 1.3f);
        textView.setPadding(largePadding, mediumPadding, smallPadding, largePadding);
    }

    public final void applyGrayStyle(int stylePadding) {
        textView.setTextColor(Color.parseColor("#7C7C7C"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setLineSpacing(DPIUtil.dip2px(4), 1.3f);
        textView.setPadding(largePadding, mediumPadding, largePadding, mediumPadding);
        // Only one specific argument value also replaces the frame's white background with the
        // shape drawable; every other value keeps the background from setup().
        if(stylePadding == 52494449){
            setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_inventory_detail_text_des));
        }
    }

    @Override
    public final void bind(IWBEntity entity) {
        setVisibility(VISIBLE);
        // There is no legality check here, so the entity must be an ArticleTextEntity or the cast
        // throws.
        ArticleTextEntity textEntity = (ArticleTextEntity) entity;
        textView.setText(textEntity.content);
    }
}
