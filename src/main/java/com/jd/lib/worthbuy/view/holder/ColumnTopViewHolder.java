/*
 * Recycler header row for a column list that shows the column title, summary and index image from
 * a single top entity.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.WorthbuyColumnListTopEntity;
import com.weltetia.common.utils.JDImageUtils;

public final class ColumnTopViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView subTitleView;
    private SimpleDraweeView indexImage;

    public ColumnTopViewHolder(View itemVew) {
        super(itemVew);
        titleView = itemVew.findViewById(R.id.title);
        subTitleView = itemVew.findViewById(R.id.sub_title);
        indexImage = itemVew.findViewById(R.id.index_image);
    }

    /**
     * entity must not be null, because it is dereferenced without a check.
     */
    public final void bind(WorthbuyColumnListTopEntity entity) {
        titleView.setText(entity.columnName);
        subTitleView.setText(entity.columnSummary);
        JDImageUtils.displayImage(entity.indexImage, indexImage);
        // Only the title is hidden when empty. The summary view keeps its space even when the
        // summary is empty.
        titleView.setVisibility(TextUtils.isEmpty(entity.columnName) ? View.GONE : View.VISIBLE);
    }
}
