/*
 * Bound to one tag of a WorthbuyCustomTagGroup. On click it reports that tag and its position,
 * fixed when the listener was created, to the group's tagClickListener, if one is set.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

final class WorthbuyTagClickListener implements View.OnClickListener {
    final WorthbuyCustomTagGroup group;
    final int position;
    final TagGroup.TagView tag;

    WorthbuyTagClickListener(WorthbuyCustomTagGroup worthbuyCustomTagGroup, TagGroup.TagView tagView, int position) {
        this.group = worthbuyCustomTagGroup;
        this.tag = tagView;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.group.tagClickListener != null) {
            this.group.tagClickListener.onTagClick(this.tag, this.position);
        }
    }
}
