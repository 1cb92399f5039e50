/*
 * Handles Enter in a tag input: valid text is finished as a tag, reported through onAppend and
 * followed by a fresh input tag.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.KeyEvent;
import android.widget.TextView;

final class TagEditorActionListener implements TextView.OnEditorActionListener {
    final TagGroup group;
    final TagGroup.TagView tagView;

    TagEditorActionListener(TagGroup.TagView tagView, TagGroup tagGroup) {
        this.tagView = tagView;
        this.group = tagGroup;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean z = false;
        // actionId 0 is IME_NULL, key code 66 is KEYCODE_ENTER and action 0 is ACTION_DOWN, so
        // only the key-down of a hardware Enter is handled. That event is consumed even when the
        // input is invalid; the key-up returns false.
        if (actionId == 0 && keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 0) {
            if (this.tagView.isInputValid()) {
                this.tagView.endInput();
                if (this.tagView.parent.onTagChangeListener != null) {
                    // The text is read after endInput, and the listener is notified before the new
                    // input tag is appended.
                    this.tagView.parent.onTagChangeListener.onAppend(this.tagView.parent, this.tagView.getText().toString());
                }
                this.tagView.parent.appendInputTag();
            }
            z = true;
        }
        return z;
    }
}
