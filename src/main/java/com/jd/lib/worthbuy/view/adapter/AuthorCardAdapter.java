/*
 * Builds and binds rows for several card feeds. onCreateItemHolder picks a holder or a
 * self-binding view for each view type, and onBindItemHolder dispatches by holder class, casting
 * the entity to the type that holder expects. It passes along the listeners and tab fields stored
 * on the adapter. Pages arrive through setData, which replaces the rows on the first page and
 * appends after that, while insertData and removeData change single ranges with matching
 * fine-grained notifications. Types without a case fall to the inherited createCardHolder, and
 * holders without a branch fall to bindCard.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.AdverBannerCardEntity;
import com.jd.lib.worthbuy.model.entity.AlbumMixTgaEntity;
import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntity;
import com.jd.lib.worthbuy.model.entity.AlbumActivityBanner;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.model.entity.ColumnBannerEntity;
import com.jd.lib.worthbuy.model.entity.CommonListDateEntity;
import com.jd.lib.worthbuy.model.entity.CommonV2Entity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.MixSalesEntity;
import com.jd.lib.worthbuy.model.entity.ProductEntity;
import com.jd.lib.worthbuy.model.entity.TabBelowPictureEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyBannerEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyListMixJournalTab1Entity;
import com.jd.lib.worthbuy.view.holder.AlbumCardViewHolder;
import com.jd.lib.worthbuy.view.holder.AlbumMixViewHolder;
import com.jd.lib.worthbuy.view.holder.AlbumV2ViewHolder;
import com.jd.lib.worthbuy.view.holder.ArticleViewHolder2;
import com.jd.lib.worthbuy.view.holder.AuthorCardViewHolder;
import com.jd.lib.worthbuy.view.holder.BannerViewHolder;
import com.jd.lib.worthbuy.view.holder.CarouselViewHolder;
import com.jd.lib.worthbuy.view.holder.CommonListTitleHolder;
import com.jd.lib.worthbuy.view.holder.DateViewHolder;
import com.jd.lib.worthbuy.view.holder.FeedCardViewHolder;
import com.jd.lib.worthbuy.view.holder.HeaderSpaceHolder;
import com.jd.lib.worthbuy.view.holder.InventoryCardHolder;
import com.jd.lib.worthbuy.view.holder.InventoryCardV2Holder;
import com.jd.lib.worthbuy.view.holder.JournalCardViewHolder;
import com.jd.lib.worthbuy.view.holder.JournalViewHolder;
import com.jd.lib.worthbuy.view.holder.MixSalesHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder3;
import com.jd.lib.worthbuy.view.holder.SearchViewHolder;
import com.jd.lib.worthbuy.view.holder.VideoViewHolder;
import com.jd.lib.worthbuy.view.view.AlbumBannerView;
import com.jd.lib.worthbuy.view.view.AlbumExclusiveMadeView;
import com.jd.lib.worthbuy.view.view.AlbumVideoWifiViewItem;
import com.jd.lib.worthbuy.view.view.ComputePositionHorizontalScrollView;
import com.jd.lib.worthbuy.view.view.ExclusiveColumnItem;
import com.jd.lib.worthbuy.view.view.IWBView;
import com.jd.lib.worthbuy.view.view.TagBannerView;
import com.jd.lib.worthbuy.view.view.lunBoViews.WorthbuyGoodsRoundConnerLunBoView;
import com.jd.lib.worthbuy.view.view.lunBoViews.holder.WorthbuyBannerViewHolder;
import com.jd.lib.worthbuy.view.view.lunBoViews.holder.WorthbuyGoodsViewHolder;
import com.weltetia.common.BaseActivity;

import java.util.List;

/**
 * List of the card feeds: the worthbuy/album list tabs, the tag feed, the "my likes" tabs and the
 * author page. The view type of each row is its entity's getType(); the footer, when set, is the
 * last row.
 */
public final class AuthorCardAdapter extends FooterListAdapter {
    /**
     * View types matched in onCreateItemHolder; several types share a holder class but use
     * different layouts or views.
     */
    private static final int TYPE_NEW_PRODUCT = 52494391;
    private static final int TYPE_JOURNAL = 52494392;
    private static final int TYPE_MIX_JOURNAL = 52494393;
    private static final int TYPE_TAG_BANNER = 52494501;
    private static final int TYPE_GOOD_PRICE_BANNER = 52494490;
    private static final int TYPE_ACTIVITY_BANNER = 52494487;

