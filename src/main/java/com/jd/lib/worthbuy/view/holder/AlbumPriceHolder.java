/*
 * Binds one album product tile: it loads the tile's image and shows a current price beside a
 * struck-through original price inside a shared price row. The constructor finds the views once
 * and sets the strike-through paint and fonts. bindPrice fills the views from a price entity, then
 * hides the original price when the two texts together are too wide. bindImage shows only the
 * picture and hides the whole price row, and setAlbumLayerVisibility toggles an overlay separately
 * from binding.
 */
package com.jd.lib.worthbuy.view.holder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

public final class AlbumPriceHolder {
    private View itemView;
    private SimpleDraweeView image;
    private View priceHolder;
    private TextView price;
    private TextView originalPrice;
    private View albumLayer;

    public AlbumPriceHolder(View View) {
        image = View.findViewById(R.id.iv_product_img);
        priceHolder = View.findViewById(R.id.ll_price_holder);
        price = View.findViewById(R.id.tv_price);
        originalPrice = View.findViewById(R.id.tv_original_price);
        albumLayer = View.findViewById(R.id.album_layer);
        // The strike-through is set once on the paint, so every text later set on originalPrice is
        // drawn crossed out.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice.getPaint().setAntiAlias(true);
        itemView = View;

        //处理字体
        FontsUtil.changeTextFont(price);
        FontsUtil.changeTextFont(originalPrice);
    }

    public final void setAlbumLayerVisibility(int visibility) {
        albumLayer.setVisibility(visibility);
    }

    public final void bindPrice(AlbumCardEntity.ProductPriceEntity entity) {
        if (entity != null) {
            JDImageUtils.displayImage(entity.img, image, new JDDisplayImageOptions().setPlaceholder(17));
            // The price row is hidden only when both prices are empty. With only one price present
            // the row stays visible, and originalPrice alone is hidden when opPrice is empty.
            if (TextUtils.isEmpty(entity.price) && TextUtils.isEmpty(entity.opPrice)) {
                priceHolder.setVisibility(View.GONE);
            } else {
                priceHolder.setVisibility(View.VISIBLE);
                price.setText(WorthBuyUtils.getPriceText(price.getContext(), entity.price, true));
                originalPrice.setText(WorthBuyUtils.getPriceText(originalPrice.getContext(), entity.opPrice, false));
                originalPrice.setVisibility(TextUtils.isEmpty(entity.opPrice) ? View.GONE : View.VISIBLE);
            }
        }
        // This width check also runs when entity is null, so it measures whatever text the views
        // already hold. It is skipped when either view has no text.
        if (TextUtils.isEmpty(price.getText()) || TextUtils.isEmpty(originalPrice.getText())) {
            return;
        }
        float p = WorthBuyUtils.measureTextWidth(price);
        float op = WorthBuyUtils.measureTextWidth(originalPrice);
        // Example: a 70 dp price plus a 50 dp original price is 120 dp, which is over the 110 dp
        // limit, so the original price is hidden. It becomes visible again only on a later
        // bindPrice that reaches the else branch with a non-empty opPrice.
        if (p + op > DPIUtil.dip2px(110f)) {
            originalPrice.setVisibility(View.GONE);
        }
    }

    public final void bindImage(String img) {
        JDImageUtils.displayImage(img, image);
        // In image-only mode the price row is hidden. A later bindPrice with either price present
        // shows it again.
        priceHolder.setVisibility(View.GONE);
    }
}
