/*
 * Runs a list detail page: onCreate reads launch extras into tracking fields and presenter params,
 * builds a transparent title bar, a floating like icon, a footer and a two-column staggered
 * RecyclerView, then asks the presenter to load data. The presenter answers through the view
 * methods: showEntities fills the list, restoreState restores the like model and title, and
 * showShare, showPrice, onIndexSelected and hideLoading update the share menu, price note, footer
 * state and page exit. Inner listener classes turn clicks into tracking events and navigator
 * jumps. Lifecycle methods report page views and exposures, and onDestroy posts a follow-state
 * event when the like state changed.
 */
package com.jd.lib.worthbuy.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.BooleanObservable;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.FollowHelper;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.contract.HuaXianView;
import com.jd.lib.worthbuy.core.decoration.ItemSpacingDecoration;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.AlbumDetailPresenter;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntityStyle1;
import com.jd.lib.worthbuy.model.entity.AuthorRecommendEntity;
import com.jd.lib.worthbuy.model.entity.DetailsProductEntity;
import com.jd.lib.worthbuy.model.entity.FollowStateEvent;
import com.jd.lib.worthbuy.model.entity.HuaXianPriceEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.jd.lib.worthbuy.model.entity.LikeIconModel;
import com.jd.lib.worthbuy.model.entity.MoreEntity;
import com.jd.lib.worthbuy.view.adapter.AuthorRecommendAdapter;
import com.jd.lib.worthbuy.view.adapter.InventoryAdapter;
import com.jd.lib.worthbuy.view.holder.AuthorCardHolder;
import com.jd.lib.worthbuy.view.holder.ExposedProductIds;
import com.jd.lib.worthbuy.view.holder.HuaXianPriceHolder;
import com.jd.lib.worthbuy.view.holder.InventoryCardHolder;
import com.jd.lib.worthbuy.view.holder.ProductPictureHolder;
import com.jd.lib.worthbuy.view.view.LabelView;
import com.jd.lib.worthbuy.view.view.MoreView;
import com.jd.lib.worthbuy.view.view.RoundLikeIcon;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;
import com.jd.lib.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** 清单详情页 */
public class InventoryDetail2GActivity extends MvpBaseActivity<AlbumDetailPresenter, WorthbuyNavigator> implements View.OnClickListener, HuaXianView, InventoryAdapter.InventoryAdapterListener {
    private final String simpleName = this.getClass().getSimpleName();
    /**
     * Stays empty unless the "id" extra is present; it is sent to the presenter as the "id" param
     * and starts most tracking strings.
     */
    String contentId = "";
    /**
     * "-100" is the placeholder each tracking field keeps when no usable value arrives; the server
     * id is passed on when opening another list detail.
     */
    private String serverId = "-100";
    /**
     * Filled from the "keyword" and "cid3" extras; both are appended to the page-view string and
     * the picture click event.
     */
    private String keyword = "-100";
    private String categoryId = "-100";
    /** 默认主标题 */
    static String defaultTitle = "";
    /**
     * Changed at runtime only through updateTitle, which keeps currentTitle in step with the text
     * shown.
     */
    WorthbuyTitle titleBar;
    RecyclerView recyclerView;
    private InventoryAdapter adapter;
    private WorthbuyFooterView footerView;
    RoundLikeIcon likeIcon;
    /** 回到顶部按钮 */
    View snapToTopView;
    /** 根布局 */
    private FrameLayout rootLayout;
    /** CPS所用的渠道 */
    private String channel = "-100";

