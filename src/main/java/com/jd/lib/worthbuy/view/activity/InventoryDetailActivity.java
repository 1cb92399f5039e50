/*
 * Shows a list detail page as a two-column staggered grid, with a title bar, a load-more footer
 * and optional like or more controls over the list. onCreate reads the launch extras into tracking
 * fields and presenter request parameters, builds the views and adapter, then starts the first
 * load. The view-contract overrides (showEntities, showShare, showPrice, restoreState,
 * onIndexSelected, hideLoading) fill the grid, share action, price block and like controls from
 * loaded results. Click listeners send tracking events and navigate. initialFollowState and
 * followState are compared in onDestroy to decide whether a follow event is posted, and onPause
 * flushes collected exposure ids.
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
import com.jd.lib.worthbuy.view.holder.DetailsProductHolder;
import com.jd.lib.worthbuy.view.holder.ExposedProductIds;
import com.jd.lib.worthbuy.view.holder.HuaXianPriceHolder;
import com.jd.lib.worthbuy.view.holder.InventoryCardHolder;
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
 * Acts as the presenter's view and as the adapter's listener for the first visible position. Most
 * string fields default to "-100", and that value goes into tracking strings when the matching
 * extra is absent.
 */
public class InventoryDetailActivity extends MvpBaseActivity<AlbumDetailPresenter,WorthbuyNavigator> implements View.OnClickListener,HuaXianView, InventoryAdapter.InventoryAdapterListener{

    // 根View
    private FrameLayout rootLayout;
    RecyclerView recyclerView;
    // 回顶部按钮
    View snapToTopView;
    WorthbuyTitle title;
    RoundLikeIcon likeIcon;
    private FloatMoreView floatMoreView;
    private InventoryAdapter adapter;
    private WorthbuyFooterView footerView;
    private DetailPageMoreView bottomMoreView;

    private final String simpleClassName = this.getClass().getSimpleName();

    /**
     * Set as the presenter model's keyword before the first load. It is not the keyword extra,
     * which only goes into tracking strings.
     */
    private String discPageId = "discAlbumDetail";
    /**
     * Fallback title used at creation and when a restored title is empty. titleText starts equal
     * to it, so updateTitle only restyles once a different text arrives.
     */
    static String defaultTitle = "";

    String mainTitle = defaultTitle;
    String titleText = defaultTitle;
    /**
     * Last list handed to the adapter, after any hideFloor filtering in showEntities.
     */
    List<IWBEntity> entityList;
    // 是否隐藏楼层
    private boolean hideFloor;
    private String categoryId = "-100";

    /**
     * Decides which like controls restoreState and onIndexSelected use. It also sets the default
     * moduleId of 2 and replaces the channel with "superioralbum" when a product is opened.
     */
    private boolean insideChannel;

    private String customizationType;
    String listId = "";
    private String activityId;
    private String serverId = "-100";
    private String keyword = "-100";

    // 第一个可见item的position
    int currentPosition = Integer.MAX_VALUE;

    private int moduleId;

    private String channel = "-100";
    private String channelTag;
    /**
     * Set to "0" when isInstation is true and "1" for any other present value. It stays "-100"
     * when the extra is missing.
     */
    private String inStation = "-100";

    /**
     * Remembers whether restoreState allowed the round like icon, so onIndexSelected can show it
     * again after a status change.
     */
    boolean showLikeEntry = false;
    /**
     * Both follow fields are set from likeModel.hasLike in restoreState. Only the like callbacks
     * change followState later, so onDestroy sees a difference only after user action.
     */
    private int initialFollowState;
    private int followState;

    Set<IWBEntity> entitySet = Collections.synchronizedSet(new HashSet<IWBEntity>());

    /**
     * Joined and reported as recommendation exposure in onPause when not empty.
     */
    List<String> recommendIds = new ArrayList<>();

    // 关注/点赞模型
    private LikeIconModel likeModel;

    @Override
    protected BaseNavigator createNavigator() {
        return new WorthbuyNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new AlbumDetailPresenter();
    }

