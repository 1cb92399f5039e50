/*
 * Image-load callback for a product picture. Once the picture has loaded, it shows the overlay
 * layer only when the product is marked round-cornered or white-background.
 */
package com.jd.lib.worthbuy.view.holder;

import android.graphics.Bitmap;
import android.view.View;

import com.jd.lib.worthbuy.model.entity.ProductEntity;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

final class ProductImageListener extends JDSimpleImageLoadingListener {
    final ProductViewHolder holder;
    final ProductEntity product;

    ProductImageListener(ProductViewHolder viewHolder, ProductEntity p) {
        holder = viewHolder;
        product = p;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The product is captured when the load starts, so a late callback uses that product's
        // flags even if the holder has been rebound since.
        holder.layerView.setVisibility(product.isRoundConner || product.isWhiteBg ? View.VISIBLE : View.GONE);
    }
}
