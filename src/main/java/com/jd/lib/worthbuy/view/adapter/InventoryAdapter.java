/*
 * Adapter for the detail pages that turns each entity into a row. onCreateItemHolder maps a view
 * type to a holder: first by fixed codes, then by the style ranges of the image-text, label and
 * author-recommend rows, and last through the base class's card holders. onBindItemHolder picks
 * the binding by holder class, hands the holder the listener stored here and casts the entity to
 * the class that holder expects. The page sets the listeners and public fields, and they are read
 * at create or bind time, so they must be set before the rows that use them are laid out.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.BooleanObservable;
import com.jd.lib.worthbuy.common.util.TimestampCache;
import com.jd.lib.worthbuy.model.entity.AlbumDetailImgMixTextEntity;
import com.jd.lib.worthbuy.model.entity.AlbumDetailOrderedTitleEntity;
import com.jd.lib.worthbuy.model.entity.ArticleDetailInsertVideoEntity;
import com.jd.lib.worthbuy.model.entity.ArticleDetailTopVideoEntity;
import com.jd.lib.worthbuy.model.entity.ArticleImgAuthorTextEntity;
import com.jd.lib.worthbuy.model.entity.ArticleImgTextEntity;
import com.jd.lib.worthbuy.model.entity.ArticleProductEntity;
import com.jd.lib.worthbuy.model.entity.ArticleType11Entity;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntityStyle1;
import com.jd.lib.worthbuy.model.entity.AuthorRecommendEntity;
import com.jd.lib.worthbuy.model.entity.BackFlowEntity;
import com.jd.lib.worthbuy.model.entity.DetailTopEntity;
import com.jd.lib.worthbuy.model.entity.DetailsProductEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.ImgTextEntity;
import com.jd.lib.worthbuy.model.entity.MoreEntity;
import com.jd.lib.worthbuy.model.entity.SimilarProEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyNewProductDetailEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyVideoDetailTopEntity;
import com.jd.lib.worthbuy.view.holder.AlbumCardViewHolder;
import com.jd.lib.worthbuy.view.holder.AlbumImageViewHolder;
import com.jd.lib.worthbuy.view.holder.AlbumOrderedTitleViewHolder;
import com.jd.lib.worthbuy.view.holder.ArticleImgAuthorTextHolder;
import com.jd.lib.worthbuy.view.holder.ArticleImgTextViewHolder;
import com.jd.lib.worthbuy.view.holder.ArticleProductCardHolder;
import com.jd.lib.worthbuy.view.holder.ArticleProductHolder;
import com.jd.lib.worthbuy.view.holder.ArticleTopVideoViewHolder;
import com.jd.lib.worthbuy.view.holder.ArticleViewHolder;
import com.jd.lib.worthbuy.view.holder.AuthorCardHolder;
import com.jd.lib.worthbuy.view.holder.AuthorCardSimpleHolder;
import com.jd.lib.worthbuy.view.holder.DetailTopViewHolder;
import com.jd.lib.worthbuy.view.holder.DetailsProductHolder;
import com.jd.lib.worthbuy.view.holder.InventoryCardHolder;
import com.jd.lib.worthbuy.view.holder.ProductDetailViewHolder;
import com.jd.lib.worthbuy.view.holder.ProductPictureHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder2;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder3;
import com.jd.lib.worthbuy.view.holder.RankItemHolder;
import com.jd.lib.worthbuy.view.holder.RankedProductViewHolder;
import com.jd.lib.worthbuy.view.holder.VideoDetailViewHolder;
import com.jd.lib.worthbuy.view.view.AlbumDetailLeadImg;
import com.jd.lib.worthbuy.view.view.ArticleDetailInsertVideoView;
import com.jd.lib.worthbuy.view.view.ArticleImgView;
import com.jd.lib.worthbuy.view.view.ArticleTextView;
import com.jd.lib.worthbuy.view.view.CustomSimilarProductView;
import com.jd.lib.worthbuy.view.view.IWBView;
import com.jd.lib.worthbuy.view.view.LabelView;
import com.jd.lib.worthbuy.view.view.WorthbuyVideoDetailSimilarView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * List of the detail pages (goods, new goods, article, album and inventory details). The view type
 * of each row is its entity's getType(); the footer, when set, is the last row.
 */
