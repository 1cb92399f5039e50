/*
 * Shows a two-column staggered grid of promotion goods for the link and goods ids passed in the
 * launching intent, and pages through them with the presenter. onCreate reads the extras, sets up
 * the title bar, footer, adapter and a scroll listener, puts the request parameters into the
 * presenter's model and asks for the first page. The presenter calls back through the WbView
 * methods: showEntities gives the list to the adapter and shows the footer, onIndexSelected moves
 * the footer state, and showUnusualState swaps in a no-data or error panel. updateTitleByScroll
 * and loadMoreIfNeeded take a scroll offset and a dy and act on them. onResume and onPause report
 * page views and exposure values, and toggle the presenter's shown flag.
 */
package com.jd.lib.worthbuy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.contract.WbView;
import com.jd.lib.worthbuy.core.decoration.StaggeredSpacingDecoration;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyPromotionGoodsCardEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyPromotionGoodsCardEntity2;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.PromotionGoodsPresenter;
import com.jd.lib.worthbuy.view.adapter.AlbumSelectedAdapter;
import com.jd.lib.worthbuy.view.holder.PromotionGoodsViewHolder;
import com.jd.lib.worthbuy.view.library.WorthbuyPullToRefreshRecyclerView;
import com.jd.lib.worthbuy.view.view.WorthbuyNewFooterView;
import com.jd.lib.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

import org.json.JSONArray;

public class WorthbuyPromotionGoodsListActivity extends MvpBaseActivity<PromotionGoodsPresenter, WorthbuyNavigator> implements WbView {
    private View rootView;//根布局
    private AlbumSelectedAdapter goodsAdapter;
    private WorthbuyPullToRefreshRecyclerView pullToRefreshRecyclerView;
    private SimpleDraweeView tipImage; // 网络异常、无数据图
    private TextView tipText1;//提示文案1
    private TextView tipText2;//提示文案2
    private Button tipButton;
    RecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private StaggeredSpacingDecoration itemDecoration;//瀑布流分割线
    WorthbuyNewFooterView footerView;
    /**
     * Read from the extras and stored as the only element of linkIdArray, which is sent as the
     * "linkIds" parameter.
     */
    String linkIds;
    String skuId;
    String skuId2;
    String skuId3;
    String channel;
    JSONArray linkIdArray = new JSONArray();
    /**
     * Holds the goods ids from the extras mLinkGoodsID and mLinkGoodsID2, in that order, and is
     * sent as "linkNewGoodsIds".
     */
    JSONArray linkNewGoodsIdArray = new JSONArray();
    int scrollOffset;
    int lastScrollY;
    int firstVisiblePosition;
    /**
     * onPause reports this as the depth exposure only when it is greater than zero.
     */
    int depth;
    /**
     * Sized to the span count (2) in onCreate and reused as the output buffer for
     * findLastCompletelyVisibleItemPositions, so a scroll check allocates no new array.
     */
    int[] lastVisiblePositions;
    WorthbuyTitle titleView;
    BaseActivity activity;
    /**
     * Kept so updateTitleByScroll can restore the title text after it has been blanked at scroll
     * 0.
     */
    String titleText;
    View unusualLayout;
    /**
     * Scroll distance over which the title alpha climbs to 1. It is 65dp converted to pixels when
     * the field is initialised, so at a density of 3 it would be 195 px.
     */
    final float scrollThreshold = DPIUtil.dip2px(65.0F);


