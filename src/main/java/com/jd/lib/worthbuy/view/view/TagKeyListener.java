/*
 * Handles backspace in an empty tag input in two steps. The first press checks the last normal
 * tag, unchecking any other checked tag first. A second press, while that last tag is checked,
 * removes it and reports onDelete with its text.
 */
package com.jd.lib.worthbuy.view.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

final class TagKeyListener implements View.OnKeyListener {
    final TagGroup group;
    final TagGroup.TagView tagView;

    TagKeyListener(TagGroup.TagView tagView, TagGroup tagGroup) {
        this.tagView = tagView;
        this.group = tagGroup;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        TagGroup.TagView lastTag;
        // 67 is KEYCODE_DEL and action 0 is ACTION_DOWN. If the input has text or no normal tag
        // exists, this returns false and the key is passed on.
        if (keyCode == 67 && keyEvent.getAction() == 0 && TextUtils.isEmpty(this.tagView.getText().toString()) && (lastTag = this.tagView.parent.getLastNormalTag()) != null) {
            if (lastTag.checked) {
                this.tagView.parent.removeView(lastTag);
                if (this.tagView.parent.onTagChangeListener != null) {
                    this.tagView.parent.onTagChangeListener.onDelete(this.tagView.parent, lastTag.getText().toString());
                }
            } else {
                // Keeps at most one tag checked by clearing the currently checked one.
                TagGroup.TagView checkedTag = this.tagView.parent.getCheckedTag();
                if (checkedTag != null) {
                    checkedTag.setChecked(false);
                }
                lastTag.setChecked(true);
            }
            // Both branches consume the key.
            return true;
        }
        return false;
    }
}
