/*
 * Shows an article's text content in a single TextView.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.ArticleTextEntity;

public final class ArticleTextViewHolder extends RecyclerView.ViewHolder {

    private TextView textView;

    public ArticleTextViewHolder(View itemView) {
        super(itemView);
        this.textView = itemView.findViewById(R.id.textView);
    }

    public final void bind(ArticleTextEntity entity) {
        // A null entity leaves the previous text in place on a recycled row.
        if (entity != null) {
            textView.setText(entity.content);
        }
    }
}
