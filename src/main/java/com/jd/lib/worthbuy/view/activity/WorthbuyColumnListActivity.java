/*
 * Displays a paged card list for a single column. onCreate reads the column and tab identifiers
 * from the launch intent, wires the RecyclerView, adapter, footer and floating view to their
 * listeners, fills the presenter's model parameters and requests page 1. Results come back through
 * showEntities, which hands them to the adapter, records the running item count and clears the
 * loadingMore flag that loadMoreIfNeeded sets before each next-page request. showTip replaces the
 * list with a no-data or error panel. The column name, taken from the intent or from the first
 * loaded item, is used for the exposure report in onPause.
 */
package com.jd.lib.worthbuy.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.model.entity.CardEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyColumnListTopEntity;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.ColumnListPresenter;
import com.jd.lib.worthbuy.contract.WbView;
import com.jd.lib.worthbuy.view.adapter.AlbumSelectedAdapter;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder3;
import com.jd.lib.worthbuy.view.library.WorthbuyPullToRefreshRecyclerView;
import com.jd.lib.worthbuy.view.view.FloatingImageView;
import com.jd.lib.worthbuy.view.view.WorthbuyNewFooterView;
import com.jd.lib.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 值得买---独家专栏列表
 */
public class WorthbuyColumnListActivity extends MvpBaseActivity<ColumnListPresenter, WorthbuyNavigator> implements WbView {
    /**
     * Keyword written into the presenter model before the first load.
     */
    private final String pageName = "discZdmColumnList";
    private WorthbuyTitle titleBar;
    private WorthbuyPullToRefreshRecyclerView refreshView;

    //底部上拉加载更多
    private WorthbuyNewFooterView footerView;
    /**
     * Set to this in onCreate and used as the Context for views, navigation and analytics calls.
     */
    BaseActivity activity;
    /**
     * Found lazily by showTip and null until the first tip is shown; showEntities checks for null
     * before hiding it.
     */
    View emptyLayout;

    /**
     * Grows with every delivered page; its size becomes totalCount.
     */
    private ArrayList<IWBEntity> entities = new ArrayList<>();
    //累计滚动距离，用于计算标题透明度
    View scrollView;
    /**
     * Zero until the first page arrives, and loadMoreIfNeeded will not page while it is zero.
     */
    int totalCount;
    /**
     * Set when a next page is requested and cleared when entities arrive, so scrolling cannot
     * queue a second request in the meantime.
     */
    boolean loadingMore;
    private String columnId;
    /**
     * May be empty from the intent, in which case showEntities fills it from a leading top entity.
     */
    public String columnName;
    private String tabId;
    private String tabName;
    /**
     * Single strings from the intent, each sent as the only element of a JSON array parameter.
     */
    private String topColumns;
    private String linkColumns;
    /**
     * True until the first showEntities call, which uses it for one-time setup of the background,
     * empty panel and footer.
     */
    boolean firstLoad = true;
    private View rootView;

    RecyclerView recyclerView;
    private AlbumSelectedAdapter adapter;
    FloatingImageView floatView;

    /**
     * 空白提示页
     */
    private SimpleDraweeView tipImage;
    private TextView tipText1;
    private TextView tipText2;
    private Button tipButton;

    @Override
    protected BaseNavigator createNavigator() {
        return new WorthbuyNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ColumnListPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.worthbuy_column_list_activity;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setUseBasePV(false);

        rootView = findViewById(R.id.content_view);

        getPresenter().attachUI(this);
        // Without extras all identifiers stay null, but they are still put into the model below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            columnId = extras.getString("columnId");
            topColumns = extras.getString("topColumns");
            linkColumns = extras.getString("linkColumns");
            tabId = extras.getString("tabId");
            tabName = extras.getString("tabName");
            columnName = extras.getString("columnName");
        }
        activity = WorthbuyColumnListActivity.this;
        titleBar = (WorthbuyTitle) findViewById(R.id.title);
        refreshView = (WorthbuyPullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_RV);
        refreshView.setPullEnabled(false);//禁止下拉
        titleBar.setTitleText("\u72ec\u5bb6\u4e13\u680f");
        titleBar.bindTitleBack(this);
        titleBar.applyStyle(320929795);

        recyclerView = (RecyclerView) refreshView.getRefreshableView();
        // Hidden until the first page arrives in showEntities.
        footerView = new WorthbuyNewFooterView(activity);
        footerView.setVisibility(View.GONE);
        floatView = (FloatingImageView) findViewById(R.id.float_view);
        floatView.setState(2);