    /**
     * Falls back to "album" when the extra is missing; used for the stop-time exposure report and
     * for opening tag lists.
     */
    private String channelTag;
    /**
     * When true, moduleId defaults to 2, the footer's more view is turned off, the price note
     * drops its link to the more view, and product jumps use a fixed cps value.
     */
    private boolean isInsideChannel;// 站内，站外
    /**
     * Stays "-100" when the "isInstation" extra is absent.
     */
    private String inStation = "-100";// 站内为0，站外为1， 默认为-100
    private String activityId;
    private int moduleId;
    /**
     * likeModel comes from restoreState; initialLikeState and likeState are compared in onDestroy
     * to decide whether a follow event is posted.
     */
    private LikeIconModel likeModel;
    private int likeState;
    private int initialLikeState;
    /**
     * mainTitle may be replaced by restoreState; currentTitle holds the text last set by
     * updateTitle, so equal titles are skipped.
     */
    String mainTitle = defaultTitle;
    String currentTitle = defaultTitle;
    /** 商品总数量 */
    int totalItemCount = Integer.MAX_VALUE;
    /** 是否隐藏楼层 */
    private boolean isHideFloor;
    /** 页面标识 */
    private String trackingPageName = "zdmCommonArticleDetail";
    /** 点赞图标是否可见 */
    boolean likeIconVisible = true;
    /** 列表数据 */
    private List<IWBEntity> entities;
    /** 定制类型，来自启动参数 */
    private String customizationType;
    /** 是否传入了定制类型 */
    private boolean hasCustomization = false;
    /**
     * Rebuilt on each showEntities call and handed to the adapter as its exposure observable.
     */
    private BooleanObservable listHelper;

    private Set<IWBEntity> syncedEntities = Collections.synchronizedSet(new HashSet<>());
    private List<String> pendingExpoIds = new ArrayList<>();

    @Override
    protected BaseNavigator createNavigator() {
        // Navigator used by every page jump in the listener classes.
        return new WorthbuyNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new AlbumDetailPresenter();
    }

    /** 根据滚动状态更新标题文字与样式 */
    static void updateTitle(InventoryDetail2GActivity activity, String title, boolean switchStyle) {
        // Acts only when the title differs, so repeated calls with the same text do not reapply
        // styles; the first call with defaultTitle changes nothing because currentTitle starts
        // equal to it. The false branch returns the bar to the style, END-free transparent look
        // set in onCreate, with actions hidden.
        if (!activity.currentTitle.equals(title)) {
            activity.currentTitle = title;
            activity.titleBar.setTitleText(title);
            if (switchStyle) {
                activity.titleBar.applyStyle(320929794);
                activity.titleBar.setTitleEllipsize(TextUtils.TruncateAt.MIDDLE);
                activity.titleBar.refreshIcons();
            } else {
                activity.titleBar.applyStyle(320929793);
                activity.titleBar.setTitleEllipsize(TextUtils.TruncateAt.END);
                activity.titleBar.updateActions(false, false);
                activity.titleBar.makeTransparent();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches this view first; the putParam calls below and loadData at the end all go
        // through the same presenter.
        getPresenter().attachUI(this);
        Intent intent = getIntent();
        // Without extras every field keeps its default, contentId stays empty and moduleId stays
        // 0, but the layout is still built and data still loaded.
        if (intent != null && intent.getExtras() != null) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {

                if (bundle.containsKey("id")) {
                    contentId = bundle.getString("id");
                }
                keyword = bundle.getString("keyword", "-100");
                categoryId = bundle.getString("cid3", "-100");
                if (bundle.containsKey("srv")) {
                    serverId = bundle.getString("srv");
                }

                // An empty "srv" value is normalized, e.g. srv="" becomes "-100".
                if (TextUtils.isEmpty(serverId)) {
                    serverId = "-100";
                }
                if (bundle.containsKey("topSkuId")) {
                    getPresenter().model.putParam("topSkuId", bundle.getString("topSkuId"));
                }

                if (bundle.containsKey("channelTag")) {
                    channelTag = bundle.getString("channelTag");
                } else {
                    channelTag = "album";
                }
                // The id and a fixed subPosition of "133" are put on the presenter model before
                // loadData runs.
                getPresenter().model.putParam("id", contentId);
                getPresenter().model.putParam("subPosition", "133");
                if (bundle.containsKey("channel")) {
                  channel = bundle.getString("channel");
                }
                // Checked after "channel", so when both extras exist the "articleChannel" value
                // wins.
                if (bundle.containsKey("articleChannel")) {
                  channel = bundle.getString("articleChannel");
                }

                // A String "true" or Boolean true gives "0"; any other value, including "false" or
                // a non-text type, gives "1".
                if (bundle.containsKey("isInstation")) {
                    Object isInstation = bundle.get("isInstation");
                    if (isInstation instanceof String) {
                        inStation = TextUtils.equals("true", (String) isInstation) ? "0" : "1";
                    } else if (isInstation instanceof Boolean) {
                        inStation = ((Boolean) isInstation) ? "0" : "1";
                    } else {
                        inStation = "1";
                    }

                }
                // A String is compared with "true" and a Boolean is taken as is; any other type
                // leaves the field false.
                if (bundle.containsKey("isInsideChannel")) {
                    Object isInsideChannelBundle = bundle.get("isInsideChannel");
                    if (isInsideChannelBundle instanceof String) {
                        isInsideChannel = TextUtils.equals("true", (String) isInsideChannelBundle);
                    }
                    if (isInsideChannelBundle instanceof Boolean) {
                        isInsideChannel = (Boolean) isInsideChannelBundle;
                    }
                }

                // Runs after both channel keys, so a null or empty value from either becomes
                // "-100".
                if (TextUtils.isEmpty(channel)) {
                    channel = "-100";
                }

                if (bundle.containsKey("isHideFloor")) {
                    Object object = bundle.get("isHideFloor");
                    if (object instanceof Boolean) {
                        isHideFloor = (boolean) object;
                    } else if (object instanceof String) {
                         isHideFloor = TextUtils.equals("true", bundle.getString("isHideFloor"));
                    }
                }
                // 获取定制类型
                if (bundle.containsKey("customizationType")) {
                    // Set as soon as the key exists, even when its value is null; this flag
                    // changes the footer and the price note layout.
                    hasCustomization = true;
                    customizationType = bundle.getString("customizationType");
                }

                // isInsideChannel must already be parsed here: it picks the default 2 instead of
                // -100, and a stored 0 is also replaced, e.g. inside channel with moduleId 0 gives
                // 2.
                int defaultValue = -100;
                if (isInsideChannel) {
                    defaultValue = 2;
                }
                moduleId = bundle.getInt("moduleId", defaultValue);
                if (moduleId == 0) {
                    moduleId = defaultValue;
                }

                activityId = bundle.getString("activityId", "-100");
                if (TextUtils.isEmpty(activityId)) {
                    activityId = "-100";
                }

                // Put even when no customization type was passed, in which case the value is null.
                getPresenter().model.putParam("customizationType", customizationType);
                WorthBuyUtils.requestClickUrl(bundle, this);
            }
        }

        // 页面PV由本页自行上报
        isUseBasePV = false;
        // These views come from the layout returned by createLayout.
        rootLayout = findViewById(R.id.root);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));

