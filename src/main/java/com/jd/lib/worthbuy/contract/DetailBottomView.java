/*
 * View for a detail page's bottom area, shown either filled or empty.
 */
package com.jd.lib.worthbuy.contract;

import com.jd.lib.worthbuy.model.entity.DetailPageBottomModel;

public interface DetailBottomView extends WbView {
    void showEmptyState();

    void showBottom(DetailPageBottomModel detailPageBottomModel);
}
