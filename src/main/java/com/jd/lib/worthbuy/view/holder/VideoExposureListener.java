/*
 * Sends a video exposure event, with "1" when autoplay is allowed and "0" otherwise, only while
 * host.videoReady is false. It then sets that shared flag, so later callbacks send nothing.
 */
package com.jd.lib.worthbuy.view.holder;

import com.jd.lib.worthbuy.view.view.WorthBuyDetailVideoView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 详情视频曝光回调
 */
final class VideoExposureListener implements WorthBuyDetailVideoView.AutoPlayListener {
    final ProductDetailViewHolder host;

    VideoExposureListener(ProductDetailViewHolder host) {
        this.host = host;
    }

    @Override
    public final void onAutoPlayAllowed(boolean autoPlay) {
        if (!host.videoReady) {
            JDMtaUtils.sendExposureData(host.context, "com.jd.lib.worthbuy.view.activity.WorthbuyNewProductDetailActivity",
                    "WorthBuy_DetailNew", host.channel, "WorthBuyDetailNew_VideoSuccess", (autoPlay ? "1" : "0"), "", "", "");
            host.videoReady = true;
        }

    }
}
