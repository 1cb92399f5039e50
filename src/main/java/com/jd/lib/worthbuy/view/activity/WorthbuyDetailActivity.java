/*
 * Shows one product's worth-buy detail page. onCreate reads the launch extras into fields, puts
 * the id, business id and customization type into the presenter's model, builds the title, footer
 * and grid list, then asks the presenter to load. The presenter answers through the
 * DetailBottomView callbacks: showEntities fills the list, showBottom picks the floating button or
 * the bottom bar, and onIndexSelected and showEmptyState drive the footer. The like state is
 * captured in showBottom and changed by the bottom bar; onDestroy posts a follow event only if it
 * differs from the start. Analytics are sent from onResume, onStop, the bottom-scroll check and
 * the click listeners.
 */
package com.jd.lib.worthbuy.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.SharedStringHolder;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.DetailPageBottomModel;
import com.jd.lib.worthbuy.model.entity.DetailTopEntity;
import com.jd.lib.worthbuy.model.entity.FollowStateEvent;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.jd.lib.worthbuy.model.entity.SimilarProEntity;
import com.jd.lib.worthbuy.contract.DetailBottomView;
import com.jd.lib.worthbuy.core.decoration.ProductSpaceDecoration;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.BottomPresenter;
import com.jd.lib.worthbuy.view.adapter.InventoryAdapter;
import com.jd.lib.worthbuy.view.view.CustomSimilarProductView;
import com.jd.lib.worthbuy.view.view.DetailPageBottomView;
import com.jd.lib.worthbuy.view.view.FloatGoAndSeeButton;
import com.jd.lib.worthbuy.view.view.LabelView;
import com.jd.lib.worthbuy.view.view.MoreView;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;
import com.jd.lib.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.jdtoast.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WorthbuyDetailActivity extends MvpBaseActivity<BottomPresenter, WorthbuyNavigator> implements DetailBottomView
{
    /**
     * Used as the log tag in checkScrollEdge.
     */
    final String className = getClass().getSimpleName();

    /**
     * Becomes the presenter model's keyword in onCreate.
     */
    private String pageKey = "discZdmGoodsDetail";

    String productId;
    String srvParam;
    private String fromPage;
    private String fromUrl;
    String channel;
    String tabId;
    String tabName;
    /**
     * Read from the extras with default 0, then copied onto the top entity in showEntities.
     */
    private int goodPriceFlag;
    /**
     * Holds "0" when the isInstation extra is true (Boolean true or the string "true") and "1"
     * otherwise. It stays null when the extra is absent or of another type.
     */
    private String instationFlag;
    // 是否内部频道跳转
    public boolean insideChannel;
    /**
     * Both custom-type flags are set only when a customizationType extra exists. Either one drops
     * the list footer, shows the floating button instead of the bottom bar, and makes
     * showEmptyState report a non-feed flow.
     */
    private boolean isCustomType10000;
    private boolean isCustomType10;
    private boolean isOversea;
    // 定制化类型
    private String customizationType;

    private WorthbuyTitle titleView;
    private RecyclerView recyclerView;
    //底部列表加载更多布局
    WorthbuyFooterView footerView;
    // 底部点赞、购买栏
    private DetailPageBottomView bottomView;
    private FloatGoAndSeeButton floatButton;

    InventoryAdapter adapter;

    /**
     * Set by showBottom and may be null. BottomBarListener reads it without a check, which holds
     * because that listener is only created for a non-null model.
     */
    DetailPageBottomModel bottomModel;

    /**
     * Filled lazily by getCpsModel and cached from then on.
     */
    private CpsModel cpsModel = null;

    // 更多内容曝光只上报一次
    boolean moreContentExposable = true;

    /**
     * Sent to the presenter model as the "bId" parameter.
     */
    private String businessId = "1";
    /**
     * Current like state as 1 or 0. onDestroy compares it with initialLikeStatus to decide whether
     * a follow event is posted.
     */
    private int likeStatus;
    /** 初始点赞状态 */
    private int initialLikeStatus;
    /**
     * Both country values default to empty and are copied onto the top entity in showEntities.
     */
    private String countryNameCn = "";
    private String countryFlagImg = "";

    @Override
    protected BaseNavigator createNavigator() {
        return new WorthbuyNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BottomPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.worthbuy_detail_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The UI is attached before any presenter use, including the loadData call at the end of
        // this method.
        getPresenter().attachUI(this);
        // The page PV for this activity is sent explicitly in onResume.
        isUseBasePV = false;
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle data = getIntent().getExtras();
            if (data != null) {
                if (data.containsKey("id")) {
                    productId = data.getString("id");
                }

                if (data.containsKey("srv")) {
                    srvParam = data.getString("srv");
                }

                // A missing or empty srv value becomes "-100", so tracking strings always have a
                // value here.
                if (TextUtils.isEmpty(srvParam)) {
                    srvParam = "-100";
                }

                if (data.containsKey("isOversea")) { // 是否展示国旗和目的地
                    isOversea = data.getBoolean("isOversea");
                }

                if (data.containsKey("countryNameCn")) { // 展示的国家名称
                    countryNameCn = data.getString("countryNameCn");
                }

                if (data.containsKey("countryFlagImg")) { // 展示的国旗
                    countryFlagImg = data.getString("countryFlagImg");
                }

                // productId is null when the "id" extra is missing, and is passed on as null.
                getPresenter().model.putParam("id", productId);
                getPresenter().model.putParam("bId", businessId);

                // These two are read without a key check. They are null when absent, and they
                // appear as "null" in the onResume PV string.
                fromPage = data.getString("from_page");
                fromUrl = data.getString("fromUrl");

                if (data.containsKey("isInstation")) {
                    Object isInstation = data.get("isInstation");
                    if (isInstation instanceof String) {
                        instationFlag = TextUtils.equals("true", (String) isInstation) ? "0" : "1";
                    }
                    if (isInstation instanceof Boolean) {
                        instationFlag = (Boolean) isInstation ? "0" : "1";
                    }
                }
                // 是否内部跳转
                if (data.containsKey("isInsideChannel")) {
                    Object isInternal = data.get("isInsideChannel");
                    if (isInternal instanceof String) {
                        insideChannel = TextUtils.equals("true", (String) isInternal);
                    }
                    if (isInternal instanceof Boolean) {
                        insideChannel = (Boolean) isInternal;
                    }
                }

                if (data.containsKey("channel")) {
                    channel = data.getString("channel");
                }
                // articleChannel is read second, so it wins when both keys are present.
                if (data.containsKey("articleChannel")) {
                    channel = data.getString("articleChannel");
                }
                if (TextUtils.isEmpty(channel)) {
                    channel = "-100";
                }

                if (data.containsKey("customizationType")) {
                    // Bundle.getString returns "0" if the key maps to null. If the key is absent,
                    // customizationType stays null and is put into the model as null.
                    customizationType = data.getString("customizationType", "0");
                    isCustomType10000 = TextUtils.equals("10000", customizationType);
                    isCustomType10 = TextUtils.equals("10", customizationType);
                }

                // Missing tab values default to "-100" and a missing goodPriceFlag to 0.
                tabName = data.getString("tabName", "-100");
                tabId = data.getString("tabId", "-100");
                goodPriceFlag = data.getInt("goodPriceFlag", 0);
                // fromUrl, when given, is copied into the bundle as "clickUrl" for requestClickUrl.
                if (!TextUtils.isEmpty(fromUrl)) {
                    // This must run before requestClickUrl, which receives the same bundle.
                    data.putString("clickUrl", fromUrl);
                }
                WorthBuyUtils.requestClickUrl(data, this);
            }
        }

        bottomView = findViewById(R.id.bottom_layout);
        floatButton = findViewById(R.id.float_go_and_see_button);
        titleView = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recycler_view);

        titleView.bindTitleBack(this);
        titleView.setItemVisible(2, false);
        titleView.applyStyle(320929792);

        footerView = new WorthbuyFooterView(this);
        footerView.setBackgroundColor(Color.parseColor("#eeeeee"));
        // The footer starts in state 5 until the presenter calls onIndexSelected.
        footerView.setState(5);
        footerView.setEndText(null);
        footerView.setFooterListener(new DetailFooterListener(this));

        // The grid starts with one column and showEntities switches it to two once data arrives.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setSpanSizeLookup(new DetailSpanSizeLookup(this,manager));
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ProductSpaceDecoration());
        adapter = new InventoryAdapter(this);
        adapter.setLabelClickListener(new LabelClickListener());
        adapter.setSimilarProductClickListener(new SimilarProductClickListener());
        footerView.setMoreListener(new MoreClickListener());
        // The adapter gets the same tracking values that this activity uses for its own events.
        adapter.serverParam = srvParam;
        adapter.channel = channel;
        adapter.tabId = tabId;
        adapter.tabName = tabName;
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new DetailScrollListener(this));

        getPresenter().model.categoryId = "page_detail_goods";
        getPresenter().model.sortField = "worthbuy";
        getPresenter().model.keyword = pageKey;
        getPresenter().model.putParam("customizationType", customizationType);
        // Loading starts only after the adapter, footer and model fields are all set. Results come
        // back through showEntities, showBottom and the other view callbacks.
        getPresenter().loadData(this, true);
    }

    // 列表滚动到底部时上报更多内容曝光
    void checkScrollEdge() {
        // "Bottom" means the list can scroll up but not down. A list too short to scroll either
        // way triggers neither the report nor the top log.
        boolean canScrollDown = recyclerView.canScrollVertically(1);
        boolean canScrollUp = recyclerView.canScrollVertically(-1);
        if (canScrollUp && !canScrollDown) {
            if (Log.D) {
                Log.d(className, "scroll to bottom");
            }
            if (footerView.hasMore() && moreContentExposable) {
                // The flag is cleared before reporting, so the more-content exposure is sent at
                // most once per activity. It is sent only while the footer reports more content.
                moreContentExposable = false;
                String realChannel = channel;
                ExposureManager.getInstance().reportExposeWithSource((Context) getThisActivity(),
                        "com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity", "WorthBuy_Detail", realChannel,
                        "WorthBuyDetail_MoreContentExpo", "");
            }
        }
        if (!canScrollUp && canScrollDown && Log.D) {
            Log.d(className, "scroll to top");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String p11 = channel;
        // The PV parameter joins seven values with "_": productId, fromPage, fromUrl, channel,
        // instationFlag, tabId and tabName. For example, id "12" with every other value missing
        // gives "12_null_null_" plus the two orDefaultPrice results and "_-100_-100". This PV is
        // sent on every resume.
        String p12 = productId + "_" + fromPage + "_" + fromUrl + "_" + WorthBuyUtils.orDefaultPrice(channel) + "_"
                + WorthBuyUtils.orDefaultPrice(instationFlag) + "_" + tabId + "_" + tabName;
        JDMtaUtils.sendPagePv(this, p11, p12, "WorthBuy_Detail", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 加载更多监听
    private final class MoreClickListener implements MoreView.OnMoreClickListener {

        @Override
        public final void onMoreClick() {
            // Opens the channel list and then logs the more-content click with the current
            // channel.
            getNavigator().openChannelList(WorthbuyDetailActivity.this,
                    "com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity");
            String p11 = channel;
            JDMtaUtils.onClickWithPageId(WorthbuyDetailActivity.this, "WorthBuyDetail_MoreContent",
                    "com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity", "",
                    p11, "WorthBuy_Detail");
        }
    }

    // 底部购买按钮监听
    private final class BottomBarListener implements DetailPageBottomView.BottomActionListener {

        @Override
        public final void onBuyClick() {
            // The product page opens only when the model has a skuId. The buy click is logged in
            // every case.
            if (!TextUtils.isEmpty(bottomModel.skuId)) {
                // The channel comes from getCpsModel, which sets it to "worthbuy" for
                // inside-channel launches and to the launch channel otherwise.
                getNavigator().openProductWithCps(WorthbuyDetailActivity.this, bottomModel.skuId, getCpsModel().channel, getCpsModel());
            }

            String p12 = bottomModel.id + "_" + bottomModel.skuId + "_" + srvParam + "_" + tabId + "_" + tabName;
            onClickEventWithPageId("WorthBuyDetail_GotoBuy", p12, channel,
                    "WorthBuy_Detail");
        }

        @Override
        public final void onLikeChanged(View view, boolean hasLike) {
            int viewId = view.getId();
            // likeStatus follows every change, so onDestroy can compare it with the state captured
            // in showBottom.
            likeStatus = hasLike ? 1 : 0;
            // The toast text is chosen from four strings: the follow wording when the config
            // follow flag is on, the like wording otherwise, each in a success or a cancel form.
            String tip = WorthbuyConfig.getInstance().isFollowFlag() ? (hasLike ? getThisActivity()
                    .getString(R.string.worthbuy_article_like_success) : getThisActivity().getString(
                    R.string.worthbuy_cancel_article_like_success)) : (hasLike ? getThisActivity().getString(
                    R.string.worthbuy_like_success) : getThisActivity().getString(R.string.worthbuy_cancel_like_success));
            ToastUtils.showToastInCenter(getThisActivity(), tip);

            // The like click is logged only for the like layout, button or text views. The logged
            // state comes from bottomModel.hasLike.
            if (viewId == R.id.like_layout || viewId == R.id.like_button || viewId == R.id.like_text) {
                String p12 = bottomModel.id + "_" + bottomModel.skuId + "_" + srvParam + "_"
                        + (bottomModel.hasLike ? "1" : "0") + "_" + tabId + "_" + tabName;
                onClickEventWithPageId("WorthBuyDetail_Like", p12, channel,
                        "WorthBuy_Detail");
            }
        }
    }

    // 分享
    @Override
    public final void showShare(ShareInfo shareInfo, boolean isLoadingFinish) {
        titleView.setShareInfo(shareInfo, isLoadingFinish, new DetailShareListener(this, shareInfo));
    }

    @Override
    public final void hideLoading() {
        // Here hideLoading means the item is missing: it shows a toast and leaves through
        // onBackPressed, so the "qiangke" redirect also applies.
        showToast("此单品内容不存在");
        onBackPressed();
    }

    @Override
    public final void onIndexSelected(int index) {
        if (footerView == null || !(footerView instanceof WorthbuyFooterView)) {
            return;
        }
        // State 4 clears the list and turns the background grey. In every case that passes the
        // guard, the footer then takes the given state.
        if (4 == index) {
            recyclerView.setBackgroundColor(Color.parseColor("#eeeeee"));
            if (adapter != null && recyclerView != null) {
                adapter.setData(new ArrayList<IWBEntity>());
            }
        }
        footerView.setState(index);
    }

    @Override
    public final void showEntities(List<IWBEntity> list) {
        if (adapter != null && recyclerView != null) {
            recyclerView.setBackgroundColor(Color.WHITE);
            // The custom types show no list footer.
            if (isCustomType10000 || isCustomType10) {
                adapter.setFooterView((View) null);
            }
            // 根据扩展字段展示顶部国旗和目的地
            DetailTopEntity topEntity = (DetailTopEntity) list.get(0);
            topEntity.isOverSea = isOversea;
            topEntity.countryNameCn = countryNameCn;
            topEntity.countryFlagImg = countryFlagImg;
            // 根据扩展字段展示好价标识
            topEntity.goodPriceFlag = goodPriceFlag;
            list.set(0, topEntity);
            adapter.setData(list);
            // 切换为两列
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(2);
            }
        }
    }

    @Override
    public final void showBottom(DetailPageBottomModel model) {
        // A null model is stored but changes no views, and onDestroy then posts nothing.
        bottomModel = model;
        if (model != null) {
            likeStatus = model.hasLike ? 1 : 0;
            // This snapshot is the baseline that onDestroy compares likeStatus against.
            initialLikeStatus = likeStatus;
            // The custom types show the floating button and hide the bottom bar. Every other type
            // does the reverse and wires BottomBarListener.
            if (isCustomType10000 || isCustomType10) {
                floatButton.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.GONE);
                floatButton.bindModel(this, model, new DetailSkuClickListener(this));
            } else {
                bottomView.setData(this, model, new BottomBarListener());
                bottomView.setVisibility(View.VISIBLE);
                floatButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 7 returns, WorthbuyLikeHelper.loginInProgress is cleared.
        if (requestCode == 7) {
            WorthbuyLikeHelper.loginInProgress = false;
        }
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
    public void onBackPressed() {
        // For the "qiangke" channel, back opens the worthbuy_list destination filtered to this
        // product and marks the shared holder with "qiangke". For example, id "12" gives params
        // {"linkIds":["12"]}. The activity then finishes without calling super, so no result is
        // set.
        if (TextUtils.equals("qiangke", channel)) {
            Bundle bundle = new Bundle();
            bundle.putString("channelTag", "worthbuy");
            bundle.putBoolean("isInstation", true);
            bundle.putString("channel", channel);
            bundle.putString("params", String.format("{\"linkIds\":[\"%s\"]}", productId));
            bundle.putBoolean("isInsideChannel", true);
            JumpUtil.execJumpByDes("worthbuy_list", this, bundle);
            SharedStringHolder sharedStringHolder = SharedStringHolder.getInstance();
            sharedStringHolder.value = "qiangke";
            finish();
        } else {
            // Every other channel returns result code 9 with this activity's channel tag and
            // isInstation=true, then goes back normally.
            Bundle bundle = new Bundle();
            bundle.putString("channel", "com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity");
            bundle.putBoolean("isInstation", true);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(9, intent);
            super.onBackPressed();
        }
    }

    @Override
    public final void showEmptyState() {
        if (footerView != null && footerView instanceof WorthbuyFooterView) {
            // Only a launch from outside the channel with neither custom type counts as a feed
            // flow.
            boolean isFeedFlow =
                    !insideChannel && !isCustomType10000 && !isCustomType10;
            ((WorthbuyFooterView) footerView).setMoreData("worthbuy", isFeedFlow);
        }
    }

    private final class SimilarProductClickListener implements CustomSimilarProductView.OnItemClickListener {

        @Override
        public final void onItemClicked(SimilarProEntity similarProEntity) {
            if (similarProEntity != null) {
                String sku = similarProEntity.sku;
                try {
                    // The presenter is unregistered from the EventBus before leaving for another
                    // page.
                    if (EventBus.getDefault().isRegistered(getPresenter())) {
                        EventBus.getDefault().unregister(getPresenter());
                    }

                    // When the model's startPage is 2, another worth-buy detail opens with the
                    // similar item's id. Otherwise the product page opens by sku.
                    if (getPresenter().model.startPage == 2){
                        getNavigator().openDetailWithTab(WorthbuyDetailActivity.this, similarProEntity.id, srvParam, tabName, tabId);
                    } else {
                        getNavigator().openProductDetail(WorthbuyDetailActivity.this, sku);
                    }
                    // Eight values are joined with "_": this productId, the model channel, the
                    // similar item's id, sku, position and test id, then tabId and tabName. If
                    // navigation throws, the catch also skips this log.
                    String p12 = productId + "_" + getPresenter().model.channel + "_"
                            + similarProEntity.id + "_" + similarProEntity.sku + "_" + similarProEntity.position + "_" + similarProEntity.getTestId() + "_" + tabId + "_"+ tabName;
                    String p11 = channel;

                    JDMtaUtils.sendCommonData(WorthbuyDetailActivity.this, "WorthBuyDetail_SimilarProduct",
                            p12, "onClick", "com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity", p11, "", "",
                            "WorthBuy_Detail", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private final class LabelClickListener implements LabelView.OnLabelItemClickListener {

        @Override
        public final void onItemClick(LabelEntity.LabelItem labelItem) {
            // 详情页标签点击
            String p12 = productId + "_" + labelItem.name + "_" + tabId + "_"+ tabName;
            String p11 = channel;
            JDMtaUtils.onClickWithPageId(WorthbuyDetailActivity.this, "WorthBuyDetail_TagClick",
                    "com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity",
                    p12, p11, "WorthBuy_Detail");

            getNavigator().openTagList(WorthbuyDetailActivity.this, "worthbuy", labelItem.id, labelItem.name, labelItem.subPosition);
        }
    }

    /**
     * The first call takes the presenter model's cpsModel and sets its channel to "worthbuy" for
     * inside-channel launches, or to the launch channel otherwise. If the model has none, an empty
     * CpsModel is used and its channel is left unset. Later calls return the cached object even if
     * the model's field changes.
     */
    public final CpsModel getCpsModel() {
        if (cpsModel == null) {
            cpsModel = getPresenter().model.cpsModel;
            if (cpsModel != null) {
                cpsModel.channel = (insideChannel ? "worthbuy"
                        : channel);
            } else {
                cpsModel = new CpsModel();
            }
        }
        return cpsModel;
    }

    @Override
    protected void onDestroy() {
        // A follow or cancel-follow event is posted only if the like state ended different from
        // where it started. For example, liking and then unliking posts nothing.
        if (bottomModel != null && initialLikeStatus != likeStatus) {
            FollowStateEvent followStateEvent = new FollowStateEvent(
                    likeStatus == 1 ? "TYPE_ACTION_FOLLOW" : "TYPE_ACTION_CANCEL_FOLLOW"
                    , bottomModel.id, bottomModel.subPosition ,0);
            EventBus.getDefault().post(followStateEvent);
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        String realChannel = channel;
        // Reports the similar-product exposure on every stop, passing the model's shopId and the
        // key shopId + "_" + model channel + "_".
        ExposureManager.getInstance().reportCarouselExposure(getThisActivity(), getPresenter().model.shopId, getPresenter().model.shopId + "_" + getPresenter().model.channel + "_", "&",
                "WorthBuyDetail_SimilarProductExpo", "com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity", realChannel, "WorthBuy_Detail");
    }
}
