/*
 * Shows one tab of a card feed for the "worthbuy" or "album" channel: it loads pages through a
 * WorthbuyListLoader, shows them in a pull-to-refresh RecyclerView, and handles card clicks by
 * navigating and sending analytics events. setArguments must run before onCreate, because onCreate
 * copies the tab, channel and style fields it sets into the loader's request model. onCreateViews
 * must run before any data arrives, because the result callbacks write into its adapter, footer
 * and list. loadIfVisible sends the first request once the fragment is both resumed and visible to
 * the user. Results come back through the Observable from getObservable, whose topics are handled
 * by handler objects that each hold this fragment.
 */
package com.jd.lib.worthbuy.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.FeedbackRequestUtil;
import com.jd.lib.worthbuy.common.util.SharedStringHolder;
import com.jd.lib.worthbuy.common.util.ToastUtils2;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.AlbumLinearLayoutManager;
import com.jd.lib.worthbuy.contract.WbCallback;
import com.jd.lib.worthbuy.core.decoration.AlbumItemDecoration;
import com.jd.lib.worthbuy.core.decoration.JournalItemDecoration;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.WorthbuyListLoader;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
import com.jd.lib.worthbuy.model.entity.AlbumColumnBannerEntity;
import com.jd.lib.worthbuy.model.entity.AlbumConfigInfo;
import com.jd.lib.worthbuy.model.entity.AlbumV2Entity;
import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.model.entity.CardEntity;
import com.jd.lib.worthbuy.model.entity.CommonV2Entity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardV2Entity;
import com.jd.lib.worthbuy.model.entity.ListOuterEntity;
import com.jd.lib.worthbuy.model.entity.ProductEntity;
import com.jd.lib.worthbuy.model.entity.TabBelowPictureEntity;
import com.jd.lib.worthbuy.model.entity.TabEntity;
import com.jd.lib.worthbuy.model.entity.TagEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyConfigInfo;
import com.jd.lib.worthbuy.model.entity.AlbumFloatEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyListMixJournalTab1Entity;
import com.jd.lib.worthbuy.view.adapter.AlbumColumnCarouselAdapter;
import com.jd.lib.worthbuy.view.adapter.AuthorCardAdapter;
import com.jd.lib.worthbuy.view.animator.ItemAnimator;
import com.jd.lib.worthbuy.view.animator.RemoveItemAnimator;
import com.jd.lib.worthbuy.view.holder.AlbumCardViewHolder;
import com.jd.lib.worthbuy.view.holder.AlbumV2ViewHolder;
import com.jd.lib.worthbuy.view.holder.BannerViewHolder;
import com.jd.lib.worthbuy.view.holder.FeedCardViewHolder;
import com.jd.lib.worthbuy.view.holder.InventoryCardHolder;
import com.jd.lib.worthbuy.view.holder.InventoryCardV2Holder;
import com.jd.lib.worthbuy.view.holder.JournalViewHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder3;
import com.jd.lib.worthbuy.view.library.WorthbuyPullToRefreshRecyclerView;
import com.jd.lib.worthbuy.view.library.xview.TwoFloorXViewManager;
import com.jd.lib.worthbuy.view.view.AlbumExclusiveMadeView;
import com.jd.lib.worthbuy.view.view.AlbumVideoWifiViewItem;
import com.jd.lib.worthbuy.view.view.ComputePositionHorizontalScrollView;
import com.jd.lib.worthbuy.view.view.FeedBackView;
import com.jd.lib.worthbuy.view.view.FloatingImageView;
import com.jd.lib.worthbuy.view.view.WorthbuyFloatView;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;
import com.jd.lib.worthbuy.view.view.wiget.ScrollLinkage;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.XView.XView;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WorthbuyListFragment extends BaseFragment {
    /**
     * Half of the 720-unit design width, converted to pixels once when the class loads rather than
     * per instance.
     */
    private static final float sideMargin = DPIUtil.getWidthByDesignValue720(360);
    /**
     * 日志tag
     **/
    private final String logTag = "InfListFragment";
    /**
     * Parsed from the "params" argument string; initDataManager forwards it to the request model
     * only for goods, album and inventory tab types.
     */
    private JSONObject params;
    /**
     * tab名称
     **/
    String tabName;
    /**
     * tab类型
     **/
    String tabType;
    /**
     * tab的id.
     **/
    String tabId;
    /**
     * 该标签是不是日志标签.
     **/
    boolean isJournalTab;
    /**
     * tab的index
     **/
    int position;
    int scrollOffset;

    /**
     * Compared with "album" and "worthbuy" throughout to pick analytics event and page ids,
     * preference keys, item decorations, footer texts and which extras apply.
     */
    String channelTag;//标记哪个channel
    boolean isAlbumTab;// 是否是专辑
    /**
     * Created lazily by getDataManager; read it through that method so it is never used before it
     * exists.
     */
    private WorthbuyListLoader dataManager;
    /**
     * Built once by getObservable and reused for every request, so each load reports to the same
     * subscribed handlers.
     */
    private Observable refreshObservable;
    private WorthbuyNavigator jumpHelper;
    AuthorCardAdapter adapter;
    /**
     * sids and subPosition are copied from bannerContent by refreshList and sent as request params
     * by initDataManager; subPosition stays -1 until a banner has been set.
     */
    private String sids;
    private int subPosition = -1;
    XView xView;
    RecyclerView recyclerView;

    /**
     * Sent to the request model as its keyword in initDataManager.
     */
    private String listCode = "discZdmGoodsList";
    WorthbuyPullToRefreshRecyclerView refreshView;
    WorthbuyFooterView footerView;
    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();
    /**
     * Set in onResume; loadIfVisible needs it together with the visible hint, so a request cannot
     * start before the fragment has resumed.
     */
    private boolean isResumed = false;
    /**
     * Keeps loadIfVisible from sending its first request more than once; refreshList reloads only
     * after it has been set.
     */
    public boolean isDataLoaded = false;
    boolean isFirstLoad = true;

    FeedBackView feedBackView;
    /**
     * Card whose feedback view was opened most recently, set by the product and inventory
     * listeners just before the view is shown.
     */
    CardEntity clickedCard;
    FrameLayout rootLayout;
    View loadingLayout;
    FloatingImageView floatingImage;

    /**
     * Shows the second-floor content when onCreateViews finds the two-floor config open on the
     * first tab.
     */
    TwoFloorXViewManager pullStateHelper = new TwoFloorXViewManager();
    boolean isReadyToShow = true;
    boolean canRefresh = true;

    /**
     * Album tabs keep the canRefresh they were given; other tabs ignore it and can refresh unless
     * they are journal tabs. Example: (false, false, false) gives true, (false, true, true) gives
     * false, (true, false, true) gives false.
     */
    static boolean resolveRefreshable(boolean isAlbum, boolean canRefresh, boolean isJournal) {
        if (!isAlbum) {
            if (!isJournal) {
                canRefresh = true;
            } else {
                canRefresh = false;
            }
        }
        return canRefresh;
    }

    /**
     * 动态导购
     **/
    TabBelowPictureEntity belowPicture;
    /**
     * Stored by setUserVisibleHint and read by onResume to decide whether to send the float
     * exposure and post the delayed task.
     */
    private boolean userVisible;
    int displayIndex;
    /**
     * When positive, onPause turns it into a scroll-depth value for the tab.
     */
    int maxScrollPos;

    /**
     * Must be set through setLoadListener before a pull-up passes the threshold, because onPullUp
     * calls it without a null check.
     */
    ListStateListener loadListener;
    /**
     * The host activity, cast in onAttach; a host that does not implement WbCallback makes
     * onAttach throw a ClassCastException.
     */
    WbCallback hostCallback;
    /**
     * Taken from albumConfig.isNewListStyle and forced to 0 on every tab after the first; value 1
     * turns on the floating item counter and the adapter's new style.
     */
    int newListStyle;

    /**
     * Custom link for album tabs; the footer text on the last album tab and the feedback tips
     * popup both depend on it being non-empty.
     */
    String dingZhiUrl;

    boolean showCounts;
    /**
     * The album tab at position extraTabSize - 1 counts as the last tab in updateFooterText.
     */
    int extraTabSize;
    /**
     * Scroll linkage from the host activity; it is reset to this tab's position whenever the list
     * jumps back to the top.
     */
    ScrollLinkage tabsNavi;

    public WorthbuyConfigInfo.TwoFloorEntity twoFloorConfig;
    public AlbumConfigInfo albumConfig;// 专辑配置

    // 浮窗相关
    AlbumFloatEntity floatEntity;
    private WorthbuyFloatView floatGuide;

    /**
     * Set to true in onCreate and cleared once the feedback tips popup has been shown, so it
     * appears at most once per fragment instance.
     */
    boolean showFeedBackTip;

    boolean hasTab;
    /**
     * showFeedbackTips shows the popup only within 4000 ms of this time.
     */
    long lastResumeTime;
    private BannerEntity.Content bannerContent;
    /**
     * Replaced with the latest string from PositionListener when a horizontal scroll view reports
     * a new position.
     */
    private String positionInfo = "";
    private int exposedIndex = -1;

    /**
     * Restarts the image flippers of journal cards, with a 500 ms delay, on positions from the
     * first completely visible item up to but not including the last one. When nothing is
     * completely visible both positions are -1 and the loop does nothing.
     */
    void restartJournalScroll() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstPos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            int lastPos = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            for (; firstPos < lastPos; firstPos++) {
                View view = layoutManager.findViewByPosition(firstPos);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof JournalViewHolder) {
                    ((JournalViewHolder) holder).imageFliper.scheduleFlip(Long.valueOf(500L));
                }
            }
        }
    }

    /**
     * True only on the first worthbuy tab, with the two-floor config present and open, when no
     * visit has been recorded yet for today.
     */
    boolean shouldShowTwoFloorTip() {
        return isNewDay() && position == 0 && twoFloorConfig != null && twoFloorConfig.isOpen
                && TextUtils.equals(channelTag, "worthbuy");
    }

    /**
     * Uses the same date pattern and per-channel preference key as isNewDay; the two must stay in
     * step or every day will count as new.
     */
    void saveVisitDay() {
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        SharedPreferencesUtil.putString("album".equals(channelTag) ? "superioralbum_list_last_visit_day"
                : "worthbuy_list_last_visit_day", today);
    }

    void clearRefreshAnimation() {
        if (refreshView != null) {
            ImageView view = refreshView.getLoadingImage();
            if (view != null) {
                view.clearAnimation();
            }
        }
    }

    /**
     * Reverses the loading state that refreshList sets: the list is shown again and the loading
     * layout is hidden.
     */
    void showContent() {
        refreshView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Clears isFirstLoad and returns false, so a caller can use it inside a boolean expression.
     */
    boolean clearFirstLoad() {
        isFirstLoad = false;
        return false;
    }

    WorthbuyNavigator getNavigator() {
        if (jumpHelper == null) {
            jumpHelper = new WorthbuyNavigator();
        }
        return jumpHelper;
    }

    void onFooterPull(float pullY) {
        updateFooterText(pullY);
    }

    /**
     * Takes effect only with the new style and counts turned on. Scroll state 0 (idle) hides the
     * floating view. Otherwise, while the view is in state 1, its count gets the adapter position
     * minus the headers and one more item. Example: itemPosition 5 with headerCount 2 is bound as
     * 2.
     */
    void updateFloatingCount(int scrollState, int itemPosition, int visibleCount, int totalCount) {
        if (newListStyle == 1 && showCounts) {
            if (scrollState == 0) {
                floatingImage.setVisibility(View.GONE);
            } else if (floatingImage.getState() == 1) {
                floatingImage.bindCounts(itemPosition - (getDataManager().getModel().headerCount + 1),
                        visibleCount, totalCount);
            }
        }
    }

    /**
     * The scroll listener calls this. The host gets onStop2 while isNearListEnd holds and onRetry
     * otherwise, so for non-album tabs it always gets onStop2.
     */
    void onListScrolled(RecyclerView view) {
        floatingImage.updateVisibilityByScroll(view);
        if (hostCallback != null) {
            if (isNearListEnd()) {
                hostCallback.onStop2();
            } else {
                hostCallback.onRetry();
            }
        }
    }

    /**
     * Builds one reason string from the selected tags, shaped as
     * "cardId_tagId@tagName_tagId@tagName", and a JSON array of the tag ids. It clears each
     * selection so the tags start unselected the next time the feedback view opens. Example: card
     * 7 with tags 3 "A" and 5 "B" selected gives "7_3@A_5@B" and [3,5]. The feedback request is
     * sent even when no tag is selected; only the reason event is then skipped. entity.tagLists
     * must not be null.
     */
    void submitDislike(CardEntity entity) {
        JSONArray reasonIds = new JSONArray();
        StringBuilder reasons = null;
        boolean hasReason = false;
        for (int i = 0; i < entity.tagLists.size(); i++) {
            TagEntity tag = entity.tagLists.get(i);
            if (tag.isSelected) {
                if (reasons == null) {
                    reasons = new StringBuilder();
                    reasons.append(entity.id);
                    hasReason = true;
                }
                reasons.append("_");
                reasons.append(tag.id);
                reasons.append("@");
                reasons.append(tag.name);
                reasonIds.put(tag.id);
                tag.isSelected = false;
            }
        }
        String eventId;
        if (TextUtils.equals(channelTag, "album")) {
            eventId = "SuperiorAlbumList_Dislike";
        } else {
            eventId = "WorthBuyList_DisLike";
        }
        String pageId;
        if (TextUtils.equals(channelTag, "album")) {
            pageId = "SuperiorAlbum_list";
        } else {
            pageId = "WorthBuy_List";
        }
        // The source passed to sendFeedback is 9 for the album channel and 8 for all others.
        int source = TextUtils.equals(channelTag, "album") ? 9 : 8;
        FeedbackRequestUtil.sendFeedback(thisActivity, entity.id, entity.sku, source, reasonIds,
                new DislikeCallback(this, entity, eventId, pageId));
        // Only the album channel also sends the dislike click event, with id, position, BI info
        // and top as its parameter.
        if ("SuperiorAlbumList_Dislike".equals(eventId)) {
            String param = entity.id + "_" + entity.maidian_position + "_" + entity.getStandardBiInfo() + "_" + entity.top;
            JDMtaUtils.onClickWithPageId(thisActivity, eventId, getClass().getSimpleName(), param, pageId);
        }
        if (hasReason) {
            String reasonEventId = TextUtils.equals(channelTag, "album") ? "SuperiorAlbumList_DislikeReason"
                    : "WorthBuyList_DislikeReason";
            JDMtaUtils.onClickWithPageId(thisActivity, reasonEventId, getClass().getSimpleName(),
                    reasons.toString(), pageId);
        }
    }

    /**
     * The user action holds id, sku, position, test id, one-based tab position and model type,
     * then BI info, linkage, tab name and page number, all joined with "_".
     */
    void reportAlbumClick(CommonV2Entity entity) {
        String userAction = entity.id + "_" + entity.getStandardSku() + "_" + entity.maidian_position + "_"
                + entity.getStandardTestId() + "_" + (position + 1) + "_" + entity.modelType;
        userAction += "_" + entity.getStandardBiInfo() + "_" + entity.linkage + "_" + tabName + "_" + entity.pageNum;
        JDMtaUtils.onClickWithPageId(thisActivity, "SuperiorAlbumList_List", getClass().getSimpleName(),
                userAction, "SuperiorAlbum_list");
    }

    /**
     * Appends the page to the adapter, stops the refresh header and resets the footer to state 0.
     * It then calls getNextPage before the exposure report reads getPage, so the report carries
     * the page value after that call.
     */
    void onLoadMore(List list) {
        if (adapter != null && recyclerView != null && list != null) {
            adapter.addData(list);
        }
        finishRefresh();
        if (footerView != null) {
            footerView.setState(0);
        }
        getDataManager().getPage().getNextPage();
        if ("album".equals(channelTag)) {
            ExposureManager.getInstance().reportExpose(getContext(), getClass().getSimpleName(), "SuperiorAlbum_list",
                    "SuperiorAlbumList_Load", (position + 1) + "_" + getDataManager().getPage().getPage());
        } else if ("worthbuy".equals(channelTag)) {
            ExposureManager.getInstance().reportExpose(getContext(), getClass().getSimpleName(), "WorthBuy_List",
                    "WorthBuyList_LoadP", (position + 1) + "_" + tabId + "_" + tabName + "_"
                    + getDataManager().getPage().getPage());
        }
    }

    /**
     * Asks the listener for the next tab only when the list cannot scroll further, the footer is
     * in state 2, no load is running and the pull is over 50 px; the same threshold switches the
     * footer text in updateFooterText.
     */
    void onPullUp(float pullY) {
        if (isAtListEnd() && !getDataManager().loading && pullY > 50.0F) {
            loadListener.onPullToNext();
            updateFooterText(pullY);
        }
    }

    void reportAlbumLike(CommonV2Entity entity) {
        String userAction = entity.id + "_" + entity.sku + "_" + entity.maidian_position + "_" + entity.hasLiked + "_"
                + entity.srv + "_" + (position + 1) + "_" + entity.modelType;
        JDMtaUtils.onClickWithPageId(thisActivity, "SuperiorAlbumList_ListLike", getClass().getSimpleName(),
                userAction, "SuperiorAlbum_list");
    }

    /**
     * Replaces the adapter contents. On the worthbuy channel a valid guide picture is first put at
     * index 0 of the caller's own list. The cast of thisActivity requires the host to be a
     * WorthbuyListActivity.
     */
    void onRefreshAll(List list) {
        if (adapter != null && recyclerView != null && list != null) {
            if (TextUtils.equals(channelTag, "worthbuy") && belowPicture != null && belowPicture.isLegal()) {
                list.add(0, belowPicture);
            }
            adapter.setData(list, 1);
            if (((WorthbuyListActivity) thisActivity).bgImage != null) {
                ((WorthbuyListActivity) thisActivity).bgImage.setAlpha(0.0F);
            }
        }
        finishRefresh();
        if (footerView != null) {
            footerView.setState(0);
        }
        // The album list background is shown for every configured color except "#F5F5F5", and the
        // color is saved to the shared config.
        if (TextUtils.equals(channelTag, "album") && albumConfig != null
                && !TextUtils.isEmpty(albumConfig.albumListBackColor)) {
            WorthbuyConfig.getInstance().setHidden(
                    !TextUtils.equals(albumConfig.albumListBackColor, "#F5F5F5"));
            WorthbuyConfig.getInstance().bgColor = albumConfig.albumListBackColor;
        }
        // On the first tab, when the config asks for locating, the list scrolls to the item after
        // the first entry with the given type code. If no entry has that type, targetPos stays 0
        // and the list scrolls to the top.
        if (WorthbuyConfig.getInstance().openType == 2 && WorthbuyConfig.getInstance().needLocate && position == 0
                && list != null && list.size() > 0) {
            // 定位到指定类型卡片的下一项
            int targetPos = 0;
            for (int i = 0; i < list.size(); i++) {
                if (((IWBEntity) list.get(i)).getType() == 52494480) {
                    targetPos = i + 1;
                    break;
                }
            }
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(targetPos, 0);
            return;
        }
    }

    void onFooterState(int state) {
        if (footerView != null) {
            // State 4 clears the list before the footer view takes the new state.
            if (4 == state && adapter != null && recyclerView != null) {
                adapter.clearList();
            }
            footerView.setState(state);
        }
    }

    /**
     * The popup needs all of these: the first album tab, a non-empty custom link, a resume less
     * than 4000 ms ago, the instance flag, and the stored "FeedBackTips" preference (default
     * true). Both flags are then cleared, so it shows once per instance and, through the
     * preference, once overall.
     */
    void showFeedbackTips() {
        boolean tipsEnabled = SharedPreferencesUtil.getBoolean("FeedBackTips", true);
        long currentTimeMillis = System.currentTimeMillis();
        if (position == 0 && currentTimeMillis - lastResumeTime < 4000L && showFeedBackTip
                && TextUtils.equals(channelTag, "album") && !TextUtils.isEmpty(dingZhiUrl) && tipsEnabled) {
            showFeedBackTip = false;
            SharedPreferencesUtil.putBoolean("FeedBackTips", false);
            ToastUtils2.showPopup(thisActivity, rootLayout, R.layout.positive_feedback_tips,
                    new FeedbackTipsListener(this));
        }
    }

    /**
     * Inserts refreshed items after the headers and after the guide picture when that picture is
     * valid. Example: headerCount 2 with a valid picture inserts at position 3; no headers and no
     * picture inserts at 0.
     */
    void onRefreshInsert(List list) {
        int insertPos;
        if (getDataManager().getModel().headerCount > 0) {
            insertPos = getDataManager().getModel().headerCount;
        } else {
            insertPos = 0;
        }
        if (belowPicture != null && belowPicture.isLegal()) {
            insertPos++;
        }
        if (adapter != null && recyclerView != null && list != null) {
            adapter.insertData(insertPos, list);
        }
        finishRefresh();
        if (footerView != null) {
            footerView.setState(0);
        }
        if ("album".equals(channelTag)) {
            ExposureManager.getInstance().reportExpose(getContext(), getClass().getSimpleName(), "SuperiorAlbum_list",
                    "SuperiorAlbumList_Load", (position + 1) + "_" + getDataManager().getPage().getPage());
        } else if ("worthbuy".equals(channelTag)) {
            ExposureManager.getInstance().reportExpose(getContext(), getClass().getSimpleName(), "WorthBuy_List",
                    "WorthBuyList_LoadP", (position + 1) + "_" + tabId + "_" + tabName + "_"
                    + getDataManager().getPage().getPage());
        }
    }

    /**
     * Both channels start the action with id, sku, position, test id, one-based tab position and
     * model type. Album then adds BI info, linkage, tab name and page number. Worthbuy adds style,
     * BI info, tab name, a fixed "-100", the good-price flag and the video flag.
     */
    void reportCardClick(CardEntity data) {
        String userAction = data.id + "_" + data.getStandardSku() + "_" + data.maidian_position
                + "_" + data.getStandardTestId() + "_" + (position + 1) + "_" + data.modelType;
        if ("album".equals(channelTag)) {
            // 专辑
            userAction += "_" + data.getStandardBiInfo() + "_" + data.linkage + "_" + tabName + "_" + data.pageNum;
            JDMtaUtils.onClickWithPageId(thisActivity, "SuperiorAlbumList_List", getClass().getSimpleName(), userAction, "SuperiorAlbum_list");
        } else {
            //UID_SKU_卡位ID_实验id_频道id_标签名称_25
            userAction += "_" + data.getStandardStyle() + "_" + data.getStandardBiInfo() + "_" + tabName + "_-100"
                    + "_" + data.goodPriceFlag + "_" + data.mIsVideo;
            // The shared holder's value takes precedence; the activity's pageParam is used only
            // when that value is empty, and the cast requires the host to be a
            // WorthbuyListActivity.
            String tempE = TextUtils.isEmpty(SharedStringHolder.getInstance().value) ? ((WorthbuyListActivity) thisActivity).pageParam : SharedStringHolder.getInstance().value;
            JDMtaUtils.onClickWithPageId(thisActivity, "WorthBuyList_Product", getClass().getSimpleName(), userAction, tempE, "WorthBuy_List");
        }
    }

    /**
     * The like action holds id, sku, position, like state, srv, one-based tab position and model
     * type; only the event and page ids depend on the channel.
     */
    void reportCardLike(CardEntity data) {
        String userAction = data.id + "_" + data.sku + "_" + data.maidian_position
                + "_" + data.hasLiked + "_" + data.srv + "_" + (position + 1) + "_" + data.modelType;
        if ("album".equals(channelTag)) {
            JDMtaUtils.onClickWithPageId(thisActivity, "SuperiorAlbumList_ListLike", getClass().getSimpleName(), userAction, "SuperiorAlbum_list");
        } else {
            JDMtaUtils.onClickWithPageId(thisActivity, "WorthBuyList_Like", getClass().getSimpleName(), userAction, "WorthBuy_List");
        }
    }

    /**
     * args must not be null. It runs before onCreate, so every field read here is in place when
     * initDataManager copies them into the request model.
     */
    @Override
    public final void setArguments(Bundle args) {
        super.setArguments(args);
        TabEntity tab = (TabEntity) args.getSerializable("tabEntity");
        if (tab != null) {
            tabType = tab.type;
            tabId = tab.id;
            tabName = tab.name;
            canRefresh = tab.canRefresh;
            // The guide picture entity is created only when belowPictureDisplay is 1; otherwise
            // belowPicture stays null and the insert offsets ignore it.
            if (tab.belowPictureDisplay == 1) {
                // 增加导购条件
                belowPicture = new TabBelowPictureEntity();
                belowPicture.shouldShowPicture = tab.belowPictureDisplay == 1;
                belowPicture.imgUrl = tab.belowPicture;
            }
        }
        ListOuterEntity mListOuterEntity = (ListOuterEntity) args.getSerializable("listOuterEntity");
        if (mListOuterEntity != null && mListOuterEntity.worthbuyConfigInfo != null) {
            twoFloorConfig = mListOuterEntity.worthbuyConfigInfo.twoFloorEntity;
            floatEntity = mListOuterEntity.worthbuyConfigInfo.mFloatEntity;
        }
        if (mListOuterEntity != null) {
            albumConfig = mListOuterEntity.albumConfigInfo;
            if (albumConfig != null) {
                WorthbuyConfig.getInstance().loadCount = albumConfig.showAlbumGoodsNum;
                newListStyle = albumConfig.isNewListStyle;
                showCounts = albumConfig.isShowCounts == 1;
                WorthbuyConfig.getInstance().shareUrl = albumConfig.recommendTitle;
            }
        }
        // position is read after albumConfig so that the reset below can override the style from
        // the config for every tab but the first.
        position = args.getInt("maidian_position");
        if (position != 0) {
            // 第二专辑Tab之后都是按 旧样式 显示
            newListStyle = 0;
        }
        params = WorthBuyUtils.parseToJson(args.getString("params"));
        hasTab = args.getBoolean("hasTab", true);

        dingZhiUrl = args.getString("mDingZhiUrl");
        channelTag = args.getString("channelTag");
        extraTabSize = args.getInt("extra_tab_size", 0);
        tabsNaviHeight = args.getInt("tabsNaviHeight");
        // Both "journal" and "column" tab types count as journal tabs, which disables
        // pull-to-refresh and skips refreshList.
        isJournalTab = TextUtils.equals("journal", tabType) || TextUtils.equals("column", tabType);
        isAlbumTab = TextUtils.equals(channelTag, "album");
    }

    /**
     * Casts the host activity twice, so it must implement WbCallback and also be a
     * WorthbuyListActivity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hostCallback = (WbCallback) activity;
        tabsNavi = ((WorthbuyListActivity) thisActivity).getScrollLinkage();
    }

    /**
     * Resets the page counter and requests page 1 again, then scrolls the list to the top and
     * resets the tab linkage to this tab.
     */
    public final void onPullToNext() {
        getDataManager().getPage().setPage(1);
        getDataManager().requestPage(thisActivity, getObservable(), 1, true, false);
        // 让list滚动到第一个
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            tabsNavi.resetPage(position);
        }
    }

    final WorthbuyListLoader getDataManager() {
        if (dataManager == null) {
            dataManager = new WorthbuyListLoader();
        }
        return dataManager;
    }

    /**
     * newListStyle is copied into the loader before initDataManager runs; both depend on
     * setArguments having already run.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataManager().listStyle = newListStyle;
        initDataManager();
        isUseBasePV = false;
        showFeedBackTip = true;
    }

    /**
     * Builds the whole view tree. It is inflated without a parent, so the root's layout params
     * come from whoever adds it.
     */
    public final View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        rootLayout = (FrameLayout) inflater.inflate(R.layout.worthbuy_main_fragement, null);
        refreshView = (WorthbuyPullToRefreshRecyclerView) rootLayout.findViewById(R.id.pulltosecondfloor_recyclerview);
        // The second floor shows only on the first tab with an open two-floor config; every other
        // tab gets the plain release hint.
        boolean shouldShowSecondFloor = twoFloorConfig != null && twoFloorConfig.isOpen && position == 0;
        if (shouldShowSecondFloor) {
            pullStateHelper.show(thisActivity, twoFloorConfig);
            refreshView.showSecondFloor(twoFloorConfig);
        } else {
            refreshView.showReleaseHint();
        }
        refreshView.setRefreshListener(new ListRefreshListener(this, shouldShowSecondFloor));
        refreshView.setPullOffset(tabsNaviHeight);
        // Whether pulling refreshes follows resolveRefreshable, so journal tabs outside the album
        // channel cannot be pulled.
        refreshView.setPullEnabled(resolveRefreshable(isAlbumTab, canRefresh, isJournalTab));
        recyclerView = (RecyclerView) refreshView.getRefreshableView();
        // Only album lists get the remove animator, which runs removals over 300 ms.
        if (TextUtils.equals("album", channelTag)) {
            // 设置删除动画的持续时间
            ItemAnimator itemAnimator = new RemoveItemAnimator();
            itemAnimator.setRemoveDuration(300L);
            recyclerView.setItemAnimator(itemAnimator);
        }

        footerView = new WorthbuyFooterView(getContext());
        // The footer starts in state 5; updateFooterText(0) then sets its end text for a pull
        // distance of zero.
        footerView.setState(5);
        updateFooterText(0);

        floatingImage = new FloatingImageView(getContext());
        // The counter layout is inflated only for the new style with counts turned on; the view
        // itself is added to every tab.
        if (newListStyle == 1 && showCounts) {
            floatingImage.inflateLayout();// 专辑才显示
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lp.rightMargin = DPIUtil.dip2px(5);
        // Album tabs place the button higher above the bottom edge (50 dp against 29.5 dp), 5 dp
        // from the right edge.
        lp.bottomMargin = isAlbumTab ? DPIUtil.dip2px(50) : DPIUtil.dip2px(29.5f);
        rootLayout.addView(floatingImage, lp);
        floatingImage.setStateListener(new FloatingStateListener(this));
        // The channel's float style (1 refresh, 2 back to top, else none) puts the button in its state.
        floatingImage.setState(WorthbuyConfig.getInstance().getFloatButtonStyle());

        footerView.setFooterListener(new FooterClickListener(this));

        recyclerView.setLayoutManager(new AlbumLinearLayoutManager(getContext()));

        // 默认分割线设置
        boolean isWorthbuyJournal = isJournalTab && TextUtils.equals("worthbuy", channelTag);
        if (isWorthbuyJournal) {
            // 值得买主界面的动态
            recyclerView.addItemDecoration(new JournalItemDecoration());
        } else {
            recyclerView.addItemDecoration(new AlbumItemDecoration(channelTag, 1));
        }

        // Each listener is a different interface type passed through the adapter's setListener,
        // one for each card holder type this fragment handles.
        adapter = new AuthorCardAdapter(thisActivity);
        adapter.setChannelTag(channelTag);
        adapter.setListener(new ProductListener());
        adapter.setListener(new InventoryItemListener());
        adapter.setListener(new AlbumCardListener());
        adapter.setListener(new CardListener());
        adapter.setListener(new ArticleClick());
        adapter.setListener(new BannerClickListener());
        adapter.setListener(new JournalClickListener());
        adapter.setListener(new ExclusiveMadeClickListener());
        adapter.setListener(new PositionListener());
        adapter.setListener(new CarouselClickListener());
        adapter.setListener(new AlbumItemListener());
        adapter.setListener(new InventoryV2ItemListener());
        adapter.setFooterView(footerView);
        adapter.setTabName(tabName);
        adapter.setTabType(tabType);
        adapter.setTabId(tabId);
        // Matches the floating counter: the adapter's new style is on only when newListStyle is 1.
        adapter.isNewStyle = newListStyle == 1;
        recyclerView.setAdapter(adapter);

        refreshView.setOnPullListener(new PullListener(this));

        recyclerView.addOnScrollListener(new WorthbuyListScrollListener(this));
        recyclerView.setOnTouchListener(new ListTouchListener(this));

        feedBackView = new FeedBackView(thisActivity);
        feedBackView.initViews(channelTag);
        feedBackView.setSubmitListener(new FeedbackSubmitListener(this));

        loadingLayout = rootLayout.findViewById(R.id.main_fragment_loading_layout);
        // 底部空白区域加上tab栏的高度
        View emptyView = footerView.findViewById(R.id.empty_view);
        if (emptyView != null && emptyView.getLayoutParams() != null) {
            LinearLayout.LayoutParams emptyLp = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
            emptyLp.height = tabsNaviHeight + emptyLp.height;
            emptyView.setLayoutParams(emptyLp);
        }

        //如果有浮窗配置的话
        if (position == 0 && !isAlbumTab && floatEntity != null && !floatEntity.isJumpEntityEmpty()) {
            floatGuide = new WorthbuyFloatView(thisActivity);
            floatGuide.attachTo(rootLayout);
            floatGuide.setData(floatEntity, tabsNaviHeight);
            floatGuide.setDragClickListener(new FloatViewListener(this));
        }
        // Reads the linkage again here because onPullToNext and refreshList use it when they
        // scroll back to the top.
        if (thisActivity instanceof WorthbuyListActivity) {
            tabsNavi = ((WorthbuyListActivity) thisActivity).getScrollLinkage();
        }

        return rootLayout;
    }

    /**
     * Sends the collected exclusive-made exposures, if any, as one "_"-joined value, then records
     * scroll depth and sends the album banner exposures.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // 用户退到后台
        String exclusiveMode = ExposureManager.getInstance().popJoinedValues("SuperiorAlbumList_ExclusiveMadeExpo", "_");
        if (!TextUtils.isEmpty(exclusiveMode)) {
            ExposureManager.getInstance().reportExpose(thisActivity, "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumListActivity", "SuperiorAlbum_list",
                    "SuperiorAlbumList_ExclusiveMadeExpo", exclusiveMode);
        }
        // Depth is the furthest position minus the already exposed count, and on the first tab
        // minus the headers too. Example: first tab, maxScrollPos 20, headerCount 3, count 5 gives
        // 12, stored as "tabName@12".
        if (maxScrollPos > 0) {
            int scrollDepth = (position == 0
                    ? maxScrollPos - getDataManager().getModel().headerCount : maxScrollPos)
                    - ExposureManager.getInstance().getCount(tabName);
            ExposureManager.getInstance().addValue("SuperiorAlbumList_ScrollDepth", tabName + "@" + String.valueOf(scrollDepth));
        }
        ExposureManager.getInstance().reportSuperiorAlbumBanner(thisActivity, "SuperiorAlbum_list");// 退到后台立马执行曝光逻辑
    }

    /**
     * Writes the tab into the loader's request model. onCreate and refreshList both call it, so
     * banner sids set later are sent on the next reload.
     */
    private void initDataManager() {
        getDataManager().getModel().putParam("type", tabType);
        getDataManager().getModel().putParam("tabId", tabId);
        getDataManager().getModel().putParam("channel", channelTag);
        getDataManager().getModel().channel = channelTag;

        getDataManager().getModel().tabName = tabName;
        getDataManager().getModel().tabIndex = position;

        // The cache key joins channel, tab type and tab id, for example "album-goods-12", so each
        // tab caches separately.
        getDataManager().getModel().cacheKey = String.format("%s-%s-%s", channelTag, tabType, tabId);
        getDataManager().getModel().putParam("sids", sids);
        getDataManager().getModel().putParam("subPosition", subPosition);
        getDataManager().getModel().categoryId = "page_list_" + position;

        // Article tabs use their own category id prefix instead of "page_list_".
        if ("article".equals(tabType)) {
            // 推文
            getDataManager().getModel().categoryId = "page_list_article_" + position;
        }
        getDataManager().getModel().keyword = listCode;

        getDataManager().getModel().pageSizeParam = "pageSize";
        getDataManager().getModel().putParam(getDataManager().getModel().pageSizeParam, getDataManager().getModel().pageSize);

        if ("goods".equals(tabType) || "album".equals(tabType) || "inventory".equals(tabType)) {
            getDataManager().getModel().putParam("params", params);
        }
    }

    /**
     * Tries the first load, then, if the user sees this tab, sends the float exposure when a float
     * guide exists and posts the delayed task with a 500 delay.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        loadIfVisible();
        if (userVisible) {
            //如果有浮窗配置的话
            if (floatGuide != null && floatEntity != null) {
                JDMtaUtils.sendExposureData(thisActivity, "com.jd.lib.worthbuy.view.activity.WorthbuyListActivity", "WorthBuy_List", "",
                        "WorthBuyList_FloatEnterExpo", floatEntity.jumpUrl, "", "", "");
            }
        }
        if (userVisible) {
            Runnable task = new DelayedTaskRunnable(this);
            post(task, 500);
        }
    }

    /**
     * Height of the tab bar from the arguments. It offsets the pull, pads the footer's empty view,
     * places the float guide and sets the video play limits.
     */
    int tabsNaviHeight;

    /**
     * Journal tabs do nothing here. Other tabs copy banner sids into the request and, once data
     * has loaded, show the loading layout, scroll to the top and request page 1 when the counter
     * is 0, or else the value returned by getNextPage.
     */
    public final void refreshList() {
        if (bannerContent != null) {
            sids = bannerContent.sids;
            subPosition = bannerContent.subPosition;
        }

        if (!isJournalTab) {
            //更新下 pageId
            initDataManager();

            if (isDataLoaded) {
                refreshView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                recyclerView.scrollToPosition(0);
                tabsNavi.resetPage(position);
                int page = getDataManager().getPage().getPage() == 0 ? 1 : (getDataManager().getPage().getNextPage());
                getDataManager().requestPage(thisActivity, getObservable(), page, true, resolveRefreshable(isAlbumTab, canRefresh, isJournalTab));
            }
        }
    }

    public final void setBannerContent(BannerEntity.Content content) {
        this.bannerContent = content;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * On album tabs the last tab (position extraTabSize - 1) shows the custom-link text with a
     * click handler when the link exists, or a no-next-tab text. Earlier tabs show a drag hint
     * that becomes a release hint past 50 px. Example: extraTabSize 3 makes position 2 the last.
     * Other channels show the end-of-data text.
     */
    private void updateFooterText(float pullY) {
        if (TextUtils.equals(channelTag, "album")) {
            if (position == extraTabSize - 1) {// 最后一个tab
                if (!TextUtils.isEmpty(dingZhiUrl)) {
                    // 有定制跳转链接.
                    footerView.setEndText(getString(R.string.album_recomend_tips));
                    footerView.setOnClickListener(new RecommendClickListener(this));
                } else {
                    footerView.setEndText(getString(R.string.worthbuy_footer_no_next_tab));
                }
            } else {
                footerView.setEndText(getString(R.string.worthbuy_footer_drag_to_next_tab));
                if (pullY > 50) {
                    footerView.setEndText(getString(R.string.worthbuy_footer_release_to_next_tab));
                }
            }
        } else {
            footerView.setEndText(getString(R.string.worthbuy_footer_enddata));
        }
    }

    /**
     * The end counts only when the list cannot scroll down and the footer is in state 2; onPullUp
     * needs both.
     */
    final boolean isAtListEnd() {
        boolean canListScrollDown = recyclerView.canScrollVertically(1);
        int state = footerView.getState();
        return !canListScrollDown && state == 2;
    }

    boolean hasPendingLoad;

    public final void setLoadListener(ListStateListener listener) {
        this.loadListener = listener;
    }

    /**
     * 保存用户可见状态.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
        this.userVisible = isVisibleToUser;
    }

    /**
     * 覆盖式加载. .
     **/
    private void loadIfVisible() {
        if (getUserVisibleHint() && isResumed && !isDataLoaded) {
            getDataManager().getPage().setPage(1);
            getDataManager().requestPage(thisActivity, getObservable(), 1, true, resolveRefreshable(isAlbumTab, canRefresh, isJournalTab));
            isDataLoaded = true;
        }
    }

    /**
     * Subscribes the handlers for "refreshAll", "refreshInsert", "loadMore", "error" and "showTip"
     * once; later calls return the same instance.
     */
    final Observable getObservable() {
        if (refreshObservable == null) {
            refreshObservable = new Observable().subscribe("refreshAll", new RefreshAllHandler(this)).subscribe("refreshInsert",
                    new RefreshInsertHandler(this)).subscribe("loadMore", new LoadMoreHandler(this)).subscribe("error",
                    new ErrorHandler(this)).subscribe("showTip",
                    new ShowTipHandler(this));
        }
        return refreshObservable;
    }

    /**
     * Compares today's date, in the same pattern saveVisitDay uses, with the stored day for this
     * channel; a missing entry reads as "" and so counts as a new day.
     */
    final boolean isNewDay() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        String todayFormat = sf.format(new Date());
        String recordDay = "album".equals(channelTag) ? SharedPreferencesUtil.getString("superioralbum_list_last_visit_day", "") : SharedPreferencesUtil.getString("worthbuy_list_last_visit_day", "");
        return !TextUtils.equals(todayFormat,
                recordDay);

    }

    /**
     * 关闭刷新头部.
     ***/
    final void finishRefresh() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the root layout from onCreateViews, which is null before that method has run.
     */
    @Nullable
    public final View getView() {
        return rootLayout;
    }

    /**
     * 接近列表底部
     */
    public final boolean isNearListEnd() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        return isAlbumTab ? (lastVisibleItem <= getDataManager().getModel().headerCount + 4) && floatingImage.getVisibility() == View.GONE : true;
    }

    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 自动播放专辑第一页可见item的视频
     */
    public final void playVisibleVideos() {
        if (position != 0) {
            return;
        }
        if (isAlbumTab) {
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                LinearLayoutManager layoutManager = null;
                {// 停止大部分已滑出屏幕的视频
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstCompletePos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Looks at the item just above the first completely visible one and pauses it
                    // when more than a third but not all of it is above the top. Example: height
                    // 300 and top -150 gives 150, which lies between 100 and 300, so it pauses.
                    if (firstCompletePos > 0) {
                        View upCompleteView = layoutManager.findViewByPosition(firstCompletePos - 1);
                        if (upCompleteView instanceof AlbumVideoWifiViewItem) {
                            int top = upCompleteView.getTop();
                            int height = upCompleteView.getMeasuredHeight();
                            if (top < 0 && Math.abs(top) > height / 3 && Math.abs(top) < height) {
                                ((AlbumVideoWifiViewItem) (upCompleteView)).pausePlayer();
                            }
                        }

                        // The last visible video pauses once its top is below the screen height
                        // minus the tab bar and half its height. Example: screen 1920, bar 100 and
                        // height 400 pause it when top is above 1620.
                        int lastPos = layoutManager.findLastVisibleItemPosition();
                        if (lastPos > 0) {
                            View lastView = layoutManager.findViewByPosition(lastPos);
                            if (lastView instanceof AlbumVideoWifiViewItem) {
                                int top = lastView.getTop();
                                int height = lastView.getMeasuredHeight();
                                if (top > DPIUtil.getHeight() - (tabsNaviHeight + height / 2)) {
                                    ((AlbumVideoWifiViewItem) (lastView)).pausePlayer();
                                }
                            }
                        }
                    }
                }

                {// 播放可见区域内的视频
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // A video is updated when its top lies inside the screen up to the same limit,
                    // or when it starts above the top but more than half of it is still visible;
                    // updatePlayer runs only if play() returns true.
                    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                        View view = layoutManager.findViewByPosition(i);
                        if (view instanceof AlbumVideoWifiViewItem) {
                            int top = view.getTop();
                            int height = view.getMeasuredHeight();
                            if (top <= DPIUtil.getHeight() - (tabsNaviHeight + height/2) && top > 0 && ((AlbumVideoWifiViewItem) (view)).play()) {
                                ((AlbumVideoWifiViewItem) (view)).updatePlayer();
                            }
                            int bottom = view.getBottom();
                            if (top <= 0 && bottom > height/2 && ((AlbumVideoWifiViewItem) (view)).play()) {
                                ((AlbumVideoWifiViewItem) (view)).updatePlayer();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports the column as index - 1 with the content id, marks the jump as coming from inside
     * the channel and performs it with source 8; a missing content or jump does nothing.
     */
    public final class CarouselClickListener implements AlbumColumnCarouselAdapter.OnColumnClickListener {
        @Override
        public final void onColumnClick(AlbumColumnBannerEntity.Content content, int index) {
            if (content != null && content.jump != null) {
                JDMtaUtils.onClickWithPageId(thisActivity, "SuperiorAlbumList_CarouselBanner",
                        getClass().getSimpleName(), (index - 1) + "_" + content.id, "SuperiorAlbum_list");
                content.jump.addParam("isInsideChannel", true);
                JumpUtil.execJump(thisActivity, content.jump, 8);
            }
        }
    }

    public final class PositionListener implements ComputePositionHorizontalScrollView.OnPositionListener {
        @Override
        public final void onPositionChanged(String info) {
            positionInfo = info;
        }
    }

    /**
     * Index -100 with no content means the change button and only reports the click; any other
     * call dereferences content, so it must not be null. The tag id falls back to "-100" in the
     * report.
     */
    public final class ExclusiveMadeClickListener implements AlbumExclusiveMadeView.OnContentClickListener {
        @Override
        public final void onContentClick(int index, BannerEntity.Content content) {
            if (index == -100 && content == null) {
                // 换一换
                JDMtaUtils.onClickWithPageId(thisActivity, "SuperiorAlbumList_ExclusiveMadeChange",
                        "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumListActivity", "", "SuperiorAlbum_list");
            } else if (content.jump != null) {
                content.jump.addParam("isInsideChannel", true);
                JumpUtil.execJump(getContext(), content.jump, 8);
                String userAction = (content.jump.getParamValue("tagId") != null
                        ? content.jump.getParamValue("tagId").toString() : "-100") + "_" + (index + 1) + "_"
                        + content.getDeliveryClk();
                JDMtaUtils.onClickWithPageId(thisActivity, "SuperiorAlbumList_ExclusiveMade",
                        "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumListActivity", userAction, "SuperiorAlbum_list");
            }
        }
    }

    /**
     * Runs only when the host is a WorthbuyListActivity. Entries that go to detail use their jump
     * entity if it has a description, otherwise the article detail page, and report a product
     * click. Other entries go to the banner target with index -100 and report a guide flow click.
     */
    public final class JournalClickListener implements JournalViewHolder.JournalClickListener {
        @Override
        public final void onJournalClick(WorthbuyListMixJournalTab1Entity entity) {
            if (hostCallback != null && hostCallback instanceof WorthbuyListActivity) {
                if (entity.isGoDetail) {
                    entity.mTabName = tabName;
                    entity.mTabId = tabId;
                    if (entity.jumpEntity != null && !TextUtils.isEmpty(entity.jumpEntity.des)) {
                        JumpUtil.execJump(thisActivity, entity.jumpEntity, 8);
                    } else {
                        // openArticleDetail is static; this call only makes sure jumpHelper
                        // exists.
                        getNavigator();
                        WorthbuyNavigator.openArticleDetail(thisActivity, entity.id, entity.mTabName, entity.mTabId, 9);
                    }
                    String userAction = entity.id + "_-100_" + entity.mMaidianPosition + "_-100_" + (position + 1) + "_"
                            + entity.modelType + "_-100_-100_" + entity.mTabName + "_-100_0";
                    String tempE = TextUtils.isEmpty(SharedStringHolder.getInstance().value)
                            ? ((WorthbuyListActivity) thisActivity).pageParam : SharedStringHolder.getInstance().value;
                    JDMtaUtils.onClickWithPageId(thisActivity, "WorthBuyList_Product",
                            getClass().getSimpleName(), userAction, tempE, "WorthBuy_List");
                } else {
                    ((WorthbuyListActivity) hostCallback).jumpToBannerTarget(entity, -100);
                    JDMtaUtils.onClickWithPageId(thisActivity, "WorthBuyList_GuideFlow",
                            "com.jd.lib.worthbuy.view.activity.WorthbuyListActivity",
                            String.valueOf(entity.mMaidianPosition) + "_" + entity.modelType + "_" + entity.tabTitle,
                            "WorthBuy_List");
                }
            }
        }
    }

    /**
     * Jumps first, then reports for the channel. The album report reads content at index, so index
     * must be within the banner's content list, and it chooses the one-item or multi-item event by
     * list size.
     */
    public final class BannerClickListener implements BannerViewHolder.BannerClickListener {
        @Override
        public final void onItemClick(BannerEntity entity, int index) {
            if (hostCallback != null && hostCallback instanceof WorthbuyListActivity) {
                ((WorthbuyListActivity) hostCallback).jumpToBannerTarget(entity, index);
            }
            if (TextUtils.equals("worthbuy", channelTag)) {
                JDMtaUtils.onClickWithPageId(thisActivity, "WorthBuyList_GuideFlow",
                        "com.jd.lib.worthbuy.view.activity.WorthbuyListActivity",
                        String.valueOf(entity.mMaidianPosition) + "_" + entity.modeType + "_" + entity.tabName,
                        "WorthBuy_List");
            }
            if (TextUtils.equals("album", channelTag)) {
                String userAction = entity.content.get(index).id + "_" + entity.content.get(index).tabId + "_"
                        + String.valueOf(index + 1) + "_" + tabName;
                if (entity.content.size() > 1) {
                    JDMtaUtils.onClickWithPageId(thisActivity, "SuperiorAlbumList_GuideFlowTwo",
                            "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumListActivity", userAction,
                            "SuperiorAlbum_list");
                } else {
                    JDMtaUtils.onClickWithPageId(thisActivity, "SuperiorAlbumList_GuideFlowOne",
                            "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumListActivity", userAction,
                            "SuperiorAlbum_list");
                }
            }
        }
    }

    /**
     * Reads the clicked view's string tag to decide between opening the inventory detail,
     * reporting a like, and opening negative feedback.
     */
    private final class InventoryItemListener implements InventoryCardHolder.OnItemActionListener {

        @Override
        public void onItemClick(View view, InventoryCardEntity data) {
            if (view.getTag() != null && view.getTag() instanceof String) {
                String type = (String) view.getTag();
                if (!TextUtils.isEmpty(type)) {
                    if ("item_view".equals(type)) {
                        reportCardClick(data);
                        Bundle bundle = new Bundle();
                        bundle.putInt("moduleId", data.moduleId);
                        bundle.putString("activityId", data.activityId);
                        getNavigator().openInventoryDetailWithExtras(thisActivity, data.id, data.srv, data.topSkuId, data.mType, bundle);
                    } else if ("item_zan".equals(type)) {
                        // 专辑详情点赞
                        reportCardLike(data);
                    } else if (TextUtils.equals("feedback", type)) {
                        // clickedCard is set before the view opens so the submit path has the
                        // card. The model's tag list is given to the card so the feedback view and
                        // submitDislike work on the same tags.
                        clickedCard = data;
                        recyclerView.scrollToPosition(data.realTimePosition);
                        data.tagLists = getDataManager().getModel().tags;
                        feedBackView.showAtAnchor(data, view);
                        if (TextUtils.equals("album", channelTag)) {
                            // 反馈
                            String userAction = data.id
                                    + "_" + data.maidian_position
                                    + "_" + data.getStandardBiInfo() + "_" + data.top;
                            JDMtaUtils.onClickWithPageId(getContext(), "SuperiorAlbumList_CloseDislike", getClass().getSimpleName(), userAction, "SuperiorAlbum_list");
                        }
                    }
                }
            }
        }

        @Override
        public void onLike(InventoryCardEntity data) {
            // A like state of 0 asks the host to show its guide.
            if (data.hasLiked == 0) {
                if (hostCallback != null) {
                    hostCallback.showGuide();
                }
            } else if (hostCallback != null) {
                WbCallback callback = hostCallback;
            }
        }
    }

    private final class InventoryV2ItemListener implements InventoryCardV2Holder.OnItemActionListener {

        @Override
        public void onItemClick(View view, InventoryCardV2Entity data) {
            if (view.getTag() != null && view.getTag() instanceof String) {
                String type = (String) view.getTag();
                if (!TextUtils.isEmpty(type)) {
                    // The inventory V2 tag is compared ignoring case and opens the inventory
                    // detail with type 2; a plain "item_view" opens the album detail instead.
                    if ("item_view_inventory_v2".equalsIgnoreCase(type)) {
                        reportAlbumClick(data);

                        Bundle bundle = new Bundle();
                        bundle.putInt("moduleId", data.moduleId);
                        bundle.putString("activityId", data.activityId);
                        getNavigator().openInventoryDetailWithExtras(thisActivity, data.id, data.srv, data.topSkuId, 2, bundle);
                    } else if ("item_view".equals(type)) {
                        reportAlbumClick(data);
                        Bundle bundle = new Bundle();
                        bundle.putString("activityId", data.activityId);
                        bundle.putInt("moduleId", data.moduleId);
                        getNavigator().openAlbumDetailWithExtras(thisActivity, data.id, data.srv, channelTag, data.topSkuId, 2, bundle);
                    } else if ("item_zan".equals(type)) {
                        reportAlbumLike(data);
                    }
                }
            }
        }

        @Override
        public void onLike(InventoryCardV2Entity data) {
            if (data.hasLiked == 0) {
                if (hostCallback != null) {
                    hostCallback.showGuide();
                }
            } else if (hostCallback != null) {
                WbCallback callback = hostCallback;
            }
        }
    }


    /**
     * Navigates for any string tag: to the card's jump entity when it has a description, otherwise
     * to the article detail. Only then does it choose a report by tag, so tags other than the two
     * below navigate without reporting.
     */
    private final class CardListener implements ProductViewHolder3.ActionListener {
        /**
         * 点击事件.
         **/
        @Override
        public void onViewClick(View v, CardEntity bean) {
            if (v.getTag() == null || !(v.getTag() instanceof String)) {
                return;
            }
            String tag = (String) v.getTag();
            if (bean.jumpEntity != null && !TextUtils.isEmpty(bean.jumpEntity.des)) {
                JumpUtil.execJump(thisActivity, bean.jumpEntity, 8);
            } else {
                bean.mTabName = tabName;
                bean.mTabId = tabId;

                getNavigator();
                WorthbuyNavigator.openArticleDetail(thisActivity, bean.id, bean.mTabName, bean.mTabId, 9);
            }

            if ("item_view".equals(tag)) {
                reportCardClick(bean);
            } else {
                if ("journal_lunbo".equals(tag)) {
                    // Carousel clicks report a fixed "1" as the position, the carousel index in
                    // place of the fixed "-100" of reportCardClick, and "0" as the last field.
                    String userAction = bean.id
                            + "_" + bean.getStandardSku()
                            + "_" + "1" + "_" + bean.getStandardTestId()
                            + "_" + (position + 1) + "_" + bean.modelType;
                    userAction += "_" + bean.getStandardStyle() + "_" + bean.getStandardBiInfo() + "_" + tabName + "_"
                            + bean.lunbo_position + "_0";
                    String tempE = TextUtils.isEmpty(SharedStringHolder.getInstance().value) ? ((WorthbuyListActivity) thisActivity).pageParam : SharedStringHolder.getInstance().value;
                    JDMtaUtils.onClickWithPageId(thisActivity, "WorthBuyList_Product", getClass().getSimpleName(), userAction, tempE, "WorthBuy_List");
                }
            }
        }

        @Override
        public void onLikeClick(CardEntity item) {
            // The like is reported before the check, including for a null item; reportCardLike
            // would then fail on the null.
            reportCardLike(item);
            if (item != null && item.hasLiked == 0) {
                if (hostCallback != null) {
                    hostCallback.showGuide();
                }
            } else if (hostCallback != null) {
                WbCallback callback = hostCallback;
            }
        }
    }

    /**
     * Does nothing on the worthbuy channel; other channels open the video page by id and report
     * the click.
     */
    public final class ArticleClick implements FeedCardViewHolder.ItemClickListener {
        @Override
        public void onItemClick(ArticleCardEntity item) {
            if (TextUtils.equals(channelTag, "worthbuy")) {
                return;
            }
            getNavigator();
            WorthbuyNavigator.openVideoBuy(thisActivity, item.id);
            //点击区域
            reportCardClick(item);
        }
    }

    private final class ProductListener implements ProductViewHolder.ProductActionListener {
        @Override
        public void onItemClick(View v, ProductEntity bean, Bundle data) {
            if (v.getTag() == null || !(v.getTag() instanceof String)) {
                return;
            }
            String tag = (String) v.getTag();
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            if ("item_view".equals(tag)) {
                reportCardClick(bean);
                // A subPosition of 96 opens the new product detail; every other value puts tab
                // name, tab id and the good-price flag into the caller's bundle and opens the
                // regular detail.
                if (bean.subPosition == 96) {
                    getNavigator();
                    WorthbuyNavigator.openNewProductDetail(thisActivity, bean.id, bean.deliveryClk, bean.subPosition, 9);
                } else {
                    data.putString("tabName", bean.mTabName);
                    data.putString("tabId", bean.mTabId);
                    data.putInt("goodPriceFlag", bean.goodPriceFlag);
                    getNavigator();
                    WorthbuyNavigator.openDetail(thisActivity, bean.id, bean.srv, data, 9);
                }

            } else if ("item_zan".equals(tag)) {
                reportCardLike(bean);
            } else if ("feedback_icon".equals(tag)) {
                // 点击反馈
                clickedCard = bean;
                bean.tagLists = getDataManager().getModel().tags;
                recyclerView.scrollToPosition(clickedCard.realTimePosition);
                feedBackView.showAtAnchor(bean, v);
                if (TextUtils.equals("worthbuy", channelTag)) {
                    // The fourth field is "1" for a tap on the feedback icon and "2" for a long
                    // press, which tells the two ways of opening feedback apart in the report.
                    String funcId = bean.id + "_" + bean.sku + "_" + bean.srv + "_" + "1" + "_" + clickedCard.getModelType();
                    JDMtaUtils.onClickWithPageId(getContext(), "WorthBuyList_NegativeFeedback", getClass().getSimpleName(), funcId, "WorthBuy_List");
                }
            }
        }

        /**
         * Follows the same steps as the feedback icon path, apart from the page check and the "2"
         * trigger field.
         */
        @Override
        public void onItemLongClick(View v, CardEntity bean) {
            // Feedback opens only when showCallBackStyle (model.pageNum) is 1. The cast to ProductEntity
            // assumes the worthbuy feedback card is a product.
            if (getDataManager().getModel().pageNum == 1) {
                clickedCard = bean;
                bean.tagLists = getDataManager().getModel().tags;
                recyclerView.scrollToPosition(clickedCard.realTimePosition);
                feedBackView.showAtAnchor(bean, v);
                if (TextUtils.equals("worthbuy", channelTag)) {
                    ProductEntity item = (ProductEntity) bean;
                    String funcId = item.id + "_" + item.sku + "_" + item.srv + "_" + "2" + "_" + item.getModelType();
                    JDMtaUtils.onClickWithPageId(getContext(), "WorthBuyList_NegativeFeedback", getClass().getSimpleName(), funcId, "WorthBuy_List");
                }
            }
        }

        @Override
        public void onLikeClick(ProductEntity bean) {
            if (bean.hasLiked == 0) {
                if (hostCallback != null) {
                    hostCallback.showGuide();
                }
            } else if (hostCallback != null) {
                WbCallback callback = hostCallback;
            }
        }
    }

    /**
     * Album V2 cards open the inventory detail with type 1 and report through the album click and
     * like helpers.
     */
    private final class AlbumItemListener implements AlbumV2ViewHolder.AlbumClickListener {
        @Override
        public void onItemClick(View v, AlbumV2Entity bean) {
            if (v.getTag() == null || !(v.getTag() instanceof String)) {
                return;
            }
            String tag = (String) v.getTag();
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            if ("item_view".equals(tag)) {
                reportAlbumClick(bean);
                Bundle bundle = new Bundle();
                bundle.putInt("moduleId", bean.moduleId);
                bundle.putString("activityId", bean.activityId);
                getNavigator().openInventoryDetailWithExtras(thisActivity, bean.id, bean.srv, bean.topSkuId, 1, bundle);
            } else if ("item_zan".equals(tag)) {
                reportAlbumLike(bean);
            }
        }

        @Override
        public void onExtraClick(AlbumV2Entity data) {
            if (data.hasLiked == 0) {
                if (hostCallback != null) {
                    hostCallback.showGuide();
                }
            } else if (hostCallback != null) {
                WbCallback callback = hostCallback;
            }
        }
    }

    /**
     * Album cards open the album detail with the card's own genId as the type argument and report
     * through the shared card helpers.
     */
    private final class AlbumCardListener implements AlbumCardViewHolder.AlbumCardListener {

        @Override
        public void onItemClick(View v, AlbumCardEntity data) {
            if (v.getTag() == null || !(v.getTag() instanceof String)) {
                return;
            }
            String tag = (String) v.getTag();
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            if ("item_view".equals(tag)) {//卡片点击
                reportCardClick(data);
                Bundle bundle = new Bundle();
                bundle.putInt("moduleId", data.moduleId);
                bundle.putString("activityId", data.activityId);
                getNavigator().openAlbumDetailWithExtras(thisActivity, data.id, data.srv, channelTag, data.topSkuId, data.genId, bundle);
            } else if ("item_zan".equals(tag)) {//点赞按钮
                reportCardLike(data);
            }
        }

        @Override
        public void onLikeClick(AlbumCardEntity data) {
            if (data.hasLiked == 0) {
                if (hostCallback != null) {
                    hostCallback.showGuide();
                }
            } else if (hostCallback != null) {
                WbCallback callback = hostCallback;
            }
        }
    }

    /**
     * Implemented by the owner of this fragment; onPullUp calls onPullToNext once the pull at the
     * end of the list passes 50 px.
     */
    public interface ListStateListener {

        void onPullToNext();

        void onScrollStateChange(RecyclerView recyclerView, int dy);
    }
}
