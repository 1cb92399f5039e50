/*
 * View that shows a price entity and a loading state, and restores its state from a Bundle.
 */
package com.jd.lib.worthbuy.contract;

import android.os.Bundle;

import com.jd.lib.worthbuy.model.entity.HuaXianPriceEntity;

public interface HuaXianView extends WbView {
    void showPrice(HuaXianPriceEntity huaXianPriceEntity);

    void showLoading();

    void restoreState(Bundle bundle);
}
