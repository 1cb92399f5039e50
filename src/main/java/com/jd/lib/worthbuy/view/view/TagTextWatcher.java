/*
 * Before any edit to a tag input, clears the checked state of whichever tag is checked. After
 * typing, the next backspace on an empty input checks the last tag again instead of deleting it.
 */
package com.jd.lib.worthbuy.view.view;

import android.text.Editable;
import android.text.TextWatcher;

final class TagTextWatcher implements TextWatcher {
    final TagGroup group;
    final TagGroup.TagView tagView;

    TagTextWatcher(TagGroup.TagView tagView, TagGroup tagGroup) {
        this.tagView = tagView;
        this.group = tagGroup;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        TagGroup.TagView checkedTag = this.tagView.parent.getCheckedTag();
        if (checkedTag != null) {
            checkedTag.setChecked(false);
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
