/*
 * Turns a tap on the inline video into play(true), ignoring taps before any entity is bound,
 * because play reads entity fields without a null check.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

final class InsertVideoClickListener implements View.OnClickListener {

    final ArticleViewHolder holder;

    InsertVideoClickListener(ArticleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.entity == null) {
            return;
        } else {
            holder.play(true);
        }
    }
}
