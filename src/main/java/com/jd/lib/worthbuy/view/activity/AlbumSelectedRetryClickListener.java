/*
 * On tap, retries loading the selected album list. It asks the list's presenter to load the page
 * number held by the presenter's own page object, with false as the final flag.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

import com.jd.lib.worthbuy.presenter.AlbumSelectedListPresenter;

final class AlbumSelectedRetryClickListener implements View.OnClickListener {
    final AlbumSelectedList list;

    AlbumSelectedRetryClickListener(AlbumSelectedList albumSelectedList) {
        this.list = albumSelectedList;
    }

    @Override
    public final void onClick(View view) {
        ((AlbumSelectedListPresenter) this.list.getPresenter()).loadPage(this.list.activity, ((AlbumSelectedListPresenter) this.list.getPresenter()).getPage().getPage(), false);
    }
}