    // 根据列表滚动状态切换标题文字和样式
    static void updateTitle(InventoryDetailActivity activity, String text, boolean scrolled) {
        if (!activity.titleText.equals(text)) {
            activity.titleText = text;
            activity.title.setTitleText(text);
            if (scrolled) {
                activity.title.applyStyle(0x13210002);
                activity.title.setTitleEllipsize(TextUtils.TruncateAt.MIDDLE);
                activity.title.refreshIcons();
            } else {
                activity.title.applyStyle(0x13210001);
                activity.title.setTitleEllipsize(TextUtils.TruncateAt.END);
                activity.title.updateActions(false, false);
                activity.title.makeTransparent();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AlbumDetailPresenter)getPresenter()).attachUI(this);

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Without an id extra, listId stays "" and that empty string is still sent as the
                // id parameter.
                if (bundle.containsKey("id")) {
                    listId = bundle.getString("id");
                }
                // These defaults apply when the key is absent or holds null. A present empty
                // string is kept.
                keyword = bundle.getString("keyword","-100");
                categoryId = bundle.getString("cid3","-100");
                if (bundle.containsKey("srv")) {
                    serverId = bundle.getString("srv");
                }
                // Covers an srv extra that is present but null or empty.
                if (TextUtils.isEmpty(serverId)) {
                    serverId = "-100";
                }
                if (bundle.containsKey("topSkuId")) {
                    ((AlbumDetailPresenter)getPresenter()).model.putParam("topSkuId",bundle.getString("topSkuId"));
                }
                if (bundle.containsKey("channelTag")) {
                    channelTag = bundle.getString("channelTag");
                } else {
                    channelTag = "album";
                }

                ((AlbumDetailPresenter)getPresenter()).model.putParam("id",listId);
                ((AlbumDetailPresenter)getPresenter()).model.putParam("subPosition","13");

                if(bundle.containsKey("channel")){
                    channel = bundle.getString("channel");
                }

                // 也可能传入articleChannel
                if(bundle.containsKey("articleChannel")){
                    channel = bundle.getString("articleChannel");
                }
                // 站内外
                if (bundle.containsKey("isInstation")) {
                    String finalOutOpenTime;
                    Object object = bundle.get("isInstation");
                    if (object instanceof String) {
                        if(TextUtils.equals("true",(String)object)){
                            finalOutOpenTime  = "0";
                        }else{
                            finalOutOpenTime  = "1";
                        }
                        inStation = finalOutOpenTime;
                    }else if(object instanceof Boolean){
                        if((boolean)object){
                            finalOutOpenTime  = "0";
                        }else{
                            finalOutOpenTime  = "1";
                        }
                        inStation = finalOutOpenTime;
                    }else{
                        inStation = "1";
                    }
                }
                // Only a String "true" or a Boolean true sets the flag. Other types leave it
                // false.
                if (bundle.containsKey("isInsideChannel")) {
                    Object object = bundle.get("isInsideChannel");
                    if (object instanceof String) {
                        insideChannel = TextUtils.equals("true",(String)object);
                    }
                    if(object instanceof Boolean){
                        insideChannel = (boolean)object;
                    }
                }
                // Catches channel or articleChannel extras that were present but null or empty.
                if(TextUtils.isEmpty(channel)){
                    channel = "-100";
                }
                // A Boolean is used directly, and a String counts as true only when it equals
                // "true".
                if (bundle.containsKey("isHideFloor")) {
                    Object object = bundle.get("isHideFloor");
                    if(object instanceof Boolean){
                        hideFloor = (boolean)object;
                    }else if(object instanceof String){
                        hideFloor = TextUtils.equals("true",bundle.getString("isHideFloor"));
                    }
                }
                if (bundle.containsKey("customizationType")) {
                    customizationType = bundle.getString("customizationType");
                }

                // Must come after insideChannel is read. An absent moduleId and an explicit 0 both
                // become 2 inside the channel and -100 outside. For example, moduleId 0 with
                // insideChannel true becomes 2.
                moduleId = bundle.getInt("moduleId",insideChannel ? 2 : -100);
                moduleId = (moduleId==0 ? (insideChannel ? 2 : -100):moduleId);
                // Covers both a missing activityId and a present empty one, each becoming "-100".
                activityId = bundle.getString("activityId","-100");
                activityId = TextUtils.isEmpty(activityId) ? "-100" : activityId;
                ((AlbumDetailPresenter)getPresenter()).model.putParam("customizationType",customizationType);
                WorthBuyUtils.requestClickUrl(bundle,this);
            }
        }

        isUseBasePV = false;
        rootLayout = (FrameLayout) findViewById(R.id.root);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));

        title = (WorthbuyTitle) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);

        // Initial state: mainTitle is still defaultTitle here, and this is the same unscrolled
        // style that updateTitle restores.
        title.bindTitleBack((BaseActivity) this);
        title.setItemVisible(2, false);
        title.setTitleText(mainTitle);
        title.applyStyle(0x13210001);
        title.makeTransparent();


        bottomMoreView = (DetailPageMoreView) findViewById(R.id.bottom_more_view);

        // The follow flag takes precedence over showCollect. The plain like image is the fallback.
        if(WorthbuyConfig.getInstance().isFollowFlag()){
            title.setLikeImageResource(com.jd.lib.worthbuy.R.drawable.follow_icon);
        }else if(WorthbuyConfig.getInstance().showCollect){
            title.setLikeImageResource(com.jd.lib.worthbuy.R.drawable.collect_white);
        }else{
            title.setLikeImageResource(com.jd.lib.worthbuy.R.drawable.worthbuy_title_like);
        }
        snapToTopView = findViewById(R.id.snap_to_top);
        snapToTopView.setOnClickListener(new InventoryDetailScrollTopListener(this));
        footerView = new WorthbuyFooterView(this);
        // The footer starts in state 5 with no end text, and onIndexSelected later pushes new
        // states into it.
        footerView.setState(5);
        footerView.setEndText("");
        footerView.setFooterListener(new InventoryDetailFooterListener(this));

        // 点赞
        likeIcon = new RoundLikeIcon(this);
        FrameLayout.LayoutParams likeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        likeParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        likeParams.bottomMargin = DPIUtil.dip2px(10);
        rootLayout.addView(likeIcon,likeParams);
        likeIcon.setVisibility(View.GONE);
        likeIcon.setLikeButtonCallback(new LikeIconListener());

        // 浮动更多按钮
        floatMoreView = new FloatMoreView(this);
        rootLayout.addView(floatMoreView);
        floatMoreView.setVisibility(View.GONE);
        floatMoreView.setListener(new MoreViewListener());

        // Two vertical columns. The scroll listener below gets this same manager instance.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());

        adapter = new InventoryAdapter(this);
        adapter.setFooterView(footerView);
        adapter.setAuthorCardListener(new AuthorCardListener());
        adapter.setInventoryCardListener(new InventoryCardClickListener());
        adapter.setProductClickListener(new ProductClickListener());
        adapter.setLabelClickListener(new LabelClickListener());

        //加载更多按钮
        footerView.setMoreListener(new MoreViewListener());
        //作者推荐详情Card
        adapter.setAuthorRecommendListener(new AuthorRecommendListener());
        adapter.setAdapterListener(this);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new InventoryDetailScrollListener(this,staggeredGridLayoutManager));

        ((AlbumDetailPresenter)getPresenter()).model.categoryId = "page_detail_inventory";
        ((AlbumDetailPresenter)getPresenter()).model.keyword = discPageId;
        ((AlbumDetailPresenter)getPresenter()).createInteractor();
        ((AlbumDetailPresenter)getPresenter()).loadData(this, true);
        // The window background is cleared, and the list paints its own white background above it.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AlbumDetailPresenter)getPresenter()).setIsShow(true);
        // The page parameter joins seven fields with "_". For example, extras holding only id
        // "123" give "123_-100_-100_-100_-100_-100_-100".
        JDMtaUtils.sendPagePv(this, "com.jd.libSuperiorAlbum.view.activity.SuperiorAlbumListDetailActivity", listId + "_" + channel + "_" + inStation +"_"+ moduleId + "_" + activityId + "_" +keyword +"_"+categoryId, "SuperiorAlbum_ListDetail", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AlbumDetailPresenter)getPresenter()).setIsShow(false);
        // toString gives a bracketed, comma-separated list, which is cut at the last "_" and
        // stripped of ", " and "[". For example, ids "a_" and "b_" give "[a_, b_]", then "[a_, b",
        // then "a_b".
        if(recommendIds!= null && recommendIds.size()>0){
            String expoRecommendIds = recommendIds.toString();                    //去掉expo的首尾括号
            expoRecommendIds = expoRecommendIds.substring(0, expoRecommendIds.lastIndexOf("_")).replaceAll(", ", "").replace("[", "");
            ExposureManager.getInstance().reportExposeWithSource((Context) this,getClass().getSimpleName(),"SuperiorAlbum_ListDetail",channel,"SuperiorAlbum_ListDetailRecommendExpo",expoRecommendIds);

        }
        // Same joining applied to the shared ExposedProductIds set. It is cleared after reporting,
        // so the next pause reports only ids exposed since then.
        if(ExposedProductIds.exposedIds!= null && ExposedProductIds.exposedIds.size()>0){
            String expoRecommendIds = ExposedProductIds.exposedIds.toString();                    //去掉expo的首尾括号
            expoRecommendIds = expoRecommendIds.substring(0, expoRecommendIds.lastIndexOf("_")).replaceAll(", ", "").replace("[", "");
            ExposureManager.getInstance().reportExposeWithSource((Context) this,getClass().getSimpleName(),"SuperiorAlbum_ListDetail",channel,"SuperiorAlbum_ListDetailRecommendProductExpo",expoRecommendIds);
            ExposedProductIds.exposedIds.clear();


        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reported with channelTag, which is "album" unless the channelTag extra was given.
        WorthBuyUtils.reportDetailExposure(this,channelTag,listId,false,channel,false);
    }

    @Override
    protected int createLayout() {
        return R.layout.worthbuy_content_view;
    }

    @Override
    public final void showShare(ShareInfo shareInfo, boolean canShare) {
        // The share listener is built around the same ShareInfo passed to the title.
        title.setShareInfo(shareInfo, canShare, new InventoryShareListener(this,shareInfo));
        title.updateActions(false, false);
    }

    @Override
    public final void showEntities(List<IWBEntity> entityList) {
        if (adapter == null || recyclerView == null) {
            return;
        }
        // Removal goes through the iterator on the passed list itself, so the caller's list is
        // changed too and must support removal.
        if (hideFloor) {
            Iterator<IWBEntity> itr = entityList.iterator();
            while (itr.hasNext()) {
                IWBEntity entity = itr.next();
                if (entity instanceof InventoryCardEntity || entity instanceof MoreEntity ||
                        entity instanceof AuthorRecommendEntity) {
                    itr.remove();
                }
            }
        }
        adapter.setData(entityList);

        this.entityList = entityList;

    }

    @Override
    public final void onIndexSelected(int status) {
        // Status 4 clears the adapter and hides the round like icon inside the channel. Any other
        // status shows that icon again only if showLikeEntry allows it. The footer gets every
        // status either way.
        if (footerView != null) {
            if(4 == status){
                if (adapter != null && recyclerView != null) {
                    if(adapter != null){
                        adapter.clearData();
                    }
                    if(insideChannel && likeIcon != null){
                        likeIcon.setVisibility(View.GONE);
                    }
                }
            }else{
                if(insideChannel && likeIcon != null){
                    likeIcon.setVisibility(showLikeEntry ? View.VISIBLE : View.GONE);
                }
            }
            footerView.setState(status);
        }
    }

    @Override
    public final void showLoading() {
        if (footerView != null) {
            // The footer is handed "album" and false while a load is pending.
            footerView.setMoreData("album",false);
        }
    }

    @Override
    public final void showPrice(HuaXianPriceEntity huaXianPriceEntity) {
        // Returns early on null or when floors are hidden, so no stub is inflated in those cases.
        if (huaXianPriceEntity == null || hideFloor) {
            return;
        }
        // The price block is a ViewStub inside the footer. inflate replaces the stub with the real
        // layout.
        View priceView = ((ViewStub) footerView.findViewById(R.id.huaxian_introduce_layout)).inflate();
        priceView.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)priceView.getLayoutParams();
        // addRule with anchor 0 clears the BELOW rule, so the inflated block is no longer placed
        // under a sibling.
        layoutParams.addRule(RelativeLayout.BELOW,0);

        // Outside the channel, a 60dp bottom margin is added.
        if(!insideChannel){
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)priceView.getLayoutParams();
            if(param != null){
                param.bottomMargin = DPIUtil.dip2px((float)60);
            }
        }
        HuaXianPriceHolder holder = new HuaXianPriceHolder(priceView);
        holder.bind(huaXianPriceEntity);
        holder.setListener(new MakeOffPriceClickListener(this,priceView));
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // Needs the views from onCreate and a saved bundle, and does nothing otherwise.
        if (likeIcon == null || savedInstanceState == null){
            return;
        }
        Serializable liView = savedInstanceState.getSerializable("likeModel");
        if (liView instanceof LikeIconModel) {
            likeModel = (LikeIconModel) liView;
        }
        int[] configBitValue = savedInstanceState.getIntArray("configBitValue");
        mainTitle = savedInstanceState.getString("mainTitleText");
        // An empty or missing saved title falls back to defaultTitle.
        mainTitle = (TextUtils.isEmpty(mainTitle)? defaultTitle :mainTitle);
        if(likeModel != null && configBitValue != null){

            boolean isLikeViewShow = false;
            boolean isMoreViewShow = false;
            // A value of 1 at index 0 hides the like entry, and a value of 1 at index 1 hides the
            // more entry. The array must therefore hold at least two values.
            isLikeViewShow = !(configBitValue[0] == 1);
            isMoreViewShow = !(configBitValue[1] == 1);
            if(likeIcon != null && bottomMoreView != null && floatMoreView != null){
                // Both follow fields start equal, so onDestroy posts nothing unless a like
                // callback later changes followState.
                followState = initialFollowState = (likeModel.hasLike ? 1 : 0);
                likeIcon.bindModel(likeModel.subPosition,likeModel);
                showLikeEntry = isLikeViewShow;
                // Inside the channel only the round icon is used. Outside it: if both entries are
                // allowed, the bottom more view shows them together and showLikeEntry is cleared.
                // If only more is allowed, the floating more view shows. If only like is allowed,
                // the round icon shows. If neither is allowed, nothing shows.
                if(insideChannel){
                    likeIcon.setVisibility(isLikeViewShow? View.VISIBLE : View.GONE);
                }else{
                    if(isLikeViewShow && isMoreViewShow){
                        bottomMoreView.setData(this,likeModel, new DetailMoreListener());
                        bottomMoreView.setVisibility(View.VISIBLE);
                        showLikeEntry = false;
                    }else if(!isLikeViewShow && isMoreViewShow){
                        floatMoreView.setVisibility(View.VISIBLE);
                    }else if(isLikeViewShow){
                        likeIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    @Override
    public final void hideLoading() {
        // 提示清单不存在并退出页面
        ToastUtils.longToast(this, "此清单内容不存在");
        onBackPressed();
    }

    public void hideProgress() {
    }

    public void showProgress() {
    }

    public boolean isRetain() {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 7 resets WorthbuyLikeHelper's shared loginInProgress flag and request 8 resets
        // FollowHelper's, whatever the result code.
        if(requestCode == 7){
            WorthbuyLikeHelper.loginInProgress = false;
        }
        if(requestCode == 8){
            FollowHelper.loginInProgress = false;
        }

    }

    private final class LikeIconListener implements RoundLikeIcon.LikeButtonCallback{

        @Override
        public void onLikeClick(LikeIconModel likeModel) {
            // followState copies hasLike while the tracked value is its inverse. For example,
            // hasLike true with listId "123" and serverId "-100" gives followState 1 and the
            // option "123_0_-100".
            followState = likeModel.hasLike ? 1 : 0;
            int intLike = !likeModel.hasLike ? 1 : 0;
            String fromPageOption = InventoryDetailActivity.this.listId+ "_"+ intLike+"_"+InventoryDetailActivity.this.serverId;
            onClickEventWithPageId("SuperiorAlbum_ListDetail_Like",fromPageOption,channel,"SuperiorAlbum_ListDetail");
        }
    }

    /**
     * Used by the bottom more view set up in restoreState. Go-home does the same as
     * MoreViewListener, and the like change follows the same pattern as LikeIconListener, with
     * isFollow in place of hasLike.
     */
    private final class DetailMoreListener implements DetailPageMoreView.MoreActionListener{

        @Override
        public void onGoHomeClick() {
            onClickEventWithPageId("SuperiorAlbum_ListDetail_MoreContent", "", channel, "SuperiorAlbum_ListDetail");
            getNavigator();
            WorthbuyNavigator.openAlbumList(InventoryDetailActivity.this);
        }

        @Override
        public void onLikeChanged(boolean isFollow) {
            followState = isFollow ? 1 : 0;
            int intLike = !isFollow ? 1 : 0;
            String fromPageOption = InventoryDetailActivity.this.listId+ "_"+ intLike+"_"+InventoryDetailActivity.this.serverId;
            onClickEventWithPageId("SuperiorAlbum_ListDetail_Like",fromPageOption,channel,"SuperiorAlbum_ListDetail");
        }
    }

    private final class MoreViewListener implements MoreView.OnMoreClickListener{

        @Override
        public void onMoreClick() {
            onClickEventWithPageId("SuperiorAlbum_ListDetail_MoreContent", "", channel, "SuperiorAlbum_ListDetail");
            getNavigator();
            WorthbuyNavigator.openAlbumList(InventoryDetailActivity.this);
        }
    }

    private final class LabelClickListener implements LabelView.OnLabelItemClickListener{

        @Override
        public void onItemClick(LabelEntity.LabelItem labelItem) {
            //点击上报
            String fromPageOption = InventoryDetailActivity.this.listId+ "_"+ labelItem.id+"_" +labelItem.name+"_" +(labelItem.posInGroup+1);

            onClickEventWithPageId("SuperiorAlbum_ListDetail_TagClick",fromPageOption,"","SuperiorAlbum_ListDetail");

            getNavigator();
            WorthbuyNavigator.openTagList(InventoryDetailActivity.this, channelTag, labelItem.id, labelItem.name, labelItem.subPosition);
        }
    }

    private final class ProductClickListener implements DetailsProductHolder.OnProductClickListener{

        @Override
        public void onProductClick(DetailsProductEntity productEntity) {

            //点击上报
            String fromPageOption = InventoryDetailActivity.this.listId+ "_"+ productEntity.sku+"_" +(productEntity.sequence+1)+"_" +productEntity.isPlusPro
                    +"_" +InventoryDetailActivity.this.keyword+"_" +InventoryDetailActivity.this.categoryId;

            onClickEventWithPageId("SuperiorAlbum_ListDetail_Picture",fromPageOption,channel,"SuperiorAlbum_ListDetail");


            String finalOutOpenTime = channel;
            // Inside the channel the product opens with "superioralbum" instead of the page
            // channel. The presenter model's cps data is passed along.
            if (insideChannel) {
                finalOutOpenTime = "superioralbum";
            }

            getNavigator();
            WorthbuyNavigator.openProductWithCps(InventoryDetailActivity.this,
                    productEntity.sku,
                    finalOutOpenTime,
                    ((AlbumDetailPresenter)getPresenter()).model.cpsModel);
        }
    }

    private final class InventoryCardClickListener implements InventoryCardHolder.OnItemActionListener{

        @Override
        public void onLike(InventoryCardEntity entity) {

        }

        @Override
        public void onItemClick(View view, InventoryCardEntity entity) {
            // Dispatches on the clicked view's String tag. "item_view" reports the click and opens
            // another list detail with this page's serverId, the entity's topSkuId and its
            // activityId and moduleId as extras. "item_zan" only reports. Other tags are ignored.
            if(view.getTag() != null && view.getTag() instanceof String){

                String tag = (String) view.getTag();

                if(!TextUtils.isEmpty(tag)){
                    if ("item_view".equals(tag) ) {

                        String fromPageOption = InventoryDetailActivity.this.listId+ "_"+ entity.id+"_" +(entity.sequence+1);
                        onClickEventWithPageId("SuperiorAlbum_ListDetail_SimilarList",fromPageOption,channel,"SuperiorAlbum_ListDetail");

                        Bundle bundle = new Bundle();
                        bundle.putString("activityId", entity.activityId);
                        bundle.putInt("moduleId",entity.moduleId);
                            ((WorthbuyNavigator)getNavigator()).openInventoryDetailWithExtras(InventoryDetailActivity.this,
                                    entity.id,
                                    serverId,
                                    entity.topSkuId,1,
                                    bundle);
                    } else if ("item_zan".equals(tag)){

                       String  fromPageOption = InventoryDetailActivity.this.listId+ "_"+ entity.id+"_" +(entity.sequence+1) +"_"+ entity.hasLiked+"_" + InventoryDetailActivity.this.serverId;
                        onClickEventWithPageId("SuperiorAlbum_ListDetail_SimilarListLike",fromPageOption,channel,"SuperiorAlbum_ListDetail");

                    }
                }
            }

        }
    }


    private final class AuthorRecommendListener implements AuthorRecommendAdapter.OnAuthorClickListener{
        @Override
        public void onAuthorClick(AuthorRecommendEntity.AuthorRecommendListEntity listEntity) {
            ((WorthbuyNavigator)getNavigator()).openInventoryDetail(InventoryDetailActivity.this, listEntity.recommendEntityID, InventoryDetailActivity.this.serverId,listEntity.topSkuId, 1);

            String fromPageOption = InventoryDetailActivity.this.listId+ "_"+ listEntity.authorId+"_" +listEntity.recommendEntityID+"_" +(listEntity.position+1);
            JDMtaUtils.onClickWithPageId(InventoryDetailActivity.this,"SuperiorAlbum_ListDetail_ExpertList","com.jd.lib.worthbuy.view.activity.InventoryDetailActivity",fromPageOption,channel, "SuperiorAlbum_Detail");
        }
    }

    private final class AuthorCardListener implements AuthorCardHolder.OnItemClickListener{

        @Override
        public void onItemClick(View view, AuthorCardEntityStyle1 entity) {

            // "item_view" reports and opens the author page. "follow_view" only reports the
            // current hasfollowed value. Any other tag does nothing.
            if(view.getTag() != null && view.getTag() instanceof String){

                String tag = (String) view.getTag();

                if(!TextUtils.isEmpty(tag)){
                    if ("item_view".equals(tag) ) {

                        String fromPageOption = InventoryDetailActivity.this.listId+ "_"+ entity.authorId;
                        onClickEventWithPageId("SuperiorAlbum_ListDetail_Recommender",fromPageOption,channel,"SuperiorAlbum_ListDetail");

                        getNavigator();
                        WorthbuyNavigator.openAuthorPage(InventoryDetailActivity.this, entity.authorId);
                    } else if ("follow_view".equals(tag) ) {

                        String fromPageOption = InventoryDetailActivity.this.listId+ "_"+ entity.authorId+"_"+entity.hasfollowed;
                        onClickEventWithPageId("SuperiorAlbum_ListDetail_LikeRecommender",fromPageOption,channel,"SuperiorAlbum_ListDetail");
                    }
                }
            }
        }
    }

    @Override
    public final void onFirstVisibleItemChanged(int firstVisibleItemPosition) {
        // Stores the adapter-reported first visible position in currentPosition.
        this.currentPosition = firstVisibleItemPosition;
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy and only when restoreState set likeModel and the follow
        // state changed. For example, an initial 0 that became 1 posts "TYPE_ACTION_FOLLOW" with
        // the model's id and subPosition.
        if(likeModel != null && initialFollowState != followState){ // 关注状态变化时才发送事件
            EventBus.getDefault().post(new FollowStateEvent((followState == 1 ? "TYPE_ACTION_FOLLOW" : "TYPE_ACTION_CANCEL_FOLLOW"), likeModel.id, likeModel.subPosition, 0));
        }
        super.onDestroy();
    }

}
