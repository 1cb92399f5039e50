/*
 * Base RecyclerView adapter that keeps an owned list of entities and, after them, one optional
 * footer view. Positions below entities.size() are entity rows whose view type comes from the
 * entity. The one position after them exists only while a footer is set. Subclasses create and
 * bind the entity rows through onCreateItemHolder and onBindItemHolder, and can fall back on
 * createCardHolder and bindCard for the shared album, inventory, article and journal cards. The
 * listener fields are filled by subclasses and read at every bind, so a card gets whichever
 * listener is set when it is bound.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ViewInflateUtil;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyListJournalEntity;
import com.jd.lib.worthbuy.view.holder.AlbumCardViewHolder;
import com.jd.lib.worthbuy.view.holder.InventoryCardHolder;
import com.jd.lib.worthbuy.view.holder.JournalCardViewHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder3;
import com.jd.lib.worthbuy.view.view.EmptyView;
import com.jd.lib.worthbuy.view.view.IWBView;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the entity lists: the view type of each row is its entity's getType(); the footer, when
 * set, is the last row. It also makes and binds the cards alike in several lists.
 */
public abstract class FooterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The footer row's view type. */
    static final int TYPE_FOOTER = 52494395;

    protected final BaseActivity activity;
    /**
     * The adapter owns this list; a subclass that changes it must also send the matching notify
     * call itself.
     */
    protected final List<IWBEntity> entities = new ArrayList<>();
    /**
     * One view instance serves every footer holder; null means the list has no footer row.
     */
    private View footerView;

    /**
     * Read by bindCard at every bind, so a listener set later reaches a card only at its next
     * bind; a null listener is passed on as it is.
     */
    protected AlbumCardViewHolder.AlbumCardListener albumListener;
    protected InventoryCardHolder.OnItemActionListener inventoryListener;
    /** Article and journal cards. */
    protected ProductViewHolder3.ActionListener cardListener;

    FooterListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Appends the rows.
     */
    public void addData(List<IWBEntity> list) {
        // Null or empty input changes nothing and sends no notification.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The new rows go where the footer stood, so the footer just moves down. With 3 entities
        // and a footer (count 4), adding 2 inserts positions 3 and 4, and the footer moves to
        // position 5.
        int start = entities.size();
        entities.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * A null view removes the footer row.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // A full refresh, since this call can add, remove or swap the footer row, which changes
        // the count by one at most.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the entities is the footer. An entity whose getType() equals
        // TYPE_FOOTER would also be given the footer holder.
        return position < entities.size() ? entities.get(position).getType() : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return onCreateItemHolder(parent, viewType);
        }
        // The footer is one view: it is detached from an old holder before it is reused.
        if (footerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) footerView.getParent()).removeView(footerView);
        }
        // Replaces any params the view had, so the footer always spans the width and wraps its
        // height.
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PlainHolder(footerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder is never bound; its view shows whatever it was given when it was set.
        if (position < entities.size()) {
            onBindItemHolder(holder, entities.get(position), position);
        }
    }

    /** Makes the holder of a row other than the footer. */
    abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    /** Binds the row at the position, the footer aside. */
    abstract void onBindItemHolder(RecyclerView.ViewHolder holder, IWBEntity entity, int position);

    /**
     * The album and inventory cards (album cards in the new card layout when newStyle is set); any
     * other type gets an empty row instead of a crash.
     */
    RecyclerView.ViewHolder createCardHolder(ViewGroup parent, int viewType, boolean newStyle) {
        // newStyle only changes the layout of the first two codes; the other codes ignore it.
        switch (viewType) {
            // 合集、清单
            case 52494386:
            case 52494344:
                return new AlbumCardViewHolder(activity, inflate(newStyle ? R.layout.view_album_new_card
                        : R.layout.view_card_album, parent));
            case 52494422:
                return new AlbumCardViewHolder(activity, inflate(R.layout.view_album_new_card, parent));
            case 52494355:
            case 52494338:
                return new InventoryCardHolder(activity, inflate(R.layout.view_card_inventory, parent));
            default:
                return new WrapperViewHolder(new EmptyView(activity));
        }
    }

    /**
     * Binds the album, inventory, article and journal cards with this list's listeners; any other
     * holder is left as it is.
     */
    void bindCard(RecyclerView.ViewHolder holder, IWBEntity entity, String tabName) {
        // The listener is set again on each bind because holders are reused across positions. The
        // entity is cast to the class its holder expects, so each card type must come with its
        // matching entity or the cast throws. Journal cards take no tab name.
        if (holder instanceof AlbumCardViewHolder) {
            ((AlbumCardViewHolder) holder).setListener(albumListener);
            ((AlbumCardViewHolder) holder).bind((AlbumCardEntity) entity, tabName);
        } else if (holder instanceof InventoryCardHolder) {
            ((InventoryCardHolder) holder).setListener(inventoryListener);
            ((InventoryCardHolder) holder).bindCard((InventoryCardEntity) entity, tabName);
        } else if (holder instanceof ProductViewHolder3) {
            ((ProductViewHolder3) holder).setCallback(cardListener);
            ((ProductViewHolder3) holder).bind((ArticleCardEntity) entity, tabName);
        } else if (holder instanceof JournalCardViewHolder) {
            ((JournalCardViewHolder) holder).setListener(cardListener);
            ((JournalCardViewHolder) holder).bind((WorthbuyListJournalEntity) entity);
        }
    }

    View inflate(int layout, ViewGroup parent) {
        return ViewInflateUtil.inflateView(activity, layout, parent, false);
    }

    /** A row whose view binds itself (IWBView). */
    public static final class WrapperViewHolder extends RecyclerView.ViewHolder {

        /**
         * The item view must implement IWBView or the cast throws; setup() runs once, when the
         * holder is made, and not on each bind.
         */
        public WrapperViewHolder(View itemView) {
            super(itemView);
            ((IWBView) itemView).setup();
        }
    }

    /** A row with nothing to bind: the footer, and in some lists other plain rows. */
    static final class PlainHolder extends RecyclerView.ViewHolder {

        PlainHolder(View itemView) {
            super(itemView);
        }
    }
}
