/*
 * Handles taps on the search entry. When both search entrance configs are present, it logs a click
 * event for the album list page and jumps to the configured target. Otherwise the tap does
 * nothing.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

import com.jd.lib.worthbuy.model.entity.AlbumConfigInfo;
import com.jd.lib.worthbuy.model.entity.CommonConfigInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SearchClickListener implements android.view.View.OnClickListener {
    final View itemView;
    final SearchViewHolder SearchViewHolder;

    SearchClickListener(SearchViewHolder SearchViewHolder, View view) {
        this.SearchViewHolder = SearchViewHolder;
        itemView = view;
    }

    public void onClick(View v) {
        // Both static config values are read at click time, so the entry only starts working once
        // they are set.
        if (AlbumConfigInfo.mSearchEntrance != null && CommonConfigInfo.SearchEntrance.jumpEntity != null) {
            JDMtaUtils.onClickWithPageId(itemView.getContext(), "SuperiorAlbumList_Search", "", "2", "SuperiorAlbum_list");
            // The context comes from the item view given at construction, not from the clicked
            // view.
            JumpUtil.execJump(itemView.getContext(), CommonConfigInfo.SearchEntrance.jumpEntity, 8);
        }
    }
}
