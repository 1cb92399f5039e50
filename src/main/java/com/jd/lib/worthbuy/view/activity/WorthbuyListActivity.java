/*
 * Hosts a tabbed list page for the "worthbuy" or "album" channel. onCreate reads the intent extras
 * into channel and tab fields, writes the page type into the shared WorthbuyConfig singleton,
 * wires the title bar, tab strip and pager, and then asks HeaderPresenter to load. The presenter
 * answers through the ListOuterView callbacks. showOuterList stores the outer entity, which
 * showTabs then uses to style the tab strip and to build pages through TabPagerAdapter.
 * refreshList shows a retry state instead. Lifecycle methods send page views and exposure reports
 * built from channel, inStation, currentTab and tabTitle.
 */
package com.jd.lib.worthbuy.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.ShareListBuilder;
import com.jd.lib.worthbuy.common.util.SharedStringHolder;
import com.jd.lib.worthbuy.common.util.TabConfigUtil;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.contract.ListOuterView;
import com.jd.lib.worthbuy.contract.WbCallback;
import com.jd.lib.worthbuy.model.entity.AlbumFloatEntity;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.ListOuterEntity;
import com.jd.lib.worthbuy.model.entity.LottieCartoonEntity;
import com.jd.lib.worthbuy.model.entity.TabEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyListMixJournalTab1Entity;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.HeaderPresenter;
import com.jd.lib.worthbuy.view.adapter.TabPagerAdapter;
import com.jd.lib.worthbuy.view.animator.lottie.LottieAnimLoader;
import com.jd.lib.worthbuy.view.animator.lottie.view.LottieAnimationViewCatchDraw;
import com.jd.lib.worthbuy.view.view.AlbumDragImageView;
import com.jd.lib.worthbuy.view.view.FaxianCustomPagerSlidingTab;
import com.jd.lib.worthbuy.view.view.GuideHelper;
import com.jd.lib.worthbuy.view.view.NestedScrollImageView;
import com.jd.lib.worthbuy.view.view.TitlePopupWindow;
import com.jd.lib.worthbuy.view.view.TouchViewPager;
import com.jd.lib.worthbuy.view.view.WorthbuyTitle;
import com.jd.lib.worthbuy.view.view.wiget.ScrollLinkage;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 值得买列表页
 *
 */
public class WorthbuyListActivity extends MvpBaseActivity<HeaderPresenter, WorthbuyNavigator> implements WbCallback, ListOuterView {
    private final String logTag = "ListActivity";
    /**
     * Analytics channel. "-100" is the fallback when no extra is given or the extra is empty, and
     * a result with code 9 overwrites it.
     */
    public String channel = "-100";
    String tabTitle;
    String channelTag;
    private String tabId;
    /**
     * Query string from the "params" extra; it is passed to every page that showTabs builds.
     */
    private String queryParams = "";
    /**
     * Set to "0" when the isInstation extra is true, "1" when it is present but not true, and left
     * at "-100" when it is absent or of another type. It is joined with channel as
     * channel_inStation.
     */
    private String inStation = "-100";
    public SimpleDraweeView bgImage;
    public NestedScrollImageView nestedScrollImage;
    WorthbuyTitle titleBar;
    TouchViewPager viewPager;
    ListOuterEntity listOuterEntity;
    AlbumFloatEntity albumFloatEntity;

    /**
     * 暂无数据或加载失败时显示的提示布局
     */
    View unusualLayout;
    private TextView  tipTitle, tipSubtitle;
    private SimpleDraweeView tipImage;
    private Button tipButton;

    /**
     * Index into both tabs and the pager. showTabs sets it from the requested tabId, and
     * updateRootBackground, updateTabBackground and reportListPv all read it.
     */
    int currentTab;
    /**
     * Tab whose title and position go into reportPageExposure; it is sent as a 1-based position.
     */
    int lastTabIndex;
    int unusedCount;
    /**
     * 顶部的滚动条
     */
    FaxianCustomPagerSlidingTab tabBar;

