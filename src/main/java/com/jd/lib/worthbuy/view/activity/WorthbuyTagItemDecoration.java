/*
 * Sets spacing around tag page list items. Banner views get no top gap, while other items get a
 * top gap and, on the album page type, side margins.
 */
package com.jd.lib.worthbuy.view.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.view.view.TagBannerView;
import com.weltetia.jdsdk.utils.DPIUtil;

final class WorthbuyTagItemDecoration extends RecyclerView.ItemDecoration {
    final WorthbuyTagActivity activity;

    WorthbuyTagItemDecoration(WorthbuyTagActivity worthbuyTagActivity) {
        this.activity = worthbuyTagActivity;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The base call clears the rect, so any side this method leaves unset stays 0.
        super.getItemOffsets(rect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (!(view instanceof TagBannerView)) {
            // The first item gets 2.5 dp on top and every later item gets 5 dp.
            if (childAdapterPosition == 0) {
                rect.top = DPIUtil.dip2px(2.5f);
            } else {
                rect.top = DPIUtil.dip2px(5.0f);
            }
            // pageType comes from the shared WorthbuyConfig singleton rather than this activity,
            // and only the album type adds 6 dp on each side.
            if (TextUtils.equals("album", WorthbuyConfig.getInstance().pageType)) {
                rect.left = DPIUtil.dip2px(6.0f);
                rect.right = DPIUtil.dip2px(6.0f);
                return;
            }
            return;
        }
        rect.top = 0;
    }
}
