/*
 * Shows one album's detail page as a scrolling list. onCreate copies the launch extras into fields
 * and presenter model parameters, then builds the title bar, footer, floating like icon and
 * floating more view, and asks the presenter to load data. The presenter answers through the view
 * methods, which fill the adapter, set the footer state and choose which like or more widget
 * appears. The inner listener classes handed to the adapter and widgets log each click with names
 * chosen by channelTag, then navigate. onResume sends a page view, onPause and onStop send
 * exposure reports, and onDestroy posts a FollowStateEvent when the like state differs from the
 * one set in restoreState.
 */
package com.jd.lib.worthbuy.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.FollowHelper;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.contract.HuaXianView;
import com.jd.lib.worthbuy.core.decoration.ItemSpaceDecoration;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.AlbumDetail2GPresenter;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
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
import com.jd.lib.worthbuy.view.holder.ExposedProductIds;
import com.jd.lib.worthbuy.view.holder.HuaXianPriceHolder;
import com.jd.lib.worthbuy.view.holder.RankedProductViewHolder;
import com.jd.lib.worthbuy.view.view.DetailPageMoreView;
import com.jd.lib.worthbuy.view.view.FloatMoreView;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 专辑详情入口
 */
public class AlbumDetailActivity extends MvpBaseActivity<AlbumDetail2GPresenter, WorthbuyNavigator> implements View.OnClickListener, HuaXianView {
    private final String simpleClassName = getClass().getSimpleName();

    /**
     * Passed to the presenter model as its keyword in onCreate.
     */
    private String pageId = "discAlbumDetail";
    private FrameLayout rootLayout;
    RecyclerView recyclerView;
    WorthbuyTitle titleView;
    View snapToTopView;
    private WorthbuyFooterView footerView;
    private InventoryAdapter adapter;
    private LikeIconModel likeModel;
    RoundLikeIcon likeIcon;
    private DetailPageMoreView bottomMoreView;
    private FloatMoreView floatMoreView;
    // 个性定制化的数据处理
    private String customizationType;
    /**
     * Starts at Integer.MAX_VALUE and is replaced only by the "authorInfoPos" value that
     * restoreState reads.
     */
    int authorInfoPos = Integer.MAX_VALUE;
    /**
     * Shared fallback for mainTitle and currentTitle, so the currentTitle.equals call in
     * updateTitle starts with a non-null receiver; restoreState maps an empty saved title back to
     * it.
     */
    static String emptyText = "";
    /**
     * Set from the "channelTag" extra, or "album" when that key is absent. The click listeners use
     * "album" to pick the SuperiorAlbum analytics names and any other value to pick the WorthBuy
     * ones.
     */
    String channelTag;
    String mainTitle = emptyText;
    String currentTitle = emptyText;
    /**
     * Stays "-100" unless an extra sets it; it is sent as the module id in click events, page
     * views and exposure reports.
     */
    private String channelId = "-100";
    /**
     * Holds "0", "1" or "-100", taken from the isInstation extra. It is read only when building
     * the page-view string in onResume.
     */
    private String showLikeIcon = "-100";
    /**
     * Set by restoreState and read by onIndexSelected to bring the like icon back after a
     * non-empty state.
     */
    boolean showLikeIconFlag = false;
    /**
     * When true, showEntities strips the album, more and author-recommendation cards, and
     * showPrice shows nothing.
     */
    private boolean hideFloor;
    Set<IWBEntity> synchronizedCards = Collections.synchronizedSet(new HashSet<IWBEntity>());
    /**
     * The list last given to the adapter, after any hideFloor filtering.
     */
    List<IWBEntity> entities;

    /**
     * moduleId and activityId are only used in the page-view string built in onResume.
     */
    private int moduleId;
    private String activityId;
    // 专辑推荐的专辑ID
    List<String> recommendIds = new ArrayList<>();
    /**
     * Chooses between the floating like icon (inside) and the bottom or floating more views
     * (outside). It also changes the default moduleId, the product source value and the price
     * block margin.
     */
    private boolean insideChannel;
    String albumId;
    String srvId;

    protected BaseNavigator createNavigator() {
        return new WorthbuyNavigator();
    }

    protected BasePresenter createPresenter() {
        return new AlbumDetail2GPresenter();
    }

