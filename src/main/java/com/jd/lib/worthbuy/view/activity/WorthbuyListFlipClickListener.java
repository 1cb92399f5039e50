/*
 * On tap, opens the float entry's jump target with 8 as the jump argument and reports a flip
 * click. When the activity has no album float entity, the tap does nothing.
 */
package com.jd.lib.worthbuy.view.activity;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class WorthbuyListFlipClickListener implements View.OnClickListener {
    final WorthbuyListActivity activity;

    WorthbuyListFlipClickListener(WorthbuyListActivity worthbuyListActivity) {
        this.activity = worthbuyListActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.albumFloatEntity != null) {
            JumpUtil.execJump(this.activity, this.activity.albumFloatEntity.jumpEntity, 8);
            JDMtaUtils.onClickWithPageId(this.activity.getBaseContext(), "SuperiorAlbumList_Flip", this.getClass().getSimpleName(), "SuperiorAlbum_list");
        }
    }
}
