/*
 * Displays an article detail page as a RecyclerView of cards with a title bar, a footer, a
 * floating like icon and a bottom bar that opens a popup listing the article's products. onCreate
 * reads the launch extras into tracking fields and presenter parameters, builds the views and
 * adapter listeners, then calls presenter.loadData. The presenter answers through the view
 * callbacks: showLoading sets up the footer, showEntities fills the list and the product popup,
 * restoreState brings back like, follow and author data, and onIndexSelected switches footer
 * states. Static helpers take the activity as an argument for title, like-icon, video and
 * scroll-edge updates. Most click listeners send a click event whose extend string joins ids with
 * underscores, then navigate.
 */
package com.jd.lib.worthbuy.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.BooleanObservable;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.FollowHelper;
import com.jd.lib.worthbuy.common.util.SlideViewUtil;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.contract.HuaXianView;
import com.jd.lib.worthbuy.core.decoration.SpaceItemDecoration;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.SimpleWorthbuyPresenter;
import com.jd.lib.worthbuy.model.entity.ArticleImgAuthorTextEntity;
import com.jd.lib.worthbuy.model.entity.ArticleProductEntity;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntityStyle1;
import com.jd.lib.worthbuy.model.entity.CardEntity;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.FollowStateEvent;
import com.jd.lib.worthbuy.model.entity.HuaXianPriceEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.jd.lib.worthbuy.model.entity.LikeIconModel;
import com.jd.lib.worthbuy.model.entity.PopItem;
import com.jd.lib.worthbuy.video.AutoReportPlayerHolder;
import com.jd.lib.worthbuy.view.adapter.InventoryAdapter;
import com.jd.lib.worthbuy.view.holder.ArticleImgAuthorTextHolder;
import com.jd.lib.worthbuy.view.holder.ArticleProductCardHolder;
import com.jd.lib.worthbuy.view.holder.ArticleViewHolder;
import com.jd.lib.worthbuy.view.holder.AuthorCardHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder3;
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
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends MvpBaseActivity<SimpleWorthbuyPresenter, WorthbuyNavigator> implements View.OnClickListener, HuaXianView {

    final String logTag = getClass().getSimpleName();
    WorthbuyTitle titleBar;
    RoundLikeIcon likeIcon;
    WorthbuyFooterView footerView;
    InventoryAdapter adapter;
    RecyclerView recyclerView;
    View snapToTopView;
    private RelativeLayout rootLayout;
    /**
     * Chosen once when the instance is created, from the config's showComment flag; onCreate
     * passes it to the presenter model as its keyword.
     */
    private String functionId = WorthbuyConfig.getInstance().showComment ? "zdmCommonArticleDetail" : "jdDiscoveryArticleDetail";
    /**
     * Stays empty unless the launch extras carry an "id" key; it leads every tracking extend
     * string built below.
     */
    String articleId = "";
    private String sourceServer; // 数据来源服务
    private String channel; // 渠道
    /**
     * Holds "0" when the isInstation extra is true and "1" when it is false, so the mapping is
     * inverted; it stays null when the extra is missing or of another type.
     */
    private String inStation; // 是否站内
    /**
     * When true, showLoading leaves out the footer's channel list and getCpsModel sets the CPS
     * channel to "worthbuy" in place of the launch channel.
     */
    private boolean isInsideChannel;
    /**
     * Replaced by a new observable on each showEntities call and shared by the adapter and the
     * title bar, so both watch the same exposure session.
     */
    private BooleanObservable exposureSession;
    /**
     * Built on the first sendPageView call and reused afterwards, so page views sent from onResume
     * carry the same key as the first one.
     */
    private String pvPageKey;
    /**
     * 话题 ID
     */
    private String tabId = "-100";
    /**
     * 话题名称
     */
    private String tabName = "-100";
    /**
     * Integer.MAX_VALUE until restoreState reads the "authorInfoPos" entry.
     */
    private int authorInfoPosition = Integer.MAX_VALUE;

    boolean isLiked = false;

    /**
     * 定制化类型，为 10000 或 10 时不展示底部频道列表
     */
    private String customizationType;
    /**
     * Both flags are set only when the customizationType extra is present; showLoading hides the
     * footer channel list when either one is true.
     */
    private boolean is10000Type;
    private boolean is10Type;

    /**
     * 标题栏默认标题
     */
    static String defaultTitle = "";
    /**
     * Read into the title bar once in onCreate; restoreState later reassigns it and falls back to
     * defaultTitle when the bundle value is empty.
     */
    String titleText = defaultTitle;
    /**
     * Last title that updateTitle applied; equal titles are skipped, so repeated calls do not
     * restyle the bar.
     */
    String currentTitle = defaultTitle;
    /**
     * Set together with followState in restoreState; onDestroy posts a follow event only when the
     * two differ. Example: restored with hasLike true gives 1 and 1, the user unlikes so
     * followState becomes 0, and onDestroy posts TYPE_ACTION_CANCEL_FOLLOW.
     */
    private int initialFollowState;
    private int followState;
    private LikeIconModel likeModel;
    /**
     * True when the restored "hiddenStore" value is 1; it keeps the floating like icon hidden and
     * stops it from sliding.
     */
    boolean isStoreHidden;
    /**
     * Cleared after the first bottom exposure report, so checkScrollEdge sends that event at most
     * once for each activity instance.
     */
    boolean shouldReportBottomExposure = true;
    /**
     * Filled lazily by getCpsModel.
     */
    private CpsModel cpsModel = null;

    private ArrayList<ArticleViewHolder> viewHolders = new ArrayList<>();
    private int lastPosition = -1;
    /**
     * Set when the bottom bar toggles the product popup; onStop sends the picture exposure only
     * when it is true.
     */
    private boolean pictureAggregateClicked;

    protected BaseNavigator createNavigator() {
        return new WorthbuyNavigator();
    }

    protected BasePresenter createPresenter() {
        return new SimpleWorthbuyPresenter();
    }

    /**
     * 标题变化时更新标题栏文字与样式
     */
    static void updateTitle(ArticleDetailActivity activity, String title, boolean solidStyle) {
        // Acts only when the title differs from currentTitle; solidStyle chooses which of the two
        // title bar style constants is applied.
        if (!activity.currentTitle.equals(title)) {
            activity.currentTitle = title;
            activity.titleBar.setTitleTextStyled(title);
            if (solidStyle) {
                activity.titleBar.applyStyle(320929794);
            } else {
                activity.titleBar.applyStyle(320929793);
            }
        }
    }

    static void updateLikeIconState(ArticleDetailActivity activity, boolean liked) {
        // Slides the icon only when the liked state actually changes, so repeated calls with the
        // same value do nothing.
        if (activity.isLiked != liked) {
            activity.isLiked = liked;
            // The icon reference is null once showEntities has found popup products, and then no
            // slide happens.
            if (activity.likeIcon != null && !activity.isStoreHidden) {
                SlideViewUtil.slideView(activity.likeIcon, liked);
            }
        }
    }

    /**
     * 根据可见卡片的位置停止或开始视频播放
     */
    static void updateVideoPlayback(ArticleDetailActivity activity) {
        // Needs a LinearLayoutManager to read visible positions; any other layout manager leaves
        // playback untouched.
        if (activity.adapter != null && activity.recyclerView != null && activity.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            if (activity.recyclerView != null && activity.adapter != null && activity.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                View firstView = layoutManager.findViewByPosition(firstVisible);
                if (firstView != null) {
                    RecyclerView.ViewHolder firstHolder = activity.recyclerView.getChildViewHolder(firstView);
                    // A first visible card whose top is above the list's top edge (getTop() < 0)
                    // is partly scrolled off, so its player is released.
                    if (firstHolder instanceof ArticleViewHolder && firstView.getTop() < 0) {
                        ((ArticleViewHolder) firstHolder).release();
                    }
                    View lastView = layoutManager.findViewByPosition(lastVisible);
                    RecyclerView.ViewHolder lastHolder = activity.recyclerView.getChildViewHolder(lastView);
                    if (lastHolder instanceof ArticleViewHolder) {
                        int bottom = lastView.getBottom();
                        int height = DPIUtil.getHeight();
                        // Releases the last card when its bottom passes the screen height by more
                        // than a third of its own height. Example: screen 1920, card measured 600,
                        // so a bottom above 2120 releases it.
                        if (bottom > lastView.getMeasuredHeight() / 3 + height) {
                            ((ArticleViewHolder) lastHolder).release();
                        }
                    }
                }
            }
            // Walks the visible positions from top to bottom and plays the first article card that
            // passes either visibility rule; each return stops the scan, so at most one card
            // starts per call.
            for (; firstVisible <= lastVisible; firstVisible++) {
                View view = layoutManager.findViewByPosition(firstVisible);
                if (view == null) {
                    // A position without an attached view ends the scan with nothing played.
                    return;
                }
                RecyclerView.ViewHolder holder = activity.recyclerView.getChildViewHolder(view);
                if (holder instanceof ArticleViewHolder) {
                    // First rule: the card's top sits below the status bar plus 40 design units,
                    // which is the title area, and its bottom is above the screen height, so the
                    // card is fully shown.
                    if (view.getTop() > activity.getStatusHeight() + DPIUtil.getWidthByDesignValue720(40)
                            && view.getBottom() < DPIUtil.getHeight()) {
                        ((ArticleViewHolder) holder).play(false);
                        return;
                    }
                    // Second rule: the top is on screen and the bottom is at least a third of the
                    // card's height above the screen bottom. Example: screen 1920, card 600, so
                    // the bottom must be below 1720.
                    if (view.getTop() > 0 && view.getBottom() < DPIUtil.getHeight() - view.getMeasuredHeight() / 3) {
                        ((ArticleViewHolder) holder).play(false);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 列表滑到底部时上报更多内容曝光
     */
    static void checkScrollEdge(ArticleDetailActivity activity) {
        // canScrollVertically(1) returns false once the list cannot move further down, which means
        // the bottom has been reached.
        boolean canScrollDown = activity.recyclerView.canScrollVertically(1);
        boolean canScrollUp = activity.recyclerView.canScrollVertically(-1);
        // The bottom counts only if the list can still scroll up; a list short enough to fit on
        // screen never triggers the report.
        if (canScrollUp && !canScrollDown) {
            if (Log.D) {
                Log.d(activity.logTag, "scroll to bottom");
            }
            // Reports the "more content" exposure only when the footer has more to show, and
            // clears the flag so the report is not sent again.
            if (activity.footerView.hasMore() && activity.shouldReportBottomExposure) {
                activity.shouldReportBottomExposure = false;
                JDMtaUtils.sendExposureData(activity.getThisActivity(),
                        "com.jd.lib.worthbuy.view.activity.ArticleDetailActivity", "WorthBuy_ExperienceDetail", "",
                        "WorthBuyExperienceDetail_MoreContentExpo", "", "", "", "");
            }
        }
        if (!canScrollUp && canScrollDown && Log.D) {
            Log.d(activity.logTag, "scroll to top");
        }
    }

    /**
     * Reads the extras before building views because the presenter params, the footer's channel
     * list and the tracking strings all depend on them; loadData runs last, once the adapter and
     * listeners exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleWorthbuyPresenter presenter = getPresenter();
        // The UI is attached before loadData so the presenter's callbacks can reach this activity.
        presenter.attachUI(this);
        // Page views are sent by sendPageView in this class, which uses an article-specific key.
        isUseBasePV = false;
        // 处理 Bundle
        Intent intent = getIntent();
        // With no extras, every field keeps its default and the request goes out with an empty id.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("id")) {
                    articleId = bundle.getString("id");
                }
                if (bundle.containsKey("srv")) {
                    sourceServer = bundle.getString("srv");
                }
                // A missing or empty "srv" becomes "-100", the same placeholder used for channel,
                // tabId and tabName.
                if (TextUtils.isEmpty(sourceServer)) {
                    sourceServer = "-100";
                }
                // subPosition is always "14" for this page; the id is put again just before
                // loadData.
                presenter.model.putParam("id", articleId);
                presenter.model.putParam("subPosition", "14");
                WorthBuyUtils.requestClickUrl(bundle,ArticleDetailActivity.this);
                if (bundle.containsKey("channel")) {
                    channel = bundle.getString("channel");
                }
                // "articleChannel" is read after "channel", so it wins when both keys are present.
                if (bundle.containsKey("articleChannel")) {
                    channel = bundle.getString("articleChannel");
                }
                // The flag may arrive as a String or a Boolean; only the exact string "true" or
                // Boolean true counts as in-station.
                if (bundle.containsKey("isInstation")) {
                    Object bool = bundle.get("isInstation");
                    if (bool instanceof String) {
                        inStation = TextUtils.equals("true", (String) bool) ? "0" : "1";
                    }
                    if (bool instanceof Boolean) {
                        inStation = ((boolean) bool) ? "0" : "1";
                    }
                }
                if (bundle.containsKey("isInsideChannel")) {
                    Object bool = bundle.get("isInsideChannel");
                    if (bool instanceof String) {
                        isInsideChannel = TextUtils.equals("true", (String) bool);
                    }
                    if (bool instanceof Boolean) {
                        isInsideChannel = ((boolean) bool);
                    }
                }
                if (TextUtils.isEmpty(channel)) {
                    channel = "-100";
                }
                // getString returns "0" only when the key maps to null; without the key
                // customizationType stays null and both flags stay false.
                if (bundle.containsKey("customizationType")) {
                    customizationType = bundle.getString("customizationType", "0");
                    is10000Type = TextUtils.equals("10000", customizationType);
                    is10Type = TextUtils.equals("10", customizationType);
                }
                if (bundle.containsKey("tabName")) {
                    tabName = bundle.getString("tabName", "-100");
                }
                if (bundle.containsKey("tabId")) {
                    tabId = bundle.getString("tabId", "-100");
                }
                //是否从列表点击到详情页
                isFromList = bundle.getBoolean("isFromList", false);
            }
        }
        // 数据准备完毕，开始绑定数据
        rootLayout = (RelativeLayout) this.findViewById(com.jd.lib.worthbuy.R.id.root);
        // Shown with a fixed #EEEEEE background behind the cards.
        recyclerView = (RecyclerView) findViewById(com.jd.lib.worthbuy.R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        titleBar = (WorthbuyTitle) findViewById(R.id.title);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.bindTitleBack(this);
        // Item 2 of the title bar is hidden on this page.
        titleBar.setItemVisible(2, false);
        titleBar.setTitleText(titleText);
        titleBar.applyStyle(320929793);

        // 初始化弹窗管理类
        popupHelper = new TalentPopupController(this, rootLayout);
        // The popup's own adapter routes product taps to ProductPictureListener, which tracks the
        // product's position inside the popup.
        popupHelper.init(1);
        popupHelper.getAdapter().setSelectionListener(new ProductPictureListener());
        // Icon choice: follow icon when the follow flag is on, otherwise the collect icon when
        // showCollect is set, otherwise the default like icon.
        titleBar.setLikeImageResource(
                WorthbuyConfig.getInstance().isFollowFlag() ? R.drawable.follow_icon
                        : WorthbuyConfig.getInstance().showCollect ? R.drawable.collect_white : R.drawable.worthbuytitle_like);
        titleBar.setTitleMinWidth(DPIUtil.dip2px(240));
        snapToTopView = this.findViewById(com.jd.lib.worthbuy.R.id.snap_to_top);
        snapToTopView.setOnClickListener(new ArticleDetailScrollTopListener(this));
        footerView = new WorthbuyFooterView(this);
        // Footer starts in state 5; onIndexSelected switches it later.
        footerView.setState(5);
        footerView.setEndText("");
        footerView.setFooterListener(new ArticleDetailFooterListener(this));
        likeIcon = new RoundLikeIcon(this);
        // likeIcon 悬浮在页面底部居中
        RelativeLayout.LayoutParams likeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Anchored at the bottom centre with a negative bottom margin of
        // SlideViewUtil.offsetSmall, which places the icon partly below the bottom edge;
        // updateLikeIconState slides it.
        likeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.root);
        likeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.root);
        likeParams.bottomMargin = -SlideViewUtil.offsetSmall;
        rootLayout.addView(likeIcon, likeParams);
        likeIcon.setLikeButtonCallback(new LikeListener());
        // Stays hidden until showEntities decides whether to show it.
        likeIcon.setVisibility(View.GONE);
        bottomLayout = (DetailPageMoreView) findViewById(com.jd.lib.worthbuy.R.id.bottom_layout);
        // Shown only when showEntities finds products for the popup.
        bottomLayout.setVisibility(View.GONE);
        // 配置列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter owns the footer view and receives separate listeners for product, author
        // card, article author, similar card and label taps.
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        adapter = new InventoryAdapter(this);
        adapter.setFooterView(footerView);
        adapter.setProductListener(new ProductActionListener());
        adapter.setAuthorCardListener(authorCardListener);
        adapter.setAuthorListener(new AuthorListener());
        adapter.setSimilarCardListener(new SimilarCardListener());
        adapter.setLabelClickListener(new TagClickListener());
        // 控制详情页底部的渠道列表
        footerView.setMoreListener(new MoreContentListener());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ArticleDetailScrollListener(this));
        // The page category, the function id and the customization type are set on the model
        // before the first load.
        presenter.model.categoryId = "page_detail_article";
        presenter.model.keyword = functionId;
        presenter.model.putParam("customizationType", customizationType);
        presenter.model.putParam("id", articleId);
        presenter.loadData(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is told the page is visible while resumed and hidden again in onPause.
        getPresenter().setIsShow(true);
        // Sends a page view only when data is already loaded; on the first resume the list is
        // empty and showEntities sends it instead.
        if (adapter != null && !WorthBuyUtils.isEmpty(adapter.getData())) {
            sendPageView(adapter.getData());
        }
    }

    private void sendPageView(List<IWBEntity> entities) {
        StringBuilder builder = new StringBuilder();
        // Key prefix format: id_channel_inStation_tabId_tabName_, with channel and inStation
        // passed through orDefaultPrice.
        String temp = articleId + "_" + WorthBuyUtils.orDefaultPrice(channel) + "_" + WorthBuyUtils.orDefaultPrice(inStation) + "_" + tabId + "_" + tabName + "_";
        if (TextUtils.isEmpty(pvPageKey)) {
            for (IWBEntity e : entities) {
                if (e instanceof ArticleProductEntity) {
                    builder.append(((ArticleProductEntity) e).skuId).append("@");
                }
            }
            // Product sku ids are joined with "@" and the trailing "@" is removed. Example: skus
            // 11 and 22 with defaults give "a1_ch_0_-100_-100_11@22"; with no products the key
            // ends in "_".
            pvPageKey = temp + (builder.length() > 0 ? builder.deleteCharAt(builder.length() - 1).toString() : "");
        }
        JDMtaUtils.sendPagePv(this, channel, pvPageKey, "WorthBuy_ExperienceDetail", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().setIsShow(false);
    }

    protected int createLayout() {
        return R.layout.article_detail_page;
    }

    @Override
    public final void showEntities(List<IWBEntity> entityInfo) {
        // 观察列表可见性的观察者
        exposureSession = new BooleanObservable();
        // Without an adapter or list, only the like icon visibility, the title binding and the
        // exposure event below are handled.
        if (adapter != null) {
            if (recyclerView != null) {
                adapter.setExposureObservable(exposureSession);
                adapter.setData(entityInfo);
                // 发送页面的 PV 事件
                sendPageView(entityInfo);
                // Cleared first so a repeated load does not pile up products from an earlier
                // response.
                popItems.clear();
                for (final IWBEntity entity : entityInfo) {
                    //只有商品走这里
                    if (entity != null && entity instanceof ArticleProductEntity) {
                        ArticleProductEntity cast = (ArticleProductEntity) entity;
                        // 生成弹窗对象集合
                        if (cast.shouldPushToPopList()) {
                            PopItem item = new PopItem();
                            item.parseToPopItem(cast);
                            popItems.add(item);
                        }
                    }
                }
                if (!WorthBuyUtils.isEmpty(popItems)) {
                    popupHelper.setData(popItems);
                    // The bottom bar label shows the popup product count, for example "商品 (3)" for
                    // three items.
                    String text = "商品 (" + popItems.size() + ")";
                    bottomLayout.setGoHomeText(text);
                    bottomLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setGoHomeBackground();
                    // The floating like icon reference is dropped here, so the visibility check
                    // below and every later like-icon step treat it as absent.
                    likeIcon = null;
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        }
        // The icon stays hidden for an empty list, a hidden store or a dropped reference, and is
        // shown otherwise.
        if (WorthBuyUtils.isEmpty(entityInfo) || isStoreHidden || likeIcon == null) {
            if (likeIcon != null) {
                likeIcon.setVisibility(View.GONE);
            }
        } else {
            likeIcon.setVisibility(View.VISIBLE);
        }
        // The title bar joins the new exposure session; the page exposure event that follows uses
        // articleId_tabIndex as its extend.
        titleBar.bindObservable(exposureSession);
        // 发送页面曝光 mta 日志
        JDMtaUtils.sendExposureData(this, "com.jd.lib.worthbuy.view.activity.ArticleDetailActivity", "WorthBuy_ExperienceDetail", "", "WorthBuyStrategyDetail_Virtule",
                articleId + "_" + ((SimpleWorthbuyPresenter) getPresenter()).model.tabIndex, "", "", "");
    }

    @Override
    public final void showShare(ShareInfo shareInfo, boolean z) {
        // The share listener receives the same ShareInfo that the title bar shows.
        titleBar.setShareInfo(shareInfo, z, new ArticleDetailShareListener(this, shareInfo));
    }

    public void hideProgress() {

    }

    @Override
    public final void showPrice(HuaXianPriceEntity model) {
    }

    @Override
    public final void showLoading() {
        // The store channel list renders unless the page was opened inside the channel or with
        // customization type 10000 or 10.
        boolean renderStoreList = !isInsideChannel; // 是否渲染生意页频道列表
        if (footerView != null) {
            if (is10000Type || is10Type) {
                renderStoreList = false;
            }
            footerView.setMoreData("worthbuy", renderStoreList);
        }
    }


    @Override
    public final void hideLoading() {
        // Toasts that the content does not exist and leaves through onBackPressed, which also
        // dismisses an open popup or sets result 9.
        ToastUtils.longToast(this, "此经验内容不存在");
        onBackPressed();
    }

    public void showProgress() {
    }

    @Override
    protected void onDestroy() {

        //关注状态发生变化进行广播
        if (likeModel != null && initialFollowState != followState) {
            // The event type comes from the final followState: 1 posts a follow, anything else
            // posts a cancel, through the default EventBus.
            FollowStateEvent e = new FollowStateEvent(followState == 1 ? "TYPE_ACTION_FOLLOW" : "TYPE_ACTION_CANCEL_FOLLOW",
                    likeModel.id, likeModel.subPosition, 0);
            // 把消息发送出去
            EventBus.getDefault().post(e);
        }
        // 释放播放器
        AutoReportPlayerHolder.getInstance().releasePlayer();
        // The shared player is released before the base class tears down.
        super.onDestroy();

    }

    public boolean isRetain() {
        return false;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onIndexSelected(int index) {
        if (footerView != null) {
            // Index 4 clears the list, so only the footer's error view remains, and hides the like
            // icon. Any other index brings the icon back unless the store is hidden.
            if (4 == index) {
                if (adapter != null) {
                    adapter.clearData();
                }
                if (likeIcon != null) {
                    likeIcon.setVisibility(View.GONE);
                }
            } else if (likeIcon != null && !isStoreHidden) {
                likeIcon.setVisibility(View.VISIBLE);
            }
            // The footer receives every index, including 4 after the list has been cleared.
            footerView.setState(index);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 clears the like helper's login flag and 8 clears the follow helper's.
        // Code 8 is also the request code passed to JumpUtil.execJump for similar cards, so
        // returning from such a jump clears the follow flag too.
        if (requestCode == 7) {
            WorthbuyLikeHelper.loginInProgress = false;
        }
        if (requestCode == 8) {
            FollowHelper.loginInProgress = false;
        }
    }

    /**
     * 商品聚合弹窗
     */

    private TalentPopupController popupHelper;
    /**
     * The bottom bar opens the popup; popItems holds the entries built in showEntities.
     */
    private DetailPageMoreView bottomLayout;
    private List<IWBEntity> popItems = new ArrayList<>();
    AuthorCardEntityStyle1 authorCard;
    private AuthorCardListener authorCardListener = new AuthorCardListener();

    @Override
    public void onBackPressed() {
        // An open product popup takes the back press first; only a second press leaves the page.
        if (popupHelper != null && popupHelper.isShowing) {
            popupHelper.dismiss();
        } else {
            // The result carries this class name as the channel and isInstation true, with result
            // code 9.
            Bundle bundle = new Bundle();
            bundle.putString("channel", "com.jd.lib.worthbuy.view.activity.ArticleDetailActivity");
            bundle.putBoolean("isInstation", true);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(9, intent);
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        // Video exposure is reported on every stop, and picture exposure only after the popup has
        // been toggled.
        ExposureManager.getInstance().reportVideoExposure(this, "key", channel);
        if (pictureAggregateClicked) {
            ExposureManager.getInstance().reportPictureExposure(this, articleId, tabId, tabName);
        }
        super.onStop();
    }

    /**
     * 状态还原
     *
     * @param bundle
     */
    @Override
    public final void restoreState(Bundle bundle) {
        // A null bundle leaves every field unchanged.
        if (bundle != null) {
            LikeIconModel model = (LikeIconModel) bundle.getSerializable("likeModel");
            authorInfoPosition = bundle.getInt("authorInfoPos");
            likeModel = model;
            // The bottom bar gets the like model and the MoreViewListener but stays hidden until
            // showEntities finds popup products.
            bottomLayout.setData(this, likeModel, new MoreViewListener());
            bottomLayout.setVisibility(View.GONE);
            titleText = bundle.getString("titleText");
            titleText = TextUtils.isEmpty(titleText) ? defaultTitle : titleText;
            isStoreHidden = bundle.getInt("hiddenStore") == 1;
            // The floating icon is bound only when it still exists and the store is not hidden.
            if (model != null && !isStoreHidden && likeIcon != null) {
                likeIcon.bindModel(model.subPosition, model);
            }
            if (model != null) {
                // Both follow fields start from hasLike, so onDestroy posts nothing unless a like
                // callback changes followState.
                initialFollowState = model.hasLike ? 1 : 0;
                followState = initialFollowState;
            }
            // The author card shown in the title bar shares the listener used for author cards in
            // the list.
            authorCard = (AuthorCardEntityStyle1) bundle.getSerializable("authorEntity");
            if (titleBar != null) {
                titleBar.bindAuthor(authorCard, authorCardListener);
            }
        }
    }

    /**
     * Filled from the "isFromList" extra in onCreate; default false.
     */
    public boolean isFromList;

    /**
     * 作者卡片的点击监听
     */
    private final class AuthorCardListener implements AuthorCardHolder.OnItemClickListener {
        @Override
        public final void onItemClick(View view, AuthorCardEntityStyle1 model) {
            if (view.getTag() != null && (view.getTag() instanceof String)) {
                String tag = (String) view.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    if ("item_view".equals(tag)) {
                        // 记录优评点击事件，置顶作者标记为 3
                        int position = model.isTop ? 3 : 2;
                        // The last field is 3 for a top author card and 2 for a normal one;
                        // AuthorListener uses 1 for the article's own author.
                        String extend = articleId + "_" + model.authorId + "_" + ((SimpleWorthbuyPresenter) getPresenter()).model.tabIndex + "_" + position;
                        onClickEventWithPageId("WorthBuyExperienceDetail_Recommender", extend, "", "WorthBuy_ExperienceDetail");
                        getNavigator().openAuthorPage(ArticleDetailActivity.this, model.authorId);
                    } else if ("follow_view".equals(tag)) {
                        int pos = !model.isTop ? 2 : 3;
                        // The follow event puts hasfollowed before the position and tabIndex last,
                        // unlike the open event; a hasfollowed of 1 at tap time selects the cancel
                        // message.
                        String extend = articleId + "_" + model.authorId + "_" + model.hasfollowed + "_" + pos + "_" + ((SimpleWorthbuyPresenter) getPresenter()).model.tabIndex;
                        onClickEventWithPageId("WorthBuyExperienceDetail_RecommenderLike", extend, "", "WorthBuy_ExperienceDetail");
                        String msg;
                        if (model.hasfollowed == 1) {
                            msg = getThisActivity().getString(R.string.worthbuy_cancel_article_like_success);
                        } else {
                            msg = getThisActivity().getString(R.string.worthbuy_article_like_success);
                        }
                        com.weltetia.sdk.jdtoast.ToastUtils.showToastInCenter(getThisActivity(), msg);
                    }
                }
            }
        }
    }

    /**
     * 更多按钮的消息
     */
    private final class MoreContentListener implements MoreView.OnMoreClickListener {
        @Override
        public final void onMoreClick() {
            // 跳转到生意页频道列表
            getNavigator().openChannelList(ArticleDetailActivity.this, "com.jd.lib.worthbuy.view.activity.ArticleDetailActivity");
            // The extend string is just the presenter's tabIndex.
            String extend = "" + ((SimpleWorthbuyPresenter) getPresenter()).model.tabIndex;
            onClickEventWithPageId("WorthBuyExperienceDetail_MoreContent", extend, "", "WorthBuy_ExperienceDetail");
        }
    }

    /**
     * 商品卡片的点击监听
     */
    private final class ProductActionListener implements ArticleProductCardHolder.OnItemClickListener {
        @Override
        public final void onItemClick(View view, ArticleProductEntity model) {
            if (view.getTag() != null && (view.getTag() instanceof String)) {
                String tag = (String) view.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    // 经验ID_产品skuId_深度ID_话题ID_话题标签
                    String extend = articleId + "_" + model.skuId + "_" + ((SimpleWorthbuyPresenter) getPresenter()).model.tabIndex + "_" + tabId + "_" + tabName;
                    // The tag only chooses which event is sent; the product page opens below for
                    // any tap, including views without a string tag.
                    String newPageChannel = channel;
                    if ("item_view".equals(tag)) {
                        onClickEventWithPageId("WorthBuyExperienceDetail_Picture", extend, newPageChannel, "WorthBuy_ExperienceDetail");
                    } else if ("buy".equals(tag)) {
                        onClickEventWithPageId("WorthBuyExperienceDetail_GotoBuy", extend, newPageChannel, "WorthBuy_ExperienceDetail");
                    }
                }
            }
            // Opens the product with the lazily built CPS model and its channel.
            getNavigator().openProductWithCps(ArticleDetailActivity.this, model.skuId, getCpsModel().channel, getCpsModel());
        }
    }


    /**
     * 聚合弹窗中商品的点击事件
     */
    private final class ProductPictureListener implements ArticleProductCardHolder.OnItemClickListener {

        @Override
        public final void onItemClick(View view, ArticleProductEntity model) {
            // 文章 ID_商品 ID_话题 ID_话题标签_商品数据在聚合弹窗的位置
            int popUpPosition = -1;
            // The position is 1-based: indexOf + 1 gives 0 when no match is found, and -1 remains
            // when the popup list is empty.
            if (!WorthBuyUtils.isEmpty(popItems)) {
                popUpPosition = popItems.indexOf(model) + 1;
            }
            String extend = articleId + "_" + model.skuId + "_" + tabId + "_" + tabName + "_" + popUpPosition;
            String newPageChannel = channel;
            onClickEventWithPageId("WorthBuyExperienceDetail_PictureClick", extend, newPageChannel, "WorthBuy_ExperienceDetail");
            getNavigator().openProductWithCps(ArticleDetailActivity.this, model.skuId, getCpsModel().channel, getCpsModel());
        }
    }

    /**
     * 文章作者的点击监听
     */
    private final class AuthorListener implements ArticleImgAuthorTextHolder.AuthorClickListener {
        @Override
        public final void onAuthorClick(View view, ArticleImgAuthorTextEntity entity) {
            if (view.getTag() != null && (view.getTag() instanceof String)) {
                String tag = (String) view.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    if ("author_view".equals(tag)) {
                        // 记录优评点击事件
                        String extend = articleId + "_" + entity.authorId + "_" + ((SimpleWorthbuyPresenter) getPresenter()).model.tabIndex + "_1";
                        // The trailing "_1" marks the article's own author, as against 2 or 3 from
                        // author cards.
                        onClickEventWithPageId("WorthBuyExperienceDetail_Recommender", extend, "", "WorthBuy_ExperienceDetail");
                        getNavigator().openAuthorPage(ArticleDetailActivity.this, entity.authorId);
                    } else if ("follow_view".equals(tag)) {
                        String extend = articleId + "_" + entity.authorId + "_" + entity.hasfollowed + "_1_" + ((SimpleWorthbuyPresenter) getPresenter()).model.tabIndex;
                        onClickEventWithPageId("WorthBuyExperienceDetail_RecommenderLike", extend, "", "WorthBuy_ExperienceDetail");

                        String msg;
                        if (entity.hasfollowed == 1) {
                            msg = getThisActivity().getString(R.string.worthbuy_cancel_article_like_success);
                        } else {
                            msg = getThisActivity().getString(R.string.worthbuy_article_like_success);
                        }
                        com.weltetia.sdk.jdtoast.ToastUtils.showToastInCenter(getThisActivity(), msg);
                    }
                }
            }
        }
    }

    /**
     * 标签的点击监听
     */
    private final class TagClickListener implements LabelView.OnLabelItemClickListener {
        @Override
        public final void onItemClick(LabelEntity.LabelItem labelItem) {
            // 记录标签点击事件
            String id = labelItem.id;
            // Event extend is articleId_labelId_tabIndex; the tag list opens with the "worthbuy"
            // source and the label's subPosition.
            String extend = articleId + "_" + id + "_" + ((SimpleWorthbuyPresenter) getPresenter()).model.tabIndex;
            onClickEventWithPageId("WorthBuyExperienceDetail_TagClick", extend, "", "WorthBuy_ExperienceDetail");
            getNavigator().openTagList(ArticleDetailActivity.this, "worthbuy", labelItem.id, labelItem.name, labelItem.subPosition);
        }
    }

    /**
     * 点赞功能
     */
    private final class LikeListener implements RoundLikeIcon.LikeButtonCallback {
        @Override
        public final void onLikeClick(LikeIconModel model) {
            // 基于点赞状态的一系列埋点
            followState = model.hasLike ? 1 : 0;
            // followState is taken from the model's hasLike as it stands when the callback
            // arrives; the toast text depends on the follow flag and on that state.
            String msg;
            if (WorthbuyConfig.getInstance().isFollowFlag()) {
                msg = model.hasLike ? getThisActivity().getString(R.string.worthbuy_article_like_success) : getThisActivity().getString(R.string.worthbuy_cancel_article_like_success);
            } else {
                msg = model.hasLike ? getThisActivity().getString(R.string.worthbuy_like_success) : getThisActivity().getString(R.string.worthbuy_cancel_like_success);
            }
            com.weltetia.sdk.jdtoast.ToastUtils.showToastInCenter(getThisActivity(), msg);
            // The level is inverted: 0 means liked and 1 means unliked, the same encoding as
            // hasLiked in onLikeChanged.
            int level = 0;
            if (!model.hasLike) {
                level = 1;
            }
            // 文章 ID_点赞成功/取消点赞_深度ID_话题 ID_话题标签
            String extend = articleId + "_" + level + "_" + ((SimpleWorthbuyPresenter) getPresenter()).model.tabIndex + "_" + tabId + "_" + tabName;
            onClickEventWithPageId("WorthBuyExperienceDetail_Like", extend, "", "WorthBuy_ExperienceDetail");

        }
    }

    /**
     * @return 配置 cpsModel
     */
    public final CpsModel getCpsModel() {
        // Filled on first call from the presenter model; once set, later calls return the same
        // instance even if the model changes. A missing model becomes an empty CpsModel whose
        // channel is not set here.
        if (cpsModel == null) {
            cpsModel = ((SimpleWorthbuyPresenter) getPresenter()).model.cpsModel;
            if (cpsModel != null) {
                // Inside the channel the CPS channel is "worthbuy"; otherwise it takes the launch
                // channel, which is "-100" when none was given.
                cpsModel.channel = isInsideChannel ? "worthbuy" : channel;
            } else {
                cpsModel = new CpsModel();
            }
        }
        return cpsModel;
    }


    /**
     * 点击更多按钮
     */
    public final class MoreViewListener implements DetailPageMoreView.MoreActionListener {
        @Override
        public final void onGoHomeClick() {
            // Each tap toggles the popup and marks it as used for the picture exposure sent in
            // onStop.
            if (popupHelper.isShowing) {
                popupHelper.dismiss();
            } else {
                popupHelper.show();
            }
            pictureAggregateClicked = true;
            String param = articleId + "_" + tabId + "_" + tabName;
            String newPageChannel = channel;
            onClickEventWithPageId("WorthBuyExperienceDetail_PictureAggregate", param, newPageChannel, "WorthBuy_ExperienceDetail");
        }

        @Override
        public final void onLikeChanged(boolean liked) {
            // Mirrors LikeListener: followState, the toast choice and the inverted hasLiked field
            // follow the same rules.
            followState = liked ? 1 : 0;
            int hasLiked = 0;
            if (!liked) {
                hasLiked = 1;
            }
            String msg;
            if (WorthbuyConfig.getInstance().isFollowFlag()) {
                msg = liked
                        ? getThisActivity().getString(R.string.worthbuy_article_like_success)
                        : getThisActivity().getString(R.string.worthbuy_cancel_article_like_success);
            } else {
                msg = liked
                        ? getThisActivity().getString(R.string.worthbuy_like_success)
                        : getThisActivity().getString(R.string.worthbuy_cancel_like_success);
            }
            com.weltetia.sdk.jdtoast.ToastUtils.showToastInCenter(getThisActivity(), msg);
            String extend = articleId + "_" + hasLiked + "_" + ((SimpleWorthbuyPresenter) getPresenter()).model.tabIndex + "_" + tabId + "_" + tabName;
            onClickEventWithPageId("WorthBuyExperienceDetail_Like", extend, "", "WorthBuy_ExperienceDetail");
        }
    }

    /**
     * 相似经验卡片的点击监听
     */
    private final class SimilarCardListener implements ProductViewHolder3.ActionListener {
        @Override
        public final void onViewClick(View view, CardEntity entity) {
            if (view.getTag() != null && (view.getTag() instanceof String)) {
                String tag = (String) view.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    if ("item_view".equals(tag)) {
                        // 记录相似经验点击事件
                        String param = articleId + "_" + entity.id + "_" + entity.sequence + "_" + ((SimpleWorthbuyPresenter) getPresenter()).model.tabIndex + "_" + tabId + "_" + tabName;
                        // Event extend is articleId_cardId_sequence_tabIndex_tabId_tabName.
                        onClickEventWithPageId("WorthBuyExperienceDetail_SimilarClick", param, "", "WorthBuy_ExperienceDetail");
                        // A jump entity with a non-empty des goes through JumpUtil with request
                        // code 8; otherwise another article detail opens with the card's tab and
                        // request code 9.
                        if (entity.jumpEntity != null && !TextUtils.isEmpty(entity.jumpEntity.des)) {
                            JumpUtil.execJump(ArticleDetailActivity.this, entity.jumpEntity, 8);
                        } else {
                            getNavigator().openArticleDetail(ArticleDetailActivity.this, entity.id, entity.mTabName, entity.mTabId, 9);
                        }
                    } else if ("item_zan".equals(tag)) {
                    }
                }
            }
        }

        @Override
        public final void onLikeClick(CardEntity model) {
            // 记录相似经验点赞事件
            String param = articleId + "_" + model.id + "_" + model.sequence + "_" + model.hasLiked + "_" + ((SimpleWorthbuyPresenter) getPresenter()).model.tabIndex;
            // Records the card's hasLiked as reported by the holder; this listener changes no like
            // state itself.
            onClickEventWithPageId("WorthBuyExperienceDetail_SimilarLike", param, "", "WorthBuy_ExperienceDetail");
        }
    }

}