    // 根据滚动状态切换标题文字与样式
    static void updateTitle(AlbumDetailActivity activity, String title, boolean showTitleBar) {
        // Nothing is restyled when the text is unchanged. Two calls with the same title but
        // different showTitleBar values keep the style from the first call.
        if (!activity.currentTitle.equals(title)) {
            activity.currentTitle = title;
            activity.titleView.setTitleText(title);
            // The true branch uses an opaque style with middle ellipsis and refreshed icons. The
            // false branch goes back to the style, transparency and hidden actions that onCreate
            // applies at start.
            if (showTitleBar) {
                activity.titleView.applyStyle(320929794);
                activity.titleView.setTitleEllipsize(TextUtils.TruncateAt.MIDDLE);
                activity.titleView.refreshIcons();
            } else {
                activity.titleView.applyStyle(320929793);
                activity.titleView.setTitleEllipsize(TextUtils.TruncateAt.END);
                activity.titleView.updateActions(false, false);
                activity.titleView.makeTransparent();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AlbumDetail2GPresenter) getPresenter()).attachUI(this);
        Intent intent = getIntent();
        // With no extras at all, albumId, srvId, channelTag and activityId stay null and moduleId
        // stays 0, because every default below lives inside this block.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle.containsKey("id")) {
                this.albumId = bundle.getString("id");
            }
            if (bundle.containsKey("srv")) {
                this.srvId = bundle.getString("srv");
            }
            // Covers both a missing key and an empty value, so srvId is "-100" rather than null or
            // "" in every analytics string.
            if (TextUtils.isEmpty(srvId)) {
                this.srvId = "-100";
            }
            // topSkuId is forwarded to the model only when present.
            if (bundle.containsKey("topSkuId")) {
                getPresenter().model.putParam("topSkuId", bundle.getString("topSkuId"));
            }
            if (bundle.containsKey("channelTag")) {
                channelTag = bundle.getString("channelTag");
            } else {
                channelTag = "album";
            }

            // The model gets channelTag as its sort field, the album id, and a fixed subPosition
            // of "9".
            getPresenter().model.sortField = channelTag;
            getPresenter().model.putParam("id", albumId);
            getPresenter().model.putParam("subPosition", "9");
            // "articleChannel" is read after "channel", so it wins when both are present.
            if (bundle.containsKey("channel")) {
                this.channelId = bundle.getString("channel");
            }
            if (bundle.containsKey("articleChannel")) {
                this.channelId = bundle.getString("articleChannel");
            }
            // isInstation may come as a String or a Boolean: "true" or true gives "0", any other
            // value or type gives "1", and a missing key leaves "-100".
            if (bundle.containsKey("isInstation")) {
                Object isInstationObj = bundle.get("isInstation");
                if (isInstationObj instanceof String) {
                    this.showLikeIcon = TextUtils.equals("true", (String) isInstationObj) ? "0" : "1";
                } else if (isInstationObj instanceof Boolean) {
                    this.showLikeIcon = (Boolean) isInstationObj ? "0" : "1";
                } else { // invalid object in bundle
                    this.showLikeIcon = "1";
                }
            }
            // A Boolean or String value is accepted here; any other type leaves insideChannel
            // false.
            if (bundle.containsKey("isInsideChannel")) {
                Object insideChannelObj = bundle.get("isInsideChannel");
                if (insideChannelObj instanceof Boolean) {
                    this.insideChannel = (Boolean) insideChannelObj;
                } else if (insideChannelObj instanceof String) {
                    this.insideChannel = TextUtils.equals("true", (String) insideChannelObj);
                }
            }

            // TextUtils.isEmpty also catches a null returned for either key, so channelId falls
            // back to "-100".
            if (TextUtils.isEmpty(channelId)) {
                channelId = "-100";
            }
            // Parsed the same way as isInsideChannel: a Boolean, or the String "true"; anything
            // else leaves it false.
            if (bundle.containsKey("isHideFloor")) {
                Object hideFloorObj = bundle.get("isHideFloor");
                if (hideFloorObj instanceof Boolean) {
                    this.hideFloor = (Boolean) hideFloorObj;
                } else if (hideFloorObj instanceof String) {
                    this.hideFloor = TextUtils.equals("true", (String) hideFloorObj);
                }
            }

