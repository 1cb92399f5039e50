/*
 * Shows one product or article detail page as a list of content entities with a sticky bottom bar
 * for liking and buying, and reports page views, clicks and exposures along the way. onCreate
 * reads the launch extras into fields and presenter-model params, builds the title, footer and
 * grid list, then asks BottomLogoPresenter to load. The presenter answers through the
 * DetailBottomView callbacks: showEntities fills the list, showBottom fills the bar, showShare
 * sets up sharing, and onIndexSelected, showEmptyState and hideLoading cover footer states and
 * failure. Like state is tracked from showBottom until onDestroy, which broadcasts a follow event
 * only if it changed, then resets the shared timestamp cache and video player.
 */
package com.jd.lib.worthbuy.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.TimestampCache;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.contract.DetailBottomView;
import com.jd.lib.worthbuy.core.decoration.ProductSpaceDecoration;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.BottomLogoPresenter;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.DetailPageBottomModel;
import com.jd.lib.worthbuy.model.entity.FollowStateEvent;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.jd.lib.worthbuy.model.entity.SimilarProEntity;
import com.jd.lib.worthbuy.view.adapter.InventoryAdapter;
import com.jd.lib.worthbuy.view.view.CustomSimilarProductView;
import com.jd.lib.worthbuy.view.view.DetailPageBottomView;
import com.jd.lib.worthbuy.view.view.LabelView;
import com.jd.lib.worthbuy.view.view.MoreView;
import com.jd.lib.worthbuy.view.view.WorthBuyDetailVideoView;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;
import com.jd.lib.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.jdtoast.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WorthbuyNewProductDetailActivity extends MvpBaseActivity<BottomLogoPresenter, WorthbuyNavigator>
        implements View.OnClickListener, DetailBottomView {

    private final String className = this.getClass().getSimpleName();

    /**
     * Picked once per instance from the config flag when the activity is constructed, and later
     * handed to the presenter model as its keyword before loading.
     */
    private String pageId = WorthbuyConfig.getInstance().showComment ? "zdmCommonArticleDetail" : "jdDiscoveryArticleDetail";
    private String bizId = "1";

    /**
     * Copied from the presenter model's needRefresh on every page view, then appended as "1" or
     * "0" to every click and page-view report.
     */
    public boolean isExposed;
    String productId;
    private WorthbuyTitle titleView;
    private WorthbuyFooterView footerView;
    private RecyclerView recyclerView;
    InventoryAdapter adapter;
    private DetailPageBottomView bottomView;
    DetailPageBottomModel detailModel;
    /**
     * 0-instation 1-outstation
     * 站内站外标识
     */
    private String isInStation;
    private boolean isInsideChannel;
    private int subPosition;
    /**
     * 上个页面的url
     */
    private String fromUrl;
    /**
     * 上个页面的from_page
     */
    private String fromPage;

    /**
     * Passed through from the "srv" extra to the adapter, the like and buy reports and the next
     * detail page; "-100" is kept when the extra is absent.
     */
    String serverParam = "-100";
    public String sourceChannel;
    /**
     * Like state as 1 or 0: initialLikeState is the baseline taken in showBottom, currentLikeState
     * follows each toggle, and onDestroy compares the two.
     */
    private int initialLikeState;
    private int currentLikeState;
    /**
     * Lazily filled by getCpsModel and then reused for the activity's lifetime.
     */
    private CpsModel cpsModel = null;
    /**
     * Set in onDestroy so that a late showEntities callback does not touch the list after
     * teardown.
     */
    private boolean destroyed = false;

    @Override
    protected BaseNavigator createNavigator() {
        return new WorthbuyNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BottomLogoPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
        super.onCreate(savedInstanceState);
        getPresenter().attachUI(this);
        // Turns off the base class page view, since this activity sends its own through
        // sendPageView.
        isUseBasePV = false;

        Intent mIntent = getIntent();
        if (mIntent != null && mIntent.getExtras() != null) {
            Bundle bundle = mIntent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("id")) {
                    productId = bundle.getString("id");
                }

                if (bundle.containsKey("srv")) {
                    serverParam = bundle.getString("srv", "-100");
                }
                // productId is put even when the "id" extra is missing, in which case the model
                // gets null.
                getPresenter().model.putParam("id", productId);
                getPresenter().model.putParam("bId", bizId);
                getPresenter().model.putParam("subPosition", subPosition);
                if (bundle.containsKey("channel")) {
                    sourceChannel = bundle.getString("channel");
                }
                // Checked after "channel", so when both extras are present "articleChannel" wins.
                if (bundle.containsKey("articleChannel")) {
                    sourceChannel = bundle.getString("articleChannel");
                }
                if (bundle.containsKey("isInstation")) {
                    // Accepts either a String or a Boolean extra: "true" or true becomes "0", any
                    // other String or false becomes "1", and a value of another type leaves the
                    // field null.
                    Object o = bundle.get("isInstation");
                    if (o instanceof String) {
                        isInStation = TextUtils.equals("true", (String) o) ? "0" : "1";
                    }
                    if (o instanceof Boolean) {
                        isInStation = ((Boolean) o) ? "0" : "1";
                    }
                }
                if (bundle.containsKey("isInsideChannel")) {
                    Object o = bundle.get("isInsideChannel");
                    if (o instanceof String) {
                        isInsideChannel = TextUtils.equals("true", (String) o);
                    }
                    if (o instanceof Boolean) {
                        isInsideChannel = (Boolean) o;
                    }
                }
                // Runs after both channel extras are read, so an absent or empty channel becomes
                // "-100" for reports and the adapter.
                if (TextUtils.isEmpty(sourceChannel)) {
                    sourceChannel = "-100";
                }
                if (bundle.containsKey("subPosition")) {
                    subPosition = bundle.getInt("subPosition");
                }
                fromUrl = bundle.getString("fromUrl");
                fromPage = bundle.getString("from_page");
            }
        }


        bottomView = (DetailPageBottomView) findViewById(R.id.bottom_layout);
        titleView = (WorthbuyTitle) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setBackgroundColor(Color.WHITE);

        titleView.bindTitleBack(this);
        titleView.setItemVisible(2, false);
        titleView.applyStyle(320929792);


        footerView = new WorthbuyFooterView(this);
        footerView.setBackgroundColor(Color.parseColor("#eeeeee"));
        footerView.setState(5);
        footerView.setEndText((String) null);
        footerView.setFooterListener(new WorthbuyNewDetailFooterListener(this));

        // Starts with one span; showEntities switches to two once data arrives, and the span size
        // lookup decides how wide each item is.
        GridLayoutManager lm = new GridLayoutManager(this, 1);
        lm.setSpanSizeLookup(new WorthbuyNewDetailSpanSizeLookup(this, lm));
        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(new ProductSpaceDecoration());

        adapter = new InventoryAdapter(this);
        adapter.setLabelClickListener(new LabelClickListener());
        adapter.setSimilarProductClickListener(new SimilarProductListener());
        footerView.setMoreListener(new MoreClickListener());
        // serverParam and the footer are given to the adapter before it is attached to the list.
        adapter.serverParam = serverParam;
        adapter.setFooterView(footerView);

        recyclerView.setAdapter(adapter);
        adapter.channel = sourceChannel;
        findViewById(R.id.rootView);
        // Category and keyword must be set on the model before loadData, which is the last step of
        // onCreate.
        getPresenter().model.categoryId = "page_detail_video";
        getPresenter().model.keyword = pageId;
        getPresenter().model.putParam("subPosition", subPosition);
        getPresenter().loadData(this, true);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first page view is sent by showEntities when data arrives, so onResume only sends
        // one on later resumes, after content has been loaded.
        if (hasContentLoaded) {
            sendPageView();
        }

        // Sent at most once per activity instance, and only while the footer reports more content.
        if (footerView != null && footerView.hasMore() && !exposureSent) {
            // 首次进入，看更多按钮曝光
            JDMtaUtils.sendExposureData(this, WorthbuyNewProductDetailActivity.class.getName(), //曝光上报
                    "WorthBuyDetailNew",
                    sourceChannel,
                    "WorthBuyDetailNew_MoreContentExpo",
                    "", "", "", "");
            exposureSent = true;
        }
    }

    boolean exposureSent = false;
    /**
     * On the first call takes the CPS model from the presenter's model and sets its channel to
     * "worthbuy" for inside-channel pages, or the source channel otherwise. If the model has none,
     * an empty CpsModel is created without setting its channel. The result is cached, so later
     * changes to the presenter model are not picked up.
     */
    public final CpsModel getCpsModel() {
        if (cpsModel==null) {
            cpsModel = getPresenter().model.cpsModel;
            if (cpsModel != null) {
                cpsModel.channel = isInsideChannel?"worthbuy" : sourceChannel;
            }else {
                cpsModel = new CpsModel();
            }

        }
        return cpsModel;
    }

    @Override
    protected int createLayout() {
        return R.layout.worthbuy_detail_page;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public final void showShare(ShareInfo shareInfo, boolean z) {
        titleView.setShareInfo(shareInfo, z, new WorthbuyNewDetailShareListener(this, shareInfo));
    }

    @Override
    public final void showEntities(List<IWBEntity> entities) {

        // Returns early after onDestroy so a late load result is not applied to a torn-down page.
        if (destroyed) return;

        if (adapter != null && recyclerView != null) {
            recyclerView.setBackgroundColor(Color.WHITE);

            adapter.setData(entities);
            sendPageView();
            hasContentLoaded = true;
            if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
                // Moves the grid from one span to two only after the first data set is in place.
                lm.setSpanCount(2);
            }
        }
    }

    public boolean hasContentLoaded;

    /**
     * Builds the page-view parameter as id_fromPage_fromUrl_channel_station_exposed; a null field
     * is appended by StringBuilder as "null", so with id "42", no from extras and needRefresh
     * false it starts "42_null_null_" and ends "_0".
     */
    private void sendPageView() {
        StringBuilder builder = new StringBuilder();

        // Refreshed here so the clicks reported after this page view use the same exposure flag.
        isExposed = getPresenter().model.needRefresh;

        builder.append(productId).append("_")
                .append(fromPage).append("_")
                .append(fromUrl).append("_")
                .append(WorthBuyUtils.orDefaultPrice(sourceChannel)).append("_")
                .append(WorthBuyUtils.orDefaultPrice(isInStation)).append("_")
                .append(isExposed ? "1" : "0");
        JDMtaUtils.sendPagePv(this, sourceChannel,
                builder.toString(), "WorthBuy_DetailNew", "");
    }

    @Override
    public final void onIndexSelected(int index) {
        if (footerView != null) {
            // Index 4 also empties the list and turns its background grey before the footer takes
            // that state; any other index only changes the footer state.
            if (4 == index) {
                recyclerView.setBackgroundColor(Color.parseColor("#eeeeee"));
                if (adapter != null && recyclerView != null) {
                    adapter.setData(new ArrayList<IWBEntity>());
                }
            }
            footerView.setState(index);
        }
    }

    @Override
    public final void showBottom(DetailPageBottomModel initialModel) {
        this.detailModel = initialModel;
        if (detailModel != null) {
            // An empty skuId hides the whole bottom bar, and no listener is attached, so the like
            // and buy callbacks below only run when detailModel and its skuId are set.
            if (TextUtils.isEmpty(this.detailModel.skuId)) {
                bottomView.setVisibility(View.GONE);
            } else {
                currentLikeState = detailModel.hasLike ? 1 : 0;
                // The baseline is taken from the server's like flag, so onDestroy posts an event
                // only if the user ends on a different state.
                initialLikeState = currentLikeState;
                bottomView.setDataWithoutPlus(this, this.detailModel, new BottomListener());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns result code 9 with a channel of this class name and an in-station flag to the
        // caller before the normal back handling finishes the activity.
        Bundle bundle = new Bundle();

        bundle.putString("channel", WorthbuyNewProductDetailActivity.class.getName());
        bundle.putBoolean("isInstation", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(9, intent);
        super.onBackPressed();
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public final void showEmptyState() {
        // Passes "worthbuy" and whether this page is outside the channel, so the footer can offer
        // more content.
        if (footerView != null && footerView instanceof WorthbuyFooterView) {
            footerView.setMoreData("worthbuy", !isInsideChannel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 clears the like helper's login-in-progress flag whatever result code
        // comes back.
        if (requestCode == 7) {
            WorthbuyLikeHelper.loginInProgress = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first, and the like event is built from detailModel's id and
        // subPosition captured in showBottom.
        super.onDestroy();
        // tell other pages when the like state was changed here
        if (detailModel != null && initialLikeState != currentLikeState) {
            EventBus.getDefault().post(new FollowStateEvent(currentLikeState == 1 ? "TYPE_ACTION_FOLLOW" : "TYPE_ACTION_CANCEL_FOLLOW",
                    detailModel.id,
                    detailModel.subPosition, 0));
        }
        // The timestamp cache and video player are shared state, so they are
        // reset here for the next detail page.
        destroyed = true;
        TimestampCache.getInstance().clearTimestamps();
        TimestampCache.getInstance().reset();
        WorthBuyDetailVideoView.releaseVideo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the exposure of the similar-product carousel each time the page stops, tagged
        // with productId and a "shopId_channel_" prefix from the presenter model.
        ExposureManager.getInstance().reportCarouselExposure(getThisActivity(), productId,
                getPresenter().model.shopId + "_" + getPresenter().model.channel + "_",
                "&", "WorthBuyDetailNew_SimilarProductExpo", WorthbuyNewProductDetailActivity.class.getName(), sourceChannel, "WorthBuyDetailNew");
    }

    @Override
    public void hideLoading() {
        // Shows a toast that the content does not exist, then leaves the page through
        // onBackPressed so the caller still gets result code 9.
        showToast("内容不存在");
        onBackPressed();
    }

    /**
     * Reports a tag click as id_tagName_exposed, then opens the tag list for the clicked label.
     */
    private final class LabelClickListener implements LabelView.OnLabelItemClickListener {

        @Override
        public final void onItemClick(LabelEntity.LabelItem labelItem) {
            StringBuilder sb = new StringBuilder();
            sb.append(productId).append("_")
                    .append(labelItem.name).append("_")
                    .append(isExposed ? "1" : "0");
            JDMtaUtils.onClickWithPageId(WorthbuyNewProductDetailActivity.this, "WorthBuyDetailNew_TagClick", WorthbuyNewProductDetailActivity.class.getName(), sb.toString(),
                    sourceChannel, "WorthBuy_DetailNew");
            getNavigator().openTagList(WorthbuyNewProductDetailActivity.this, "worthbuy", labelItem.id, labelItem.name, labelItem.subPosition);
        }
    }

    /**
     * Opens a similar item, choosing the new detail page or the old product page by the model's
     * startPage, then reports the click.
     */
    private final class SimilarProductListener implements CustomSimilarProductView.OnItemClickListener {

        @Override
        public final void onItemClicked(SimilarProEntity similarProEntity) {
            if (similarProEntity != null) {
                final String imageUrl = similarProEntity.sku;
                try {
                    // The presenter is unregistered from EventBus before navigating, so it stops
                    // receiving events from this point even while the activity stays in the back
                    // stack.
                    if (EventBus.getDefault().isRegistered(getPresenter())) {
                        EventBus.getDefault().unregister(getPresenter());
                    }
                    // With startPage 2 the next new detail page gets the item id, the same
                    // serverParam and the item's subPosition; otherwise the old page is opened
                    // with the item's sku, which is what imageUrl holds.
                    if(getPresenter().model.startPage==2){
                        getNavigator().openNewProductDetail(WorthbuyNewProductDetailActivity.this, similarProEntity.id, serverParam, similarProEntity.subPosition,-1);
                    }else{
                        getNavigator().openProductDetail(WorthbuyNewProductDetailActivity.this, imageUrl);
                    }

                    // Report format is id_channel_itemId_sku_position_testId_exposed.
                    StringBuilder sb = new StringBuilder();
                    sb.append(productId).append("_")
                            .append(getPresenter().model.channel).append("_")
                            .append(similarProEntity.id).append("_")
                            .append(similarProEntity.sku).append("_")
                            .append(similarProEntity.position).append("_")
                            .append(similarProEntity.getTestId()).append("_")
                            .append(isExposed ? "1" : "0");

                    JDMtaUtils.sendCommonData(WorthbuyNewProductDetailActivity.this, "WorthBuyDetailNew_SimilarProduct",//相似商品点击上报
                            sb.toString(),
                            "onClick", WorthbuyNewProductDetailActivity.class.getName(), sourceChannel, "", "", "WorthBuyDetailNew", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the channel list and reports the click with the exposure flag as its only parameter,
     * under page id "WorthBuy_Detail".
     */
    private final class MoreClickListener implements MoreView.OnMoreClickListener {

        @Override
        public final void onMoreClick() {
            getNavigator().openChannelList(WorthbuyNewProductDetailActivity.this, WorthbuyNewProductDetailActivity.class.getName());
            JDMtaUtils.onClickWithPageId(WorthbuyNewProductDetailActivity.this, "WorthBuyDetailNew_MoreContent",
                    WorthbuyNewProductDetailActivity.class.getName(), isExposed ? "1" : "0", sourceChannel, "WorthBuy_Detail");
        }
    }

    private final class BottomListener implements DetailPageBottomView.BottomActionListener {

        @Override
        public final void onLikeChanged(View view, boolean isChecked) {
            int viewId = view.getId();
            // Every toggle updates currentLikeState, which onDestroy compares with the baseline.
            currentLikeState = isChecked ? 1 : 0;

            // The toast text is picked from four strings by two choices: the config follow flag
            // selects the article wording or the plain wording, and isChecked selects success or
            // cancel.
            String text = WorthbuyConfig.getInstance().isFollowFlag() ?
                    isChecked ? getThisActivity().getString(R.string.worthbuy_article_like_success) :
                            getThisActivity().getString(R.string.worthbuy_cancel_article_like_success) :
                    isChecked ? getThisActivity().getString(R.string.worthbuy_like_success) :
                            getThisActivity().getString(R.string.worthbuy_cancel_like_success);

            ToastUtils.showToastInCenter(getThisActivity(), text);

            // Only toggles from the like layout, button or text are reported, as
            // id_skuId_srv_hasLike_exposed with hasLike taken from detailModel.
            if (viewId == R.id.like_layout || viewId == R.id.like_button || viewId == R.id.like_text) {
                StringBuilder sb = new StringBuilder();
                sb.append(detailModel.id).append("_")
                        .append(detailModel.skuId).append("_")
                        .append(serverParam).append("_")
                        .append(detailModel.hasLike ? 1 : 0).append("_")
                        .append(isExposed ? "1" : "0");
                onClickEventWithPageId("WorthBuyDetailNew_Like", sb.toString(), sourceChannel, "WorthBuy_DetailNew");
            }
        }

        @Override
        public final void onBuyClick() {
            // Opens the product with the cached CPS model and its channel only when skuId is
            // present; the buy click is reported as id_skuId_srv_exposed either way.
            if (!TextUtils.isEmpty(detailModel.skuId)) {
                getNavigator().openProductWithCps(WorthbuyNewProductDetailActivity.this, detailModel.skuId, getCpsModel().channel, getCpsModel());
            }
            StringBuilder sb = new StringBuilder();
            sb.append(detailModel.id).append("_")
                    .append(detailModel.skuId).append("_")
                    .append(serverParam).append("_")
                    .append(isExposed ? "1" : "0");
            onClickEventWithPageId("WorthBuyDetailNew_GotoBuy", sb.toString(), sourceChannel, "WorthBuy_DetailNew");
        }
    }
}
