/*
 * Logs a share click each time the new product detail share panel toggles. Only when the flag is
 * true does it also start the share lottery, with code 9 and the product id.
 */
package com.jd.lib.worthbuy.view.activity;

import com.jd.lib.worthbuy.view.view.TitleShareOrExtendView;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

final class WorthbuyNewDetailShareListener implements TitleShareOrExtendView.ToggleListener {
    final WorthbuyNewProductDetailActivity activity;
    final ShareInfo shareInfo;

    WorthbuyNewDetailShareListener(WorthbuyNewProductDetailActivity worthbuyNewProductDetailActivity, ShareInfo info) {
        this.activity = worthbuyNewProductDetailActivity;
        this.shareInfo = info;
    }

    @Override
    public final void onPanelToggled(boolean z) {
        // The event parameter joins productId, skuId, serverParam and an exposure flag with
        // underscores, giving for example p1_s2_x_1 when isExposed is true. The source channel
        // goes as a separate argument.
        StringBuilder builder = new StringBuilder();
        builder.append(this.activity.productId);
        builder.append("_");
        builder.append(this.activity.detailModel.skuId);
        builder.append("_");
        builder.append(this.activity.serverParam);
        builder.append("_");
        builder.append(this.activity.isExposed ? "1" : "0");
        this.activity.onClickEventWithPageId("WorthBuyDetailNew_Share", builder.toString(), this.activity.sourceChannel, "WorthBuyDetailNew");
        if (z) {
            ShareUtil.lottery(this.activity, this.shareInfo, "9", this.activity.productId);
        }
    }
}
