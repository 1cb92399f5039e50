package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jd.lib.worthbuy.common.util.WorthbuyGlobalData;
import com.jd.lib.worthbuy.common.util.tracking.EventTracker;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyVideoDetailSimilarEntity;

/**
 * 视频页面展示的商品卡片
 */
public class WorthbuyVideoDetailSimilarView extends CustomSimilarProductView{

    public WorthbuyVideoDetailSimilarView(Context context) {
        this(context, null);
    }

    public WorthbuyVideoDetailSimilarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorthbuyVideoDetailSimilarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean isTargetEntity(IWBEntity wEntity) {
        // instanceof is already false for null, so the null check changes nothing.
        return wEntity != null && wEntity instanceof WorthbuyVideoDetailSimilarEntity;
    }

    @Override
    protected final void sendTrackEvent() {
        // The tracking payload joins id, sku and test id with "@"; a null part is written as
        // "null".
        EventTracker.getInstance().sendEvent(productEntity.mainId, productEntity.id + "@" + productEntity.sku + "@" + productEntity.getTestId());
    }

    @Override
    public final void initView() {
        // Set before super.initView so the parent setup reads this config.
        sharedConfig = WorthbuyGlobalData.getInstance().sharedConfig;
        super.initView();
    }

    @Override
    public final void bindData(IWBEntity wEntity) {
        super.bindData(wEntity);
    }
}
