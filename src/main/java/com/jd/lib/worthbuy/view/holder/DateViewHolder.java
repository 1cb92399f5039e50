/*
 * Recycler row that shows a date title and a date, both drawn with fake bold and a custom font.
 * The title's original colours are captured once in the constructor so that bind can restore them
 * after a highlighted item.
 */
package com.jd.lib.worthbuy.view.holder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.CommonListDateEntity;
import com.weltetia.jdsdk.utils.FontsUtil;

public final class DateViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView dateView;
    private ColorStateList titleDefaultColors;

    public DateViewHolder(View itemVew) {
        super(itemVew);
        titleView = itemVew.findViewById(R.id.date_title);
        dateView = itemVew.findViewById(R.id.date);
        // Captured before any bind changes the colour, so it holds the layout's own colours for
        // bind to restore.
        titleDefaultColors = titleView.getTextColors();
        titleView.getPaint().setFakeBoldText(true);
        dateView.getPaint().setFakeBoldText(true);

        //处理字体
        FontsUtil.changeTextFont(titleView);
        FontsUtil.changeTextFont(dateView);
    }

    public final void bind(CommonListDateEntity entity) {
        titleView.setText(entity.title);
        dateView.setText(entity.date);
        // The highlight colour is reset when hasColor is not 1, so a recycled holder does not keep
        // it.
        if (entity.hasColor == 1) {
            titleView.setTextColor(Color.parseColor("#04CBB7"));
            // Bold was already set in the constructor and is never cleared, so this line only sets
            // it again.
            titleView.getPaint().setFakeBoldText(true);
        } else {
            titleView.setTextColor(titleDefaultColors);
        }
    }
}