            if (bundle.containsKey("customizationType")) {
                this.customizationType = bundle.getString("customizationType");
            }

            // A missing moduleId, or an explicit 0, falls back to 2 inside a channel and -100
            // outside. For example, an intent with isInsideChannel=true and no moduleId gives 2.
            int defaultModuleId = this.insideChannel ? 2 : -100;
            this.moduleId = bundle.getInt("moduleId", defaultModuleId);
            if (this.moduleId == 0) {
                this.moduleId = defaultModuleId;
            }

            // getString's default covers an absent or null value; the check below also maps "" to
            // "-100".
            this.activityId = bundle.getString("activityId", "-100");
            if (TextUtils.isEmpty(activityId)) {
                activityId = "-100";
            }
            // Put even when customizationType is null because the key was absent.
            getPresenter().model.putParam("customizationType", customizationType);
            WorthBuyUtils.requestClickUrl(bundle, this);
        }
        // onResume sends its own page view, with the album-specific extra string.
        isUseBasePV = false;

        rootLayout = findViewById(R.id.root);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
        titleView = findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        // The title starts transparent, using the same style value as the non-title-bar branch of
        // updateTitle.
        titleView.bindTitleBack((BaseActivity) this);
        titleView.setItemVisible(2, false);
        titleView.setTitleText(mainTitle);
        titleView.applyStyle(320929793);
        titleView.makeTransparent();
        bottomMoreView = findViewById(R.id.bottom_more_view);

        // Follow icon when the follow flag is on, otherwise the collect icon when showCollect is
        // set, otherwise the default like icon.
        titleView.setLikeImageResource(WorthbuyConfig.getInstance().isFollowFlag() ? R.drawable.follow_icon : WorthbuyConfig.getInstance().showCollect ? R.drawable.collect_white : R.drawable.worthbuy_title_like);

        snapToTopView = findViewById(R.id.snap_to_top);
        snapToTopView.setOnClickListener(new AlbumDetailScrollToTopListener(this));

        footerView = new WorthbuyFooterView(this);
        // The footer starts in state 5 with empty end text; onIndexSelected later moves it to the
        // states the presenter reports.
        footerView.setState(5);
        footerView.setEndText("");
        footerView.setFooterListener(new AlbumDetailFooterListener(this));

        // Placed at the bottom centre of the root, 10dp above the edge, and hidden until
        // restoreState or onIndexSelected shows it.
        likeIcon = new RoundLikeIcon(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        layoutParams.bottomMargin = DPIUtil.dip2px(10);
        rootLayout.addView(likeIcon, layoutParams);
        likeIcon.setVisibility(View.GONE);
        likeIcon.setLikeButtonCallback(new LikeIconClickListener());

        // Hidden until restoreState finds a more entry without a like entry outside a channel.
        floatMoreView = new FloatMoreView(this);
        rootLayout.addView(floatMoreView);
        floatMoreView.setVisibility(View.GONE);
        floatMoreView.setListener(new MoreClickListener());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemSpaceDecoration());
        // All card, product, label and recommendation clicks go through the listener classes
        // below.
        adapter = new InventoryAdapter(this);
        adapter.setFooterView(footerView);
        adapter.setAuthorCardListener(new AuthorCardClickListener());
        adapter.setAlbumCardListener(new AlbumCardClickListener());
        adapter.setProductClickListener(new ProductClickListener());
        adapter.setLabelClickListener(new LabelClickListener());
        adapter.setAuthorRecommendListener(new AuthorRecommendClickListener());
        footerView.setMoreListener(new MoreClickListener());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new AlbumDetailScrollListener(this));

        // The model fields are set and the views built before createInteractor and loadData, so
        // every view the callbacks touch already exists when data comes back.
        getPresenter().model.categoryId = "page_detail_album";
        getPresenter().model.keyword = pageId;
        getPresenter().createInteractor();
        getPresenter().loadData(this, true);
        getWindow().setBackgroundDrawable(null);
    }

    /**
     * 自定义内容布局
     */
    protected int createLayout() {
        return R.layout.worthbuy_content_view;
    }

    @Override
    public final void showShare(ShareInfo info, boolean enableFavour) {
        // The share action and its listener go to the title bar, then updateActions(false, false)
        // is called.
        titleView.setShareInfo(info, enableFavour, new AlbumDetailShareListener(this, info));
        titleView.updateActions(false, false);
    }

    @Override
    public final void showEntities(List<IWBEntity> entities) {
        // Ignored until both the adapter and the list exist.
        if (adapter != null && recyclerView != null) {
            // Filters the caller's list in place through its iterator, so the list the presenter
            // passed in is shortened too.
            if (hideFloor) {
                Iterator<IWBEntity> iterator = entities.iterator();
                while (iterator.hasNext()) {
                    IWBEntity entity = iterator.next();
                    // Hide album cards, more entries and author recommendations when the floor is hidden
                    if (entity instanceof AlbumCardEntity || entity instanceof MoreEntity || entity instanceof AuthorRecommendEntity) {
                        iterator.remove();
                    }
                }
            }
            adapter.setData(entities);
            this.entities = entities;
        }
    }

    @Override
    public final void onIndexSelected(int index) {
        // Index 4 clears the adapter and, inside a channel, hides the like icon. Any other index
        // brings the icon back inside a channel if restoreState allowed it. Every index is then
        // passed to the footer.
        if (footerView != null) {
            if (4 == index) {
                if (adapter != null && recyclerView != null) {
                    if (adapter != null) {
                        adapter.clearData();
                    }
                    // 屏蔽整个列表不显示喜欢icon
                    if (likeIcon != null && insideChannel) {
                        likeIcon.setVisibility(View.GONE);
                    }
                }
            } else {
                if (likeIcon != null && insideChannel) {
                    likeIcon.setVisibility(showLikeIconFlag ? View.VISIBLE : View.GONE);
                }
            }
            footerView.setState(index);
        }
    }

    @Override
    public final void hideLoading() { // album content missing: show a toast and return to previous activity
        ToastUtils.longToast(this, "此专辑内容不存在");
        this.onBackPressed();
    }

    @Override
    public final void restoreState(Bundle state) {
        // Needs onCreate to have run, since it is skipped while likeIcon is null. The saved title
        // and author position are applied even when the later checks return early.
        if (likeIcon != null && state != null) {
            authorInfoPos = state.getInt("authorInfoPos");
            mainTitle = state.getString("mainTitleText");
            mainTitle = TextUtils.isEmpty(mainTitle) ? emptyText : mainTitle;
            Serializable likeIconModel = state.getSerializable("likeModel");
            if (likeIconModel instanceof LikeIconModel) {
                likeModel = (LikeIconModel) likeIconModel;
            }
            int[] controlBits = state.getIntArray("configBitValue");
            // Without a saved like model or control bits, likeState and initialLikeState stay 0
            // and no like or more widget is shown.
            if (likeModel == null || controlBits == null) return;
            boolean insideChannel = this.insideChannel;
            // The first two control bits gate the like icon and the more entry; a value of 1 hides
            // the entry, so the array needs at least two elements.
            boolean showLikeIcon = controlBits[0] != 1;
            boolean showMore = controlBits[1] != 1;

            if (likeIcon == null || bottomMoreView == null || floatMoreView == null) return;
            // initialLikeState keeps this first value so onDestroy can tell whether the user
            // changed it.
            this.likeState = likeModel.hasLike ? 1 : 0;
            this.initialLikeState = likeState;
            likeIcon.bindModel(likeModel.subPosition, likeModel);
            this.showLikeIconFlag = showLikeIcon;
            // Inside a channel only the floating icon is used. Outside, bits {0,0} show the bottom
            // more view with the like built in, {1,0} show the floating more view, {0,1} show the
            // floating icon, and {1,1} show nothing.
            if (insideChannel) {
                likeIcon.setVisibility(showLikeIcon ? View.VISIBLE : View.GONE);
            } else {
                if (showLikeIcon && showMore) {
                    bottomMoreView.setData(this, likeModel, new LikeMoreListener());
                    bottomMoreView.setVisibility(View.VISIBLE);
                    // The bottom view carries the like here, so the flag is cleared.
                    this.showLikeIconFlag = false;
                } else if (!showLikeIcon && showMore) {
                    floatMoreView.setVisibility(View.VISIBLE);
                } else if (showLikeIcon) {
                    likeIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void showLoading() {
        if (footerView != null) {
            // Sets the footer's more data to "album" with false.
            footerView.setMoreData("album", false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Marks the presenter as shown. The page view that follows joins
        // albumId_channelId_showLikeIcon_moduleId_activityId; for example, album 123 opened with
        // only id and isInsideChannel=true gives "123_-100_-100_2_-100".
        getPresenter().setIsShow(true);
        // 专辑详情页的PV上报
        JDMtaUtils.sendPagePv(this,
                "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumAlbumActivity",
                albumId + "_" + channelId + "_" + showLikeIcon + "_" + moduleId + "_" + activityId,
                "SuperiorAlbum_Detail", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().setIsShow(false);
        // 有推荐专辑数据时 需要统计曝光
        if (recommendIds != null && recommendIds.size() > 0) {
            // List.toString gives "[11_, 22_]" for entries "11_" and "22_". Cutting at the last
            // "_" leaves "[11_, 22", and removing ", " and "[" gives "11_22".
            String rIds = recommendIds.toString().substring(0, recommendIds.toString().lastIndexOf("_")).replaceAll(", ", "").replace("[", "");
            ExposureManager.getInstance().reportExposeWithSource((Context) this, getClass().getSimpleName(),
                    "SuperiorAlbum_Detail", channelId, "SuperiorAlbumDetail_RecommendExpo", rIds);
        }

        // 上报推荐商品
        if (ExposedProductIds.exposedIds != null && ExposedProductIds.exposedIds.size() > 0) {
            // Built the same way as the recommendation ids. The shared static set is cleared after
            // sending, so the next pause reports only products exposed since then.
            String ids = ExposedProductIds.exposedIds.toString().substring(0, ExposedProductIds.exposedIds.toString().lastIndexOf("_")).replaceAll(", ", "").replace("[", "");
            ExposureManager.getInstance().reportExposeWithSource((Context) this, getClass().getSimpleName(),
                    "SuperiorAlbum_Detail", channelId, "SuperiorAlbumDetail_RecommendProductExpo", ids);
            ExposedProductIds.exposedIds.clear();
        }


    }


    @Override
    protected void onStop() {
        super.onStop();
        // Sends the detail exposure with channelTag, albumId and channelId each time the page
        // stops.
        WorthBuyUtils.reportDetailExposure(this, channelTag, albumId, true, channelId, false);
    }

    @Override
    public void onClick(View v) {
    }


    public void hideProgress() {
        // do nothing here
    }

    public void showProgress() {
        // do nothing here
    }

    /**
     * Always returns false.
     */
    public boolean isRetain() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 7 and 8 clear the like and follow helpers' login-in-progress flags,
        // whatever the result code.
        if (requestCode == 7) {
            WorthbuyLikeHelper.loginInProgress = false;
        } else if (requestCode == 8) {
            FollowHelper.loginInProgress = false;
        }
    }

    @Override
    public final void showPrice(HuaXianPriceEntity priceEntity) {
        // Skipped for a null entity or when hideFloor is set; otherwise the price block inflates
        // from a stub inside the footer.
        if (priceEntity != null && !hideFloor) {
            View view = ((ViewStub) footerView.findViewById(R.id.huaxian_introduce_layout)).inflate();
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
            // Outside a channel the block gets a 60dp bottom margin.
            if (!insideChannel) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.bottomMargin = DPIUtil.dip2px(60);
                }
            }
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
            view.setVisibility(View.VISIBLE);
            // The holder binds the price data, and its listener gets both the activity and the
            // inflated view.
            HuaXianPriceHolder holder = new HuaXianPriceHolder(view);
            holder.bind(priceEntity);
            holder.setListener(new AlbumDetailOffPriceClickListener(this, view));
        }
    }

    @Override
    protected void onDestroy() {
        // 这里上报一下详情页面的点赞状态变更
        if (likeModel != null && initialLikeState != likeState) {
            // Posted before super.onDestroy, and only when a like model was restored and the state
            // now differs from the initial one: 1 posts the follow action, 0 the cancel action.
            EventBus.getDefault().post(
                    new FollowStateEvent(
                            likeState == 1 ? "TYPE_ACTION_FOLLOW" : "TYPE_ACTION_CANCEL_FOLLOW",
                            likeModel.id,
                            likeModel.subPosition,
                            0
                    )
            );
        }
        super.onDestroy();
    }

    /**
     * Tags decide the action: "item_view" logs and opens the tapped album, and "item_zan" only
     * logs. A null or non-String tag becomes "-100", which matches neither branch, and an empty
     * tag returns at once.
     */
    private final class AlbumCardClickListener implements AlbumCardViewHolder.AlbumCardListener {
        @Override
        public void onItemClick(View view, AlbumCardEntity albumCardEntity) {
            final String tag = view.getTag() == null || !(view.getTag() instanceof String) ? "-100" : (String) view.getTag();
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            if ("item_view".equals(tag)) {
                // sequence is zero-based, so the logged position adds 1. For example, album 10,
                // card 20 at sequence 0 and srv 5 gives "10_20_1_5".
                String extraParams = albumId + "_" + albumCardEntity.id + "_" + (albumCardEntity.sequence + 1) + "_" + srvId;
                String moduleId = channelId;
                if ("album".equals(channelTag)) {
                    JDMtaUtils.onClickWithPageId(AlbumDetailActivity.this,
                            "SuperiorAlbumDetail_SimilarList",
                            "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            extraParams,
                            moduleId,
                            "SuperiorAlbum_Detail");
                } else {
                    JDMtaUtils.onClickWithPageId(AlbumDetailActivity.this,
                            "WorthBuyAlbumDetail_SimilarClick",
                            "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            extraParams,
                            "WorthBuy_AlbumDetail");
                }
                Bundle bundle = new Bundle();
                // The card's activityId and moduleId go to the opened page as extras, together
                // with its topSkuId and genId.
                bundle.putString("activityId", albumCardEntity.activityId);
                bundle.putInt("moduleId", albumCardEntity.moduleId);
                ((WorthbuyNavigator)getNavigator()).openAlbumDetailWithExtras(AlbumDetailActivity.this, albumCardEntity.id, srvId, channelTag, albumCardEntity.topSkuId, albumCardEntity.genId, bundle);
            } else if ("item_zan".equals(tag)) {
                // Logs the card's hasLiked value as it stands at the moment of the click.
                String extraParams = albumId + "_" + albumCardEntity.id + "_" + (albumCardEntity.sequence + 1) + "_" + albumCardEntity.hasLiked + "_" + srvId;
                String moduleId = channelId;
                if ("album".equals(channelTag)) {
                    JDMtaUtils.onClickWithPageId(AlbumDetailActivity.this,
                            "SuperiorAlbumDetail_SimilarList_Like",
                            "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            extraParams,
                            moduleId,
                            "SuperiorAlbum_Detail");
                } else {
                    JDMtaUtils.onClickWithPageId(AlbumDetailActivity.this,
                            "WorthBuyAlbumDetail_LikeSimilar",
                            "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            extraParams,
                            "WorthBuy_AlbumDetail");
                }
            }
        }

        @Override
        public void onLikeClick(AlbumCardEntity albumCardEntity) {
        }
    }

    /**
     * "item_view" logs and opens the author page; "follow_view" only logs, with the author's
     * hasfollowed value. Other tags do nothing.
     */
    private final class AuthorCardClickListener implements AuthorCardHolder.OnItemClickListener {
        @Override
        public void onItemClick(View view, AuthorCardEntityStyle1 authorCardEntity) {
            final String tag = view.getTag() == null || !(view.getTag() instanceof String) ? "-100" : (String) view.getTag();
            if (TextUtils.isEmpty(tag)) {
                return;
            }

            if ("item_view".equals(tag)) {
                String authorId = authorCardEntity.authorId;
                String moduleId = channelId;
                if ("album".equals(channelTag)) {
                    JDMtaUtils.onClickWithPageId(AlbumDetailActivity.this,
                            "SuperiorAlbumDetail_Recommender",
                            "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            albumId + "_" + authorId + "_" + srvId,
                            moduleId,
                            "SuperiorAlbum_Detail");
                } else {
                    JDMtaUtils.onClickWithPageId(AlbumDetailActivity.this,
                            "WorthBuyAlbumDetail_Recommender",
                            "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            albumId + "_" + authorId + "_" + srvId,
                            "WorthBuy_AlbumDetail");

                }
                ((WorthbuyNavigator)getNavigator()).openAuthorPage(AlbumDetailActivity.this, authorCardEntity.authorId);
            } else if ("follow_view".equals(tag)) {
                String extraParams = albumId + "_" + authorCardEntity.authorId + "_" + authorCardEntity.hasfollowed + "_" + srvId;
                String moduleId = channelId;
                if ("album".equals(channelTag)) {
                    JDMtaUtils.onClickWithPageId(AlbumDetailActivity.this,
                            "SuperiorAlbumDetail_LikeRecommender",
                            "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            extraParams,
                            moduleId,
                            "SuperiorAlbum_Detail");
                } else {
                    JDMtaUtils.onClickWithPageId(AlbumDetailActivity.this,
                            "WorthBuyAlbumDetail_LikeRecommender",
                            "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                            extraParams,
                            "WorthBuy_AlbumDetail");
                }
            }
        }
    }

    /**
     * A null or non-String tag becomes "" and returns before logging. Any other non-empty tag
     * besides "img" and "buy" still logs with type and action "-100" and opens the product.
     */
    private final class ProductClickListener implements RankedProductViewHolder.ItemClickListener {
        @Override
        public void onItemClick(View view, DetailsProductEntity productEntity2) {
            final String tag = view.getTag() == null || !(view.getTag() instanceof String) ? "" : (String) view.getTag();
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            String type = "-100";
            String action = "-100";
            // Example: album 10, sku 88 at sequence 2, srv 5 and isPlusPro false gives
            // "10_88_3_5_false".
            String extraParams = albumId + "_" + productEntity2.sku + "_" + (productEntity2.sequence + 1) + "_" + srvId + "_" + productEntity2.isPlusPro;
            // moduleId stays empty unless channelTag is "album".
            String moduleId = "";
            if ("img".equals(tag)) {
                if ("album".equals(channelTag)) {
                    type = "SuperiorAlbumDetail_Picture";
                    action = "SuperiorAlbum_Detail";
                    moduleId = channelId;
                } else {
                    type = "WorthBuyAlbumDetail_Picture";
                    action = "WorthBuy_AlbumDetail";
                }
            } else if ("buy".equals(tag)) {
                if ("album".equals(channelTag)) {
                    type = "SuperiorAlbumDetail_GotoBuy";
                    action = "SuperiorAlbum_Detail";
                    moduleId = channelId;
                } else {
                    type = "WorthBuyAlbumDetail_GotoBuy";
                    action = "WorthBuy_AlbumDetail";
                }
            }

            JDMtaUtils.onClickWithPageId(AlbumDetailActivity.this,
                    type,
                    "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                    extraParams,
                    moduleId,
                    action);
            // The source passed with the product is channelId, except inside a channel, where the
            // fixed value "superioralbum" is used.
            String sourceValue = channelId;
            if (insideChannel) {
                sourceValue = "superioralbum";
            }

            ((WorthbuyNavigator)getNavigator()).openProductWithCps(AlbumDetailActivity.this, productEntity2.sku, sourceValue, getPresenter().model.cpsModel);
        }
    }

    /**
     * Only the "album" and "worthbuy" channel tags log and open the tag list; any other tag
     * returns before both.
     */
    private final class LabelClickListener implements LabelView.OnLabelItemClickListener {
        @Override
        public void onItemClick(LabelEntity.LabelItem item) {
            String moduleId = "";
            String type = "";
            String action = "";
            if ("album".equals(channelTag)) {
                type = "SuperiorAlbumDetail_TagClick";
                action = "SuperiorAlbum_Detail";
                moduleId = channelId;
            } else if ("worthbuy".equals(channelTag)) {
                type = "WorthBuyAlbumDetail_TagClick";
                action = "WorthBuy_AlbumDetail";
            } else {
                return; //unknown channelTag will not trigger click event
            }
            // The label's id and name are joined as given, so an underscore in the name adds
            // another field to the string.
            String extraParams = albumId + "_" + item.id + "_" + item.name;
            String pageName = AlbumDetailActivity.class.getSimpleName();
            JDMtaUtils.onClickWithPageId(AlbumDetailActivity.this, type, pageName, extraParams, moduleId, action);
            ((WorthbuyNavigator)getNavigator()).openTagList(AlbumDetailActivity.this, channelTag, item.id, item.name, item.subPosition);
        }
    }

    /**
     * Opens the recommended album first and then logs. It always uses the SuperiorAlbum names,
     * whatever channelTag is.
     */
    private final class AuthorRecommendClickListener implements AuthorRecommendAdapter.OnAuthorClickListener {

        @Override
        public void onAuthorClick(AuthorRecommendEntity.AuthorRecommendListEntity authorRecommendEntity) {

            ((WorthbuyNavigator)getNavigator()).openAlbumDetail(AlbumDetailActivity.this, authorRecommendEntity.recommendEntityID, srvId, channelTag,
                    authorRecommendEntity.topSkuId, authorRecommendEntity.genId);

            // 点击事件
            String extraParams = albumId + "_" + authorRecommendEntity.authorId + "_" + authorRecommendEntity.recommendEntityID + "_" + (authorRecommendEntity.position + 1);
            String moduleId = channelId;
            JDMtaUtils.onClickWithPageId(AlbumDetailActivity.this,
                    "SuperiorAlbumDetail_ExpertList",
                    "com.jd.lib.worthbuy.view.activity.AlbumDetailActivity",
                    extraParams,
                    moduleId,
                    "SuperiorAlbum_Detail");
        }
    }

    /**
     * Stores model.hasLike as likeState for onDestroy while logging the opposite value. For
     * example, hasLike true sets likeState to 1 and logs "albumId_0_srv".
     */
    private final class LikeIconClickListener implements RoundLikeIcon.LikeButtonCallback {
        @Override
        public void onLikeClick(LikeIconModel model) {
            AlbumDetailActivity.this.likeState = model.hasLike ? 1 : 0;
            int state = model.hasLike ? 0 : 1;
            String extraParams = albumId + "_" + state + "_" + srvId;
            String moduleId = AlbumDetailActivity.this.channelId;
            if ("album".equals(channelTag)) {
                onClickEventWithPageId("SuperiorAlbumDetail_Like", extraParams, moduleId, "SuperiorAlbum_Detail");
            } else {
                onClickEventWithPageId("WorthBuyAlbumDetail_Like", extraParams, "", "WorthBuy_AlbumDetail");
            }
        }
    }

    /**
     * 更多事件监听，悬浮更多与列表底部共用
     */
    private final class MoreClickListener implements MoreView.OnMoreClickListener {
        /**
         * Opening the album list happens for every channel; the click is logged only when
         * channelTag is "album".
         */
        @Override
        public void onMoreClick() {
            ((WorthbuyNavigator) getNavigator()).openAlbumList(AlbumDetailActivity.this);
            if ("album".equals(channelTag)) {
                String moduleId = channelId;
                onClickEventWithPageId("SuperiorAlbumDetail_MoreContent", "", moduleId, "SuperiorAlbum_Detail");
            }
        }
    }

    /**
     * 1 means liked and 0 means not. Both stay 0 until restoreState sets them from the saved
     * model, and the click listeners then change only likeState.
     */
    private int likeState;
    private int initialLikeState;

    /**
     * Used by the bottom more view that restoreState sets up. The like change follows the same
     * inverted logging as the floating icon, but always with the SuperiorAlbum names.
     */
    private final class LikeMoreListener implements DetailPageMoreView.MoreActionListener {
        @Override
        public void onLikeChanged(boolean isLiked) {
            AlbumDetailActivity.this.likeState = isLiked ? 1 : 0;
            int state = isLiked ? 0 : 1;
            String extraParams = albumId + "_" + state + "_" + srvId;
            String moduleId = channelId;
            onClickEventWithPageId("SuperiorAlbumDetail_Like", extraParams, moduleId, "SuperiorAlbum_Detail");
        }

        @Override
        public void onGoHomeClick() {
            ((WorthbuyNavigator) getNavigator()).openAlbumList(AlbumDetailActivity.this);
            String moduleId = channelId;
            onClickEventWithPageId("SuperiorAlbumDetail_MoreContent", "", moduleId, "SuperiorAlbum_Detail");
        }
    }
}