    /**
     * Records that onResume has already seen a logged-in user, so the current list fragment
     * reloads only once after login.
     */
    private boolean logedin = false;
    private GuideHelper guideHelper;
    TabPagerAdapter pagerAdapter;
    AlbumDragImageView albumDragView;
    LottieAnimationViewCatchDraw lottieView;
    private LottieCartoonEntity lottieCartoon;
    /**
     * Pager page count, refreshed by showTabs and updatePageInfo and sent with the product
     * exposure report.
     */
    int tabCount;
    private LottieAnimLoader lottieLoader;
    /**
     * Created on the first lottie load and reused, so later loads do not subscribe another
     * callback.
     */
    private Observable lottieObservable;

    FrameLayout rootLayout;

    /**
     * Starts empty, so index checks fail until showTabs replaces the list. The same list is also
     * stored in WorthbuyConfig.tabList.
     */
    List<TabEntity> tabs = new ArrayList<>();

    ScrollLinkage scrollLinkage;
    /**
     * Used as the presenter model's keyword in onCreate.
     */
    private String pageId = "discZdmGoodsListHead";
    /**
     * Set by jumpToBannerTarget so that the next back press returns to tab 0 instead of closing
     * the page.
     */
    boolean backToFirstTab;
    private boolean insideChannel;
    boolean pendingScroll;
    /**
     * Raised by jumpToBannerTarget and lowered by clearBannerJumping.
     */
    boolean bannerJumping;
    String lastTabName;
    int lastPagePosition;
    /**
     * Rebuilt on every onResume as channel_inStation, for example "-100_1" when neither extra was
     * given and isInstation was false.
     */
    public String pageParam;

    @Override
    protected BaseNavigator createNavigator() {
        return new WorthbuyNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new HeaderPresenter();
    }

    /**
     * Maps a title popup item id to its click event. The share ids and the like, focus and collect
     * ids are checked separately. The like, focus and collect ids go to the navigator's
     * login-gated like page with the current channelTag.
     */
    static void onTitleItemClick(WorthbuyListActivity activity, TitlePopupWindow.TitleItem item) {
        if (TextUtils.equals(item.id, "share_id") || TextUtils.equals(item.id, "share_gift_id")) {
            activity.reportShareClick();
        }
        if (TextUtils.equals(item.id, "miji_id")) {
            activity.onClickEventWithPageId("WorthBuyList_Strategy", "WorthBuy_List");
        }
        if (TextUtils.equals(item.id, "dingzhi_content")) {
            activity.onClickEventWithPageId("SuperiorAlbumList_Preference", "SuperiorAlbum_list");
        }
        if (TextUtils.equals(item.id, "album_content")) {
            activity.onClickEventWithPageId("SuperiorAlbumList_Strategy", "SuperiorAlbum_list");
        }
        if (TextUtils.equals(item.id, "album_focus") || TextUtils.equals(item.id, "album_like")
                || TextUtils.equals(item.id, "album_collect")) {
            activity.getNavigator().openLikeAfterLogin(activity, activity.channelTag, "WorthbuyListPageRequestLogin");
        }
    }

    /**
     * Uses #f6f6f6 for journal and column tabs, white for other tabs in the worthbuy channel, and
     * #f6f6f6 otherwise. For example, a goods tab in the album channel gets #f6f6f6. It needs
     * currentTab to be a valid index into tabs, because get is called before the null check.
     */
    static void updateRootBackground(WorthbuyListActivity activity) {
        TabEntity tabEntity = activity.tabs.get(activity.currentTab);
        if (tabEntity != null && (TextUtils.equals("journal", tabEntity.type) || TextUtils.equals("column", tabEntity.type))) {
            activity.rootLayout.setBackgroundColor(Color.parseColor("#f6f6f6"));
        } else if (TextUtils.equals(activity.channelTag, "worthbuy")) {
            activity.rootLayout.setBackgroundColor(Color.WHITE);
        } else {
            activity.rootLayout.setBackgroundColor(Color.parseColor("#f6f6f6"));
        }
    }

    /**
     * Clears the banner jump flag and always returns false.
     */
    static boolean clearBannerJumping(WorthbuyListActivity activity) {
        activity.bannerJumping = false;
        return false;
    }

    /**
     * Clears the back-to-first-tab flag and always returns false.
     */
    static boolean clearBackToFirstTab(WorthbuyListActivity activity) {
        activity.backToFirstTab = false;
        return false;
    }