    /**
     * Tab values are set by the page hosting the list and read when rows bind.
     */
    private String channelTag;
    private String tabName;
    private String tabType;
    private String tabId;
    /** The album config's new card style: album cards use the new card layout. */
    public boolean isNewStyle;

    /**
     * Some of these listeners go to holders in their constructors and others on every bind; see
     * onCreateItemHolder for which is which.
     */
    private ProductViewHolder.ProductActionListener productListener;
    private FeedCardViewHolder.ItemClickListener articleListener;
    private BannerViewHolder.BannerClickListener bannerListener;
    private JournalViewHolder.JournalClickListener journalListener;
    private AlbumExclusiveMadeView.OnContentClickListener exclusiveMadeListener;
    private ComputePositionHorizontalScrollView.OnPositionListener positionListener;
    private AlbumColumnCarouselAdapter.OnColumnClickListener columnListener;
    private AlbumV2ViewHolder.AlbumClickListener albumV2Listener;
    private InventoryCardV2Holder.OnItemActionListener inventoryV2Listener;
    private AuthorCardViewHolder.AuthorCardListener authorCardListener;
    /**
     * Told after clearList empties the rows; null means nobody is told.
     */
    private AdapterListener adapterListener;

    public AuthorCardAdapter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Page 1 replaces the rows, any later page is appended.
     */
    public void setData(List<IWBEntity> list, int page) {
        // Any page at or below 1, including 0 or a negative value, counts as the first page. The
        // clear runs even for a null list, so a null first page empties the rows. For example,
        // setData(tenRows, 1) leaves 10 rows, and a later setData(fiveRows, 2) makes 15.
        if (page <= 1) {
            entities.clear();
            if (list != null) {
                entities.addAll(list);
            }
            notifyDataSetChanged();
        } else {
            // Later pages, null or not, go straight to the inherited addData.
            addData(list);
        }
    }

    /**
     * Inserts the rows at the given index, clamped to the current rows.
     */
    public void insertData(int index, List<IWBEntity> list) {
        // Null or empty input returns before any change, so no empty range is ever announced.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The index is clamped so addAll cannot throw. With 5 rows, index 9 becomes 5 and appends
        // after the last row, while index -2 becomes 0 and puts the rows first.
        int position = Math.max(0, Math.min(index, entities.size()));
        entities.addAll(position, list);
        // The footer is the last row, so an entity index below the row count is also the adapter
        // position, and the notified range lines up with the inserted rows.
        notifyItemRangeInserted(position, list.size());
    }

