/*
 * Maps each view type to a holder in onCreateItemHolder, then in onBindItemHolder picks the bind
 * call by holder class and casts the entity to what that holder expects. Rows live in the
 * inherited entities list, and setItems only appends, so earlier pages stay. Click listeners are
 * handed over on every bind, so a listener set after rows are shown reaches a row only when it is
 * next bound. Types with no case get a blank row, and holders no branch matches fall through to
 * the inherited bindCard.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyColumnListTopEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyPromotionGoodsTitleImageEntity;
import com.jd.lib.worthbuy.view.holder.AlbumSelectedItemViewHolder;
import com.jd.lib.worthbuy.view.holder.AlbumTopViewHolder;
import com.jd.lib.worthbuy.view.holder.ColumnTopViewHolder;
import com.jd.lib.worthbuy.view.holder.JournalCardViewHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder3;
import com.jd.lib.worthbuy.view.holder.PromotionGoodsViewHolder;
import com.jd.lib.worthbuy.view.holder.PromotionGoodsViewHolder2;
import com.jd.lib.worthbuy.view.holder.SeparatorViewHolder;
import com.jd.lib.worthbuy.view.holder.SingleTextViewHolder;
import com.jd.lib.worthbuy.view.view.EmptyView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * List of the paged single-feed pages: the album selection guide, the exclusive column list and
 * the promotion goods list. Each call to setItems brings one page, which is appended; the footer,
 * when set, is the last row. In a two-column grid only the promotion grid cards take one column.
 */
public final class AlbumSelectedAdapter extends FooterListAdapter {
    private static final int TYPE_COLUMN_TOP = 52494502;
    /**
     * Same value as the journal type in AuthorCardAdapter, so journal rows get the same holder and
     * layout in both lists.
     */
    private static final int TYPE_JOURNAL = 52494392;
    /** The promotion grid card, the only row taking one column. */
    private static final int TYPE_GOODS_CARD2 = 52494485;

    /**
     * Passed to every album card holder on bind; it stays null until setOnCardClickListener is
     * called and is handed over as it is.
     */
    private AlbumSelectedItemViewHolder.CardClickListener cardClickListener;
    private PromotionGoodsViewHolder.OnGoodsClickListener goodsClickListener;

    public AlbumSelectedAdapter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Appends one page of rows.
     */
    public void setItems(List<IWBEntity> list) {
        // Goes to the inherited addData, so calling this again with the same page adds its rows a
        // second time.
        addData(list);
    }

    public void setOnCardClickListener(AlbumSelectedItemViewHolder.CardClickListener listener) {
        this.cardClickListener = listener;
    }

    public void setGoodsClickListener(PromotionGoodsViewHolder.OnGoodsClickListener listener) {
        this.goodsClickListener = listener;
    }

    /** Journal cards of the column list. */
    public void setCallback(ProductViewHolder3.ActionListener callback) {
        // Stores into the inherited cardListener field; nothing in this class reads it directly.
        this.cardListener = callback;
    }

    @Override
    RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The holder is chosen by view type alone, because the entity is not available here, so
        // each type must always map to one layout.
        switch (viewType) {
            // 精选合集
            case 52494471:
                return new AlbumTopViewHolder(inflate(R.layout.album_selected_list_top_info, parent));
            case 52494472:
                return new AlbumSelectedItemViewHolder(inflate(R.layout.album_selected_list_item_card_view, parent));
            case 52494473:
                return new SingleTextViewHolder(inflate(R.layout.album_selected_list_index_view, parent));
            // 专栏列表
            case TYPE_COLUMN_TOP:
                return new ColumnTopViewHolder(inflate(R.layout.worthbuy_column_list_detail_top_image, parent));
            case TYPE_JOURNAL:
                return new JournalCardViewHolder(inflate(R.layout.worthbuy_list_new_journal_item, parent));
            // 促销商品
            case 52494470:
                return new TitleImageHolder(inflate(R.layout.worthbuy_promotion_goods_list_maintitle_view, parent));
            case 52494484:
                return new PromotionGoodsViewHolder(inflate(R.layout.worthbuy_promotion_goods_list_item, parent));
            case TYPE_GOODS_CARD2:
                return new PromotionGoodsViewHolder2(inflate(R.layout.worthbuy_promotion_goods_list_item2, parent));
            case 52494486:
                return new SeparatorViewHolder(inflate(R.layout.worthbuy_promotion_goods_list_subtitle_view, parent));
            // Any unlisted type gets an EmptyView that is set up once here, so an unexpected type
            // shows a blank row instead of failing.
            default:
                EmptyView emptyView = new EmptyView(activity);
                emptyView.setup();
                return new PlainHolder(emptyView);
        }
    }

    @Override
    void onBindItemHolder(RecyclerView.ViewHolder holder, IWBEntity entity, int position) {
        // Listeners are set on every bind, just before bind, because a recycled holder may have
        // been bound while a different listener was current.
        if (holder instanceof AlbumTopViewHolder) {
            ((AlbumTopViewHolder) holder).bind(entity);
        } else if (holder instanceof AlbumSelectedItemViewHolder) {
            ((AlbumSelectedItemViewHolder) holder).setListener(cardClickListener);
            ((AlbumSelectedItemViewHolder) holder).bind(entity);
        } else if (holder instanceof SingleTextViewHolder) {
            ((SingleTextViewHolder) holder).bind(entity);
        } else if (holder instanceof ColumnTopViewHolder) {
            ((ColumnTopViewHolder) holder).bind((WorthbuyColumnListTopEntity) entity);
        } else if (holder instanceof TitleImageHolder) {
            ((TitleImageHolder) holder).bind((WorthbuyPromotionGoodsTitleImageEntity) entity);
        } else if (holder instanceof PromotionGoodsViewHolder) {
            ((PromotionGoodsViewHolder) holder).setListener(goodsClickListener);
            ((PromotionGoodsViewHolder) holder).bind(entity);
        } else if (holder instanceof PromotionGoodsViewHolder2) {
            ((PromotionGoodsViewHolder2) holder).setListener(goodsClickListener);
            ((PromotionGoodsViewHolder2) holder).bind(entity);
        } else if (holder instanceof SeparatorViewHolder) {
            ((SeparatorViewHolder) holder).bind(entity);
        } else {
            // Holders that match no branch above go to the inherited bindCard, which gets a null
            // tab name from this list.
            bindCard(holder, entity, null);
        }
    }

    /**
     * In a staggered grid every row but the promotion grid card spans both columns.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The super call runs first so that attach handling in the base class is kept.
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only staggered-grid params carry a span, so in a linear list nothing changes. For
        // example, in a two-column grid a PromotionGoodsViewHolder2 row gets setFullSpan(false)
        // and sits beside another card, while a separator row gets true and fills the width.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(holder.getItemViewType() != TYPE_GOODS_CARD2);
        }
    }

    /** The head picture of the promotion goods list. */
    static final class TitleImageHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView imageView;

        TitleImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sdv);
        }

        /**
         * The cast in onBindItemHolder assumes that rows of this type always hold a
         * WorthbuyPromotionGoodsTitleImageEntity; any other entity throws a ClassCastException
         * there.
         */
        void bind(WorthbuyPromotionGoodsTitleImageEntity entity) {
            JDImageUtils.displayImage(entity.titleImg, imageView);
        }
    }
}