    /**
     * Linear search that returns the first tab whose id equals tabId. A null list, an empty id or
     * no match all give 0. For example, with ids ["1","5","9"], "5" gives 1 and "7" gives 0.
     */
    private static int findTabIndex(List<TabEntity> tabList, String tabId) {
        if (tabList != null && !TextUtils.isEmpty(tabId)) {
            for (int i = 0; i < tabList.size(); i++) {
                if (TextUtils.equals(tabId, tabList.get(i).id)) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The UI is attached before loadData at the end of onCreate, so the presenter's callbacks
        // have a view to reach.
        getPresenter().attachUI(this);

        Intent intent = getIntent();
        // Without extras, channelTag stays null, the other fields keep their defaults and
        // WorthbuyConfig is not updated.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle.containsKey("channelTag")) {
                channelTag = bundle.getString("channelTag");
            } else {
                channelTag = "worthbuy";
            }
            // Shared page type, which showTabs reads later to choose the header gradient.
            WorthbuyConfig.getInstance().pageType = channelTag;
            WorthbuyConfig.getInstance().enableFlag = TextUtils.equals(channelTag, "album");

            if (bundle.containsKey("params")) {
                queryParams = bundle.getString("params");
            }
            if (bundle.containsKey("tabId")) {
                tabId = bundle.getString("tabId");
            }

            if (bundle.containsKey("clickUrl")) {
                bundle.getString("clickUrl");
            }
            if (bundle.containsKey("channel")) {
                channel = bundle.getString("channel");
            }
            // Read after "channel", so articleChannel wins when both extras are present.
            if (bundle.containsKey("articleChannel")) {
                channel = bundle.getString("articleChannel");
            }

            // The extra may arrive as a String or a Boolean. "true" or true gives "0", and any
            // other value of those types gives "1".
            if (bundle.containsKey("isInstation")) {
                Object bildObject = bundle.get("isInstation");
                if (bildObject instanceof String) {
                    inStation = TextUtils.equals("true", (String) bildObject) ? "0" : "1";
                }

                if (bildObject instanceof Boolean) {
                    inStation = (Boolean) bildObject ? "0" : "1";
                }
            }

            // Accepts the same String or Boolean forms as isInstation. Any other type leaves
            // insideChannel false.
            if (bundle.containsKey("isInsideChannel")) {
                Object bildObject = bundle.get("isInsideChannel");

                if (bildObject instanceof String) {
                    insideChannel = TextUtils.equals("true", (String) bildObject);
                }

                if (bildObject instanceof Boolean) {
                    insideChannel = (Boolean) bildObject;
                }
            }

            // Covers an extra that was present but empty or null.
            if (TextUtils.isEmpty(channel)) {
                channel = "-100";
            }
        }

        // Turns off the base page view, because onResume sends this page's own page views.
        isUseBasePV = false;

        rootLayout = (FrameLayout) findViewById(R.id.root);

        titleBar = (WorthbuyTitle) findViewById(R.id.title);
        tabBar = (FaxianCustomPagerSlidingTab) findViewById(R.id.tab);
        bgImage = (SimpleDraweeView) findViewById(R.id.img_skin_navi_bg);
        nestedScrollImage = (NestedScrollImageView) findViewById(R.id.NestedScrollImageView);
        // The image view's children are set up before ScrollLinkage takes it over.
        nestedScrollImage.initViews();

        scrollLinkage = new ScrollLinkage(this);
        scrollLinkage.setScrollView(nestedScrollImage);

        // Initial background only. updateRootBackground can later pick a color per tab.
        if (TextUtils.equals(channelTag, "album")) {
            rootLayout.setBackgroundColor(Color.parseColor("#f6f6f6"));
        }else {
            rootLayout.setBackgroundColor(Color.WHITE);
        }
        viewPager = (TouchViewPager) findViewById(R.id.view_pager);
        titleBar.bindTitleBack(this);
        // Title item 2 is hidden; showShare later makes item 1 visible.
        titleBar.setItemVisible(2, false);
        titleBar.setTitleClickListener(new SearchClickListener(this));
        tabBar.setOnTabChangeListener(new PageChangeListener(this));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        guideHelper = new GuideHelper(this);
        guideHelper.init();

        tabBar.setOnTabClickListener(new TabClickListener(this));

        viewPager.setSwipeListener(new TouchPagerListener(this));

        // With a tinted status bar, the title bar is pushed down by the status bar height.
        // showTabs adds this top margin into the header height.
        if (isStatusBarTintEnable()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
            params.setMargins(0, getStatusHeight(), 0, 0);
        }

        // The model is filled in before loadData, so the request carries this keyword, category
        // and the channel and tabId params.
        getPresenter().model.keyword = pageId;
        getPresenter().model.categoryId = "page_list";
        getPresenter().model.putParam("channel", channelTag);
        getPresenter().model.putParam("tabId", tabId);

        getPresenter().loadData(this, true);
        // Drops the window background, so only the root layout's color shows.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageParam = channel + "_" + inStation;
        // The album channel reports its page view under a different class and page name. Both
        // branches carry channel_inStation.
        if ("album".equals(channelTag)) {
            // PV曝光
            JDMtaUtils.sendPagePv(
                    this, "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumListActivity",
                    channel + "_" + inStation, "SuperiorAlbum_list", ""
            );
        } else {
            // PV曝光
            JDMtaUtils.sendPagePv(this, channel, channel + "_" + inStation, "WorthBuy_List", "");
        }

        // On the first resume with a logged-in user, the current page reloads if it is a
        // WorthbuyListFragment. The bounds check skips this while the adapter has no pages yet.
        if (!logedin) {
            if (LoginUserBase.hasLogin()) {
                logedin = true;
                if (pagerAdapter != null) {
                    TabPagerAdapter adapter = pagerAdapter;
                    int current = currentTab;
                    if (current >= 0 && current < adapter.getCount() && adapter.getItem(current) instanceof WorthbuyListFragment) {
                        ((WorthbuyListFragment) adapter.getItem(current)).onPullToNext();
                    }
                }
            }
        }
        // The list page view is sent on every resume, and again after tabs arrive.
        reportListPv();
    }

