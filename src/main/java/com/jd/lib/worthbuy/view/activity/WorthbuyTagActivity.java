/*
 * Shows the card list for one tag. onCreate reads tagId, tagName, channel and related extras,
 * copies them into the presenter's model and requests data, after building the title bar, a
 * RecyclerView with one AuthorCardAdapter for all card types, and a footer. Data comes back
 * through the ShareView callbacks: appendEntities feeds the adapter, onPageChanged sets the footer
 * state, onRestore settles tagName and channel, and showShare fills the title's share action.
 * Inner listeners route card clicks to the navigator and log click events, using album event IDs
 * when channel is "album". onResume sends the page view and reloads after a login, and onStop
 * reports tag exposure.
 */
package com.jd.lib.worthbuy.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.contract.ShareView;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.jd.lib.worthbuy.model.entity.CardEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;
import com.jd.lib.worthbuy.model.entity.ProductEntity;
import com.jd.lib.worthbuy.model.entity.TagBannerEntity;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.TitleLogoPresenter;
import com.jd.lib.worthbuy.view.adapter.AuthorCardAdapter;
import com.jd.lib.worthbuy.view.holder.AlbumCardViewHolder;
import com.jd.lib.worthbuy.view.holder.FeedCardViewHolder;
import com.jd.lib.worthbuy.view.holder.InventoryCardHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder3;
import com.jd.lib.worthbuy.view.view.MoreView;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;
import com.jd.lib.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class WorthbuyTagActivity extends MvpBaseActivity<TitleLogoPresenter, WorthbuyNavigator> implements ShareView {

    private WorthbuyTitle title;
    private String tagId;
    private String tagName;
    private String biInfo;
    private Handler handler = new Handler();

    /**
     * Package-private, like footerView, snapToTopView and channel, so other classes in this
     * package can reach it, such as the helpers given this activity in onCreate.
     */
    RecyclerView recyclerView;

    WorthbuyFooterView footerView;

    private AuthorCardAdapter adapter;
    View snapToTopView;

    /**
     * Sent to the presenter as the model's keyword, so it selects which aggregate list the server
     * returns.
     */
    private String aggListName = "discZdmTagAggList";

    /**
     * Decides event IDs and targets: "album" selects the SuperiorAlbum ones, and any other value,
     * null included, the WorthBuy ones. It comes from the channelTag extra, else the config's
     * pageType, and onRestore may replace it.
     */
    String channel;
    // 是否是频道内部使用
    private boolean isInsideChannel;

    /**
     * Login state seen in onCreate; onResume compares it with the current state to reload once
     * after the user logs in.
     */
    private boolean loggedIn = false;


    @Override
    protected BaseNavigator createNavigator() {
        return new WorthbuyNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new TitleLogoPresenter();
    }

    /**
     * Order matters here: title must be found before applyTitleMode(0) dereferences it, and
     * requestData comes last, so the request is made after every model field and param below is
     * set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().attachUI(this);
        // Cleared before any page view; onResume sends its own through JDMtaUtils.sendPagePv, with
        // a page name chosen by channel.
        isUseBasePV = false;
        Intent intent = getIntent();
        loggedIn = LoginUserBase.hasLogin();
        // With no extras every tag field keeps its initial value: tagId and tagName null,
        // subPosition "-1", sids "", tagBI "1", and channel null, which the click handlers treat
        // as a non-album channel.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            tagId = bundle.getString("tagId");
            tagName = bundle.getString("tagName");
            // getString without a default returns null for an absent key, so a missing
            // tagSubPosition or sids replaces the initial "-1" or "" with null; only tagBI falls
            // back to "1".
            subPosition = bundle.getString("tagSubPosition");
            sids = bundle.getString("sids");
            tagBI = bundle.getString("tagBI","1");
            // containsKey is checked, not null, so an extra present with a null value gives a null
            // channel rather than the config pageType.
            if (bundle.containsKey("channelTag")) {
                channel = bundle.getString("channelTag");
            } else {
                channel = WorthbuyConfig.getInstance().pageType;
            }
            getPresenter().model.putParam("tagId", tagId);
            getPresenter().model.putParam("tagName", tagName);
            getPresenter().model.putParam("sids", sids);
            getPresenter().model.putParam("tagBI", tagBI);
            biInfo = bundle.getString("biInfo");
            // Accepts the flag as a String or a Boolean: only the exact string "true" or Boolean
            // true make it true, while "TRUE", other types or a missing key leave it false.
            if (bundle.containsKey("isInsideChannel")) {
                Object inside = bundle.get("isInsideChannel");
                if (inside instanceof String) {
                    isInsideChannel = TextUtils.equals("true", (String) inside);
                }
                if (inside instanceof Boolean) {
                    isInsideChannel = (Boolean) inside;
                }
            }
        }
        title = (WorthbuyTitle) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setItemVisible(2, false);
        title.setTitleMinWidth(DPIUtil.dip2px(280));


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setBackgroundColor(Color.parseColor("#eeeeee"));

        snapToTopView = findViewById(R.id.snap_to_top);
        title.bindTitleBack(this);

        // Starts in mode 0, the transparent bar, and records displayMode for later switchTitleMode
        // checks.
        applyTitleMode(0);

        snapToTopView.setOnClickListener(new WorthbuyTagScrollToTopListener(this));
        // The footer starts in state 5 with no end text; onPageChanged later sets its state.
        footerView = new WorthbuyFooterView(this);
        footerView.setEndText(null);
        footerView.setState(5);
        footerView.setFooterListener(new WorthbuyTagFooterListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new WorthbuyTagItemDecoration(this));

        // One adapter holds every card type, and each setListener call passes a different listener
        // type, one per card holder. The footer is attached before setAdapter and the article
        // listener after it.
        adapter = new AuthorCardAdapter(this);
        adapter.setListener(new ProductItemListener());
        adapter.setListener(new InventoryItemListener());
        adapter.setListener(new AlbumItemListener());
        adapter.setListener(new CardItemListener());
        ((WorthbuyFooterView) footerView).setMoreListener(new MoreListener());
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new WorthbuyTagScrollListener(this));
        adapter.setListener(new ArticleItemListener());

        // Model setup for the tag list: the fixed category "page_tag", the channel as sortField
        // and aggListName as keyword, after which the request is fired.
        getPresenter().model.categoryId = "page_tag";
        getPresenter().model.sortField = channel;
        getPresenter().model.keyword = aggListName;
        getPresenter().model.pageSizeParam = "pageSize";
        getPresenter().model.putParam("subPosition", subPosition);
        getPresenter().model.putParam("priceShow", 0);
        getPresenter().requestData(this);
    }

    /**
     * Current title mode: 0 is the transparent bar, and any other value the opaque bar showing
     * tagName; applyTitleMode keeps it in step.
     */
    int displayMode = 0;
    /**
     * Set to -1 by appendEntities when the first batch starts without a TagBannerEntity.
     */
    int bannerFlag = 0;

    /**
     * 仅在模式变化时切换标题栏样式
     */
    final void switchTitleMode(int mode) {
        if (mode != displayMode) {
            applyTitleMode(mode);
        }
    }

    /**
     * Mode 0 clears the bar background, hides title item 6 and turns off both actions. Every other
     * mode sets the common title background, shows tagName and refreshes icons. displayMode is
     * written last, so switchTitleMode skips calls for the mode already applied.
     */
    final void applyTitleMode(int mode) {

        if(mode == 0) {
            title.setBarBackground(getResources().getDrawable(com.weltetia.common.R.color.transparent));
            title.setItemVisible(6, false);
            title.updateActions(false, false);
        }else {
            title.setBarBackground(getResources().getDrawable(com.weltetia.common.R.drawable.common_title_background));
            title.setTitleText(tagName);
            title.refreshIcons();
        }
        displayMode = mode;
    }

    /**
     * 滑过第8项后显示返回顶部按钮
     */
    final void updateSnapToTop(RecyclerView view) {
        // Does nothing unless the view, its layout manager, its adapter and the button all exist,
        // and the cast assumes a LinearLayoutManager like the one onCreate installs. Example: last
        // visible index 8, the ninth row, shows the button; 7 hides it.
        if (view != null && view.getLayoutManager() != null && view.getAdapter() != null && snapToTopView != null) {
            if (((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition() >= 8) {
                snapToTopView.setVisibility(View.VISIBLE);
            } else {
                snapToTopView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Article cards act only outside the "worthbuy" channel, where a click opens video buy for the
     * entity and logs it; in "worthbuy" the click does nothing. A null channel counts as outside.
     */
    public final class ArticleItemListener implements FeedCardViewHolder.ItemClickListener {
        @Override
        public final void onItemClick(ArticleCardEntity entity) {

            if (!TextUtils.equals(channel, "worthbuy")) {
                getNavigator().openVideoBuy(WorthbuyTagActivity.this, entity.id);
                // uiTag joins modelType, id, sku, maidian_position and tagId with underscores,
                // e.g. "2_100_55_3_7"; album clicks also append the entity's standard BI info.
                String uiTag = entity.modelType + "_" + entity.id + "_" + entity.sku + "_" + entity.maidian_position + "_" + tagId;

                // 超级专辑
                if ("album".equals(channel)) {
                    uiTag = uiTag + "_" + entity.getStandardBiInfo();
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "SuperiorAlbumlabel_List", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "SuperiorAlbum_label");
                } else {
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "WorthBuyTagsPage_Item", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "WorthBuy_TagsPage");
                }
            }

        }
    }

    /**
     * Footer "more" action: the album channel opens the album list and logs a click, and every
     * other channel opens the channel list without logging.
     */
    private final class MoreListener implements MoreView.OnMoreClickListener {
        @Override
        public final void onMoreClick() {
            if ("album".equals(channel)) {
                getNavigator().openAlbumList(WorthbuyTagActivity.this);
                // getClass() here is MoreListener's own class, so the logged page name is
                // "MoreListener", while the other handlers pass WorthbuyTagActivity.this's class.
                JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "SuperiorAlbumlabel_MoreContent", getClass().getSimpleName(), "", "SuperiorAlbum_label");
            } else {
                getNavigator().openChannelList(WorthbuyTagActivity.this, WorthbuyTagActivity.class.getCanonicalName());
            }

        }
    }

    /**
     * Product card clicks dispatch on the clicked view's tag. A null, non-String or empty tag is
     * ignored, "item_view" opens a detail page and then logs, and "item_zan" only logs the like
     * event. The inventory, album and card listeners below use the same scheme.
     */
    private final class ProductItemListener implements ProductViewHolder.ProductActionListener {
        @Override
        public final void onItemClick(View v, ProductEntity entity, Bundle extras) {
            if (v.getTag() == null) {
                return;
            }
            if (!(v.getTag() instanceof String)) {
                return;
            }
            String tag = (String) v.getTag();
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            if ("item_view".equals(tag)) {
                // 进入详情，需要产品信息
                if(entity.subPosition == 96){
                    getNavigator().openNewProductDetail(WorthbuyTagActivity.this,entity.id,entity.deliveryClk,entity.subPosition,-1);
                }else {
                    getNavigator().openDetail(WorthbuyTagActivity.this,entity.id,entity.srv,extras,-1);
                }
                String uiTag = entity.modelType + "_" + entity.id + "_" + entity.sku + "_" + entity.maidian_position + "_" + tagId;
                if ("album".equals(channel)) {
                    uiTag = uiTag + "_" + entity.getStandardBiInfo();
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "SuperiorAlbumlabel_List", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "SuperiorAlbum_label");
                } else {
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "WorthBuyTagsPage_Item", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "WorthBuy_TagsPage");
                }
            } else if ("item_zan".equals(tag)) {
                // 赞
                String uiTag = entity.modelType + "_" + entity.id + "_" + entity.sku + "_" + entity.maidian_position + "_" + tagId + "_" + entity.hasLiked;
                // The like tag ends with the entity's hasLiked value; no like request is sent
                // here, only the event.
                if ("album".equals(channel)) {
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "SuperiorAlbumlabel_ListLike", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "SuperiorAlbum_label");
                } else {
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "WorthBuyTagsPage_ItemLike", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "WorthBuy_TagsPage");
                }
            }
        }

        /**
         * Long-press and like callbacks are accepted and ignored for product cards.
         */
        @Override
        public final void onItemLongClick(View v, CardEntity entity) {

        }

        @Override
        public final void onLikeClick(ProductEntity entity) {

        }
    }

    /**
     * 清单点击事件
     */
    private final class InventoryItemListener implements InventoryCardHolder.OnItemActionListener {
        /**
         * Unlike the product listener, item_view logs before navigating, and the detail call
         * carries activityId and moduleId in a new Bundle.
         */
        @Override
        public final void onItemClick(View v, InventoryCardEntity entity) {
            if (v.getTag() == null) {
                return;
            }
            if (!(v.getTag() instanceof String)) {
                return;
            }
            String tag = (String) v.getTag();
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            if ("item_view".equals(tag)) {
                // 进入详情，需要产品信息
                String uiTag = entity.modelType + "_" + entity.id + "_" + entity.sku + "_" + entity.maidian_position + "_" + tagId;
                if ("album".equals(channel)) {
                    uiTag = uiTag + "_" + entity.getStandardBiInfo();
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "SuperiorAlbumlabel_List", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "SuperiorAlbum_label");
                } else {
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "WorthBuyTagsPage_Item", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "WorthBuy_TagsPage");
                }
                Bundle bundle = new Bundle();
                bundle.putString("activityId", entity.activityId);
                bundle.putInt("moduleId", entity.moduleId);

                getNavigator().openInventoryDetailWithExtras(WorthbuyTagActivity.this, entity.id, entity.srv, entity.topSkuId, entity.mType, bundle);
            } else if ("item_zan".equals(tag)) {
                // 赞
                String uiTag = entity.modelType + "_" + entity.id + "_" + entity.sku + "_" + entity.maidian_position + "_" + tagId + "_" + entity.hasLiked;
                if ("album".equals(channel)) {
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "SuperiorAlbumlabel_ListLike", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "SuperiorAlbum_label");
                } else {
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "WorthBuyTagsPage_ItemLike", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "WorthBuy_TagsPage");
                }
            }

        }

        @Override
        public final void onLike(InventoryCardEntity entity) {

        }
    }

    /**
     * 专辑点击事件
     */
    private final class AlbumItemListener implements AlbumCardViewHolder.AlbumCardListener {

        /**
         * Same dispatch; item_view also passes channel and genId to the album detail, with
         * activityId and moduleId in the extras Bundle.
         */
        @Override
        public final void onItemClick(View v, AlbumCardEntity entity) {
            if (v.getTag() == null) {
                return;
            }
            if (!(v.getTag() instanceof String)) {
                return;
            }
            String tag = (String) v.getTag();
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            if ("item_view".equals(tag)) {
                // 进入详情，需要产品信息
                String uiTag = entity.modelType + "_" + entity.id + "_" + entity.sku + "_" + entity.maidian_position + "_" + tagId;
                if ("album".equals(channel)) {
                    uiTag = uiTag + "_" + entity.getStandardBiInfo();
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "SuperiorAlbumlabel_List", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "SuperiorAlbum_label");
                } else {
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "WorthBuyTagsPage_Item", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "WorthBuy_TagsPage");
                }
                Bundle bundle = new Bundle();
                bundle.putString("activityId", entity.activityId);
                bundle.putInt("moduleId", entity.moduleId);
                getNavigator().openAlbumDetailWithExtras(WorthbuyTagActivity.this, entity.id, entity.srv, channel, entity.topSkuId, entity.genId, bundle);
            } else if ("item_zan".equals(tag)) {
                // 赞
                String uiTag = entity.modelType + "_" + entity.id + "_" + entity.sku + "_" + entity.maidian_position + "_" + tagId + "_" + entity.hasLiked;
                if ("album".equals(channel)) {
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "SuperiorAlbumlabel_ListLike", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "SuperiorAlbum_label");
                } else {
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "WorthBuyTagsPage_ItemLike", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "WorthBuy_TagsPage");
                }
            }
        }

        @Override
        public final void onLikeClick(AlbumCardEntity entity) {

        }
    }

    /**
     * Generic cards: item_view logs, then follows the entity's jumpEntity when it has a non-empty
     * des, else opens the article detail. Likes are logged from onLikeClick, not from the empty
     * item_zan branch.
     */
    private final class CardItemListener implements ProductViewHolder3.ActionListener {
        @Override
        public final void onViewClick(View v, CardEntity entity) {
            if (v.getTag() == null) {
                return;
            }
            if (!(v.getTag() instanceof String)) {
                return;
            }
            String tag = (String) v.getTag();
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            if ("item_view".equals(tag)) {
                // 进入详情，需要产品信息
                String uiTag = entity.modelType + "_" + entity.id + "_" + entity.sku + "_" + entity.maidian_position + "_" + tagId;
                if ("album".equals(channel)) {
                    uiTag = uiTag + "_" + entity.getStandardBiInfo();
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "SuperiorAlbumlabel_List", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "SuperiorAlbum_label");
                } else {
                    JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "WorthBuyTagsPage_Item", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "WorthBuy_TagsPage");
                }
                if (entity.jumpEntity != null && !TextUtils.isEmpty(entity.jumpEntity.des)) {
                    JumpUtil.execJump(getThisActivity(), entity.jumpEntity, 8);
                } else {
                    getNavigator().openArticleDetail(WorthbuyTagActivity.this, entity.id, entity.mTabName, entity.mTabId, -1);
                }
            } else if ("item_zan".equals(tag)) {
                // 赞
            }

        }

        @Override
        public final void onLikeClick(CardEntity entity) {
            String uiTag = entity.modelType + "_" + entity.id + "_" + entity.sku + "_" + entity.maidian_position + "_" + tagId + "_" + entity.hasLiked;
            if ("album".equals(channel)) {
                JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "SuperiorAlbumlabel_ListLike", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "SuperiorAlbum_label");
            } else {
                JDMtaUtils.onClickWithPageId(WorthbuyTagActivity.this, "WorthBuyTagsPage_ItemLike", WorthbuyTagActivity.this.getClass().getSimpleName(), uiTag, "WorthBuy_TagsPage");
            }
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.worthbuy_content_view;
    }

    /**
     * Sends the page view on every resume. For album, the page-view param is tagId plus biInfo,
     * with "-100" used when biInfo is empty: tagId "7" and no biInfo give "7_-100". Other channels
     * send tagId alone.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ("album".equals(channel)) {
            String pvBiInfo = biInfo;
            if (TextUtils.isEmpty(pvBiInfo)) {
                pvBiInfo = "-100";
            }
            JDMtaUtils.sendPagePv(WorthbuyTagActivity.this, "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumTagActivity", tagId + "_" + pvBiInfo, "SuperiorAlbum_label", "");
        } else {
            JDMtaUtils.sendPagePv(WorthbuyTagActivity.this, "com.jd.lib.worthbuy.view.activity.WorthbuyTagActivity", tagId, "WorthBuy_TagsPage", "");
        }

        // Reloads once when the user was logged out at onCreate and is logged in now; loggedIn
        // then stays true, so a later logout does not re-arm it.
        if (!loggedIn){
            if (LoginUserBase.hasLogin()){
                getPresenter().loadMoreData();
                loggedIn = true;
            }
        }
    }

    /**
     * Reports the tag's exposure each time the page stops, so leaving and returning reports again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // 发送标签的曝光点击数据
        WorthBuyUtils.reportLabelExposure(this, channel, tagId, tagName);
    }

    @Override
    public final void hideEmpty() {

    }

    @Override
    public final void appendEntities(List<IWBEntity> entities, int sourceTag) {
        // Ignored until adapter and recyclerView exist. For sourceTag 1, an empty list, or one
        // whose first entity is not a TagBannerEntity, pushes the list down by title_height_49 and
        // sets bannerFlag to -1; a banner first leaves the margin alone. Every batch then goes to
        // adapter.setData with its sourceTag.
        if (adapter != null && recyclerView != null) {
            // 首屏没有标签Banner时，列表下移一个标题栏的高度
            if (1 == sourceTag) {
                if (entities.size() == 0 || (entities.size() > 0 && !(entities.get(0) instanceof TagBannerEntity))) {
                    bannerFlag = -1;
                    ((FrameLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin = (int) (getResources().getDimension(R.dimen.title_height_49));
                }
            }
            adapter.setData(entities, sourceTag);
        }

    }

    /**
     * State 4 clears the adapter's list before the footer takes the state. Example: state 2 with 6
     * entities ends at 5, and with 7 it stays 2.
     */
    @Override
    public final void onPageChanged(int state) {
        if (footerView != null && footerView instanceof WorthbuyFooterView) {
            if (4 == state) {
                if (adapter != null && recyclerView != null) {
                    adapter.clearList();
                }
            }
            footerView.setState(state);
            // With fewer than 7 entities the end footer (state 2) is hidden with state 5; the
            // no-data and error footers stay.
            if (2 == state && adapter != null && adapter.getEntities().size() < 7) {
                footerView.setState(5);
            }
        }

    }


    /**
     * Runs only when footerView exists. Example: an empty intent tagName, bundle tagName "x", a
     * null channel and no "channel" key give tagName "x" and channel "worthbuy". setMoreData gets
     * the inverse of isInsideChannel.
     */
    @Override
    public final void onRestore(Bundle bundle) {
        if (footerView != null) {
            if (TextUtils.isEmpty(tagName)) {
                // The bundle's tagName is used only when the intent gave none; a missing channel
                // keeps the one the page was opened with, else defaults to "worthbuy".
                tagName = bundle.getString("tagName", "");
            }
            channel = bundle.getString("channel", TextUtils.isEmpty(channel) ? "worthbuy" : channel);
            ((WorthbuyFooterView) footerView).setMoreData(channel, !isInsideChannel);
        }
    }


    /**
     * Hands the share info and like-tab flag to the title with a WorthbuyTagShareListener, then
     * re-applies the current displayMode's styling to the title.
     */
    @Override
    public final void showShare(ShareInfo shareInfo, boolean needAddLikeTab) {
        title.setShareInfo(shareInfo, needAddLikeTab, new WorthbuyTagShareListener(this));
        applyTitleMode(displayMode);
    }


    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 clears WorthbuyLikeHelper.loginInProgress whatever the result code or
        // data.
        if (requestCode == 7){
            WorthbuyLikeHelper.loginInProgress = false;
        }
    }

    /**
     * Declared last but initialised at construction, before onCreate, so these defaults are in
     * place when onCreate reads the extras.
     */
    private String subPosition = "-1";
    //当次的所有sids从上游页面传递过来
    private String sids = "";
    private String tagBI = "1";
}
