/*
 * Fills a looping banner with journal cards. createView inflates the card layout and stores a
 * JournalCardViewHolder in the view's tag. bindView fills that holder from the page list. It then
 * installs a JournalPageClickListener that holds the page index and maps it back to a journal when
 * tapped. eventId and actionListener are plain public fields that the owner sets.
 */
package com.jd.lib.worthbuy.view.view.lunBoViews.banneradapter;

import android.content.Context;
import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.WorthbuyListJournalEntity;
import com.jd.lib.worthbuy.view.holder.JournalCardViewHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder3;
import com.weltetia.common.utils.ImageUtil;

/**
 * Journal banner: each page is a journal card. A tap on a page goes to the action listener with
 * the view tagged "journal_lunbo" and the journal's lunbo_position set to its 1-based place in the
 * banner.
 */
public final class BannerAdapter extends BaseBannerAdapter<WorthbuyListJournalEntity> {
    /**
     * Event id of the list the banner sits in.
     */
    public String eventId;
    public ProductViewHolder3.ActionListener actionListener;

    public BannerAdapter(Context context) {
        super(context);
    }

    @Override
    protected final View createView() {
        View view = ImageUtil.inflate(context, R.layout.worthbuy_list_new_journal_item, null);
        // The holder is kept under the R.id.lunbo_vp tag key so bindView can get it back without a
        // second lookup.
        view.setTag(R.id.lunbo_vp, new JournalCardViewHolder(view));
        return view;
    }

    @Override
    protected final void bindView(View view, int position) {
        JournalCardViewHolder holder = (JournalCardViewHolder) view.getTag(R.id.lunbo_vp);
        // position is a page index into pageList, where end copies count as pages, not an index
        // into dataList.
        holder.bind(pageList.get(position));
        holder.setListener(actionListener);
        // Replaces the card's own click handling, which would report a plain card click.
        view.setOnClickListener(new JournalPageClickListener(this, position));
    }
}