        titleBar = findViewById(R.id.title);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.bindTitleBack((BaseActivity) this);
        titleBar.setItemVisible(2, false);
        // At this point mainTitle still equals defaultTitle.
        titleBar.setTitleText(mainTitle);
        titleBar.applyStyle(320929793);
        titleBar.makeTransparent();

        titleBar.setTitleEllipsize(TextUtils.TruncateAt.MIDDLE);
        // The follow flag takes precedence over showCollect; if neither is set the default like
        // icon is used.
        titleBar.setLikeImageResource(
                WorthbuyConfig.getInstance().isFollowFlag()
                        ? R.drawable.follow_icon
                        : WorthbuyConfig.getInstance().showCollect
                            ? R.drawable.collect_white
                            : R.drawable.worthbuy_title_like
        );



        snapToTopView = findViewById(R.id.snap_to_top);
        snapToTopView.setOnClickListener(new InventoryDetail2GScrollTopListener(this));

        footerView = new WorthbuyFooterView(this);
        footerView.setState(5);
        footerView.setEndText("");
        footerView.setFooterListener(new InventoryDetail2GFooterListener(this));

        // Added in code at the bottom center, 10dp above the edge, and hidden until restoreState
        // or onIndexSelected shows it.
        likeIcon = new RoundLikeIcon(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = DPIUtil.dip2px(10);
        rootLayout.addView(likeIcon, layoutParams);
        likeIcon.setLikeButtonCallback(new LikeButtonListener());
        likeIcon.setVisibility(View.GONE);

        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());

