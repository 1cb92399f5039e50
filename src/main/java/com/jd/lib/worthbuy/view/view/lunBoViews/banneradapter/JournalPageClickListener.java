/*
 * Handles a tap on one journal banner page. It holds the adapter and the page index it was created
 * with. On a tap it maps that index to the real journal, stores the 1-based place on the journal
 * and hands the tagged view to the adapter's action listener.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews.banneradapter;

import android.view.View;

import com.jd.lib.worthbuy.model.entity.WorthbuyListJournalEntity;

/**
 * A tap on a journal banner page: tags the view "journal_lunbo", records the journal's place in
 * the banner and passes it to the action listener.
 */
final class JournalPageClickListener implements View.OnClickListener {
    final BannerAdapter owner;
    final int position;

    JournalPageClickListener(BannerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Without a listener the tap does nothing: the view is not tagged and the journal is not
        // changed.
        if (owner.actionListener == null) {
            return;
        }
        int realPosition = owner.getRealPosition(position);
        WorthbuyListJournalEntity journal = owner.dataList.get(realPosition);
        // For example, page 2 maps to item 0, so lunbo_position becomes 1; the shared journal
        // entity is changed in place.
        journal.lunbo_position = realPosition + 1;
        view.setTag("journal_lunbo");
        owner.actionListener.onViewClick(view, journal);
    }
}
