/*
 * Forwards any click on its view to TagGroup.onGroupClick.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

final class TagGroupClickListener implements View.OnClickListener {
    final TagGroup group;

    TagGroupClickListener(TagGroup tagGroup) {
        this.group = tagGroup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.group.onGroupClick();
    }
}