public final class InventoryAdapter extends FooterListAdapter {
    /** First codes of the entities whose type follows their style (style added to the code). */
    private static final int TYPE_IMG_TEXT = 52494504;
    /**
     * Each range starts at its constant and runs over the styles. Labels take five codes
     * (TYPE_LABEL to TYPE_LABEL + 4), and image-text and author-recommend take three each. The
     * fixed codes are matched in the switch before these ranges are tested.
     */
    private static final int TYPE_LABEL = 52494510;
    private static final int TYPE_AUTHOR_RECOMMEND = 52494520;
    private static final int TYPE_BACK_FLOW = 52494503;
    private static final int TYPE_PRODUCT_INVENTORY = 52494530;
    private static final int TYPE_PRODUCT_RANKED = 52494537;
    private static final int TYPE_DETAIL_TOP = 52494533;
    /** The new goods top, with and without the tabbed description. */
    private static final int TYPE_NEW_PRODUCT_TOP = 52494534;
    private static final int TYPE_NEW_PRODUCT_TOP_PLAIN = 52494535;
    private static final int TYPE_VIDEO_TOP = 52494531;

    /** Passed to the top holders as source id (goods detail) or test id (new goods detail). */
    public String serverParam;
    /**
     * Read at bind time. channel goes to the goods and video tops, tabId only to the goods top,
     * and tabName to the goods top and to every card bound through bindCard.
     */
    public String channel;
    public String tabId;
    public String tabName;

    /**
     * Each listener is handed to its holders on every bind, so replacing one reaches rows already
     * on screen only when they are next bound.
     */
    private AuthorCardHolder.OnItemClickListener authorCardListener;
    private RankedProductViewHolder.ItemClickListener rankedProductListener;
    private DetailsProductHolder.OnProductClickListener productClickListener;
    private ProductPictureHolder.ProductPictureCallback pictureCallback;
    private ArticleProductCardHolder.OnItemClickListener articleProductListener;
    private LabelView.OnLabelItemClickListener labelClickListener;
    private AuthorRecommendAdapter.OnAuthorClickListener authorRecommendListener;
    private CustomSimilarProductView.OnItemClickListener similarProductListener;
    private ArticleImgAuthorTextHolder.AuthorClickListener authorListener;
    /**
     * Used only by setData; rows appended through addData do not report a new author position.
     */
    private InventoryAdapterListener adapterListener;
    private BooleanObservable exposureObservable;

    public InventoryAdapter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Replaces all rows. The adapter listener is told the position of the last author card, from
     * which the detail pages hide their like icon (Integer.MAX_VALUE when there is none).
     */
    public void setData(List<IWBEntity> list) {
        // Null input leaves the list empty, so only the footer row, if any, remains.
        entities.clear();
        if (list != null) {
            entities.addAll(list);
        }
        // The notify call runs before the listener, so the listener already sees the new rows.
        notifyDataSetChanged();
        if (adapterListener != null) {
            int authorPosition = Integer.MAX_VALUE;
            // Scans from the end so the last author card wins. With author cards at 2 and 7 among
            // 10 rows, the reported position is 7.
            for (int i = entities.size() - 1; i >= 0; i--) {
                if (entities.get(i) instanceof AuthorCardEntityStyle1) {
                    authorPosition = i;
                    break;
                }
            }
            adapterListener.onFirstVisibleItemChanged(authorPosition);
        }
    }

    public List<IWBEntity> getData() {
        // This is the adapter's own list, not a copy; a caller that changes it must send the
        // notify call itself.
        return entities;
    }

    /**
     * Removes every row but the footer, so the footer alone shows the page state.
     */
    public void clearData() {
        // footerView is left as it is, so the count drops to 1 with a footer or to 0 without one.
        entities.clear();
        notifyDataSetChanged();
    }

    /**
     * True for the rows that take one column of the two-column detail grid: the similar-product
     * cards. The footer and every other row take the whole width.
     */
    public boolean isSingleSpanItem(int position) {
        // Negative positions and the footer position, which is entities.size(), fall outside the
        // list and take the full width.
        if (position < 0 || position >= entities.size()) {
            return false;
        }
        return entities.get(position) instanceof SimilarProEntity;
    }

