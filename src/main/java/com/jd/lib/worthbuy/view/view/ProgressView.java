/*
 * Draws a rounded bar whose fill width is the stored percent of the inner width, outlines it, and
 * centers the percentage label on top. setData is the only way percent changes. It clamps the card
 * value to at most 100, shows the view and requests a redraw. It hides the view for a null card or
 * a negative value.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jd.lib.worthbuy.model.entity.WorthbuyPromotionGoodsCardEntity;

/**
 * Sold-share bar of a promotion card: a rounded outline filled to the card's storePercent, with
 * the percentage written in it. Hidden when the card has no share (storePercent below 0).
 */
public class ProgressView extends View {
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * 0 to 100 once set. Before any setData it is 0, which draws an empty outline with a 0 label.
     */
    private int percent;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(dp(1));
        outlinePaint.setColor(Color.parseColor("#FF4F18"));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FFB9A3"));
        textPaint.setColor(Color.parseColor("#F10000"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public final void setData(WorthbuyPromotionGoodsCardEntity card) {
        if (card == null || card.storePercent < 0) {
            setVisibility(GONE);
            return;
        }
        percent = Math.min(card.storePercent, 100);
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the 1 dp outline from being clipped at the view's
        // edges. A radius of half the inner height gives fully round ends.
        float half = outlinePaint.getStrokeWidth() / 2;
        float radius = (getHeight() - half * 2) / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        if (percent > 0) {
            // Example: inner width 200 and percent 30 give a 60 px fill from the left edge,
            // rounded with the same radius.
            RectF fill = new RectF(rect.left, rect.top, rect.left + (rect.width() * percent / 100f), rect.bottom);
            canvas.drawRoundRect(fill, radius, radius, fillPaint);
        }
        canvas.drawRoundRect(rect, radius, radius, outlinePaint);
        // Centers the text vertically. Ascent is negative and larger than descent, so subtracting
        // half their sum pushes the baseline below the middle by half the glyph height.
        float textY = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText("已抢" + percent + "%", getWidth() / 2f, textY, textPaint);
    }
}
