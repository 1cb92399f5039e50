/*
 * Handles callbacks from the detail video view on behalf of a ProductDetailViewHolder. Playback
 * changes are ignored. A video reset, when the holder's context is the detail activity, reports a
 * buying click with the holder's channel and then opens the product detail page for the top
 * entity's SKU through the holder's jump helper.
 */
package com.jd.lib.worthbuy.view.holder;

import android.content.Context;

import com.jd.lib.worthbuy.view.activity.WorthbuyNewProductDetailActivity;
import com.jd.lib.worthbuy.view.view.WorthBuyDetailVideoView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 去购买点击回调
 */
final class BuyClickListener implements WorthBuyDetailVideoView.VideoCallback {
    final ProductDetailViewHolder host;

    BuyClickListener(ProductDetailViewHolder host) {
        this.host = host;
    }

    @Override
    public final void onPlaybackChanged(boolean isPlaying, int timeSec) {

    }

    @Override
    public final void onVideoReset() {
        if (host.context instanceof WorthbuyNewProductDetailActivity) {
            // The source key joins id, SKU and test id with underscores; for example, 5, 100 and 2
            // give "5_100_2".
            String source = host.detailTopEntity.id + "_" + host.detailTopEntity.skuId + "_" + host.detailTopEntity.testId;
            String page = host.channel;
            JDMtaUtils.onClickWithPageId(host.context, "WorthBuyDetailNew_Buying", "com.jd.lib.worthbuy.view.activity.WorthbuyNewProductDetailActivity", source, page, "WorthBuy_DetailNew");
            host.jumpHelper.openProductDetail((Context) host.context, host.detailTopEntity.skuId);
        }
    }
}