    @Override
    protected int createLayout() {
        // Turns on the transparent status bar together with returning the page layout.
        statusBarTransparentEnable = true;
        return R.layout.layout_base_list_activity;
    }

    /**
     * Updates the tab scale, then the scroll linkage background. On the worthbuy channel's first
     * tab with showPraise set, the linkage refreshes. Otherwise it gets the current tab's
     * bindBigBg, or "" when currentTab is out of range, as with an empty tab list.
     */
    final void updateTabBackground() {
        tabBar.updateTabScale(currentTab);
        TabEntity tabEntity = currentTab >= 0 && currentTab < tabs.size() ? tabs.get(currentTab) : null;
        if (TextUtils.equals(channelTag, "worthbuy")) {
            if (currentTab == 0 && WorthbuyConfig.getInstance().showPraise) {
                scrollLinkage.refresh();
            } else {
                scrollLinkage.notifyTab(0, tabEntity == null ? "" : tabEntity.bindBigBg);
            }
        } else {
            scrollLinkage.notifyTab(0, tabEntity == null ? "" : tabEntity.bindBigBg);
        }
    }

    @Override
    public final void showShare(ShareInfo shareInfo, boolean isFollow) {
        titleBar.setItemVisible(1, true);
        // Share items are built from the share info, the follow state and the model's current sort
        // order, price range, source and brand.
        List<TitlePopupWindow.TitleItem> shareItems = ShareListBuilder.buildShareItems(shareInfo, isFollow, getPresenter().model.sortOrder, getPresenter().model.priceRange, getPresenter().model.source, getPresenter().model.brand);
        titleBar.setShareItems(shareInfo, shareItems, new WorthbuyListShareListener(this, shareInfo));
    }

    final void reportShareClick() {
        if ("album".equals(channelTag)) {
            onClickEventWithPageId("SuperiorAlbumList_Share", "SuperiorAlbum_list");
        } else {
            onClickEventWithPageId("WorthBuyList_Share", "WorthBuy_List");
        }
    }

    @Override
    public final void showError(String imageUrl) {
        if (titleBar != null) {
            titleBar.setTitleIcon(imageUrl, channelTag);
        }
    }