    public void removeData(IWBEntity entity) {
        // indexOf compares with equals, so with duplicates only the first match is removed; an
        // entity that is not in the list changes nothing.
        int position = entities.indexOf(entity);
        if (position >= 0) {
            entities.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes every row but the footer and tells the adapter listener.
     */
    public void clearList() {
        // The adapter is notified before the listener is called, so the list already reports no
        // entity rows when the page hears about it.
        entities.clear();
        notifyDataSetChanged();
        if (adapterListener != null) {
            adapterListener.clearList();
        }
    }

    public List<IWBEntity> getEntities() {
        // Returns the live list, not a copy; a change made through it from outside needs a
        // matching notify call before the list shows it.
        return entities;
    }

    public void setChannelTag(String channelTag) {
        this.channelTag = channelTag;
    }

    /**
     * Read on each bind by product, album-v2, inventory-v2, column and fallback rows. Rows already
     * on screen keep the old value until they are bound again.
     */
    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setAdapterListener(AdapterListener listener) {
        this.adapterListener = listener;
    }

    /**
     * The overloads are told apart by the listener's static type, so a bare null is ambiguous and
     * clearing a listener needs a cast to its type.
     */
    public void setListener(ProductViewHolder.ProductActionListener listener) {
        this.productListener = listener;
    }

    public void setListener(InventoryCardHolder.OnItemActionListener listener) {
        this.inventoryListener = listener;
    }

    public void setListener(AlbumCardViewHolder.AlbumCardListener listener) {
        this.albumListener = listener;
    }

    /**
     * The inherited cardListener also goes to the journal carousel holders each time they are
     * bound.
     */
    public void setListener(ProductViewHolder3.ActionListener listener) {
        this.cardListener = listener;
    }

    public void setListener(FeedCardViewHolder.ItemClickListener listener) {
        this.articleListener = listener;
    }

    public void setListener(BannerViewHolder.BannerClickListener listener) {
        this.bannerListener = listener;
    }

    public void setListener(JournalViewHolder.JournalClickListener listener) {
        this.journalListener = listener;
    }

    public void setListener(AlbumExclusiveMadeView.OnContentClickListener listener) {
        this.exclusiveMadeListener = listener;
    }

    public void setListener(ComputePositionHorizontalScrollView.OnPositionListener listener) {
        this.positionListener = listener;
    }

    public void setListener(AlbumColumnCarouselAdapter.OnColumnClickListener listener) {
        this.columnListener = listener;
    }

    public void setListener(AlbumV2ViewHolder.AlbumClickListener listener) {
        this.albumV2Listener = listener;
    }

    public void setListener(InventoryCardV2Holder.OnItemActionListener listener) {
        this.inventoryV2Listener = listener;
    }

    public void setListener(AuthorCardViewHolder.AuthorCardListener listener) {
        this.authorCardListener = listener;
    }

    @Override
    RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The switch only creates holders; it never sees the entity, so every type must always use
        // the same view.
        switch (viewType) {
            // 商品
            case 52494377:
                return new ProductViewHolder(inflate(R.layout.view_card_product, parent));
            case TYPE_NEW_PRODUCT:
                return new ProductViewHolder(inflate(R.layout.view_card_product_round_conner, parent));
            case 52494481:
                return new AlbumV2ViewHolder(inflate(R.layout.inventory_card_v2_view, parent));
            case 52494482:
                return new InventoryCardV2Holder(inflate(R.layout.inventory_card_v2_view, parent));
            case 52494374:
                return new AlbumMixViewHolder(inflate(R.layout.album_insert_tag_group, parent));
            // 文章：值得买图文、合集视频（非自动播放/自动播放）、文章卡片两种样式
            case 52494375:
                // articleListener is fixed when these three holders are created. A listener set
                // later reaches only holders created after that, not recycled ones.
                return new FeedCardViewHolder(inflate(R.layout.view_card_video_product, parent), articleListener);
            case 52494376:
                return new ArticleViewHolder2(inflate(R.layout.album_no_wifi_video_item, parent), articleListener);
            case 52494433:
                return new VideoViewHolder(new AlbumVideoWifiViewItem(activity), articleListener);
            case 52494378:
                return new ProductViewHolder3(activity, inflate(R.layout.view_card_article_2, parent));
            case 52494346:
                return new ProductViewHolder3(activity, inflate(R.layout.view_card_article, parent));
            // 期刊
            case TYPE_JOURNAL:
                return new JournalCardViewHolder(inflate(R.layout.worthbuy_list_new_journal_item, parent));
            case TYPE_MIX_JOURNAL:
                return new JournalViewHolder(inflate(R.layout.worthbuy_list_insert_journal_tab1, parent), journalListener);
            case 52494498:
                // The full name is needed because the holder-package BannerViewHolder is imported
                // under the same simple name.
                return new com.jd.lib.worthbuy.view.view.lunBoViews.holder.BannerViewHolder(
                        inflate(R.layout.journal_card_lunbo_layout, parent), "WorthBuyList_Product");
            case 52494499:
                return new ColumnHolder(new ExclusiveColumnItem(activity));
            // 顶部及插入的 banner
            case 52494367:
                return new AdverBannerHolder(inflate(R.layout.worthbuy_horizontal_recy, parent));
            // These three types share AlbumBannerView, but the holder pool still keeps them apart
            // by type, so a view is reused only for its own type.
            case 52494383:
            case 52494384:
            case 52494385:
                return new AuthorHeaderHolder(new AlbumBannerView(activity));
            case 52494432:
                return new AuthorHeaderHolder(new AlbumExclusiveMadeView(activity));
            case TYPE_GOOD_PRICE_BANNER:
                // The good-price and activity banners share a view class but use different
                // holders, and both bind a WorthbuyBannerEntity.
                return new WorthbuyGoodsViewHolder(new WorthbuyGoodsRoundConnerLunBoView(activity));
            case TYPE_ACTIVITY_BANNER:
                return new WorthbuyBannerViewHolder(new WorthbuyGoodsRoundConnerLunBoView(activity));
            case 52494491:
                // bannerListener, like journalListener above, is fixed when the holder is created.
                return new BannerViewHolder(inflate(R.layout.worthbuy_list_insert_img_item, parent), bannerListener);
            case 52494468:
                return new CarouselViewHolder(inflate(R.layout.album_column_carousel_banner_view, parent));
            case TYPE_TAG_BANNER:
                return new WrapperViewHolder(new TagBannerView(activity));
            case 52494494:
                return new HeaderSpaceHolder(new SimpleDraweeView(activity));
            // 其他行
            case 52494480:
                return new SearchViewHolder(inflate(R.layout.album_list_search_item, parent));
            case 52494496:
                return new CommonListTitleHolder(new TextView(activity));
            case 52494497:
                return new DateViewHolder(inflate(R.layout.worthbuy_list_last_date_item, parent));
            case 52494500:
                return new MixSalesHolder(inflate(R.layout.worthbuy_list_promtion_entrance_item, parent));
            case 52494352:
                return new AuthorCardViewHolder(inflate(R.layout.view_card_author, parent));
            default:
                // 合集、清单; stubs, empty entities and unknown types get an empty row instead of a crash.
                return createCardHolder(parent, viewType, isNewStyle);
        }
    }

    @Override
    void onBindItemHolder(RecyclerView.ViewHolder holder, IWBEntity entity, int position) {
        // noSpacing is worked out again on every bind, because recycling moves holders between
        // positions. For example, with [AlbumActivityBanner, header banner], row 1 gets true; row
        // 0 is always false, since position > 0 guards get(position - 1).
        if (holder instanceof AuthorHeaderHolder) {
            // A header banner right under another one sits against it.
            ((AuthorHeaderHolder) holder).noSpacing = position > 0 && entities.get(position - 1) instanceof AlbumActivityBanner;
            // Only the exclusive-made view takes click and position listeners; these are set
            // before bind on every bind.
            if (holder.itemView instanceof AlbumExclusiveMadeView) {
                ((AlbumExclusiveMadeView) holder.itemView).setOnContentClickListener(exclusiveMadeListener);
                ((AlbumExclusiveMadeView) holder.itemView).setPositionListener(positionListener);
            }
            ((IWBView) holder.itemView).bind(entity);
        } else if (holder instanceof WrapperViewHolder) {
            ((IWBView) holder.itemView).bind(entity);
        } else if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).setListener(productListener);
            ((ProductViewHolder) holder).bindProduct((ProductEntity) entity, tabName, tabId);
        } else if (holder instanceof AlbumV2ViewHolder) {
            ((AlbumV2ViewHolder) holder).setListener(albumV2Listener);
            ((AlbumV2ViewHolder) holder).bind((CommonV2Entity) entity, tabName);
        } else if (holder instanceof InventoryCardV2Holder) {
            ((InventoryCardV2Holder) holder).setListener(inventoryV2Listener);
            ((InventoryCardV2Holder) holder).bindCard((CommonV2Entity) entity, tabName);
        } else if (holder instanceof AlbumMixViewHolder) {
            ((AlbumMixViewHolder) holder).bind((AlbumMixTgaEntity) entity);
        } else if (holder instanceof FeedCardViewHolder) {
            ((FeedCardViewHolder) holder).bind((ArticleCardEntity) entity);
        } else if (holder instanceof ArticleViewHolder2) {
            ((ArticleViewHolder2) holder).bind((ArticleCardEntity) entity);
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).article = (ArticleCardEntity) entity;
            ((VideoViewHolder) holder).videoItem.bind((ArticleCardEntity) entity);
        } else if (holder instanceof JournalViewHolder) {
            ((JournalViewHolder) holder).bind((WorthbuyListMixJournalTab1Entity) entity);
        } else if (holder instanceof com.jd.lib.worthbuy.view.view.lunBoViews.holder.BannerViewHolder) {
            // The journal carousel holder gets the inherited cardListener and a journal list
            // entity.
            com.jd.lib.worthbuy.view.view.lunBoViews.holder.BannerViewHolder bannerHolder =
                    (com.jd.lib.worthbuy.view.view.lunBoViews.holder.BannerViewHolder) holder;
            bannerHolder.setListener(cardListener);
            bannerHolder.bind((ColumnBannerEntity.JournalEntityList) entity);
        } else if (holder instanceof ColumnHolder) {
            ((ColumnHolder) holder).columnItem.bindColumns((ColumnBannerEntity.ColumnEntities) entity, tabId, tabName);
        } else if (holder instanceof AdverBannerHolder) {
            ((AdverBannerHolder) holder).bind((AdverBannerCardEntity) entity);
        } else if (holder instanceof WorthbuyGoodsViewHolder) {
            ((WorthbuyGoodsViewHolder) holder).bind((WorthbuyBannerEntity) entity);
        } else if (holder instanceof WorthbuyBannerViewHolder) {
            ((WorthbuyBannerViewHolder) holder).bind((WorthbuyBannerEntity) entity);
        } else if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bind((BannerEntity) entity);
        } else if (holder instanceof CarouselViewHolder) {
            ((CarouselViewHolder) holder).setCallback(columnListener);
            ((CarouselViewHolder) holder).bind(entity);
        } else if (holder instanceof HeaderSpaceHolder) {
            ((HeaderSpaceHolder) holder).bind((TabBelowPictureEntity) entity);
        } else if (holder instanceof CommonListTitleHolder) {
            ((CommonListTitleHolder) holder).bind((CommonListDateEntity) entity);
        } else if (holder instanceof DateViewHolder) {
            ((DateViewHolder) holder).bind((CommonListDateEntity) entity);
        } else if (holder instanceof MixSalesHolder) {
            ((MixSalesHolder) holder).bind((MixSalesEntity) entity);
        } else if (holder instanceof AuthorCardViewHolder) {
            ((AuthorCardViewHolder) holder).setListener(authorCardListener);
            ((AuthorCardViewHolder) holder).bind((AuthorCardEntity) entity);
        } else {
            // Holders that match no branch above go to the inherited bindCard, which receives this
            // tab's name.
            bindCard(holder, entity, tabName);
        }
    }

    /**
     * Told when the list is cleared, so the page can drop the recycler view's children too.
     */
    public interface AdapterListener {
        /**
         * Called right after the rows are emptied and the adapter is notified.
         */
        void clearList();
    }

    /** The row of exclusive columns. */
    static final class ColumnHolder extends RecyclerView.ViewHolder {
        /**
         * Kept with its concrete type so bind can call bindColumns without a cast.
         */
        final ExclusiveColumnItem columnItem;

        ColumnHolder(ExclusiveColumnItem itemView) {
            super(itemView);
            columnItem = itemView;
        }
    }

    /** Ad banners in a horizontal list under an optional title. */
    static final class AdverBannerHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final HorizontalBannerAdapter bannerAdapter;

        AdverBannerHolder(View itemView) {
            super(itemView);
            // The inner list, its layout manager and its adapter are built once per holder; each
            // bind only swaps the banners, so a recycled holder keeps them.
            titleView = itemView.findViewById(R.id.horizontal_recyclerView_title);
            RecyclerView recyclerView = itemView.findViewById(R.id.horizontal_recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            bannerAdapter = new HorizontalBannerAdapter(itemView.getContext());
            recyclerView.setAdapter(bannerAdapter);
        }

        void bind(AdverBannerCardEntity entity) {
            titleView.setText(entity.title);
            // A null or empty title hides the title view, so it takes no space above the banners.
            titleView.setVisibility(TextUtils.isEmpty(entity.title) ? View.GONE : View.VISIBLE);
            bannerAdapter.setBanners(entity.content);
        }
    }

    /**
     * The list's header banners (activity banners and the exclusive-made row), views that bind
     * themselves. noSpacing is set for a banner right under another one; the list decoration then
     * gives it no gap.
     */
    public static final class AuthorHeaderHolder extends RecyclerView.ViewHolder {
        /**
         * Starts false; onBindItemHolder sets it on every bind.
         */
        public boolean noSpacing;

        /**
         * setup runs once here, before any bind. The cast requires the item view to implement
         * IWBView; any other view throws a ClassCastException when the holder is created.
         */
        public AuthorHeaderHolder(View itemView) {
            super(itemView);
            ((IWBView) itemView).setup();
        }
    }
}
