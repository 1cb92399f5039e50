/*
 * Lays out two column cards side by side, sized from the screen width, and binds up to two column
 * entities to them. The constructor inflates the same item layout twice, gives each card half the
 * usable width and a fixed height, and separates them with a left margin. bindColumns cuts the
 * entity list to two, caches each card's views in a holder stored as its tag, loads the texts and
 * images, and attaches a click listener per card.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.ColumnBannerEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class ExclusiveColumnItem extends LinearLayout {
    /**
     * Ten dp in pixels; it is used three times across the row: as left padding, as right padding
     * and as the gap between the cards.
     */
    private int padding = DPIUtil.dip2px(10.0F);
    public ExclusiveColumnItem(@NonNull Context context) {
        this(context, null);
    }

    public ExclusiveColumnItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ExclusiveColumnItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPadding(padding, 0, padding, 0);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        View child = inflate(getContext(), R.layout.exclusive_column_item, null);
        View child2 = inflate(getContext(), R.layout.exclusive_column_item, null);
        // Three paddings are subtracted before halving. For example, on a 1080px screen with a
        // 30px padding each card is (1080 - 90) / 2 = 495px wide.
        int itemWidth = (DPIUtil.getWidth() - padding * 3) / 2;
        int height = DPIUtil.getWidthByDesignValue720(246);
        child.setLayoutParams(new LayoutParams(itemWidth, height));
        View skuCover = child.findViewById(R.id.skuCover);
        // The cover image of each card is set to 150 by 150 at the 720-wide design scale,
        // replacing the size from the layout.
        skuCover.getLayoutParams().width = DPIUtil.getWidthByDesignValue720(150);
        skuCover.getLayoutParams().height = DPIUtil.getWidthByDesignValue720(150);
        addView(child);
        LayoutParams childParams = new LayoutParams(itemWidth, height);
        // Only the second card gets a left margin, which supplies the gap between the two cards.
        childParams.leftMargin = padding;
        View skuCover2 = child2.findViewById(R.id.skuCover);
        skuCover2.getLayoutParams().width = DPIUtil.getWidthByDesignValue720(150);
        skuCover2.getLayoutParams().height = DPIUtil.getWidthByDesignValue720(150);
        child2.setLayoutParams(childParams);
        addView(child2);
    }


    /**
     * Returns at once when entities or its list is null. A list of more than two is replaced on
     * the caller's object by a copy of its first two elements.
     */
    public final void bindColumns(ColumnBannerEntity.ColumnEntities entities, String seriesId, String source) {
        if (entities != null && entities.columnEntityList != null) {
            if (entities.columnEntityList.size() > 2) {
                entities.columnEntityList = new ArrayList<>(entities.columnEntityList.subList(0, 2));
            }
        } else {
            return;
        }
        for (int index = 0; index < entities.columnEntityList.size(); index++) {
            // Children map to entries by index. With only one entry the second card is left as it
            // was, including its content and listener from any earlier bind.
            View v = getChildAt(index);
            com.jd.lib.worthbuy.model.entity.ColumnBannerEntity.ColumnEntity column = entities.columnEntityList.get(index);
            // The holder is created once per card and kept in its tag, so later binds skip the
            // findViewById lookups.
            if (v.getTag() == null) {
                ColumnViewHolder holder = new ColumnViewHolder();
                holder.nameView = (TextView) v.findViewById(R.id.columnName);
                holder.summaryView = (TextView) v.findViewById(R.id.columnSummary);
                holder.bgView = (SimpleDraweeView) v.findViewById(R.id.columnBg);
                holder.coverView = (SimpleDraweeView) v.findViewById(R.id.skuCover);
                v.setTag(holder);
            }
            ColumnViewHolder holder = (ColumnViewHolder) v.getTag();
            holder.nameView.setText(column.columnName);
            holder.summaryView.setText(column.columnSummary);
            JDImageUtils.displayImage(column.columnBg, holder.bgView);
            JDImageUtils.displayImage(column.skuCover, holder.coverView);
            // A new listener is set on every bind, so the click carries the latest seriesId,
            // column and source.
            v.setOnClickListener(new ColumnItemClickListener(this, seriesId, column, source));
        }
    }

    /**
     * Holds the four views of one card, stored as that card's tag by bindColumns.
     */
    public static final class ColumnViewHolder {
        public TextView nameView;
        public TextView summaryView;
        public SimpleDraweeView bgView;
        public SimpleDraweeView coverView;
    }
}