        adapter = new AlbumSelectedAdapter(activity);
        adapter.setCallback(new ColumnCardListener());

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setFooterView(footerView);
        recyclerView.addOnScrollListener(new ColumnListScrollListener(this));
        footerView.setRetryClickListener(new ColumnListFooterListener(this));
        floatView.setStateListener(new ColumnListFloatListener(this));

        //请求数据
        getPresenter().getModel().keyword = pageName;
        getPresenter().getModel().pageTitle = "1";
        getPresenter().getModel().putParam("columnId", columnId);
        getPresenter().getModel().putParam("tabId", tabId);
        JSONArray topArray = new JSONArray();
        topArray.put(topColumns);
        getPresenter().getModel().putParam("topColumns", topArray);

        JSONArray linkArray = new JSONArray();
        linkArray.put(linkColumns);
        getPresenter().getModel().putParam("linkColumns", linkArray);

        getPresenter().getModel().categoryId = "page_identifier_worthbuy_column_list";
        getPresenter().loadPage(this, "1", true);
    }

    // 滚动接近列表底部时加载下一页
    void loadMoreIfNeeded(int dy) {
        // Fires when the last visible position is within four of the adapter's item count; with 20
        // items, position 16 or later qualifies. dy >= 0 skips upward scrolls, totalCount != 0
        // waits for the first page, and loadingMore blocks repeats until showEntities clears it.
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()
                >= recyclerView.getAdapter().getItemCount() - 4 && dy >= 0 && totalCount != 0 && !loadingMore) {
            // loadingMore is set before the request, so a scroll event that arrives while the page
            // loads does not request again.
            int page = getPresenter().nextPage();
            loadingMore = true;
            getPresenter().loadPage(activity, String.valueOf(page), false);
        }
    }

    /**
     * Maps accumulated scroll to title opacity and switches between two title styles depending on
     * whether the list has left its top.
     */
    public final void updateTitleAlpha(float dy) {
        if (scrollView == null) {
            scrollView = new View(activity);
        }
        // Each dy is added to the detached view's offset, so getScrollY yields the running sum of
        // all scroll deltas.
        scrollView.scrollBy(0, (int) dy);
        int scrollY = scrollView.getScrollY();
        if (scrollY > 0) {
            // Alpha grows linearly up to 50 design units scaled by DPIUtil and is then capped at
            // 1. If that value is 100 px, an offset of 40 gives alpha 0.4.
            float minAlpha = Math.min(1, Math.min(1.0f, ((float) scrollY) / ((float) DPIUtil.getWidthByDesignValue720(50))));
            titleBar.setAlpha(minAlpha);
            // The scrolled style is applied once per departure from the top rather than on every
            // event.
            if (!titleStyled) {
                titleBar.applyStyle(320929796);
                titleStyled = true;
            }
        } else {
            // At offset zero or less the title returns to full opacity and its initial style, and
            // titleStyled is reset.
            titleBar.setAlpha(1.0f);
            titleStyled = false;
            titleBar.applyStyle(320929795);
        }
    }

    /**
     * Whether the scrolled title style is currently applied.
     */
    boolean titleStyled;

    @Override
    public final void showShare(ShareInfo shareInfo, boolean pic) {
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
    public final void showEntities(List<IWBEntity> list) {
        // The adapter gets only this batch, while entities keeps the running total that gates
        // load-more.
        adapter.setItems(list);
        entities.addAll(list);
        totalCount = entities.size();
        loadingMore = false;
        // The background, empty-panel hiding and footer display run only for the first delivered
        // page.
        if (firstLoad){
            rootView.setBackgroundColor(Color.parseColor("#eeeeee"));
            if (emptyLayout != null){
                emptyLayout.setVisibility(View.GONE);
            }
            footerView.setVisibility(View.VISIBLE);
        }
        firstLoad = false;
        // When no name came from the intent, it is taken from the first item if that item is a
        // column top entity. A name set this way is not replaced by later pages.
        if (TextUtils.isEmpty(columnName)) {
            if (list.get(0) != null && list.get(0) instanceof WorthbuyColumnListTopEntity) {
                columnName = ((WorthbuyColumnListTopEntity) list.get(0)).columnName;
            }
        }
    }

    @Override
    public final void onIndexSelected(int state) {
        // Footer state is passed unchanged to the footer view.
        footerView.setState(state);
    }

    @Override
    public final void hideLoading() {
    }

    /**
     * Both tip types share the lazily found views. type_no_data hides the button and shows
     * end-of-data text, and any other type shows an error with a retry button bound to this
     * activity.
     */
    public final void showTip(String tipType) {
        if (TextUtils.equals(tipType, "type_no_data")) {
            // Views are looked up only on the first tip, and later calls from either branch reuse
            // them.
            if (emptyLayout == null) {
                emptyLayout = findViewById(R.id.unusual_layout);
                emptyLayout.setVisibility(View.VISIBLE);
                tipImage = (SimpleDraweeView) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_image);
                tipText1 = (TextView) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
                tipText2 = (TextView) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
                tipButton = (Button) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_button);
            }
            tipButton.setVisibility(View.INVISIBLE);
            JDImageUtils.displayImage("res:///" + com.weltetia.common.R.drawable.joy_no_message_msg_center, tipImage);
            tipText1.setText(getResources().getString(R.string.channel_footer_enddata));
            tipText2.setText(getResources().getString(R.string.worthbuy_footer_nodata_tip2));
            emptyLayout.setVisibility(View.VISIBLE);

        } else {
            if (emptyLayout == null) {
                emptyLayout = findViewById(R.id.unusual_layout);
                emptyLayout.setVisibility(View.VISIBLE);
                tipImage = (SimpleDraweeView) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_image);
                tipText1 = (TextView) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
                tipText2 = (TextView) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
                tipButton = (Button) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_button);
            }
            tipButton.setText(R.string.loading_error_again);
            tipButton.setOnClickListener(new WorthbuyColumnListClickListener(this));
            JDImageUtils.displayImage("res:///" + com.weltetia.common.R.drawable.y_03, tipImage);
            tipText1.setText(getResources().getString(R.string.cart_error_fail));
            tipText2.setText(getResources().getString(R.string.cart_error_fail_check));
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page-view event manually, with the class name and a fixed page id.
        JDMtaUtils.sendPagePv(activity, "com.jd.lib.worthbuy.view.activity.WorthbuyColumnListActivity", "", "WorthBuy_ColumnList", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports exposure under columnName, which is still null if neither the intent nor the
        // first item supplied one.
        ExposureManager.getInstance().reportColumnExposure(this, columnName);
    }

    /**
     * Receives card callbacks from the adapter, which gets this listener in onCreate.
     */
    private final class ColumnCardListener implements ProductViewHolder3.ActionListener {
        @Override
        public final void onViewClick(View view, CardEntity entity) {
            String maidianAction = "item_view";
            // Navigation and the click event happen only for a non-empty String tag equal to
            // item_view.
            if ((view.getTag() != null) && (view.getTag() instanceof String)) {
                String tag = (String) view.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    if (maidianAction.equals(tag)) {
                        // A jump entity with a non-empty des takes priority. Otherwise the article
                        // detail opens by id and carries this page's tab name and id, which are
                        // also stored on the card.
                        if (entity.jumpEntity != null && !TextUtils.isEmpty(entity.jumpEntity.des)) {
                            JumpUtil.execJump(activity, entity.jumpEntity, 8);
                        } else {
                            entity.mTabName = tabName;
                            entity.mTabId = tabId;
                            getNavigator().openArticleDetail(activity, entity.id, entity.mTabName, entity.mTabId, 9);
                        }
                        // Click parameters are id, style, sku and position joined by underscores,
                        // for example 123_2_456_5.
                        String params = entity.id + "_" + entity.getStandardStyle() + "_" + entity.getStandardSku() + "_" + entity.maidian_position;
                        JDMtaUtils.onClickWithPageId(activity, "WorthBuy_ColumnListItem", "com.jd.lib.worthbuy.view.activity.WorthbuyColumnListActivity", params, "", "WorthBuy_ColumnList");
                    } else if ("item_zan".equals(tag)) {
                    }
                }
            }
        }

        @Override
        public final void onLikeClick(CardEntity entity) {
            // Like parameters add the liked flag and the tab name to the same four fields used for
            // clicks.
            String params = entity.id + "_" + entity.getStandardStyle() + "_" + entity.getStandardSku() + "_" + entity.maidian_position
                    + "_" + entity.hasLiked + "_" + tabName;
            JDMtaUtils.onClickWithPageId(activity, "WorthBuy_ColumnListLike", WorthbuyColumnListActivity.this.getClass().getSimpleName(), params, "WorthBuy_List");
        }
    }
}
