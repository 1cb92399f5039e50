/*
 * Consumes the long click for every position except 2. At position 2 it returns false, so the
 * event goes on to other handlers.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

final class TagLongClickListener implements View.OnLongClickListener {
    final TagGroup group;
    final int position;
    final TagGroup.TagView tagView;

    TagLongClickListener(TagGroup.TagView tagView, TagGroup tagGroup, int position) {
        this.tagView = tagView;
        this.group = tagGroup;
        this.position = position;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return this.position != 2;
    }
}
