/*
 * Treats a click on the album list's empty placeholder as a retry: it hides the placeholder, then
 * asks the presenter to reload the page number it already holds, passing true.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

import com.jd.lib.worthbuy.presenter.AlbumSelectedListPresenter;

final class AlbumSelectedListClickListener implements View.OnClickListener {

    final AlbumSelectedList albumSelectedList;

    AlbumSelectedListClickListener(final AlbumSelectedList albumSelectedList) {
        this.albumSelectedList = albumSelectedList;
    }

    @Override
    public final void onClick(View clickedView) {
        this.albumSelectedList.emptyLayout.setVisibility(View.GONE);
        // The cast requires the list to be backed by an AlbumSelectedListPresenter, or the click
        // throws ClassCastException.
        AlbumSelectedListPresenter presenter = (AlbumSelectedListPresenter) this.albumSelectedList.getPresenter();
        presenter.loadPage(this.albumSelectedList.activity, presenter.getPage().getPage(), true);
    }
}
