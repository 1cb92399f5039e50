/*
 * Click handler of the floating entry that runs the entry's jump.
 */
package com.jd.lib.worthbuy.view.activity;

import com.weltetia.common.BaseActivity;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * Tap on the floating entry of the first worthbuy tab: opens the entry's jump target.
 */
final class FloatViewListener implements View.OnClickListener {
    final WorthbuyListFragment fragment;

    FloatViewListener(WorthbuyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when floatEntity is null or its jump is empty. The fixed 8 is passed
        // unchanged to JumpUtil.execJump.
        if (fragment.floatEntity != null && !fragment.floatEntity.isJumpEntityEmpty()) {
            JumpUtil.execJump((BaseActivity) fragment.getActivity(), fragment.floatEntity.jumpEntity, 8);
        }
    }
}
