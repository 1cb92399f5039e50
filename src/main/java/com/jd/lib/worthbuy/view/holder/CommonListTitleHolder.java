/*
 * Shows a list section title in a row whose root view must itself be a TextView. The constructor
 * styles it once as bold, dark-grey, bottom-aligned text, and bind only swaps in each entity's
 * title.
 */
package com.jd.lib.worthbuy.view.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.model.entity.CommonListDateEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class CommonListTitleHolder extends RecyclerView.ViewHolder {

    private TextView titleView;

    public CommonListTitleHolder(View itemView) {
        super(itemView);
        // The cast throws if the inflated row is not a TextView, so callers must pass a bare
        // TextView as itemView.
        titleView = (TextView) itemView;
        // Full width, with a height scaled from 83 units of a 720-wide design so the title band
        // keeps its proportion on any screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DPIUtil.getWidthByDesignValue720(83)
        );
        layoutParams.bottomMargin = DPIUtil.dip2px(7);
        layoutParams.leftMargin = DPIUtil.dip2px(10);
        titleView.setLayoutParams(layoutParams);
        titleView.setGravity(Gravity.BOTTOM);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        titleView.setTextColor(Color.parseColor("#494949"));
        titleView.getPaint().setFakeBoldText(true);
    }

    public final void bind(CommonListDateEntity item) {
        // Only the title changes per bind; a null item throws here.
        titleView.setText(item.title);
    }
}