        adapter = new InventoryAdapter(this);
        // This tab name is the key onPause pops from ExposureManager, so both strings must stay
        // equal.
        adapter.tabName = "inventorydetail2Gmoreproducts";
        adapter.setFooterView(footerView);
        adapter.setAuthorCardListener(new RecommenderCardListener());
        adapter.setInventoryCardListener(new SimilarCardListener());
        adapter.setPictureClickListener(new PictureClickListener()); // 商品图片点击
        adapter.setLabelClickListener(new TagClickListener()); // 标签内容点击
        // The more listener sits on the footer, not the adapter.
        footerView.setMoreListener(new MoreButtonListener());
        adapter.setAuthorRecommendListener(new ExpertListListener()); // 达人推荐
        adapter.setAdapterListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new InventoryDetail2GScrollListener(this, layoutManager));

        // These model fields get page tracking values and are separate from this activity's own
        // categoryId and keyword fields.
        getPresenter().model.categoryId = "page_detail_inventory";
        getPresenter().model.keyword = trackingPageName;
        // The interactor is created before loadData so the load has something to run on.
        getPresenter().createInteractor();
        getPresenter().loadData(this, true);

        // 去除窗口默认背景
        getWindow().setBackgroundDrawable(null);
    }

    protected int createLayout() {
        return R.layout.worthbuy_content_view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with setIsShow(false) in onPause.
        getPresenter().setIsShow(true);
        // Seven fields joined by "_", e.g. extras with only id=123 give
        // "123_-100_-100_-100_-100_-100_-100" (channel, inStation, moduleId, activityId, keyword,
        // categoryId).
        JDMtaUtils.sendPagePv(this, "com.jd.libSuperiorAlbum.view.activity.SuperiorAlbumListDetailActivity",
                contentId + "_" + channel + "_" + inStation + "_" + moduleId + "_" + activityId + "_" + keyword + "_" + categoryId,
                "SuperiorAlbum_NewListDetail", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().setIsShow(false);
        // 更多商品的曝光埋点
        String moreExpoIds = ExposureManager.getInstance().popJoinedValues("inventorydetail2Gmoreproducts", "_");
        if (!TextUtils.isEmpty(moreExpoIds)) {
            ExposureManager.getInstance().reportExposeWithSource((Context) this, getClass().getSimpleName(),
                    "SuperiorAlbum_NewListDetail", channel, "SuperiorAlbum_NewListDetailRecommendExpo", moreExpoIds);
        }

        // 推荐商品的曝光埋点
        if (ExposedProductIds.exposedIds != null && ExposedProductIds.exposedIds.size() > 0) {
            String str = ExposedProductIds.exposedIds.toString();
            // ExposedProductIds.exposedIds prints as "[a_, b_, c_]"; cutting at the last "_" and
            // stripping ", " and "[" leaves "a_b_c". A set with no "_" at all would make
            // lastIndexOf return -1 and substring throw.
            String expoIds = str.substring(0, str.lastIndexOf("_")).replaceAll(", ", "").replace("[", "");//去掉逗号分隔、空格和中括号
            ExposureManager.getInstance().reportExposeWithSource((Context) this, getClass().getSimpleName(),
                    "SuperiorAlbum_NewListDetail", channel, "SuperiorAlbum_NewListDetailRecommendProductExpo", expoIds);
            ExposedProductIds.exposedIds.clear();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the page's product exposure each time the page stops.
        WorthBuyUtils.reportExposure(this, channelTag, contentId, channel, "SuperiorAlbum_NewListDetailProductExpo", "SuperiorAlbum_NewListDetail");
    }

    /**
     * 设置分享信息
     */
    @Override
    public final void showShare(ShareInfo shareinfo, boolean mLiked) {
        // The share listener gets the same ShareInfo shown in the title bar.
        titleBar.setShareInfo(shareinfo, mLiked, new InventoryDetail2GShareListener(this, shareinfo));
        titleBar.updateActions(false, false);
    }

    /**
     * 加载列表数据
     * */
    @Override
    public final void showEntities(List<IWBEntity> result) {
        // A fresh observable per data set, so the adapter's exposure tracking starts over with
        // each list.
        listHelper = new BooleanObservable();
        // If either view is missing nothing is shown and entities keeps its previous list.
        if (adapter != null && recyclerView != null) {
            // Removes the floor entity types in place from the presenter's list; iterator.remove
            // avoids a ConcurrentModificationException and needs a list that supports removal.
            if (isHideFloor) {
                // 隐藏楼层时移除清单、更多和达人推荐
                Iterator<IWBEntity> iterator = result.iterator();
                while (iterator.hasNext()) {
                    IWBEntity next = iterator.next();
                    if (next instanceof InventoryCardEntity || next instanceof MoreEntity || next instanceof AuthorRecommendEntity) {
                        iterator.remove();
                    }
                }
            }
            adapter.setExposureObservable(listHelper);
            adapter.setData(result);

            /**entities赋值*/
            entities = result;
        }
    }

    @Override
    public final void onFirstVisibleItemChanged(int totalItemCount) {
        // Stores the count reported by the adapter listener.
        this.totalItemCount = totalItemCount;
    }

    @Override
    public final void showLoading() {
        if (footerView != null) {
            // The more-data part is turned on only outside the channel and without a customization
            // type.
            footerView.setMoreData("album", !isInsideChannel && !hasCustomization);
        }
    }

    @Override
    public final void onIndexSelected(int state) {
        if (footerView != null) {
            // State 4 empties the list and hides the like icon; any other state shows the icon
            // unless restoreState set likeIconVisible to false.
            if (4 == state) {
                if (adapter != null && recyclerView != null) {
                    if (adapter != null) adapter.clearData();
                    if (likeIcon != null) likeIcon.setVisibility(View.GONE);
                }
            } else {
                if (likeIcon != null) {
                    likeIcon.setVisibility(likeIconVisible ? View.VISIBLE : View.GONE);
                }
            }
            // The footer takes every state, including 4.
            footerView.setState(state);
        }
    }

    @Override
    public final void hideLoading() {
        // Shows a fixed toast message, then leaves the page.
        ToastUtils.longToast(this, "\u6b64\u6e05\u5355\u5185\u5bb9\u4e0d\u5b58\u5728");
        onBackPressed();
    }

    @Override
    public final void showPrice(HuaXianPriceEntity entity) {
        // 展示划线价介绍
        if (entity == null || isHideFloor) return;
        // Inflates the stub held in the footer and uses the inflated view as the price note.
        View viewStub = ((ViewStub) footerView.findViewById(R.id.huaxian_introduce_layout)).inflate();
        viewStub.setVisibility(View.VISIBLE);
        // Same condition that turns off the more view in showLoading, so in these cases the BELOW
        // rule is cleared with 0 instead of pointing at a view that is not shown.
        if (isInsideChannel || hasCustomization) {
            // 站内或定制类型，不依赖更多视图
            ((RelativeLayout.LayoutParams) viewStub.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
        } else {
            // 位于更多视图下方
            ((RelativeLayout.LayoutParams) viewStub.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.more_view);
        }
        HuaXianPriceHolder holder = new HuaXianPriceHolder(viewStub);
        holder.bind(entity);
        // The click listener gets the inflated view.
        holder.setListener(new InventoryDetail2GOfferClickListener(this, viewStub));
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
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Posts only when a like model was restored and the state changed, e.g. restored hasLike
        // false (0) then a click setting likeState to 1 posts a follow action; any other changed
        // value posts a cancel.
        if (likeModel != null && initialLikeState != likeState) {
            // 发射关注事件
            EventBus.getDefault().post(new FollowStateEvent(likeState == 1 ? "TYPE_ACTION_FOLLOW" : "TYPE_ACTION_CANCEL_FOLLOW", likeModel.id, likeModel.subPosition, 0));
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 7 and 8 reset the login-in-progress flags of the like helper and the
        // follow helper.
        super.onActivityResult(requestCode, resultCode, data);
        // 重置登录中标记
        if (requestCode == 7) {
            WorthbuyLikeHelper.loginInProgress = false;
        }
        if (requestCode == 8) {
            FollowHelper.loginInProgress = false;
        }

    }

    @Override
    public final void restoreState(Bundle state) {
        // Reads "likeModel" and "mainTitleText"; the restored title goes into mainTitle only, and
        // an empty one falls back to defaultTitle.
        if (likeIcon != null && state != null) {
            LikeIconModel likeIconModel = (LikeIconModel) state.getSerializable("likeModel");
            likeModel = likeIconModel;

            mainTitle = state.getString("mainTitleText");
            mainTitle = TextUtils.isEmpty(mainTitle) ? defaultTitle : mainTitle;

            if (likeIcon != null && likeIconModel != null) {
                // A negative subPosition hides the icon and clears likeIconVisible, so
                // onIndexSelected will not show it again.
                if (likeIconModel.subPosition < 0) {
                    likeIcon.setVisibility(View.GONE);
                    likeIconVisible = false;
                } else {
                    likeIcon.setVisibility(View.VISIBLE);
                    likeIcon.bindModel(likeIconModel.subPosition, likeIconModel);
                    // Both states start equal, so onDestroy posts nothing unless a click changes
                    // likeState.
                    int state1 = likeIconModel.hasLike ? 1 : 0;
                    likeState = state1;
                    initialLikeState = state1;
                }
            }
        }
    }

    /** 点赞图标监听 */
    private final class LikeButtonListener implements RoundLikeIcon.LikeButtonCallback {

        @Override
        public final void onLikeClick(LikeIconModel likeModel) {
            // likeState follows the model's hasLike, while the tracking value is the inverse, e.g.
            // contentId 123 with hasLike true gives "123_0".
            likeState = likeModel.hasLike ? 1 : 0;

            int hasLike = likeModel.hasLike ? 0 : 1;
            String extObject = contentId + "_" + hasLike;
            onClickEventWithPageId("SuperiorAlbum_NewListDetail_Like", extObject, channel, "SuperiorAlbum_NewListDetail");
        }
    }

    /** 标签点击 */
    private final class TagClickListener implements LabelView.OnLabelItemClickListener {
        @Override
        public final void onItemClick(LabelEntity.LabelItem item) {
            // posInGroup is converted to 1-based, e.g. posInGroup 0, id 5, name "a" gives
            // "123_5_a_1".
            int position = item.posInGroup + 1;
            String eventIds = contentId + "_" + item.id + "_" + item.name + "_" + position;
            onClickEventWithPageId("SuperiorAlbum_NewListDetail_TagClick", eventIds, channel, "SuperiorAlbum_NewListDetail");
            getNavigator().openTagList(InventoryDetail2GActivity.this, channelTag, item.id, item.name, item.subPosition);
        }
    }

    /** 达人推荐点击监听 */
    private final class ExpertListListener implements AuthorRecommendAdapter.OnAuthorClickListener {
        @Override
        public final void onAuthorClick(AuthorRecommendEntity.AuthorRecommendListEntity entity) {
            // Opens the recommended list first, then reports the 1-based position.
            getNavigator().openInventoryDetail(InventoryDetail2GActivity.this, entity.recommendEntityID, serverId, entity.topSkuId, 2);
            int position = entity.position + 1;
            String eventIds = contentId + "_" + entity.authorId + "_" + entity.recommendEntityID + "_" + position;
            JDMtaUtils.onClickWithPageId(InventoryDetail2GActivity.this, "SuperiorAlbum_NewListDetail_ExpertList", "com.jd.lib.worthbuy.view.activity.InventoryDetailActivity", eventIds, channel, "SuperiorAlbum_NewListDetail");
        }
    }

    /** 推荐人卡片点击监听 */
    private final class RecommenderCardListener implements AuthorCardHolder.OnItemClickListener {

        @Override
        public final void onItemClick(View itemView, AuthorCardEntityStyle1 entity) {
            // The view's String tag tells which part was clicked: "item_view" opens the author
            // page, "follow_view" only tracks, any other tag is ignored.
            Object tag = itemView.getTag();
            if (tag != null && tag instanceof String) {
                String skuClickFrom = (String) tag;
                if (!TextUtils.isEmpty(skuClickFrom)) {
                    if ("item_view".equals(skuClickFrom)) { // 整个item 点击，进入达人页面
                        onClickEventWithPageId("SuperiorAlbum_NewListDetail_Recommender", contentId + "_" + entity.authorId, channel, "SuperiorAlbum_NewListDetail");
                        getNavigator().openAuthorPage(InventoryDetail2GActivity.this, entity.authorId);
                    } else if ("follow_view".equals(skuClickFrom)) { // 关注或取关 按钮
                        // Reports the follow state as carried by the entity; no follow call is
                        // made here.
                        String extObject = contentId + "_" + entity.authorId + "_" + entity.hasfollowed;
                        onClickEventWithPageId("SuperiorAlbum_NewListDetail_LikeRecommender", extObject, channel, "SuperiorAlbum_NewListDetail");
                    }
                }
            }
        }
    }

    /** 更多清单点击 */
    private final class MoreButtonListener implements MoreView.OnMoreClickListener {
        @Override
        public final void onMoreClick() {
            // This event carries an empty extra value.
            onClickEventWithPageId("SuperiorAlbum_NewListDetail_MoreContent", "", channel, "SuperiorAlbum_NewListDetail");
            getNavigator().openAlbumList(InventoryDetail2GActivity.this);
        }
    }

    /** 相似清单点击监听 */
    private final class SimilarCardListener implements InventoryCardHolder.OnItemActionListener {

        @Override
        public final void onItemClick(View itemView, InventoryCardEntity entity) {
            Object tag = itemView.getTag();
            if (tag != null && tag instanceof String) {
                String skuClickFrom = (String) tag;
                if (!TextUtils.isEmpty(skuClickFrom)) {
                    if ("item_view".equals(skuClickFrom)) { // 整个item 点击，进入清单详情
                        // sequence is reported 1-based, e.g. sequence 2 becomes 3.
                        int sequence = entity.sequence + 1;
                        String eventIds = contentId + "_" + entity.id + "_" + sequence;
                        onClickEventWithPageId("SuperiorAlbum_NewListDetail_SimilarList", eventIds, channel, "SuperiorAlbum_NewListDetail");
                        // The opened page receives the card's own activityId and moduleId as
                        // extras.
                        Bundle bundle = new Bundle();
                        bundle.putString("activityId", entity.activityId);
                        bundle.putInt("moduleId", entity.moduleId);
                        getNavigator().openInventoryDetailWithExtras(InventoryDetail2GActivity.this, entity.id, serverId, entity.topSkuId, 2, bundle);
                    } else if ("item_zan".equals(skuClickFrom)) {// 点赞按钮
                        int sequence = entity.sequence + 1;
                        String eventIds = contentId + "_" + entity.id + "_" + sequence + "_" + entity.hasLiked;
                        onClickEventWithPageId("SuperiorAlbum_NewListDetail_SimilarListLike", eventIds, channel, "SuperiorAlbum_NewListDetail");
                    }
                }
            }
        }

        @Override
        public void onLike(InventoryCardEntity entity) {

        }
    }

    /** 图片点击 */
    private final class PictureClickListener implements ProductPictureHolder.ProductPictureCallback {

        @Override
        public final void onPictureClick(DetailsProductEntity entity) {
            // Builds contentId_sku_sequence_count_isPlusPro_keyword_categoryId, where count is the
            // lightspots length, or 0 when the array is null.
            StringBuilder eventIds = new StringBuilder();
            eventIds.append(contentId).append("_").append(entity.sku).append("_")
                    .append(entity.sequence).append("_").append(entity.lightspots == null ? 0 : entity.lightspots.length).append("_")
                    .append(entity.isPlusPro).append("_").append(keyword).append("_").append(categoryId);
            onClickEventWithPageId("SuperiorAlbum_NewListDetail_Picture", eventIds.toString(), channel, "SuperiorAlbum_NewListDetail");
            String cps = channel;
            // Inside the channel the cps value is fixed to "superioralbum" instead of the launch
            // channel.
            if (isInsideChannel) {
                cps = "superioralbum";
            }
            // The jump also passes the presenter model's cps data.
            getNavigator().openProductWithCps(InventoryDetail2GActivity.this, entity.sku, cps, getPresenter().model.cpsModel);
        }
    }
}
