/*
 * Image-load callback for a product's video cover. Once the cover loads, it shows both the overlay
 * layer and the play view on the holder it was created for.
 */
package com.jd.lib.worthbuy.view.holder;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

final class VideoImageListener extends JDSimpleImageLoadingListener {
    final ProductViewHolder holder;

    VideoImageListener(ProductViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Unlike the goods-picture callback, this one shows the layer regardless of the product's
        // flags.
        holder.layerView.setVisibility(View.VISIBLE);
        holder.videoView.setVisibility(View.VISIBLE);
    }
}
