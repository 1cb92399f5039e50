/*
 * Shows a product card on the video page. The card accepts only WorthbuyVideoDetailSimilarEntity
 * data and records an exposure value once data is bound. Both shorter constructors delegate to the
 * three-argument one, and setup and bind just forward to the parent class.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jd.lib.worthbuy.common.util.ExposureManager;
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
    public boolean isEntityValid(IWBEntity wEntity) {
        return wEntity != null && wEntity instanceof WorthbuyVideoDetailSimilarEntity;
    }

    @Override
    protected final void onDataBound() {
        // The exposure value joins id, sku and test id with "@" and is passed along with mainId;
        // for example, id 7, sku 100 and test id A give "7@100@A".
        ExposureManager.getInstance().addValue(entity.mainId, entity.id + "@" + entity.sku + "@" + entity.getTestId());
    }

    @Override
    public final void setup() {
        super.setup();
    }

    @Override
    public final void bind(IWBEntity wEntity) {
        super.bind(wEntity);
    }
}
