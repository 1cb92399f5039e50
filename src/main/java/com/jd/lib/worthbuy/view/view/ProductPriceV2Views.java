/*
 * Builds three equal-width square slots, each an image with a price label pinned to its
 * bottom-left, and fills them from one of two item lists. setSkus and bindData both go through
 * bindSlot with an index, image, price and present flag, so both card kinds follow the same
 * display rules. A missing item hides its slot but keeps its space, and an empty formatted price
 * hides only the label. The modelType arguments are not read.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.CommonV2Entity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * Row of three square product pictures with their price, on the V2 album and inventory cards.
 * Slots without an item are left empty.
 */
public class ProductPriceV2Views extends LinearLayout {
    /**
     * The slot count is fixed, so items past the third are ignored.
     */
    private static final int SLOT_COUNT = 3;
    private final FrameLayout[] slotViews = new FrameLayout[SLOT_COUNT];
    private final SimpleDraweeView[] images = new SimpleDraweeView[SLOT_COUNT];
    private final TextView[] prices = new TextView[SLOT_COUNT];

    public ProductPriceV2Views(Context context) {
        this(context, null);
    }

    public ProductPriceV2Views(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 4 dp in pixels, used both as the gap between slots and as the label's side padding.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < SLOT_COUNT; i++) {
            FrameLayout slot = new SquareFrameLayout(context);
            images[i] = new SimpleDraweeView(context);
            slot.addView(images[i], new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            prices[i] = new TextView(context);
            prices[i].setTextColor(Color.WHITE);
            prices[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            // #66000000 is black at alpha 0x66, about 40 percent, so the image shows through
            // behind the price.
            prices[i].setBackgroundColor(Color.parseColor("#66000000"));
            prices[i].setPadding(gap, 0, gap, 0);
            slot.addView(prices[i], new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
            // Width 0 with weight 1 splits the row evenly among the three slots.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
            if (i > 0) {
                // Only slots after the first get a left margin, so the outer edges stay flush with
                // the row.
                params.leftMargin = gap;
            }
            addView(slot, params);
            slotViews[i] = slot;
        }
    }

    /**
     * The album card's skus; modelType is the card's type as the list gave it.
     */
    public final void setSkus(List<CommonV2Entity.Skus> skus, String modelType) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            // A null list or one shorter than three yields null; for example, two skus fill slots
            // 0 and 1 and hide slot 2.
            CommonV2Entity.Skus sku = skus != null && i < skus.size() ? skus.get(i) : null;
            bindSlot(i, sku == null ? null : sku.img, sku == null ? null : sku.price, sku != null);
        }
    }

    /**
     * The inventory card's products; modelType is the card's type as the list gave it.
     */
    public final void bindData(List<CommonV2Entity.Content> description, String modelType) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            CommonV2Entity.Content content = description != null && i < description.size() ? description.get(i) : null;
            bindSlot(i, content == null ? null : content.img, content == null ? null : content.price, content != null);
        }
    }

    private void bindSlot(int index, String img, String price, boolean present) {
        // INVISIBLE rather than GONE keeps the empty slot's share of the width, so the other
        // pictures keep their size and place.
        slotViews[index].setVisibility(present ? VISIBLE : INVISIBLE);
        if (!present) {
            return;
        }
        JDImageUtils.displayImage(img, images[index], new JDDisplayImageOptions().setPlaceholder(17));
        String priceText = WorthBuyUtils.getPriceText(getContext(), price, false);
        prices[index].setText(priceText);
        // Only the label is hidden when the formatted price is empty; the picture stays.
        prices[index].setVisibility(TextUtils.isEmpty(priceText) ? GONE : VISIBLE);
    }
}
