/*
 * Shows the user's liked items in a pull-to-refresh list whose card decoration and report events
 * depend on the channel tag from its arguments. onCreate fills the presenter's model with request
 * parameters, and the first onResume asks the presenter for data. Results come back through
 * appendEntities, which also turns the last card into the offset for the next request. Helper
 * classes in this package drive later loads: RefreshListener resets the offset on a pull,
 * ListScrollListener pages near the list end, and the footer retries. The inner listeners open
 * detail screens for tapped cards and report clicks and likes.
 */
package com.jd.lib.worthbuy.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.contract.ShareView;
import com.jd.lib.worthbuy.core.decoration.AlbumListDecoration;
import com.jd.lib.worthbuy.core.decoration.FeedListDecoration;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.TitleLogoPresenter;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.jd.lib.worthbuy.model.entity.CardEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;
import com.jd.lib.worthbuy.model.entity.ProductEntity;
import com.jd.lib.worthbuy.view.adapter.AuthorCardAdapter;
import com.jd.lib.worthbuy.view.holder.AlbumCardViewHolder;
import com.jd.lib.worthbuy.view.holder.FeedCardViewHolder;
import com.jd.lib.worthbuy.view.holder.InventoryCardHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder3;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢
 */
public final class LikeListFragment extends MvpBaseFragment<TitleLogoPresenter, WorthbuyNavigator> implements ShareView {
    /**
     * Builds the presenter; onCreate gives its model this page's event key, so requests from this
     * page can be told apart from other pages sharing the presenter type.
     */
    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        TitleLogoPresenter presenter = new TitleLogoPresenter();
        return presenter;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Reads the channel before onCreate uses it for the model parameters. A null bundle throws
        // here. A missing key leaves channel null, which falls into every non-album branch.
        channel = bundle.getString("channelTag");
    }

    private FrameLayout contentView;
    PullToRefreshRecyclerView pullToRefresh;
    RecyclerView recyclerView;
    WorthbuyFooterView footerView;
    private AuthorCardAdapter adapter;
    SimpleDraweeView snapToTopButton;
    private final String simpleName = this.getClass().getSimpleName();
    private String channel;

    private String userZanListKey = "jdDiscoveryUserZanList";

    /**
     * Bound to the looper of the thread that builds the fragment. RefreshListener uses it to post
     * the delayed end of the pull animation.
     */
    Handler handler = new Handler();

    /**
     * Paging cursor sent as the model's offset parameter. It is -1 for the first page, then
     * subPosition_id of the last card received. RefreshListener puts it back to -1 on a pull.
     */
    String offset = "-1";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The UI is attached before any parameters are set. All of this runs before onResume makes
        // the first request, so that request carries type 1, the starting offset and the channel.
        getPresenter().attachUI(this);
        getPresenter().model.putParam("type", Integer.valueOf(1));
        getPresenter().model.putParam("offset", offset);
        getPresenter().model.putParam("channel", channel);

        isUseBasePV = false;

        // keyword, categoryId and sortField are set directly on the model, in addition to the
        // params map. sortField repeats the channel.
        getPresenter().model.keyword = userZanListKey;
        getPresenter().model.categoryId = "page_like_goods";
        getPresenter().model.sortField = channel;
    }

    @Override
    protected BaseNavigator createNavigator() {
        return new WorthbuyNavigator();
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned frame becomes the fragment's root view.
        contentView = (FrameLayout) inflater.inflate(R.layout.worthbuy_content_view, null);
        pullToRefresh = (PullToRefreshRecyclerView) contentView.findViewById(R.id.pulltorefresh_recyclerview);
        pullToRefresh.setVisibility(View.VISIBLE);
        snapToTopButton = (SimpleDraweeView) contentView.findViewById(R.id.snap_to_top);

        pullToRefresh.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The list inside the pull-to-refresh wrapper. The adapter, the decoration and the scroll
        // paging all attach to it rather than to the wrapper.
        recyclerView = (RecyclerView) pullToRefresh.getRefreshableView();
        footerView = new WorthbuyFooterView(getContext());

        // The footer starts in state 5 until onPageChanged passes in the presenter's page state.
        footerView.setState(5);

        snapToTopButton.setOnClickListener(new LikeListScrollToTopListener(this));
        footerView.setFooterListener(new FooterListener(this));
        footerView.setNoDataTip1Text(getResources().getString(R.string.worthbuy_footer_nodata_tip1_likelist));
        // The end text is spaces only, so it shows as blank.
        footerView.setEndText("   ");
        // ListScrollListener casts this layout manager to LinearLayoutManager, so replacing it
        // with a type that isn't one breaks that cast.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        RecyclerView.ItemDecoration itemDecoration;
        // TextUtils.equals accepts null, so a null channel picks FeedListDecoration, like any
        // value other than "album".
        if (TextUtils.equals(channel, "album")) {
            itemDecoration = new AlbumListDecoration();
        } else {
            itemDecoration = new FeedListDecoration();
        }

        recyclerView.addItemDecoration(itemDecoration);

        // Each listener serves one card kind the adapter can show: products, inventory cards,
        // album cards, generic cards and article feeds. The footer is handed to the adapter rather
        // than added to the layout.
        adapter = new AuthorCardAdapter(thisActivity);
        adapter.setListener(new ProductListener());
        adapter.setListener(new InventoryCardListener());
        adapter.setListener(new AlbumCardListener());
        adapter.setListener(new CardListener());
        adapter.setListener(new ArticleListener());
        adapter.setFooterView(footerView);

        recyclerView.setAdapter(adapter);

        // Pull refresh and scroll paging both go through the presenter. hideEmpty or the
        // ten-second RefreshCompleteRunnable ends the pull animation.
        pullToRefresh.setOnRefreshListener(new RefreshListener(this));
        recyclerView.addOnScrollListener(new ListScrollListener(this));

        return contentView;
    }

    // 首次请求标记，true表示已请求
    private boolean loaded = false;

    @Override
    public void onResume() {
        super.onResume();
        // 首次进页面请求
        if (!loaded) {
            // The flag is never cleared, so returning to the page does not request again. Later
            // loads come only from pulling, scrolling or the footer.
            getPresenter().requestData(thisActivity);
            // 标记已请求
            loaded = true;
        }
    }

    @Override
    public void showShare(ShareInfo shareInfo, boolean isPreLoadData) {

    }

    @Override
    public void appendEntities(List<IWBEntity> list, int totalPage) {
        if (list != null && list.size() > 0) {
            // The last entity sets the cursor: a CardEntity with subPosition 3 and id "a9" gives
            // offset "3_a9". Any other type keeps the previous offset, yet updateOffset still
            // pushes it to the model.
            IWBEntity iWBEntity = list.get(list.size() - 1);
            if (iWBEntity != null) {
                if (iWBEntity instanceof CardEntity) {
                    CardEntity cardEntity = (CardEntity) iWBEntity;
                    offset = cardEntity.subPosition + "_" + cardEntity.id;
                }
                updateOffset();
            }
        }

        // The list goes to the adapter even when it is null or empty. This guard only skips calls
        // that arrive before onCreateViews has built the views.
        if (adapter != null && recyclerView != null) {
            adapter.setData(list, totalPage);
        }
    }

    @Override
    public void onPageChanged(int pageState) {
        Log.d(simpleName, "-----setFooterState---------");
        if (footerView != null && footerView instanceof WorthbuyFooterView) {

            // State 4 also empties the adapter, passing totalPage 1, before the footer takes the
            // state. Other states leave the rows as they are.
            if (4 == pageState) {
                if (adapter != null && recyclerView != null) {
                    adapter.setData(new ArrayList<IWBEntity>(), 1);
                }
            }
            footerView.setState(pageState);
        }
    }

    @Override
    public void onRestore(Bundle savedInstanceState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, claiming none of them.
        return false;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void hideEmpty() {
        // Ends the pull-to-refresh animation. The view can still be null if this is called before
        // onCreateViews.
        if (pullToRefresh != null) {
            pullToRefresh.onRefreshComplete();
        }
    }

    /**
     * 更新offset
     */
    final void updateOffset() {
        // Writes the current cursor into the model's params, overwriting the earlier value.
        // appendEntities calls it after each batch, and RefreshListener calls it after resetting
        // to -1.
        getPresenter().model.putParam("offset", offset);
    }

    /**
     * 上报条目点击
     */
    private void reportItemClick(String modelType, String id, String sku, int position) {
        // The label joins its parts with underscores: modelType "p", id "12", sku "34" and
        // position 2 give "p_12_34_2". A null part appears as "null".
        String maidian = modelType + "_" + id + "_" + sku + "_" + position;
        // The channel picks both the event id and the page id. "album" reports under the album
        // page; anything else, null included, reports under the worth-buy page.
        if ("album".equals(channel)) {
            JDMtaUtils.onClickWithPageId(thisActivity, "SuperiorAlbumMyLove_ItemClick", getClass().getSimpleName(), maidian, "SuperiorAlbum_MyLove");
        } else {
            JDMtaUtils.onClickWithPageId(thisActivity, "WorthBuyMyLove_ItemClick", getClass().getSimpleName(), maidian, "WorthBuy_MyLove");
        }
    }

    /**
     * 上报条目点赞
     */
    private void reportItemLike(String modelType, String id, String sku, int position, int hasLiked) {
        // Same label as a click with the liked flag appended, for example "p_12_34_2_1".
        String maidian = modelType + "_" + id + "_" + sku + "_" + position + "_" + hasLiked;
        if ("album".equals(channel)) {
            JDMtaUtils.onClickWithPageId(thisActivity, "SuperiorAlbumMyLove_ItemLike", getClass().getSimpleName(), maidian, "SuperiorAlbum_MyLove");
        } else {
            JDMtaUtils.onClickWithPageId(thisActivity, "WorthBuyMyLove_ItemLike", getClass().getSimpleName(), maidian, "WorthBuy_MyLove");
        }
    }

    /**
     * Handles product cards. The tapped view's tag says which part was hit: "item_view" for the
     * card body, or "item_zan", which only reports a like.
     */
    private class ProductListener implements ProductViewHolder.ProductActionListener {

        @Override
        public void onItemClick(View view, ProductEntity product, Bundle extras) {

            // Views with no tag or a non-String tag are ignored, so a holder must tag each
            // clickable view to get navigation and reports.
            if (view.getTag() == null || !(view.getTag() instanceof String)) {
                return;
            }

            String tag = (String) view.getTag();

            // Navigation and reports use the part of the id returned by getSecondPart, except on
            // the subPosition 96 path, which passes the full product.id.
            String productId = WorthBuyUtils.getSecondPart(product.id);
            if (!TextUtils.isEmpty(tag)) {
                if ("item_view".equals(tag)) {

                    // subPosition 96 opens the new product detail screen with the delivery click
                    // data and -1. Every other product opens the tabbed detail with the tab name
                    // and id.
                    if (product.subPosition == 96) {
                        getNavigator().openNewProductDetail(thisActivity, product.id, product.deliveryClk, product.subPosition, -1);
                    } else {
                        getNavigator().openDetailWithTab(thisActivity, productId, product.srv, product.mTabName, product.mTabId);
                    }

                    // Reported after the screen is opened, using the holder's maidian_position.
                    reportItemClick(product.modelType, productId, product.sku, product.maidian_position);

                } else if ("item_zan".equals(tag)) {
                    // A like tap is only reported; no like state is changed here.
                    reportItemLike(product.modelType, productId, product.sku, product.maidian_position, product.hasLiked);
                }
            }
        }

        @Override
        public void onItemLongClick(View view, CardEntity entity) {

        }

        @Override
        public void onLikeClick(ProductEntity entity) {

        }
    }

    /**
     * Inventory cards report first, then open the inventory detail. activityId and moduleId travel
     * in a Bundle alongside the id, srv, top SKU and type.
     */
    private class InventoryCardListener implements InventoryCardHolder.OnItemActionListener {

        @Override
        public void onItemClick(View view, InventoryCardEntity entity) {

            if (view.getTag() == null || !(view.getTag() instanceof String)) {
                return;
            }

            String tag = (String) view.getTag();

            String productId = WorthBuyUtils.getSecondPart(entity.id);
            if (!TextUtils.isEmpty(tag)) {
                if ("item_view".equals(tag)) {

                    reportItemClick(entity.modelType, productId, entity.sku, entity.maidian_position);

                    Bundle bundle = new Bundle();
                    bundle.putString("activityId", entity.activityId);
                    bundle.putInt("moduleId", entity.moduleId);

                    getNavigator().openInventoryDetailWithExtras(thisActivity, productId, entity.srv, entity.topSkuId, entity.mType, bundle);

                } else if ("item_zan".equals(tag)) {
                    reportItemLike(entity.modelType, productId, entity.sku, entity.maidian_position, entity.hasLiked);
                }
            }
        }

        @Override
        public void onLike(InventoryCardEntity entity) {

        }


    }

    /**
     * Album cards follow the same steps as inventory cards, but also pass this page's channel and
     * the genId to the album detail screen.
     */
    private class AlbumCardListener implements AlbumCardViewHolder.AlbumCardListener {

        @Override
        public void onItemClick(View view, AlbumCardEntity entity) {

            if (view.getTag() == null || !(view.getTag() instanceof String)) {
                return;
            }

            String tag = (String) view.getTag();

            String productId = WorthBuyUtils.getSecondPart(entity.id);
            if (!TextUtils.isEmpty(tag)) {
                if ("item_view".equals(tag)) {

                    reportItemClick(entity.modelType, productId, entity.sku, entity.maidian_position);

                    Bundle bundle = new Bundle();
                    bundle.putString("activityId", entity.activityId);
                    bundle.putInt("moduleId", entity.moduleId);

                    getNavigator().openAlbumDetailWithExtras(thisActivity, productId, entity.srv, channel, entity.topSkuId, entity.genId, bundle);

                } else if ("item_zan".equals(tag)) {
                    reportItemLike(entity.modelType, productId, entity.sku, entity.maidian_position, entity.hasLiked);
                }
            }
        }

        @Override
        public void onLikeClick(AlbumCardEntity entity) {

        }
    }

    /**
     * Generic cards report likes through onLikeClick, so an "item_zan" tag in onViewClick does
     * nothing.
     */
    private class CardListener implements ProductViewHolder3.ActionListener {

        @Override
        public void onLikeClick(CardEntity entity) {
            String productId = WorthBuyUtils.getSecondPart(entity.id);
            reportItemLike(entity.modelType, productId, entity.sku, entity.maidian_position, entity.hasLiked);
        }

        @Override
        public void onViewClick(View view, CardEntity entity) {

            if (view.getTag() == null || !(view.getTag() instanceof String)) {
                return;
            }

            String tag = (String) view.getTag();

            String productId = WorthBuyUtils.getSecondPart(entity.id);
            if (!TextUtils.isEmpty(tag)) {
                if ("item_view".equals(tag)) {
                    // A jump entity with a non-empty des is handed to JumpUtil with 8. Without
                    // one, the article detail screen opens by the shortened id with -1.
                    if (entity.jumpEntity != null && !TextUtils.isEmpty(entity.jumpEntity.des)) {
                        JumpUtil.execJump(thisActivity, entity.jumpEntity, 8);
                    } else {
                        getNavigator().openArticleDetail(thisActivity, productId, entity.mTabName, entity.mTabId, -1);
                    }

                    reportItemClick(entity.modelType, productId, entity.sku, entity.maidian_position);

                } else if ("item_zan".equals(tag)) {
                    // 点赞由 onLikeClick 上报
                }
            }
        }

    }

    /**
     * Article feed taps decide navigation by type: 52494375 stays on the page, 52494376 opens the
     * video buy screen, and any other type also stays. The click is reported in every case, using
     * the raw entity.id rather than getSecondPart.
     */
    public class ArticleListener implements FeedCardViewHolder.ItemClickListener {
        @Override
        public void onItemClick(ArticleCardEntity entity) {
            int type = entity.getType();

            if (type == 52494375) {
                // 图片类型不跳转
            } else if (type == 52494376) {
                getNavigator().openVideoBuy(thisActivity, entity.id);
            }

            reportItemClick(entity.modelType, entity.id, entity.sku, entity.maidian_position);
        }
    }

}
