/*
 * Click handler for the journal row as a whole. It clears isGoDetail on the bound journal before
 * passing it on, so the listener can tell this click apart from a click on the white background
 * panel.
 */
package com.jd.lib.worthbuy.view.holder;

import android.view.View;

final class JournalCardClickListener implements View.OnClickListener {
    final JournalViewHolder holder;
    final JournalViewHolder.JournalClickListener listener;

    JournalCardClickListener(JournalViewHolder viewHolder, JournalViewHolder.JournalClickListener onJournalClickListener) {
        holder = viewHolder;
        listener = onJournalClickListener;
    }

    @Override
    public final void onClick(View v) {
        holder.journal.isGoDetail = false;
        // The journal and the listener are both used without null checks, so bind must have stored
        // a journal and the listener must be non-null before a click.
        listener.onJournalClick(holder.journal);
    }
}