    @Override
    protected BasePresenter createPresenter() {
        return new PromotionGoodsPresenter();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return new WorthbuyNavigator();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is attached before the loadPage call at the end of onCreate, so the presenter
        // has a view to call back into.
        getPresenter().attachUI(this);
        Intent intent = getIntent();
        // Without extras, all ids and channel stay null. The "-100" default applies only inside
        // this branch.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            linkIds = bundle.getString("linkIds");
            skuId = bundle.getString("skuId");
            skuId2 = bundle.getString("skuId2");
            skuId3 = bundle.getString("skuId3");
            linkNewGoodsIdArray.put(bundle.getString("mLinkGoodsID"));
            linkNewGoodsIdArray.put(bundle.getString("mLinkGoodsID2"));
            linkIdArray.put(linkIds);
            channel = bundle.getString("channel", "-100");
        }
        isUseBasePV = false;
        this.activity = this;
        rootView = findViewById(R.id.root_view);
        pullToRefreshRecyclerView = findViewById(R.id.pull_to_refresh_RV);
        // Pull-to-refresh is turned off, so new data comes only from the first load and from
        // load-more.
        pullToRefreshRecyclerView.setPullEnabled(false);
        recyclerView = (RecyclerView) pullToRefreshRecyclerView.getRefreshableView();
        titleView = findViewById(R.id.title);
        titleView.applyTitleStyle();
        titleView.bindTitleBack(this);
        titleView.applyStyle(320929795);
        footerView = new WorthbuyNewFooterView(activity);
        // The footer stays hidden until showEntities shows it. loadMoreIfNeeded needs it visible,
        // so no next-page request can start before the first page has arrived.
        footerView.setVisibility(View.GONE);
        // The retry action covers the failure state. onIndexSelected adds the see-more action only
        // for state 6.
        footerView.setRetryClickListener(new WorthbuyPromotionRetryClickListener(this));
        goodsAdapter = new AlbumSelectedAdapter(activity);
        goodsAdapter.setGoodsClickListener(new GoodsCardClickListener());
        itemDecoration = new StaggeredSpacingDecoration();
        recyclerView.setAdapter(goodsAdapter);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // This must follow the creation of the layout manager, because the buffer's length comes
        // from its span count.
        lastVisiblePositions = new int[layoutManager.getSpanCount()];
        recyclerView.addItemDecoration(itemDecoration);
        goodsAdapter.setFooterView(footerView);
        recyclerView.addOnScrollListener(new WorthbuyPromotionScrollListener(this));
        // With a tinted status bar, the title background grows by the status bar height and the
        // title text and back button are padded down by the same amount, so they sit below the
        // status bar.
        if (isStatusBarTintEnable()) {
            titleView.getBackgroundView().getLayoutParams().height += getStatusHeight();
            titleView.getTitleText().setPadding(0, getStatusHeight(), 0, 0);
            titleView.getBackButton().setPadding(0, getStatusHeight(), 0, 0);
        }
        // These model fields and parameters are set before the loadPage call below.
        getPresenter().getModel().categoryId = "worthbuy_promotion_goods_list";
        getPresenter().getModel().keyword = "discZdmSalesList";
        getPresenter().getModel().putParam("linkIds", linkIdArray);
        getPresenter().getModel().putParam("linkNewGoodsIds", linkNewGoodsIdArray);
        getPresenter().getModel().putParam("subPosition", 8);
        // The first page is requested with true as the last argument. loadMoreIfNeeded passes
        // false for later pages.
        getPresenter().loadPage(WorthbuyPromotionGoodsListActivity.this, getPresenter().getPage().getNextPage(), true);

    }

    /**
     * Returns the largest element, starting from array[0], so the array must not be empty. Here it
     * always has the span count's length. For example, {37, 39} gives 39.
     */
    static int maxValue(int[] array) {
        int maxValue = array[0];
        for (int value : array) {
            maxValue = (maxValue > value) ? maxValue : value;
        }
        return maxValue;
    }

    // 根据滚动距离切换标题栏样式和透明度
    void updateTitleByScroll(int scrollY) {
        titleView.setTitleText(titleText);
        UnStatusBarTintUtil.setStatusBarLightMode(activity);
        titleView.applyStyle(320929795);
        if (scrollY > 0) {
            float alpha = Math.min(1.0F, scrollY / scrollThreshold);
            titleView.setAlpha(alpha);
            titleView.applyStyle(320929796);
        } else {
            UnStatusBarTintUtil.setStatusBarLightMode(activity);
            titleView.setAlpha(1.0F);
            titleView.applyStyle(320929795);
        }
        if (scrollY == 0) {
            UnStatusBarTintUtil.setStatusBarDarkMode(activity);
            titleView.setTitleText("");
        }
    }

    // 接近列表底部且未在加载时加载下一页
    void loadMoreIfNeeded(int dy) {
        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPositions(lastVisiblePositions);
        // Loads the next page once the lowest fully visible item in either column is within 4 of
        // the item count, and only while scrolling down or idle (dy >= 0). getItemCount() includes
        // the footer. With 40 goods plus the footer the count is 41, so a position of 37 or more
        // triggers a load. isRefreshing keeps repeated scroll callbacks from asking for the same page
        // twice. The footer must show (a page has come) with neither a failure (4), whose retry
        // reloads the failed page, nor the end (6).
        if (maxValue(lastVisiblePositions) >= recyclerView.getAdapter().getItemCount() - 4 && dy >= 0
                && !getPresenter().getModel().isRefreshing && footerView.getVisibility() == View.VISIBLE
                && footerView.getState() != 4 && footerView.getState() != 6) {
            // The page number comes from the presenter's page object, so each load asks for
            // whatever getNextPage returns at that moment.
            getPresenter().loadPage(activity, getPresenter().getPage().getNextPage(), false);
        }
    }

    public void showProgress() {
    }

    public void hideProgress() {
    }

    @Override
    public final void showShare(ShareInfo shareInfo, boolean bool) {
    }

    /**
     * The title is stored so that later scroll updates can show it again.
     */
    public final void setTitle(String title) {
        titleText = title;
        titleView.setTitleText(title);
    }

    @Override
    public final void showEntities(List<IWBEntity> list) {
        // A successful result hides the no-data or error panel if it has been created. This is how
        // a reload that succeeds clears the panel.
        if (unusualLayout != null) {
            unusualLayout.setVisibility(View.GONE);
        }
        if (footerView != null) {
            // Making the footer visible is what lets loadMoreIfNeeded start asking for further
            // pages.
            footerView.setVisibility(View.VISIBLE);
        }
        goodsAdapter.setItems(list);
    }

    @Override
    public final void onIndexSelected(int index) {
        // The footer takes every state passed in. Only state 6 also gets a new click action.
        footerView.setState(index);
        // State 6 ("see more") gets the navigate action; the retry action set in onCreate stays
        // for state 4.
        if (index == 6) {
            footerView.setMoreClickListener(new WorthbuyPromotionNavigateClickListener(this));
        }
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the page view with the three sku ids joined by "@", for example "1@2@3". A missing
        // id shows as "null".
        JDMtaUtils.sendPagePv(this, "", skuId + "@" + skuId2 + "@" + skuId3, "WorthBuy_SelectedList", "");
        getPresenter().setIsShow(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Values from the two exposure keys are joined with "_". Both are reported under the same
        // event id, "WorthBuySelected_ItemExpo", and an empty result is skipped so that no blank
        // exposure is sent.
        String value1 = ExposureManager.getInstance().popJoinedValues("WorthBuySelected_ItemExpo", "_");
        if (!TextUtils.isEmpty(value1)) {
            ExposureManager.getInstance().reportExpose(activity, "", "WorthBuy_SelectedList", "WorthBuySelected_ItemExpo", value1);
        }
        String value2 = ExposureManager.getInstance().popJoinedValues("WorthBuySelected_ItemExpo2", "_");
        if (!TextUtils.isEmpty(value2)) {
            ExposureManager.getInstance().reportExpose(activity, "", "WorthBuy_SelectedList", "WorthBuySelected_ItemExpo", value2);
        }
        if (depth > 0) {
            ExposureManager.getInstance().reportExpose(activity, "", "WorthBuy_SelectedList", "WorthBuySelected_Depth", depth + "");
        }
        // This pairs with setIsShow(true) in onResume, so the presenter's flag follows whether the
        // page is in the foreground.
        getPresenter().setIsShow(false);
    }

    //商品卡片样式item的点击监听事件
    public final class GoodsCardClickListener implements PromotionGoodsViewHolder.OnGoodsClickListener {
        @Override
        public final void onGoodsClick(IWBEntity entity) {
            if (null != entity) {
                if (entity instanceof WorthbuyPromotionGoodsCardEntity2) {
                    String value = ((WorthbuyPromotionGoodsCardEntity2) entity).id + "_" + ((WorthbuyPromotionGoodsCardEntity2) entity).getSku()
                            + "_" + ((WorthbuyPromotionGoodsCardEntity2) entity).maidian_position
                            + "_" + ((WorthbuyPromotionGoodsCardEntity2) entity).modelType
                            + "_" + ((WorthbuyPromotionGoodsCardEntity2) entity).getDeliveryCLK();
                    JDMtaUtils.onClickWithPageId(activity, "WorthBuySelected_Tolook", "", value, "WorthBuy_SelectedList");
                    WorthbuyNavigator.openProductWithCps(activity, ((WorthbuyPromotionGoodsCardEntity2) entity).getSku(), channel, getPresenter().getModel().cpsModel);
                }
                if (entity instanceof WorthbuyPromotionGoodsCardEntity) {
                    String value = ((WorthbuyPromotionGoodsCardEntity) entity).id + "_" + ((WorthbuyPromotionGoodsCardEntity) entity).getSku()
                            + "_" + ((WorthbuyPromotionGoodsCardEntity) entity).maidian_position
                            + "_" + ((WorthbuyPromotionGoodsCardEntity) entity).modelType
                            + "_" + ((WorthbuyPromotionGoodsCardEntity) entity).getDeliveryCLK();
                    JDMtaUtils.onClickWithPageId(activity, "WorthBuySelected_Tolook", "", value, "WorthBuy_SelectedList");
                    WorthbuyNavigator.openProductWithCps(activity, ((WorthbuyPromotionGoodsCardEntity) entity).getSku(), channel, getPresenter().getModel().cpsModel);
                }
            }
        }
    }


    @Override
    protected int createLayout() {
        // Turns on the transparent status bar flag as well as returning the layout id.
        statusBarTransparentEnable = true;
        return R.layout.worthbuy_promotion_goods_activity;
    }

    public boolean isRetain() {
        return false;
    }


    /**
     * The panel and its four child views are looked up on the first call and then cached in
     * fields, and each later call resets all their content, so the panel can switch between the
     * two states. "type_no_data" shows the empty image and texts, and the button is made
     * INVISIBLE, which keeps its space. Any other state shows the error image and texts, and the
     * button gets a reload action.
     */
    public final void showUnusualState(final String state) {
        if (TextUtils.equals(state, "type_no_data")) {
            if (unusualLayout == null) {
                unusualLayout = findViewById(R.id.unusual_layout);
                unusualLayout.setVisibility(View.VISIBLE);
                tipImage = unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_image);
                tipText1 = unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
                tipText2 = unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
                tipButton = unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_button);
            }
            tipButton.setVisibility(View.INVISIBLE);
            JDImageUtils.displayImage("res:///" + com.weltetia.common.R.drawable.joy_no_message_msg_center, tipImage);
            tipText1.setText(getResources().getString(R.string.channel_footer_enddata));
            tipText2.setText(getResources().getString(R.string.worthbuy_footer_nodata_tip2));
            unusualLayout.setVisibility(View.VISIBLE);
        } else {
            if (unusualLayout == null) {
                unusualLayout = findViewById(R.id.unusual_layout);
                unusualLayout.setVisibility(View.VISIBLE);
                tipImage = unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_image);
                tipText1 = unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
                tipText2 = unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
                tipButton = unusualLayout.findViewById(com.weltetia.common.R.id.jd_tip_button);
            }
            tipButton.setText(R.string.loading_error_again);
            // A new reload listener is set on every error call, replacing the one set before.
            tipButton.setOnClickListener(new WorthbuyPromotionReloadClickListener(this));
            JDImageUtils.displayImage("res:///" + com.weltetia.common.R.drawable.y_03, tipImage);
            tipText1.setText(getResources().getString(R.string.cart_error_fail));
            tipText2.setText(getResources().getString(R.string.cart_error_fail_check));
            unusualLayout.setVisibility(View.VISIBLE);
        }
    }

}
