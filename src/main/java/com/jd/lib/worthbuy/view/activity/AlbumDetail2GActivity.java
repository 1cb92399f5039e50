/*
 * Shows an album detail page as a scrolling list of the album's entities, a footer, an optional
 * price panel and a bottom bar with like and product-gather actions. onCreate reads launch extras
 * into tracking fields and presenter model params, builds the views and adapter, then starts the
 * load through the presenter. The HuaXianView methods fill the list, the product popup, the like
 * state and the footer state. Inner listener classes route clicks by view tag to click reports and
 * navigator calls. followState and initialFollowState are shared by restoreState, onLikeChanged
 * and onDestroy, which posts a follow event when they differ.
 */
package com.jd.lib.worthbuy.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.FollowHelper;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.contract.HuaXianView;
import com.jd.lib.worthbuy.core.decoration.ItemSpaceDecoration;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.AlbumDetail2GPresenter;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
import com.jd.lib.worthbuy.model.entity.AlbumDetail2gActivityFollowStateInstance;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntityStyle1;
import com.jd.lib.worthbuy.model.entity.AuthorRecommendEntity;
import com.jd.lib.worthbuy.model.entity.DetailsProductEntity;
import com.jd.lib.worthbuy.model.entity.FollowStateEvent;
import com.jd.lib.worthbuy.model.entity.HuaXianPriceEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.jd.lib.worthbuy.model.entity.LikeIconModel;
import com.jd.lib.worthbuy.model.entity.MoreEntity;
import com.jd.lib.worthbuy.view.adapter.AuthorRecommendAdapter;
import com.jd.lib.worthbuy.view.adapter.InventoryAdapter;
import com.jd.lib.worthbuy.view.holder.AlbumCardViewHolder;
import com.jd.lib.worthbuy.view.holder.AuthorCardHolder;
import com.jd.lib.worthbuy.view.holder.HuaXianPriceHolder;
import com.jd.lib.worthbuy.view.holder.RankedProductViewHolder;
import com.jd.lib.worthbuy.view.view.DetailPageMoreView;
import com.jd.lib.worthbuy.view.view.LabelView;
import com.jd.lib.worthbuy.view.view.MoreView;
import com.jd.lib.worthbuy.view.view.RoundLikeIcon;
import com.jd.lib.worthbuy.view.view.TalentPopupController;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;
import com.jd.lib.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

/**
 * Acts as the view for AlbumDetail2GPresenter and opens other pages through WorthbuyNavigator.
 */