    @Override
    public final void showTabs(List<TabEntity> tabList) {
        // Each call replaces the tab list. The empty-list fallbacks below call this method again
        // with default tabs.
        tabs = tabList;
        WorthbuyConfig.getInstance().tabList = tabList;

        // Runs before the pager changes, so currentTab still holds the previous value here.
        updateTabBackground();

        // The tab strip is styled only if showOuterList has already stored the outer entity. Album
        // uses a white indicator, sortType 1 uses the compact layout, and anything else uses
        // #F37664.
        if (listOuterEntity != null) {
            if (TextUtils.equals(channelTag, "album")) {
                tabBar.applyIndicatorColorLayout(Color.WHITE);
            } else if (WorthbuyConfig.getInstance().sortType == 1) {
                tabBar.applyCompactLayout();
            } else {
                int color = Color.parseColor("#F37664");
                tabBar.applyIndicatorColorLayout(color);
            }
        }
        if (listOuterEntity != null && listOuterEntity.albumConfigInfo != null) {
            WorthbuyConfig.getInstance().columnCount = listOuterEntity.albumConfigInfo.albumCardStyleAb;
        }
        // The tab strip height counts only with two or more tabs. For example, if the strip is
        // 88px, the 2-unit gap is 3px, the title is 96px and the status margin is 60px, the header
        // is 247px; with one tab it is 156px.
        int tabHeight = tabList.size() > 1 ? (tabBar.getLayoutParams().height + DPIUtil.getWidthByDesignValue720(2)) : 0;
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerParams.height = tabHeight + titleBar.getLayoutParams().height
                + ((RelativeLayout.LayoutParams) titleBar.getLayoutParams()).topMargin;
        bgImage.setLayoutParams(headerParams);

        int tabSize = tabList.size();
        // With no tabs, the channel's built-in default config gives the tabs instead; a page
        // of no known channel shows the empty state.
        if(tabSize == 0){

            // The worthbuy channel falls back to a single "goods" tab parsed from inline JSON.
            if (TextUtils.equals(channelTag, "worthbuy")) {
                String data = "{\n" +
                        "    \"tabList\": [\n" +
                        "        {\n" +
                        "            \"id\": 1,\n" +
                        "            \"imgUrl\": \"\",\n" +
                        "            \"name\": \"精选\",\n" +
                        "            \"type\": \"goods\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"shareInfo\": {\n" +
                        "        \"avatar\": \"https://images.example/mobilecms/jfs/t2890/256/967012681/15452/e82af24c/572c1362N53b1c801.jpg!q70.jpg\",\n" +
                        "        \"content\": \"最新的潮品挖掘，最有特色的好货介绍，开启星河新消费主义和品质生活\",\n" +
                        "        \"title\": \"星河发现好货，开启品质新生活\",\n" +
                        "        \"url\": \"https://h5.example/active/jmp/zhidemai/jump-page.html\"\n" +
                        "    },\n" +
                        "    \"titleImg\": \"https://images.example/mobilecms/jfs/t3355/121/1511930503/7254/18e23015/58291537N13175e83.png\",\n" +
                        "    \"code\": \"0\"\n" +
                        "}";
                showTabs(TabEntity.toList(JDJSONObject.parseObject(data).optJSONArray("tabList")));
                // The recursive call has already run the rest of this method, so returning keeps
                // it from running twice.
                return;
            } else if (TextUtils.equals(channelTag, "album")) {
                showTabs(TabEntity.toList(TabConfigUtil.buildDefaultConfig().optJSONArray("tabList")));
                return;
            }

            // The tip views are looked up once and reused; refreshList does the same.
            if (unusualLayout == null) {
                unusualLayout = findViewById(R.id.unusual_layout);
                tipImage = (SimpleDraweeView) unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_image);
                tipTitle = (TextView) unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
                tipSubtitle = (TextView) unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
                tipButton = (Button) unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_button);
            }
            // INVISIBLE keeps the button's space. The empty state then replaces both the tab strip
            // and the pager.
            tipButton.setVisibility(View.INVISIBLE);
            JDImageUtils.displayImage("res:///" + com.weltetia.common.R.drawable.joy_no_message_msg_center, tipImage);
            tipTitle.setText(getResources().getString(R.string.channel_footer_enddata));
            tipSubtitle.setText(getResources().getString(R.string.worthbuy_footer_nodata_tip2));
            unusualLayout.setVisibility(View.VISIBLE);
            tabBar.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        } else if (tabSize == 1) {
            tabBar.setVisibility(View.GONE);
            pagerAdapter.setTabs(tabList, queryParams, channelTag, listOuterEntity, getPresenter().model.brand, bgImage.getLayoutParams().height);
            viewPager.setAdapter(pagerAdapter);
        } else {
            tabBar.setVisibility(View.VISIBLE);
            pagerAdapter.setTabs(tabList, queryParams, channelTag, listOuterEntity, getPresenter().model.brand, bgImage.getLayoutParams().height);
            viewPager.setAdapter(pagerAdapter);

            // The strip is bound to the pager only after the adapter is set.
            tabBar.setViewPager(viewPager);

            // Up to 5 tabs stretch to fill the strip; 6 or more keep their own width.
            if (tabList.size() <= 5) {
                tabBar.setShouldExpand(true);
            } else {
                tabBar.setShouldExpand(false);
            }

            // Opens on the tab named by the intent's tabId, or tab 0.
            currentTab = findTabIndex(tabList, tabId);
            viewPager.setCurrentItem(currentTab);
        }
        // Treated as not a search page until showOuterList has run.
        boolean isSearch = listOuterEntity != null ? listOuterEntity.isSearch() : false;
        titleBar.makeTransparent();
        tabBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.updateActions(isSearch, true);
        if (TextUtils.equals(WorthbuyConfig.getInstance().pageType, "album")) {
            bgImage.setImageResource(R.drawable.albumlist_tab_gradient);
        } else {
            bgImage.setImageResource(R.drawable.list_tab_gradient);
        }
        bgImage.setVisibility(View.VISIBLE);
        tabCount = pagerAdapter.getCount();
        // String concatenation turns a null page title into "null".
        tabTitle = "" + pagerAdapter.getPageTitle(currentTab);
        // The tab that opened first becomes the reference for the next product exposure report.
        lastTabIndex = currentTab;
        WorthBuyUtils.reportTabExposure(this, channelTag, tabList);
        reportListPv();
        // setTabs made new fragments, so the page listener is attached to them again.
        pagerAdapter.setListener(new WorthbuyListPageListener(this));
        nestedScrollImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showEntities(List<IWBEntity> entities) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super is not called, so no instance state is saved
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // After a banner jump, back returns to tab 0 once and clears the flag; the next back press
        // closes the page.
        if (backToFirstTab) {
            viewPager.setCurrentItem(0);
            backToFirstTab = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * At 0 the title and tab strip are opaque and the background image is hidden. Positive scroll
     * fades them linearly over 110 design units. For example, if that is 165px, a scroll of 66
     * gives 0.6, and 165 or more gives 0. Negative values change nothing.
     */
    public final void updateHeaderAlpha(float scrollY) {
        if (scrollY == 0) {
            titleBar.setAlpha(1.0f);
            tabBar.setAlpha(1.0f);
            bgImage.setAlpha(0f);
        } else if (scrollY > 0) {
            float alphaPadding = DPIUtil.getWidthByDesignValue720(110);
            float alpha = 1.0f - scrollY / alphaPadding;
            float finalAlpha = Math.max(0, Math.min(1.0f, alpha));
            titleBar.setAlpha(finalAlpha);
            tabBar.setAlpha(finalAlpha);
        }
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void refreshList() {
        if (unusualLayout == null) {
            unusualLayout = findViewById(R.id.unusual_layout);
            tipImage = (SimpleDraweeView) unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_image);
            tipTitle = (TextView) unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
            tipSubtitle = (TextView) unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
            tipButton = (Button) unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_button);
        }
        tipButton.setText(R.string.loading_error_again);
        // The retry listener is given this activity each time the failure state is shown.
        tipButton.setOnClickListener(new RetryClickListener(this));

        JDImageUtils.displayImage("res:///" + com.weltetia.common.R.drawable.y_03, tipImage);
        tipTitle.setText(getResources().getString(R.string.cart_error_fail));
        tipSubtitle.setText(getResources().getString(R.string.cart_error_fail_check));
        unusualLayout.setVisibility(View.VISIBLE);
        tabBar.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public final void showOuterList(final ListOuterEntity listOuterEntity) {
        // A null entity is ignored, and the previous outer entity stays in place.
        if (listOuterEntity == null) {
            return;
        }
        this.listOuterEntity = listOuterEntity;
        // The like icon is chosen in priority order: search page, then follow, then collect, then
        // the default like icon.
        if (listOuterEntity.isSearch()) {
            titleBar.setLikeImageResource(com.weltetia.common.R.drawable.web_navi_search_black);
        } else {
            if (WorthbuyConfig.getInstance().isFollowFlag()) {
                titleBar.setLikeImageResource(R.drawable.follow_icon);
            } else if (WorthbuyConfig.getInstance().showCollect) {
                titleBar.setLikeImageResource(R.drawable.title_collect);
            } else {
                titleBar.setLikeImageResource(R.drawable.worthbuytitle_like);
            }
        }

        albumFloatEntity = listOuterEntity.entity;
        lottieCartoon = listOuterEntity.mLottieCartoonEntity;

        // The drag view is created and bound only on the first outer list. Later calls do not
        // rebind it to a new float entity.
        if (albumDragView == null) {
            albumDragView = new AlbumDragImageView(this);
            albumDragView.attachTo(rootLayout);
            albumDragView.bind(albumFloatEntity,tabBar);
            albumDragView.setDragClickListener(new WorthbuyListFlipClickListener(this));
        }

        // The lottie cartoon plays only on album pages that give a zip URL. Its view is added to
        // the root once.
        if (lottieCartoon != null && !TextUtils.isEmpty(lottieCartoon.zipUrl) && "album".equals(channelTag)) {
            if (lottieView == null) {
                lottieView = new LottieAnimationViewCatchDraw(this);
                lottieView.attachTo(rootLayout);
                lottieView.setVisibility(View.VISIBLE);
                lottieView.addAnimatorListener(new WorthbuyListAnimatorListener(this));

            }
            // A new loader is made on each call, while the observable and its callback are kept.
            lottieLoader = new LottieAnimLoader();

            LottieAnimLoader tempLoader = lottieLoader;
            LottieCartoonEntity cartoonEntity = lottieCartoon;
            if (lottieObservable == null) {
                lottieObservable = new Observable().subscribe("playLottieAnim", new WorthbuyListAnimationCallback(this));
            }
            tempLoader.load(
                    cartoonEntity, lottieObservable
            );
        }
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public final void onIndexSelected(int currentTab) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 ends the like flow's pending login.
        if (requestCode == 7) {
            WorthbuyLikeHelper.loginInProgress = false;
        }
        // Result code 9 replaces channel and inStation, and the next onResume reports with them. A
        // missing isInstation extra reads as false, which gives "1".
        if (resultCode == 9 && data != null && data.getExtras() != null) {
            channel = data.getExtras().getString("channel");
            inStation = data.getExtras().getBoolean("isInstation") ? "0" : "1";
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The product exposure for the last shown tab is sent each time the page stops.
        reportPageExposure();

        if (TextUtils.equals(channelTag, "album")) {
            // Album pages pop the scroll depth values joined with "_", clear the counts and send
            // the values as one exposure.
            String value = ExposureManager.getInstance().popJoinedValues("SuperiorAlbumList_ScrollDepth", "_");
            ExposureManager.getInstance().clearCounts();
            ExposureManager.getInstance().reportExposeWithSource((Context) this, "", "SuperiorAlbum_list", "", "SuperiorAlbumList_ScrollDepth", value);
        }

        // List exposure is sent only once the pager has an adapter.
        if (viewPager.getAdapter() != null) {
            ExposureManager.getInstance().reportListExposure(this, "MixSalesHolder2");
        }
    }

    /**
     * The position is 1-based. For example, lastTabIndex 2 of 4 pages is sent as "3" and "4".
     */
    final void reportPageExposure() {
        if (viewPager.getAdapter() != null) {
            WorthBuyUtils.reportProductExposure(this, tabTitle, String.valueOf(lastTabIndex + 1), String.valueOf(tabCount), channelTag);
        }
    }

    final void updatePageInfo() {
        tabCount = pagerAdapter.getCount();
    }

    /**
     * Only worthbuy pages that have tabs report here. The target is id_title_channel, with "-100"
     * for a missing id or title. For example, id "5", no title and channel "-100" gives
     * "5_-100_-100".
     */
    final void reportListPv() {
        if (TextUtils.equals(channelTag, "worthbuy") && !WorthBuyUtils.isEmpty(tabs)) {
            TabEntity tabEntity = pagerAdapter.getTabEntity(currentTab);
            String targetId = null;
            if (tabEntity != null) {
                targetId = tabEntity.id;
            }
            targetId = (TextUtils.isEmpty(targetId) ? "-100" : targetId) + "_" + (TextUtils.isEmpty(tabTitle) ? "-100" : tabTitle) + "_" + channel;
            JDMtaUtils.sendExposureData(this, "com.jd.lib.worthbuy.view.activity.WorthbuyListActivity", "WorthBuy_List", "", "WorthBuyList_Pv", targetId, "", "", "");
        }
    }

    @Override
    public final void showGuide() {
        // The guide shows at most 3 times for each channelTag. The count is kept in shared
        // preferences under that tag.
        int guideCount = SharedPreferencesUtil.getInt(channelTag, 0);
        if (guideCount < 3) {
            ImageView targetView;
            if (WorthbuyConfig.getInstance().showTitle) {
                // When the title is shown the guide points at the share icon, and otherwise at the
                // like button.
                targetView = titleBar.getShareView().getShareIcon();
            } else {
                targetView = titleBar.getLikeButton();
            }
            // Share type 2 gets 25 bottom padding; other types get 10.
            int bottomPadding = titleBar.shareType == 2 ? 25 : 10;
            guideHelper.show(DPIUtil.dip2px(-30.0F), bottomPadding, targetView);
            SharedPreferencesUtil.putInt(channelTag, guideCount + 1);
        }
    }

    @Override
    public final void onStop2() {
        // Needs showOuterList to have created albumDragView. The view is shown only if it has
        // content.
        if (albumDragView.hasContent()) {
            albumDragView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onRetry() {
        // Also needs albumDragView to exist.
        albumDragView.setVisibility(View.GONE);
    }

    /**
     * Raises both flags, so back returns to tab 0. The target tab comes from the banner content's
     * tabId or the journal entity's tabId, and is 0 for other entities or when no tab matches.
     * position must be a valid index into the banner's content list.
     */
    public final void jumpToBannerTarget(IWBEntity iwbEntity, int position) {
        bannerJumping = true;
        backToFirstTab = true;
        int tabIndex = 0;

        //BannerEntity 取banner content
        BannerEntity.Content content = null;
        if (iwbEntity instanceof BannerEntity) {
            BannerEntity bannerEntity = (BannerEntity) iwbEntity;
            content = bannerEntity.content.get(position);
            tabIndex = findTabIndex(tabs, content.tabId);
        }

        //图文类作者Banner
        if (iwbEntity instanceof WorthbuyListMixJournalTab1Entity) {
            WorthbuyListMixJournalTab1Entity tab1Entity = (WorthbuyListMixJournalTab1Entity) iwbEntity;
            tabIndex = findTabIndex(tabs, tab1Entity.tabId);
        }

        // Only a list fragment at tabIndex gets the banner content and a refresh; the content is
        // handed over before the refresh, so the refresh can use it. The pager moves either way.
        Object item = pagerAdapter.getItem(tabIndex);
        WorthbuyListFragment fragment = item instanceof WorthbuyListFragment ? (WorthbuyListFragment) item : null;
        if (fragment != null) {
            if (content != null) {
                fragment.setBannerContent(content);
            }
            fragment.refreshList();
        }
        viewPager.setCurrentItem(tabIndex);
    }

    @Override
    public final void onDestroy2() {
        // The product exposure for the last shown tab is sent again on this callback.
        reportPageExposure();
    }

    public final ScrollLinkage getScrollLinkage() {
        return scrollLinkage;
    }

    /**
     * True while the first tab is current.
     */
    public final boolean isFirstTab() {
        return currentTab == 0;
    }

    @Override
    protected void onDestroy() {
        // Clears the shared string holder before the activity is torn down.
        SharedStringHolder.getInstance().value = null;
        super.onDestroy();
    }
}
