/*
 * Builds one click listener per banner image and sends the tap to whichever owner type created it,
 * BannerView or WorthbuyTopBannerView, together with the row's image count and the image's
 * position.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

import com.jd.lib.worthbuy.model.entity.BannerEntity;

import java.util.List;

/**
 * A tap on one image of a banner row: the row reports it with the row size and the image's
 * position and opens the image's jump.
 */
final class BannerItemClickListener implements View.OnClickListener {
    final View owner;
    final BannerEntity.Content content;
    final List<BannerEntity.Content> contents;
    final int position;

    /**
     * The two constructors differ only in owner type, so an owner is always one of the two types
     * checked in onClick.
     */
    BannerItemClickListener(BannerView owner, BannerEntity.Content content, List<BannerEntity.Content> contents, int position) {
        this.owner = owner;
        this.content = content;
        this.contents = contents;
        this.position = position;
    }

    BannerItemClickListener(WorthbuyTopBannerView owner, BannerEntity.Content content, List<BannerEntity.Content> contents, int position) {
        this.owner = owner;
        this.content = content;
        this.contents = contents;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // BannerView is reached through a static method that takes the view, while the top banner
        // has an instance method; the count comes from the stored list when the tap happens.
        if (this.owner instanceof BannerView) {
            BannerView.onBannerClick((BannerView) this.owner, this.content, this.contents.size(), this.position);
        } else {
            ((WorthbuyTopBannerView) this.owner).onBannerClick(this.content, this.contents.size(), this.position);
        }
    }
}
