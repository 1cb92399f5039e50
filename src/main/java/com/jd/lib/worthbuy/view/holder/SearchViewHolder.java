/*
 * Holds the search entry row; its only work is to attach a SearchClickListener to the search_root
 * view, passing itself and the item view.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.R;

public final class SearchViewHolder extends RecyclerView.ViewHolder {
    //背景容器
    private View rootView;

    public SearchViewHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.search_root);
        rootView.setOnClickListener(new SearchClickListener(this, itemView));
    }
}
