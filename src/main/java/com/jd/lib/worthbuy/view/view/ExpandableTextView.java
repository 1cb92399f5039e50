/*
 * Shows text clamped to a number of lines, with a control that toggles the clamp and an animated
 * height change. onFinishInflate adds the text and control from item_expand_collapse, and setText
 * flags a re-measure. onMeasure measures the full text, records collapsedHeight and
 * expandedHeight, and applies the line limit when the text is too long. Clicks flip the expanded
 * field, record it in a static map shared by all instances and post ExpandAnimationRunnable.
 * Touches are intercepted while animating is set.
 */
package com.jd.lib.worthbuy.view.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.view.holder.PromotionGoodsViewHolder;
import com.weltetia.sdk.utils.DPIUtil;

public class ExpandableTextView extends RelativeLayout implements View.OnClickListener {

    public interface ExpandStateListener{
    }

    /**
     * Static, so every instance writes into one map, keyed by position.
     */
    private static SparseBooleanArray expandedStates = new SparseBooleanArray();
    protected TextView textView;
    protected View expandCollapseView;
    /**
     * While true, onMeasure limits long text to maxCollapsedLines and shows expandCollapseView;
     * while false, the control stays hidden.
     */
    boolean expanded = true;
    private int maxCollapsedLines;
    int animDuration;
    private boolean needsMeasure;
    int collapsedHeight;
    int expandedHeight;
    ValueAnimator animator;
    boolean animating;
    private PromotionGoodsViewHolder.OnGoodsClickListener callback;
    ExpandStateListener listener;

    private int position;

    private int smallPadding = DPIUtil.getWidthByDesignValue720(getContext(), 23);
    private int collapsePadding = smallPadding;
    private int expandPadding = DPIUtil.getWidthByDesignValue720(getContext(), 34);
    private int expandPaddingBottom = smallPadding;

    int extraHeight;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        setBackgroundColor(Color.RED);
    }

    /**
     * Defaults are two collapsed lines and a duration of 0. The view starts GONE and only becomes
     * visible once setText receives non-empty text.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = attributes.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 2);
        animDuration = attributes.getInt(R.styleable.ExpandableTextView_animDuration, 0);
        attributes.recycle();
        setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_expand_collapse, this);
        textView = (TextView) findViewById(R.id.expandable_text);
        textView.setOnClickListener(this);
        expandCollapseView = findViewById(R.id.expand_collapse);
        expandCollapseView.setVisibility(expanded ? VISIBLE : GONE);
        expandCollapseView.setOnClickListener(this);
    }

    public final TextView getTextView() {
        return textView;
    }

    @Override
    public void onClick(View v) {
        // Taps on the text or the control only toggle while the control is visible.
        // applyExpandState hides the control once expanded turns false, so a later tap does
        // nothing until setText or onMeasure shows the control again.
        if (expandCollapseView.getVisibility() == View.VISIBLE) {
            expanded = !expanded;
            if (callback != null) {
                callback.onGoodsClick(null);
            }
            applyExpandState();
        }
    }

    private void applyExpandState() {
        expandCollapseView.setVisibility(expanded ? VISIBLE : GONE);
        if (expandedStates != null) {
            expandedStates.put(position, expanded);
        }
        // animating is set before the runnable is posted, so onInterceptTouchEvent swallows child
        // touches from this moment on.
        animating = true;
        post(new ExpandAnimationRunnable(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The custom pass runs only once after each setText, and never while the view is GONE;
        // every other pass is a plain measure.
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsMeasure = false;
        // The first pass hides the control and leaves the line count open, so getLineCount reports
        // every line of the text.
        expandCollapseView.setVisibility(View.GONE);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text that fits in maxCollapsedLines returns here with the control still hidden, so it
        // cannot be toggled.
        if (textView.getLineCount() <= maxCollapsedLines) {
            return;
        }
        // Read before setMaxLines, so this records the height of every line of the text plus
        // vertical padding.
        collapsedHeight = getRealTextViewHeight(textView);
        if (expanded) {
            textView.setMaxLines(maxCollapsedLines);
        }
        expandCollapseView.setVisibility(expanded ? VISIBLE : GONE);
        // A second measure is needed because the line limit and the control's visibility changed
        // after the first one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (expanded) {
            textView.post(new MeasureOffsetRunnable(this));
            // Taken from this layout after the clamped measure, while MeasureOffsetRunnable is
            // posted to run after that layout pass.
            expandedHeight = getMeasuredHeight();
        }
    }

    private int getRealTextViewHeight(TextView textView) {
        // getLineTop at index lineCount gives the bottom of the last line. For example, 3 lines of
        // 40px with 8px of padding at top and bottom give 120 + 16 = 136. The TextView must
        // already have a layout, which holds here after super.onMeasure.
        int textHeight = textView.getLayout().getLineTop(textView.getLineCount());
        int padding = textView.getPaddingTop() + textView.getPaddingBottom();
        return textHeight + padding;
    }

    public final void setText(CharSequence text, boolean expanded) {
        needsMeasure = true;
        textView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        clearAnimation();
        // The field stores the inverse of the argument. When they already differ nothing changes;
        // otherwise applyExpandState runs. For example, setText(t, true) leaves expanded as false.
        if (!this.expanded != expanded) {
            this.expanded = !expanded ;
            applyExpandState();
        }
    }

    public final void setCallback(PromotionGoodsViewHolder.OnGoodsClickListener callback) {
        this.callback = callback;
    }

}
