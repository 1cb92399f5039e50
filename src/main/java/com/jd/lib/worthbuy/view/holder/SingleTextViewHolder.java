/*
 * Binds a text heading row in the selected list: a color bar takes its background from the
 * entity's color string, and a text view shows the entity's content.
 */
package com.jd.lib.worthbuy.view.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.SingleTextEntity;

/**
 * 精选列表文字标题
 */
public final class SingleTextViewHolder extends RecyclerView.ViewHolder {

    //主标题
    private TextView titleView;
    /**
     * The color bar whose background is set from the entity's color string on each bind.
     */
    private View colorView;

    public SingleTextViewHolder(View itemView) {
        super(itemView);
        colorView = itemView.findViewById(R.id.index_color_view);
        titleView = itemView.findViewById(R.id.index_title_tv);
    }

    /**
     * 绑定数据
     *
     * @param wBEntity
     */
    public void bind(IWBEntity wBEntity) {
        if (wBEntity != null || wBEntity instanceof SingleTextEntity) {
            SingleTextEntity entity = (SingleTextEntity) wBEntity;
            // Color.parseColor accepts forms such as "#FF8800" or "#80FF8800" and throws
            // IllegalArgumentException for text it cannot parse, so entity.color must be well
            // formed.
            colorView.setBackgroundColor(Color.parseColor(entity.color));
            titleView.setText(entity.content);
        }
    }
}