public class AlbumDetail2GActivity
        extends MvpBaseActivity<AlbumDetail2GPresenter, WorthbuyNavigator>
        implements View.OnClickListener, HuaXianView {

    /**
     * Static and shared by every instance; it is the fallback for both title fields and for a
     * missing saved title in restoreState.
     */
    static String defaultTitle = "";

    RecyclerView recyclerView;
    View snapToTopView;
    WorthbuyTitle title;

    private final String pageName;

    private final String className = getClass().getSimpleName();

    String albumId;
    String srv;
    String channelTag;
    /**
     * Picked once per instance from WorthbuyConfig.showComment and handed to the presenter model
     * as its keyword in onCreate.
     */
    private String articlePageName = WorthbuyConfig.getInstance().showComment ? "zdmCommonArticleDetail" : "jdDiscoveryArticleDetail";
    private String customizationType;
    private int followState;
    private FrameLayout rootLayout;
    private InventoryAdapter adapter;
    private WorthbuyFooterView footerView;
    private TalentPopupController detailStateView;
    private List<IWBEntity> entities;
    private DetailPageMoreView bottomMoreView;

    private boolean likeIconHidden;

    /**
     * Starts at Integer.MAX_VALUE and is only overwritten by restoreState.
     */
    private int authorInfoPos = Integer.MAX_VALUE;

    /**
     * mainTitleText is the text shown at startup and restored from state; shownTitleText is what
     * the title currently displays, so updateTitle can skip repeats.
     */
    String mainTitleText = defaultTitle;
    String shownTitleText = defaultTitle;
    private LikeIconModel likeModel;
    private RoundLikeIcon likeIcon;
    private TextView likeText;
    private int initialFollowState;

    private boolean isInsideChannel;
    private boolean isHideFloor;
    /**
     * "-100" is the value used here whenever a channel or flag was not supplied; onCreate puts it
     * back if the extras give an empty channel.
     */
    private String channel = "-100";
    private String isInstation = "-100";
    private int moduleId;
    private String activityId;
    /**
     * Remembers that restoreState hid the like icon, so onIndexSelected does not show it again
     * when leaving state 4.
     */
    private boolean likeIconVisible = true;
    private boolean isCustomization = false;

    public AlbumDetail2GActivity() {
        this.pageName = "SuperiorAlbum_DetailNew";
    }

    // Updates the title text and switches the title between its two styles.
    static void updateTitle(AlbumDetail2GActivity activity, String titleText, boolean solid) {
        if (!activity.shownTitleText.equals(titleText)) {
            activity.shownTitleText = titleText;
            activity.title.setTitleText(titleText);
            if (solid) {
                activity.title.applyStyle(320929794);
                activity.title.setTitleEllipsize(TextUtils.TruncateAt.MIDDLE);
                activity.title.refreshIcons();
            } else {
                activity.title.applyStyle(320929793);
                activity.title.setTitleEllipsize(TextUtils.TruncateAt.END);
                activity.title.updateActions(false, false);
                activity.title.makeTransparent();
            }
        }
    }

    protected BaseNavigator createNavigator() {
        return new WorthbuyNavigator();
    }

    protected BasePresenter createPresenter() {
        return new AlbumDetail2GPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter gets this view attached before any model params are written or any load
        // starts.
        getPresenter().attachUI(this);
        Intent intent = getIntent();
        // Without extras, none of the fields below are set: albumId, srv and channelTag stay null
        // while channel, isInstation, moduleId and activityId keep their defaults.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle.containsKey("id")) {
                albumId = bundle.getString("id");
            }
            if (bundle.containsKey("srv")) {
                srv = bundle.getString("srv");
            }

            // An absent or empty srv becomes "-100", so click params built later never contain an
            // empty srv segment.
            if (TextUtils.isEmpty(srv)) {
                srv = "-100";
            }
            if (bundle.containsKey("topSkuId")) {
                getPresenter().model.putParam("topSkuId", bundle.getString("topSkuId"));
            }
            // channelTag defaults to "album", which selects the album event ids in every click
            // listener below.
            if (bundle.containsKey("channelTag")) {
                channelTag = bundle.getString("channelTag");
            } else {
                channelTag = "album";
            }

            getPresenter().model.sortField = channelTag;
            getPresenter().model.putParam("id", albumId);
            getPresenter().model.putParam("subPosition", "95");

            if (bundle.containsKey("channel")) {
                channel = bundle.getString("channel");
            }

            // Checked after "channel", so "articleChannel" wins when both are present; the empty
            // check below runs after both.
            if (bundle.containsKey("articleChannel")) {
                channel = bundle.getString("articleChannel");
            }

            // A String "true" or a Boolean true gives "0"; any other value gives "1"; an absent
            // key leaves "-100".
            if (bundle.containsKey("isInstation")) {
                Object o = bundle.get("isInstation");
                if (o instanceof String) {
                    String isInstationBundle = (String) o;
                    isInstation = TextUtils.equals("true", isInstationBundle) ? "0" : "1";
                } else if (o instanceof Boolean) {
                    boolean channelFlag = (boolean) o;
                    isInstation = channelFlag ? "0" : "1";
                } else {
                    isInstation = "1";
                }
            }

            // Must be read before the moduleId default below, which depends on it.
            if (bundle.containsKey("isInsideChannel")) {
                Object o = bundle.get("isInsideChannel");
                if (o instanceof Boolean) {
                    isInsideChannel = (boolean) o;
                } else if (o instanceof String) {
                    isInsideChannel = TextUtils.equals("true", (String) o);
                }
            }
            if (TextUtils.isEmpty(channel)) {
                channel = "-100";
            }

            if (bundle.containsKey("isHideFloor")) {
                Object o = bundle.get("isHideFloor");
                if (o instanceof Boolean) {
                    isHideFloor = (boolean) o;
                } else if (o instanceof String) {
                    isHideFloor = TextUtils.equals("true", (String) o);
                }
            }

            if (bundle.containsKey("customizationType")) {
                isCustomization = true;
                customizationType = bundle.getString("customizationType");
            }
            // Example: isInsideChannel true with no "moduleId" extra gives 2; a moduleId of 0 is
            // treated the same as a missing one.
            int defaultModuleId = -100;
            if (isInsideChannel) {
                defaultModuleId = 2;
            }
            moduleId = bundle.getInt("moduleId", defaultModuleId);
            if (moduleId == 0) {
                moduleId = defaultModuleId;
            }
            activityId = bundle.getString("activityId", "-100");
            if (TextUtils.isEmpty(activityId)) {
                activityId = "-100";
            }
            // Written even when no customizationType extra was given, in which case the value
            // passed is null.
            getPresenter().model.putParam("customizationType", customizationType);
            WorthBuyUtils.requestClickUrl(bundle, this);
        }

        // This page sends its own page view in onResume, with the album and channel values joined
        // into one string.
        isUseBasePV = false;

        rootLayout = (FrameLayout) findViewById(R.id.root);
        rootLayout.setBackgroundColor(Color.WHITE);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        title = (WorthbuyTitle) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.bindTitleBack((BaseActivity) this);
        title.setItemVisible(2, false);
        title.setTitleText(mainTitleText);
        title.applyStyle(320929793);
        title.makeTransparent();
        bottomMoreView = (DetailPageMoreView) findViewById(R.id.bottom_more_view);
        snapToTopView = findViewById(R.id.snap_to_top);
        // Tapping the snap-to-top view smooth-scrolls the list back to the first position.
        snapToTopView.setOnClickListener(v -> recyclerView.smoothScrollToPosition(0));
        footerView = new WorthbuyFooterView(this);
        footerView.setBackgroundColor(Color.parseColor("#eeeeee"));
        // The footer starts in state 5; onIndexSelected later passes each new index straight to
        // footerView.setState.
        footerView.setState(5);
        footerView.setEndText("");
        footerView.setFooterListener(new AlbumFooterListener(this));
        detailStateView = new TalentPopupController(this, rootLayout);
        detailStateView.init(0);
        // The product popup reuses the same product listener as the list, so taps in either place
        // send the same reports and open the product the same way.
        detailStateView.setItemClickListener(new ProductItemListenerImpl());
        detailStateView.setDismissListener(new DetailStateListenerImpl());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemSpaceDecoration());
        adapter = new InventoryAdapter(this);
        adapter.setFooterView(footerView);

        adapter.setAuthorCardListener(new AuthorCardListenerImpl());
        adapter.setAlbumCardListener(new AlbumCardListenerImpl());
        adapter.setProductClickListener(new ProductItemListenerImpl());
        adapter.setLabelClickListener(new LabelClickListenerImpl());
        adapter.setAuthorRecommendListener(new RecommendListListenerImpl());
        footerView.setMoreListener(new MoreClickListenerImpl());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new AlbumDetail2GScrollListener(this));
        // categoryId, keyword and the params above are all written to the model before
        // createInteractor and loadData run.
        getPresenter().model.categoryId = "page_detail_album";
        getPresenter().model.keyword = articlePageName;
        getPresenter().createInteractor();
        getPresenter().loadData(this, true);

        // Clearing the window background leaves the white root layout as the page background.
        getWindow().setBackgroundDrawable(null);
    }

    protected int createLayout() {
        return R.layout.worthbuy_content_view;
    }

    @Override
    public final void showShare(ShareInfo shareInfo, boolean share) {
        // The share listener gets the ShareInfo too; right after, the title actions are switched
        // off with updateActions(false, false).
        title.setShareInfo(shareInfo, share, new AlbumDetail2GShareListener(this, shareInfo));
        title.updateActions(false, false);
    }

    @Override
    public final void showEntities(List<IWBEntity> entities) {
        // Ignored until onCreate has created both the adapter and the list.
        if (adapter != null && recyclerView != null) {
            // Album cards, more entities and author recommendations are removed from the passed
            // list itself, through the iterator so removal during the walk is allowed.
            if (isHideFloor) {
                Iterator<IWBEntity> iterator = entities.iterator();
                while (iterator.hasNext()) {
                    IWBEntity entity = iterator.next();
                    if (entity instanceof AlbumCardEntity
                            || entity instanceof MoreEntity
                            || entity instanceof AuthorRecommendEntity) {
                        iterator.remove();
                    }
                }
            }
            adapter.setData(entities);
        }
    }

    @Override
    public final void onIndexSelected(int index) {
        if (footerView != null) {
            if (4 == index) {
                if (adapter != null && recyclerView != null) {
                    if (adapter != null) {
                        adapter.clearData();
                    }
                    if (likeIcon != null) {
                        likeIcon.setVisibility(View.GONE);
                    }
                    if (likeText != null) {
                        likeText.setVisibility(View.GONE);
                    }
                }
            } else {
                if (likeIcon != null) {
                    likeIcon.setVisibility(likeIconVisible ? View.VISIBLE : View.GONE);
                }
            }
            footerView.setState(index);
        }
    }

    @Override
    public final void hideLoading() {
        ToastUtils.longToast(this, "此专辑内容不存在");
        onBackPressed();
    }


    @Override
    public void onClick(View v) {

    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    public boolean isRetain() {
        return false;
    }

    /**
     * Keeps the list for the gather popup and sets the bar label to the count, for example 12
     * products gives "商品 (12)". A null list is ignored, so the previous list and label stay.
     */
    public final void setProducts(List<IWBEntity> entities) {
        if (entities != null) {
            this.entities = entities;
            if (bottomMoreView != null) {
                String text = "商品 (" + this.entities.size() + ")";
                bottomMoreView.setGoHomeText(text);
            }
        }
    }

    @Override
    public final void restoreState(Bundle bundle) {
        if (likeIcon != null) {
            if (bundle != null) {
                LikeIconModel likeIconModel = (LikeIconModel) bundle.getSerializable("likeModel");
                likeModel = likeIconModel;
                authorInfoPos = bundle.getInt("authorInfoPos");
                mainTitleText = bundle.getString("mainTitleText");
                mainTitleText = TextUtils.isEmpty(mainTitleText) ? defaultTitle : mainTitleText;
                if (likeIconModel != null) {
                    // A negative subPosition hides the icon for good, setting both likeIconVisible
                    // and likeIconHidden.
                    if (likeIconModel.subPosition < 0) {
                        likeIcon.setVisibility(View.GONE);
                        likeIconVisible = false;
                        likeIconHidden = true;
                    } else {
                        likeIcon.setVisibility(View.VISIBLE);
                        if (likeText != null) {
                            likeText.setVisibility(View.VISIBLE);
                        }
                        likeIcon.bindModel(likeIconModel.subPosition, likeIconModel);
                        // 0->cancel, 1->already
                        int followed = likeIconModel.hasLike ? 1 : 0;
                        // Starting both states equal means onDestroy posts an event only when the
                        // user changes the like afterwards.
                        initialFollowState = followed;
                        followState = followed;
                    }
                }
            }
        }

        if (bottomMoreView != null) {
            if (bundle != null) {
                likeModel = (LikeIconModel) bundle.getSerializable("likeModel");
                initialFollowState = likeModel.hasLike ? 1 : 0;
                followState = initialFollowState;
                authorInfoPos = bundle.getInt("authorInfoPos");
                mainTitleText = bundle.getString("mainTitleText");
                mainTitleText = TextUtils.isEmpty(mainTitleText) ? defaultTitle : mainTitleText;
                // The bar reports taps and like changes back through MoreActionListenerImpl, which
                // updates followState.
                bottomMoreView.setData(this, likeModel, new MoreActionListenerImpl());
                bottomMoreView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void showLoading() {
        if (footerView != null) {
            footerView.applyBottomMargin();
            // The more section is requested only outside a channel and outside customization;
            // showPrice uses the same condition to place the price panel.
            footerView.setMoreData("album", !isInsideChannel && !isCustomization);
        }
    }

    @Override
    public final void showPrice(HuaXianPriceEntity huaXianPriceEntity) {
        if (huaXianPriceEntity != null && !isHideFloor) {
            // The price panel is a ViewStub inside the footer, inflated here and then bound by
            // HuaXianPriceHolder.
            ViewStub viewStub = (ViewStub) footerView.findViewById(R.id.huaxian_introduce_layout);
            View priceView = viewStub.inflate();
            // With the more section present the panel is placed below more_view; otherwise an
            // anchor of 0 clears the below rule.
            if (!isInsideChannel && !isCustomization) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) priceView.getLayoutParams();
                params.addRule(RelativeLayout.BELOW, R.id.more_view);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) priceView.getLayoutParams();
                params.addRule(RelativeLayout.BELOW, 0);
            }
            priceView.setVisibility(View.VISIBLE);
            HuaXianPriceHolder priceViewHolder = new HuaXianPriceHolder(priceView);
            priceViewHolder.bind(huaXianPriceEntity);
            priceViewHolder.setListener(new AlbumDetail2GOffPriceClickListener(this, priceView));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 clears the like helper's login flag and 8 clears the follow helper's,
        // whatever the result code.
        if (requestCode == 7) {
            WorthbuyLikeHelper.loginInProgress = false;
        }
        if (requestCode == 8) {
            FollowHelper.loginInProgress = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is told whether the page is visible, on again in onResume and off in
        // onPause.
        getPresenter().setIsShow(true);
        // Example: albumId "123", channel "-100", isInstation "0", moduleId 2 and activityId
        // "-100" give "123_-100_0_2_-100".
        JDMtaUtils.sendPagePv(this, "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumAlbumActivity", albumId
                + "_" + channel + "_" + isInstation + "_" + moduleId + "_" + activityId, pageName, "");
    }


    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().setIsShow(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sends a detail exposure report on every stop, not only when the page closes.
        WorthBuyUtils.reportDetailExposure(this, channelTag, albumId, true, channel, true);
    }

    /**
     * Handles taps on album cards, choosing the action by the String tag of the tapped view.
     */
    private final class AlbumCardListenerImpl implements AlbumCardViewHolder.AlbumCardListener {

        @Override
        public void onItemClick(View itemView, AlbumCardEntity entity) {
            // Views with no tag, a non-String tag or an empty tag are ignored.
            if (itemView.getTag() == null || !(itemView.getTag() instanceof String)) {
                return;
            }
            String tagString = (String) itemView.getTag();
            if (TextUtils.isEmpty(tagString)) {
                return;
            }
            if ("item_view".equals(tagString)) {
                // The sequence is reported 1-based: albumId "a1", card id "b2", sequence 0 and srv
                // "-100" give "a1_b2_1_-100".
                String param = albumId + "_" + entity.id + "_"
                        + (entity.sequence + 1) + "_"
                        + srv;
                String fromId = channel;
                // Album pages report with the channel as fromId; other tags use the overload
                // without fromId and a fixed page id.
                if ("album".equals(channelTag)) {
                    JDMtaUtils.onClickWithPageId(AlbumDetail2GActivity.this, "SuperiorAlbumDetailNew_SimilarList", "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            param, fromId, "SuperiorAlbum_DetailNew");
                } else {
                    JDMtaUtils.onClickWithPageId(AlbumDetail2GActivity.this, "WorthBuyAlbumDetail_SimilarClick", "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            param, "WorthBuy_AlbumDetail");
                }
                // The card's activityId and moduleId travel as extras to the detail page it opens.
                Bundle bundle = new Bundle();
                bundle.putString("activityId", entity.activityId);
                bundle.putInt("moduleId", entity.moduleId);
                getNavigator().openAlbumDetailWithExtras(AlbumDetail2GActivity.this, entity.id, srv, channelTag, entity.topSkuId, entity.genId, bundle);
            } else if ("item_zan".equals(tagString)) {
                // The like tap only reports, with the card's hasLiked value included; no
                // navigation or like change happens here.
                String param = albumId + "_" + entity.id + "_"
                        + (entity.sequence + 1) + "_"
                        + entity.hasLiked + "_"
                        + srv;
                String fromId = channel;
                if ("album".equals(channelTag)) {
                    JDMtaUtils.onClickWithPageId(AlbumDetail2GActivity.this, "SuperiorAlbumDetailNew_SimilarList_Like", "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            param, fromId, "SuperiorAlbum_DetailNew");
                } else {
                    JDMtaUtils.onClickWithPageId(AlbumDetail2GActivity.this, "WorthBuyAlbumDetail_LikeSimilar", "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            param, "WorthBuy_AlbumDetail");
                }
            }
        }

        @Override
        public void onLikeClick(AlbumCardEntity entity) {
        }
    }

    /**
     * Routes author card taps by view tag: "item_view" reports and opens the author page,
     * "follow_view" only reports.
     */
    private final class AuthorCardListenerImpl implements AuthorCardHolder.OnItemClickListener {

        @Override
        public void onItemClick(View itemView, AuthorCardEntityStyle1 entity) {
            if (itemView.getTag() == null || !(itemView.getTag() instanceof String)) {
                return;
            }
            String tagString = (String) itemView.getTag();
            if (TextUtils.isEmpty(tagString)) {
                return;
            }
            if ("item_view".equals(tagString)) {
                String id = entity.authorId;
                String fromId = channel;
                if ("album".equals(channelTag)) {
                    String param = albumId + "_" + id + "_" + srv;
                    JDMtaUtils.onClickWithPageId(AlbumDetail2GActivity.this, "SuperiorAlbumDetailNew_Recommender", "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            param, fromId, "SuperiorAlbum_Detail");
                } else {
                    String param = albumId + "_" + id + "_" + srv;
                    JDMtaUtils.onClickWithPageId(AlbumDetail2GActivity.this, "WorthBuyAlbumDetail_Recommender", "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            param, "WorthBuy_AlbumDetail");
                }
                getNavigator().openAuthorPage(AlbumDetail2GActivity.this, entity.authorId);
            } else if ("follow_view".equals(tagString)) {
                // hasfollowed is the value held by the entity at tap time.
                String param = albumId + "_" + entity.authorId + "_" + entity.hasfollowed
                        + "_" + srv;
                String fromId = channel;
                if ("album".equals(channelTag)) {
                    JDMtaUtils.onClickWithPageId(AlbumDetail2GActivity.this, "SuperiorAlbumDetailNew_LikeRecommender", "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            param, fromId, "SuperiorAlbum_DetailNew");
                } else {
                    JDMtaUtils.onClickWithPageId(AlbumDetail2GActivity.this, "WorthBuyAlbumDetail_LikeRecommender", "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            param, "WorthBuy_AlbumDetail");
                }
            }
        }
    }

    private final class LabelClickListenerImpl implements LabelView.OnLabelItemClickListener {

        /**
         * Only "album" and "worthbuy" tags are handled; any other channelTag returns before
         * reporting or opening the tag list.
         */
        @Override
        public void onItemClick(LabelEntity.LabelItem itemEntity) {
            String pageId;
            String eventId;
            String fromId = "";
            if ("album".equals(channelTag)) {
                // pageName here is still the field, because the local of the same name is declared
                // further down.
                pageId = pageName;
                eventId = "SuperiorAlbumDetailNew_TagClick";
                fromId = channel;
            } else if ("worthbuy".equals(channelTag)) {
                pageId = "WorthBuy_AlbumDetail";
                eventId = "WorthBuyAlbumDetail_TagClick";
            } else {
                return;
            }
            // Example: albumId "a1", label id "7" and name "x" give "a1_7_x".
            String param = albumId + "_"
                    + itemEntity.id + "_"
                    + itemEntity.name;
            String pageName = AlbumDetailActivity.class.getSimpleName();
            JDMtaUtils.onClickWithPageId(AlbumDetail2GActivity.this, eventId, pageName, param, fromId, pageId);
            getNavigator().openTagList(AlbumDetail2GActivity.this, channelTag, itemEntity.id, itemEntity.name, itemEntity.subPosition);
        }
    }

    private final class MoreClickListenerImpl implements MoreView.OnMoreClickListener {

        @Override
        public void onMoreClick() {
            // The album list opens for every tag; only the "album" tag also sends the more-content
            // report.
            getNavigator().openAlbumList(AlbumDetail2GActivity.this);
            if ("album".equals(channelTag)) {
                String fromId = channel;
                onClickEventWithPageId("SuperiorAlbumDetailNew_MoreContent", "",
                        fromId, pageName);
            }
        }
    }

    private final class RecommendListListenerImpl implements AuthorRecommendAdapter.OnAuthorClickListener {

        @Override
        public void onAuthorClick(AuthorRecommendEntity.AuthorRecommendListEntity entity) {
            // Opens the recommended album first, then reports with the position made 1-based.
            getNavigator().openAlbumDetail(AlbumDetail2GActivity.this, entity.recommendEntityID, srv, channelTag, entity.topSkuId, entity.genId);
            String param = albumId + "_" + entity.authorId + "_" + entity.recommendEntityID + "_" + (entity.position + 1);
            String fromId = channel;
            JDMtaUtils.onClickWithPageId(AlbumDetail2GActivity.this, "SuperiorAlbumDetailNew_ExpertList", "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                    param, fromId, "SuperiorAlbum_DetailNew");
        }
    }

    /**
     * Used by the list adapter and by the product popup.
     */
    private final class ProductItemListenerImpl implements RankedProductViewHolder.ItemClickListener {

        @Override
        public void onItemClick(View itemView, DetailsProductEntity entity) {
            if (itemView.getTag() == null || !(itemView.getTag() instanceof String)) {
                return;
            }
            String tagString = (String) itemView.getTag();
            if (TextUtils.isEmpty(tagString)) {
                return;
            }
            String pageId = "-100";
            String eventId = "-100";
            // Without a mMaidianName the param has five parts (album, sku, sequence, srv,
            // isPlusPro); with one it has only album, sku and sequence. The sequence is not
            // shifted here, unlike the album card param.
            String param = TextUtils.isEmpty(entity.mMaidianName) ? albumId + "_"
                    + entity.sku + "_"
                    + entity.sequence + "_"
                    + srv + "_"
                    + entity.isPlusPro :
                    albumId + "_"
                            + entity.sku + "_"
                            + entity.sequence;
            String fromId = "";
            if ("img".equals(tagString)) {
                if ("album".equals(channelTag)) {
                    pageId = "SuperiorAlbum_Detail";
                    eventId = "SuperiorAlbumDetailNew_Picture";
                    fromId = channel;
                } else {
                    pageId = "WorthBuy_AlbumDetail";
                    eventId = "WorthBuyAlbumDetail_Picture";
                }
            } else if ("buy".equals(tagString)) {
                if ("album".equals(channelTag)) {
                    pageId = "SuperiorAlbum_DetailNew";
                    // A non-empty mMaidianName replaces the default buy event id on album pages.
                    eventId = TextUtils.isEmpty(entity.mMaidianName) ? "SuperiorAlbumDetailNew_GotoBuy" : entity.mMaidianName;
                    fromId = channel;
                } else {
                    pageId = "WorthBuy_AlbumDetail";
                    eventId = "WorthBuyAlbumDetail_GotoBuy";
                }
            }
            // Tags other than "img" and "buy" still report, with page and event ids left at
            // "-100", and still open the product.
            String pageName = "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity";
            JDMtaUtils.onClickWithPageId(AlbumDetail2GActivity.this, eventId, pageName, param, fromId, pageId);
            // Inside a channel the product source is fixed to "superioralbum"; otherwise it is the
            // channel value.
            String productFrom = isInsideChannel ? "superioralbum" : channel;
            getNavigator().openProductWithCps(AlbumDetail2GActivity.this, entity.sku, productFrom, getPresenter().model.cpsModel);
        }
    }

    /**
     * Brings the bottom bar back when the product popup closes, undoing the hide done in
     * onGoHomeClick.
     */
    private final class DetailStateListenerImpl implements TalentPopupController.DismissListener {

        @Override
        public void onDismiss() {
            bottomMoreView.setVisibility(View.VISIBLE);
        }
    }

    private final class MoreActionListenerImpl implements DetailPageMoreView.MoreActionListener {
        @Override
        public void onGoHomeClick() {
            // Shows the list last passed to setProducts; the report param is the album id and that
            // list's size, for example "a1_12".
            detailStateView.setData(entities);
            detailStateView.show();
            bottomMoreView.setVisibility(View.GONE);
            String param = albumId + "_" + entities.size();
            String categoryId = "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity";
            String fromId = channel;
            JDMtaUtils.onClickWithPageId(AlbumDetail2GActivity.this, "SuperiorAlbumDetailNew_Gather", categoryId, param, fromId, pageName);
        }

        @Override
        public void onLikeChanged(boolean like) {
            // followState uses 1 for liked, while the reported status is inverted: a like with
            // albumId "a1" and srv "-100" reports "a1_0_-100".
            followState = like ? 1 : 0;
            int statusCode = like ? 0 : 1;
            String param = albumId + "_" + statusCode + "_" + srv;
            String categoryId = channel;
            onClickEventWithPageId("SuperiorAlbumDetailNew_Like", param, categoryId, pageName);
        }
    }

    @Override
    protected void onDestroy() {
        // Example: a page that opened not liked (0) and was liked gives followState 1 and posts
        // TYPE_ACTION_FOLLOW with the like model's id and subPosition.
        if (likeModel != null && initialFollowState != followState) {
            EventBus.getDefault().post(new FollowStateEvent(followState == 1 ? "TYPE_ACTION_FOLLOW" : "TYPE_ACTION_CANCEL_FOLLOW", likeModel.id, likeModel.subPosition, 0));
        }
        // The shared follow-change flag is reset on every destroy, before the base class's
        // onDestroy runs.
        AlbumDetail2gActivityFollowStateInstance.getInstance().isFollowStateChanged = false;
        super.onDestroy();
    }
}