    public void setAuthorCardListener(AuthorCardHolder.OnItemClickListener listener) {
        this.authorCardListener = listener;
    }

    /**
     * Stored in the base field that bindCard hands to album cards.
     */
    public void setAlbumCardListener(AlbumCardViewHolder.AlbumCardListener listener) {
        this.albumListener = listener;
    }

    /** Rows of the album details (ranked and 2G product rows). */
    public void setProductClickListener(RankedProductViewHolder.ItemClickListener listener) {
        this.rankedProductListener = listener;
    }

    /** Rows of the style-1 inventory detail. */
    public void setProductClickListener(DetailsProductHolder.OnProductClickListener listener) {
        this.productClickListener = listener;
    }

    /** Picture rows of the 2G inventory detail; once set, 2G products use those rows. */
    public void setPictureClickListener(ProductPictureHolder.ProductPictureCallback callback) {
        // Read when a holder is made, not at bind time. Holders already made for that type are
        // reused as they were built, so set this before the rows are first laid out.
        this.pictureCallback = callback;
    }

    /** Product cards of the article detail. */
    public void setProductListener(ArticleProductCardHolder.OnItemClickListener listener) {
        this.articleProductListener = listener;
    }

    public void setLabelClickListener(LabelView.OnLabelItemClickListener listener) {
        this.labelClickListener = listener;
    }

    public void setAuthorRecommendListener(AuthorRecommendAdapter.OnAuthorClickListener listener) {
        this.authorRecommendListener = listener;
    }

    /**
     * Stored in the base field that bindCard hands to inventory cards.
     */
    public void setInventoryCardListener(InventoryCardHolder.OnItemActionListener listener) {
        this.inventoryListener = listener;
    }

    public void setSimilarProductClickListener(CustomSimilarProductView.OnItemClickListener listener) {
        this.similarProductListener = listener;
    }

    /**
     * Stored in the base cardListener field, which bindCard also hands to article and journal
     * cards, not only to similar cards.
     */
    public void setSimilarCardListener(ProductViewHolder3.ActionListener listener) {
        this.cardListener = listener;
    }

    public void setAuthorListener(ArticleImgAuthorTextHolder.AuthorClickListener listener) {
        this.authorListener = listener;
    }

    public void setAdapterListener(InventoryAdapterListener listener) {
        this.adapterListener = listener;
    }

    /**
     * The follow state shared by the author holders of the page: each one bound is given it and
     * observes it, so a follow on one card updates the others.
     */
    public void setExposureObservable(BooleanObservable observable) {
        // Each author holder is added as an observer every time it is bound, not once per holder.
        this.exposureObservable = observable;
    }

