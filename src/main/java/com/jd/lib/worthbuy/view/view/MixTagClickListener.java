/*
 * Opens a mix card's jump when one of its tags is tapped.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

import com.jd.lib.worthbuy.model.entity.AdverBannerCardEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * A tap on a tag of the album mix card: opens the card's jump, which already carries the tracking
 * parameters.
 */
final class MixTagClickListener implements View.OnClickListener {
    final AlbumMixTagGroup group;
    final AdverBannerCardEntity.ContentCardEntity card;
    final int position;

    MixTagClickListener(AlbumMixTagGroup group, AdverBannerCardEntity.ContentCardEntity card, int position) {
        this.group = group;
        this.card = card;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A card without a jump ignores taps.
        if (this.card.jump != null) {
            // The group's context starts the jump, and 8 is passed to JumpUtil as it stands.
            JumpUtil.execJump(this.group.context, this.card.jump, 8);
        }
    }
}
