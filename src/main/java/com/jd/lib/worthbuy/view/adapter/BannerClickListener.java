/*
 * Forwards a click on a banner page to BannerPagerAdapter's listener with the content bound to
 * that page. The listener is read at click time, so it must be set through setListener before the
 * user can click.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.view.View;

import com.jd.lib.worthbuy.model.entity.BannerEntity;

final class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final int position;
    final BannerEntity.Content content;

    BannerClickListener(BannerPagerAdapter adapter, int position, BannerEntity.Content content) {
        this.adapter = adapter;
        this.position = position;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onBannerClick(this.content);
    }
}