    @Override
    RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The exact codes come first; a code that matches no case breaks out to the range tests
        // below.
        switch (viewType) {
            // 作者卡片：合集详情、清单详情文末、文章文末、详情顶部
            case 52494357:
                return new AuthorCardHolder(inflate(R.layout.album_author_card, parent));
            case 52494451:
                return new AuthorCardHolder(inflate(R.layout.inventory_detail_2g_authorcard_bottom, parent));
            case 52494381:
                return new AuthorCardHolder(inflate(R.layout.author_card_style1, parent));
            case 52494439:
                return new AuthorCardSimpleHolder(inflate(R.layout.album_author_top_card, parent));
            // 商品
            case TYPE_PRODUCT_RANKED:
                return new RankedProductViewHolder(inflate(R.layout.view_product_albumdetail, parent));
            case TYPE_PRODUCT_INVENTORY:
                return new DetailsProductHolder(inflate(R.layout.view_product_inventorydetail, parent));
            case 52494421:
                // The holder kind follows pictureCallback at the moment of creation; both kinds
                // bind a DetailsProductEntity.
                return pictureCallback != null
                        ? new ProductPictureHolder(inflate(R.layout.view_product_inventorydetail_2g, parent))
                        : new ProductViewHolder2(inflate(R.layout.view_product_2galbumdetail, parent));
            // 合集详情正文
            case 52494419:
                return new AlbumOrderedTitleViewHolder(inflate(R.layout.album_detail_orderd_title_view, parent));
            case 52494420:
                return new AlbumImageViewHolder(inflate(R.layout.album_detail_imgmixtext_view, parent));
            case 52494348:
            case 52494416:
            case 52494418:
            case 52494441:
            case 52494449: {
                ArticleTextView textView = new ArticleTextView(activity);
                WrapperViewHolder holder = new WrapperViewHolder(textView);
                // One text view class in three styles. 52494418 gets the dark style, 52494416 and
                // 52494348 keep the default, and 52494441 and 52494449 get the gray style, which
                // is passed the code itself.
                if (viewType == 52494418) {
                    textView.applyDarkStyle();
                } else if (viewType != 52494416 && viewType != 52494348) {
                    textView.applyGrayStyle(viewType);
                }
                return holder;
            }
            case 52494417:
            case 52494347:
                return new WrapperViewHolder(new ArticleImgView(activity));
            case 52494448:
                return new WrapperViewHolder(new AlbumDetailLeadImg(activity));
            // 文章详情
            case 52494370:
                return new ArticleImgAuthorTextHolder(inflate(R.layout.view_img_text_author_article, parent));
            case 52494350:
                return new ArticleImgTextViewHolder(inflate(R.layout.view_img_text_article, parent));
            case 52494349:
                return new ArticleProductCardHolder(inflate(R.layout.view_product_articledetail, parent));
            case 52494396:
                return new ArticleProductHolder(inflate(R.layout.article_product_big_img_layout, parent));
            case 52494403:
                return new ArticleViewHolder(new ArticleDetailInsertVideoView(activity));
            case 52494402:
                return new ArticleTopVideoViewHolder(inflate(R.layout.article_detail_top_video_view, parent));
            case 52494372:
                return new RankItemHolder(inflate(R.layout.view_article_type_11_new, parent));
            case 52494373:
                // Nothing is bound to this row: no branch of onBindItemHolder matches PlainHolder,
                // and bindCard ignores it too.
                return new PlainHolder(inflate(R.layout.view_article_end, parent));
            case TYPE_BACK_FLOW:
                return new BackFlowHolder(inflate(R.layout.article_back_flow_item, parent));
            case 52494375:
            case 52494376:
            case 52494433:
            case 52494378:
            case 52494346:
                // These cards carry no branch of their own in onBindItemHolder; they reach
                // bindCard, which binds them with cardListener.
                return new ProductViewHolder3(activity, inflate(R.layout.view_card_article, parent));
            // "更多推荐"标题行
            case 52494360:
                return new TipHolder(inflate(R.layout.view_tip_recommend_more, parent));
            case 52494453:
                return new TipHolder(inflate(R.layout.view_tip_recommend_more_inventory_2g, parent));
            case 52494341:
                return new TipHolder(inflate(R.layout.worthbuy_similar_more, parent));
            case 52494489:
                return new TipHolder(inflate(R.layout.worthbuy_similar_more_new_product, parent));
            case 52494379:
                return new TipHolder(inflate(R.layout.view_tip_rec_more_article, parent));
            // 相似商品
            case 52494342:
                // Both similar-product views go through WrapperViewHolder and are bound through
                // IWBView; the listener is set only if the view is a CustomSimilarProductView.
                return new WrapperViewHolder(new SimilarProductView(activity));
            case 52494495:
                return new WrapperViewHolder(new WorthbuyVideoDetailSimilarView(activity));
            // 详情顶部
            case TYPE_DETAIL_TOP:
                return new DetailTopViewHolder(inflate(R.layout.worthbuy_detail_imgs, parent));
            case TYPE_NEW_PRODUCT_TOP:
            case TYPE_NEW_PRODUCT_TOP_PLAIN:
                return new ProductDetailViewHolder(inflate(R.layout.worthbuy_new_product_detail_imgs, parent));
            case TYPE_VIDEO_TOP:
                return new VideoDetailViewHolder(inflate(R.layout.worthbuy_video_detail_top_item, parent));
            default:
                break;
        }
        // The style is the offset from the first code. For example, 52494505 gives style 1 and so
        // the inventory layout; styles 0 and 2 give the album and 2G layouts.
        if (viewType >= TYPE_IMG_TEXT && viewType <= TYPE_IMG_TEXT + 2) {
            int style = viewType - TYPE_IMG_TEXT;
            return new ImgTextHolder(inflate(style == 0 ? R.layout.view_img_text_album
                    : style == 1 ? R.layout.view_img_text_inventory : R.layout.view_img_text_2g_inventory, parent));
        }
        // All five label codes get the same LabelView; they differ only in their view type.
        if (viewType >= TYPE_LABEL && viewType <= TYPE_LABEL + 4) {
            return new WrapperViewHolder(new LabelView(activity));
        }
        // The offset equal to AuthorRecommendEntity.TYPE_2G_INVENTORY_DETAIL picks the 2G layout
        // and compact mode together; every other offset in the range gets the plain layout.
        if (viewType >= TYPE_AUTHOR_RECOMMEND && viewType <= TYPE_AUTHOR_RECOMMEND + 2) {
            return new RecommendHolder(inflate(viewType == TYPE_AUTHOR_RECOMMEND + AuthorRecommendEntity.TYPE_2G_INVENTORY_DETAIL
                    ? R.layout.inventory_detail_2g_author_recommend_layout : R.layout.inventory_author_recomend_layout, parent),
                    viewType == TYPE_AUTHOR_RECOMMEND + AuthorRecommendEntity.TYPE_2G_INVENTORY_DETAIL);
        }
        // 合集、清单卡片; unknown types get an empty row instead of a crash.
        return createCardHolder(parent, viewType, false);
    }

    @Override
    void onBindItemHolder(RecyclerView.ViewHolder holder, IWBEntity entity, int position) {
        // This test comes first, so every IWBView row, including the blank row for unknown codes,
        // is bound here and never reaches bindCard.
        if (holder instanceof WrapperViewHolder) {
            View view = holder.itemView;
            if (view instanceof LabelView) {
                ((LabelView) view).setItemClickListener(labelClickListener);
            } else if (view instanceof CustomSimilarProductView) {
                ((CustomSimilarProductView) view).setListener(similarProductListener);
            }
            ((IWBView) view).bind(entity);
        } else if (holder instanceof AuthorCardHolder) {
            AuthorCardHolder authorHolder = (AuthorCardHolder) holder;
            authorHolder.setOnItemClickListener(authorCardListener);
            // Without an observable, author holders get no follow callback and observe nothing.
            if (exposureObservable != null) {
                authorHolder.setFollowCallback(exposureObservable);
                exposureObservable.addObserver(authorHolder);
            }
            // The entity is cast to the holder's class, so a row type and its entity class must
            // match or the cast throws.
            authorHolder.bind((AuthorCardEntityStyle1) entity);
        } else if (holder instanceof AuthorCardSimpleHolder) {
            AuthorCardSimpleHolder authorHolder = (AuthorCardSimpleHolder) holder;
            authorHolder.setOnItemClickListener(authorCardListener);
            if (exposureObservable != null) {
                authorHolder.setFollowCallback(exposureObservable);
                exposureObservable.addObserver(authorHolder);
            }
            authorHolder.bind((AuthorCardEntityStyle1) entity);
        } else if (holder instanceof RankedProductViewHolder) {
            ((RankedProductViewHolder) holder).setClickListener(rankedProductListener);
            ((RankedProductViewHolder) holder).bind((DetailsProductEntity) entity);
        } else if (holder instanceof ProductViewHolder2) {
            ((ProductViewHolder2) holder).setClickListener(rankedProductListener);
            ((ProductViewHolder2) holder).bind((DetailsProductEntity) entity);
        } else if (holder instanceof DetailsProductHolder) {
            ((DetailsProductHolder) holder).setListener(productClickListener);
            ((DetailsProductHolder) holder).bind((DetailsProductEntity) entity);
        } else if (holder instanceof ProductPictureHolder) {
            ((ProductPictureHolder) holder).setCallback(pictureCallback);
            ((ProductPictureHolder) holder).bind((DetailsProductEntity) entity);
        } else if (holder instanceof AlbumOrderedTitleViewHolder) {
            ((AlbumOrderedTitleViewHolder) holder).bind((AlbumDetailOrderedTitleEntity) entity);
        } else if (holder instanceof AlbumImageViewHolder) {
            ((AlbumImageViewHolder) holder).bind((AlbumDetailImgMixTextEntity) entity);
        } else if (holder instanceof ArticleImgAuthorTextHolder) {
            ArticleImgAuthorTextHolder authorHolder = (ArticleImgAuthorTextHolder) holder;
            authorHolder.setListener(authorListener);
            if (exposureObservable != null) {
                // The article author row joins the same follow observable as the author cards.
                authorHolder.setFollowObservable(exposureObservable);
                exposureObservable.addObserver(authorHolder);
            }
            authorHolder.bind((ArticleImgAuthorTextEntity) entity);
        } else if (holder instanceof ArticleImgTextViewHolder) {
            ((ArticleImgTextViewHolder) holder).bind((ArticleImgTextEntity) entity);
        } else if (holder instanceof ArticleProductCardHolder) {
            ((ArticleProductCardHolder) holder).setOnItemClickListener(articleProductListener);
            ((ArticleProductCardHolder) holder).bind((ArticleProductEntity) entity);
        } else if (holder instanceof ArticleProductHolder) {
            ((ArticleProductHolder) holder).setOnItemClickListener(articleProductListener);
            ((ArticleProductHolder) holder).bind((ArticleProductEntity) entity);
        } else if (holder instanceof ArticleViewHolder) {
            ((ArticleViewHolder) holder).bind((ArticleDetailInsertVideoEntity) entity);
        } else if (holder instanceof ArticleTopVideoViewHolder) {
            ((ArticleTopVideoViewHolder) holder).bind((ArticleDetailTopVideoEntity) entity);
        } else if (holder instanceof RankItemHolder) {
            ((RankItemHolder) holder).bind((ArticleType11Entity) entity);
        } else if (holder instanceof DetailTopViewHolder) {
            ((DetailTopViewHolder) holder).bind((DetailTopEntity) entity, serverParam, channel, tabId, tabName);
        } else if (holder instanceof ProductDetailViewHolder) {
            ((ProductDetailViewHolder) holder).bind((WorthbuyNewProductDetailEntity) entity, serverParam);
        } else if (holder instanceof VideoDetailViewHolder) {
            ((VideoDetailViewHolder) holder).bind((WorthbuyVideoDetailTopEntity) entity, channel);
        } else if (holder instanceof TipHolder) {
            ((TipHolder) holder).bind((MoreEntity) entity);
        } else if (holder instanceof ImgTextHolder) {
            ((ImgTextHolder) holder).bind((ImgTextEntity) entity);
        } else if (holder instanceof RecommendHolder) {
            ((RecommendHolder) holder).bind((AuthorRecommendEntity) entity);
        } else if (holder instanceof BackFlowHolder) {
            ((BackFlowHolder) holder).bind((BackFlowEntity) entity);
        } else {
            // Left to the base class: album, inventory, article and journal cards are bound with
            // the base listeners and tabName, and any other holder, such as PlainHolder, is left
            // as it is.
            bindCard(holder, entity, tabName);
        }
    }

    /**
     * A new goods top leaving the list keeps its video position, from which a holder built for it
     * later resumes.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only tops with a video id store anything; the progress goes into the shared
        // TimestampCache, keyed by that id, and overwrites any earlier value for the same video.
        super.onViewRecycled(holder);
        if (holder instanceof ProductDetailViewHolder && ((ProductDetailViewHolder) holder).getVideoId() != null) {
            ProductDetailViewHolder detailHolder = (ProductDetailViewHolder) holder;
            TimestampCache.getInstance().getTimestamps().put(detailHolder.getVideoId(), detailHolder.getVideoProgress());
        }
    }

    /** On the two-column inventory grids every row but the inventory cards takes the whole width. */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only a StaggeredGridLayoutManager gives these params. Under any other layout manager
        // this does nothing, and column width is decided elsewhere, for example through
        // isSingleSpanItem.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(!(holder instanceof InventoryCardHolder));
        }
    }

    /**
     * Tells the detail page the adapter position from which its like icon is hidden: the last author
     * card of the list.
     */
    public interface InventoryAdapterListener {
        void onFirstVisibleItemChanged(int position);
    }

    /** "更多推荐" title rows; changeBg paints the row white. */
    static final class TipHolder extends RecyclerView.ViewHolder {

        TipHolder(View itemView) {
            super(itemView);
        }

        void bind(MoreEntity entity) {
            // The background changes only when the flag is true; a false flag sets nothing.
            if (entity.changeBg) {
                itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /** Title block at the top of the album and inventory details: head image, title and texts. */
    static final class ImgTextHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView imageView;
        private final TextView titleView;
        private final TextView subTitleView;
        private final TextView descView;

        ImgTextHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            titleView = itemView.findViewById(R.id.tv_title);
            subTitleView = itemView.findViewById(R.id.album_subtitle);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        void bind(ImgTextEntity entity) {
            // TextUtils.isEmpty treats null as empty, so a missing image, subtitle or description
            // collapses its view, and the block can shrink to the title alone.
            imageView.setVisibility(TextUtils.isEmpty(entity.img) ? View.GONE : View.VISIBLE);
            JDImageUtils.displayImage(entity.img, imageView, new JDDisplayImageOptions().setPlaceholder(19));
            titleView.setText(entity.title);
            subTitleView.setText(entity.subTitle);
            subTitleView.setVisibility(TextUtils.isEmpty(entity.subTitle) ? View.GONE : View.VISIBLE);
            descView.setText(entity.desc);
            descView.setVisibility(TextUtils.isEmpty(entity.desc) ? View.GONE : View.VISIBLE);
        }
    }

    /** The author's other albums or inventories, as a horizontal list. */
    final class RecommendHolder extends RecyclerView.ViewHolder {
        /**
         * One inner adapter per holder, made with the holder and refilled on each bind. The class
         * is non-static so bind can read the outer adapter's current authorRecommendListener.
         */
        private final AuthorRecommendAdapter recommendAdapter = new AuthorRecommendAdapter();

        RecommendHolder(View itemView, boolean compact) {
            super(itemView);
            RecyclerView recyclerView = itemView.findViewById(R.id.author_recommend_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The compact flag comes from the view type, so a holder is never reused between the
            // 2G and plain styles, and the mode only needs setting once.
            if (compact) {
                recommendAdapter.setCompactMode();
            }
            recyclerView.setAdapter(recommendAdapter);
        }

        void bind(AuthorRecommendEntity entity) {
            // Set on every bind so a listener replaced on the outer adapter reaches rows that are
            // bound again.
            recommendAdapter.setOnAuthorClickListener(authorRecommendListener);
            recommendAdapter.setData(entity);
            // Redraws the inner list after the new entity is handed over.
            recommendAdapter.notifyDataSetChanged();
        }
    }

    /** The article's back-flow picture; a tap follows its jump. */
    final class BackFlowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SimpleDraweeView imageView;
        /**
         * Kept for the click handler; it stays null until the first bind.
         */
        private BackFlowEntity entity;

        BackFlowHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            itemView.setOnClickListener(this);
        }

        void bind(BackFlowEntity entity) {
            this.entity = entity;
            JDImageUtils.displayImage(entity.img, imageView, new JDDisplayImageOptions().setPlaceholder(19));
        }

        @Override
        public void onClick(View v) {
            // A tap before the first bind, or on an entity with no jump, does nothing.
            if (entity != null && entity.jumpEntity != null) {
                JumpUtil.execJump(activity, entity.jumpEntity, 8);
            }
        }
    }

    /** Similar-product card of the goods detail: the video detail's card, accepting SimilarProEntity. */
    static final class SimilarProductView extends WorthbuyVideoDetailSimilarView {

        SimilarProductView(BaseActivity activity) {
            super(activity, null);
        }

        @Override
        public boolean isEntityValid(IWBEntity data) {
            // Accepts exactly the entity class that isSingleSpanItem treats as one grid column.
            return data instanceof SimilarProEntity;
        }
    }
}
