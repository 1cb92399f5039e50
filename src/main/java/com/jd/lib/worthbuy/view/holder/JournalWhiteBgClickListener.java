/*
 * Click handler for the white background panel of a journal row. It sets isGoDetail to true on the
 * bound journal before passing it to the listener, the opposite of the row-level handler.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

final class JournalWhiteBgClickListener implements View.OnClickListener {
    final JournalViewHolder.JournalClickListener listener;
    final JournalViewHolder holder;

    JournalWhiteBgClickListener(JournalViewHolder viewHolder, JournalViewHolder.JournalClickListener onJournalClickListener) {
        holder = viewHolder;
        listener = onJournalClickListener;
    }

    @Override
    public final void onClick(View v) {
        // Sets the flag on the journal object itself, so the listener reads the value through the
        // journal it receives.
        holder.journal.isGoDetail = true;
        listener.onJournalClick(holder.journal);
    }
}
