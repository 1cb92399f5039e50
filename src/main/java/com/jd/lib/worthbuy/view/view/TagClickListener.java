/*
 * Click listener bound to one content card of an AlbumInsertViewGroup. A tap runs the card's jump
 * through JumpUtil, using the group's context and the fixed value 8.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

import com.jd.lib.worthbuy.model.entity.AdverBannerCardEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * A tap on a tag chip of the insert strip: opens the tag's jump, if it has one.
 */
final class TagClickListener implements View.OnClickListener {
    final AlbumInsertViewGroup group;
    final AdverBannerCardEntity.ContentCardEntity card;
    final int position;

    TagClickListener(AlbumInsertViewGroup group, AdverBannerCardEntity.ContentCardEntity card, int position) {
        this.group = group;
        this.card = card;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A card with a null jump makes the tap do nothing.
        if (this.card.jump != null) {
            JumpUtil.execJump(this.group.mContext, this.card.jump, 8);
        }
    }
}
