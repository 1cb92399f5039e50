/*
 * Inflates three equal-width slots, each driven by an AlbumPriceHolder, and binds them from either
 * the card's skus or, when there are none, its summary entries. bindSkus picks the source once and
 * shows as many slots as that source has items, up to three. The rest are left invisible so the
 * shown slots keep their width.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
import com.jd.lib.worthbuy.view.holder.AlbumPriceHolder;
import com.weltetia.common.utils.ImageUtil;

import java.util.List;

/**
 * Row of three product slots on album and inventory cards: the skus with their prices, or, for a
 * card without skus, its summary images. The last slot carries the album layer, shown or not as
 * the card asks.
 */
public class ProductPriceViews extends LinearLayout {
    private static final int SLOT_COUNT = 3;
    private final View[] slotViews = new View[SLOT_COUNT];
    private final AlbumPriceHolder[] slots = new AlbumPriceHolder[SLOT_COUNT];

    public ProductPriceViews(Context context) {
        this(context, null);
    }

    public ProductPriceViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < SLOT_COUNT; i++) {
            View slot = ImageUtil.inflate(context, R.layout.view_product_price, null);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
            if (i > 0) {
                // Density times 4, truncated; density 2.75 gives 11 px.
                params.leftMargin = (int) (getResources().getDisplayMetrics().density * 4);
            }
            addView(slot, params);
            slotViews[i] = slot;
            slots[i] = new AlbumPriceHolder(slot);
        }
    }

    /**
     * @param albumLayerVisibility View visibility of the album layer on the last slot
     */
    public final void bindSkus(List<AlbumCardEntity.ProductPriceEntity> skus, List<String> summaryList, int albumLayerVisibility) {
        // An empty sku list counts as none, so the summary list is used instead. With both null or
        // empty, count is 0 and every slot is hidden.
        boolean useSkus = skus != null && !skus.isEmpty();
        int count = useSkus ? skus.size() : (summaryList == null ? 0 : summaryList.size());
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (i >= count) {
                slotViews[i].setVisibility(INVISIBLE);
                continue;
            }
            slotViews[i].setVisibility(VISIBLE);
            if (useSkus) {
                // Items past the third are never read, because the loop stops at SLOT_COUNT.
                slots[i].bindPrice(skus.get(i));
            } else {
                slots[i].bindImage(summaryList.get(i));
            }
            // Only the third slot may show the album layer. The others are set GONE, which clears
            // the layer from an earlier binding.
            slots[i].setAlbumLayerVisibility(i == SLOT_COUNT - 1 ? albumLayerVisibility : GONE);
        }
    }
}
