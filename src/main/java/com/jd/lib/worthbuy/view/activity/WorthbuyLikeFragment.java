/*
 * Shows the user's followed authors as cards in a pull-to-refresh RecyclerView, driven by a
 * LogoPresenter. setArguments stores channelTag, and onCreate seeds the presenter model with it
 * and with fixed paging parameters. onCreateViews builds the list, footer and listeners, and the
 * first onResume requests data. The presenter pushes results back through appendEntities and
 * footer states through onPageChanged. The package-private view fields are shared with the
 * listener classes for scrolling, refresh, footer taps and snap-to-top. Card taps report analytics
 * events, and a tap on the card itself opens the author page.
 */
package com.jd.lib.worthbuy.view.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.LogoPresenter;
import com.jd.lib.worthbuy.contract.BundleView;
import com.jd.lib.worthbuy.view.adapter.AuthorCardAdapter;
import com.jd.lib.worthbuy.view.holder.AuthorCardViewHolder;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public final class WorthbuyLikeFragment extends MvpBaseFragment<LogoPresenter, WorthbuyNavigator> implements BundleView {
    private FrameLayout contentLayout;
    /**
     * Package-private so LikeRefreshListener and RefreshCompleteTask can reach it; null until
     * onCreateViews runs.
     */
    PullToRefreshRecyclerView pullToRefresh;
    SimpleDraweeView snapToTop;
    RecyclerView recyclerView;
    /**
     * Its state gates paging in LikeScrollListener and is changed through onPageChanged.
     */
    WorthbuyFooterView footerView;
    private AuthorCardAdapter adapter;
    /**
     * Read from the arguments bundle; picks between album and default analytics ids.
     */
    private String channelTag;
    private final String logTag = this.getClass().getSimpleName();
    private String listType = "discoveryFollowList";
    /**
     * Bound to the looper of the thread that constructs the fragment; LikeRefreshListener posts
     * its timeout task here.
     */
    Handler handler = new Handler();
    /**
     * Makes only the first onResume request data.
     */
    private boolean hasLoaded = false;
    /**
     * Sent as offSet in onCreate and again on each pull-to-refresh; the shown code never changes
     * it from "0".
     */
    String offset = "0";

    protected final BaseNavigator createNavigator() {
        return new WorthbuyNavigator();
    }

    @Nullable
    protected final BasePresenter createPresenter() {
        return new LogoPresenter();
    }

    /**
     * The bundle must not be null, since getString is called on it. This must run before onCreate,
     * which copies channelTag into the model.
     */
    @Override
    public final void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        this.channelTag = bundle.getString("channelTag");
    }

    /**
     * The presenter is attached first. Its model then gets bid 1, offSet "0", mode 1, the list
     * keyword, a fixed category and channelTag as sortField, all before onResume issues the first
     * request.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((LogoPresenter)this.getPresenter()).attachUI(this);
        ((LogoPresenter)this.getPresenter()).model.putParam("bid", Integer.valueOf(1));
        ((LogoPresenter)this.getPresenter()).model.putParam("offSet", this.offset);
        this.isUseBasePV = false;
        ((LogoPresenter)this.getPresenter()).model.putParam("mode", 1);
        ((LogoPresenter)this.getPresenter()).model.keyword = this.listType;
        ((LogoPresenter)this.getPresenter()).model.categoryId = "page_like_author";
        ((LogoPresenter)this.getPresenter()).model.sortField = this.channelTag;
    }

    /**
     * Builds the views in an order the listeners rely on. The footer and snap-to-top button exist
     * before LikeScrollListener is added, and the footer is handed to the adapter before the
     * adapter is set on the list.
     */
    public final View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        this.contentLayout = (FrameLayout)inflater.inflate(R.layout.worthbuy_content_view, null);
        this.pullToRefresh = (PullToRefreshRecyclerView)this.contentLayout.findViewById(R.id.pulltorefresh_recyclerview);
        this.pullToRefresh.setVisibility(View.VISIBLE);
        this.snapToTop = (SimpleDraweeView)this.contentLayout.findViewById(R.id.snap_to_top);
        this.pullToRefresh.setBackgroundColor(Color.parseColor("#EEEEEE"));
        this.recyclerView = (RecyclerView)this.pullToRefresh.getRefreshableView();
        this.footerView = new WorthbuyFooterView(this.getContext());
        // The footer starts in state 5 until onPageChanged sets another.
        this.footerView.setState(5);
        this.snapToTop.setOnClickListener(new ScrollToTopClickListener(this));
        this.footerView.setFooterListener(new LikeFooterListener(this));
        this.footerView.setNoDataTip1Text(this.getResources().getString(R.string.worthbuy_footer_nodata_tip1_likeauthor));
        this.footerView.setEndText("    ");
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.recyclerView.addItemDecoration(new WorthbuyLikeFragment.SpaceItemDecoration());
        this.adapter = new AuthorCardAdapter(this.thisActivity);
        this.adapter.setListener(new WorthbuyLikeFragment.AuthorCardClickListener());
        this.adapter.setFooterView(this.footerView);
        this.recyclerView.setAdapter(this.adapter);
        this.pullToRefresh.setOnRefreshListener(new LikeRefreshListener(this));
        this.recyclerView.addOnScrollListener(new LikeScrollListener(this));
        return this.contentLayout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Later resumes do not reload; further pages come from scrolling, the footer and
        // pull-to-refresh.
        if(!this.hasLoaded) {
            ((LogoPresenter)this.getPresenter()).requestData(this.thisActivity);
            this.hasLoaded = true;
        }

    }

    /**
     * If results arrive before onCreateViews, the adapter is still null and the entities are not
     * shown. mode is passed to the adapter unchanged.
     */
    @Override
    public final void appendEntities(List<IWBEntity> entities, int mode) {
        if(this.adapter != null && this.recyclerView != null) {
            this.adapter.setData(entities, mode);
        }

    }

    /**
     * Returns false so no key event is consumed here.
     */
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * For state 4 the list is first replaced with an empty one in mode 1, then the footer takes
     * the state. Any other state only updates the footer.
     */
    @Override
    public final void onPageChanged(int state) {
        Log.d(this.logTag, "-----setFooterState---------");
        if(this.footerView != null && this.footerView instanceof WorthbuyFooterView) {
            if(4 == state && this.adapter != null && this.recyclerView != null) {
                this.adapter.setData(new ArrayList(), 1);
            }

            this.footerView.setState(state);
        }

    }

    @Override
    public final void onRestore(Bundle bundle) {
    }

    /**
     * Stops the refresh indicator right away, ahead of the ten-second fallback posted by
     * LikeRefreshListener.
     */
    @Override
    public final void hideEmpty() {
        if(this.pullToRefresh != null) {
            this.pullToRefresh.onRefreshComplete();
        }

    }

    public final void hideProgress() {
    }

    public final void showProgress() {
    }

    /**
     * Routes card taps by the tapped view's String tag. item_view reports an expert click and
     * opens the author page, and follow_view only reports a like click. A missing, non-String,
     * empty or other tag does nothing.
     */
    private final class AuthorCardClickListener implements AuthorCardViewHolder.AuthorCardListener {
        private AuthorCardClickListener() {
        }

        @Override
        public final void onAuthorCardClick(View view, AuthorCardEntity entity) {
            if(view.getTag() != null && view.getTag() instanceof String) {
                String tag = (String)view.getTag();
                if(!TextUtils.isEmpty(tag)) {
                    if("item_view".equals(tag)) {
                        // Ids here come from the fragment's channelTag. The class argument is this
                        // listener's simple name, AuthorCardClickListener.
                        if("album".equals(WorthbuyLikeFragment.this.channelTag)) {
                            JDMtaUtils.onClickWithPageId(WorthbuyLikeFragment.this.thisActivity, "SuperiorAlbumMyLove_ExpertClick", this.getClass().getSimpleName(), entity.authorId, "SuperiorAlbum_MyLove");
                        } else {
                            JDMtaUtils.onClickWithPageId(WorthbuyLikeFragment.this.thisActivity, "WorthBuyMyLove_ExpertClick", this.getClass().getSimpleName(), entity.authorId, "WorthBuy_MyLove");
                        }

                        Log.d("dev", "likeauthorfragmentPage authorcard  click: authorid " + entity.authorId);
                        WorthbuyLikeFragment.this.getNavigator();
                        WorthbuyNavigator.openAuthorPage(WorthbuyLikeFragment.this.thisActivity, entity.authorId);
                    } else if("follow_view".equals(tag)) {
                        // This branch picks ids by the card entity's channelTag, not the
                        // fragment's.
                        if ("album".equals(entity.channelTag)) {
                            // The parameter is authorId plus _1 when hasFollowed is true, else _0,
                            // e.g. 42_1 for a followed author 42.
                            JDMtaUtils.onClickWithPageId(WorthbuyLikeFragment.this.thisActivity, "SuperiorAlbumMyLove_ExpertLike", WorthbuyLikeActivity.class.getSimpleName(), (entity.authorId + "_" + (entity.hasFollowed ? 1 : 0)), "SuperiorAlbum_MyLove");
                        } else {
                            JDMtaUtils.onClickWithPageId(WorthbuyLikeFragment.this.thisActivity, "WorthBuyMyLove_ExpertLike", WorthbuyLikeActivity.class.getSimpleName(), (entity.authorId + "_" + (entity.hasFollowed ? 1 : 0)), "WorthBuy_MyLove");
                        }

                        Log.d("dev", "likeauthorfragmentPage authorcard  click: param " + entity.authorId + "_" + (entity.hasFollowed ? 1 : 0));
                    }
                }
            }

        }
    }

    /**
     * Adds 5dp, converted to pixels by DPIUtil, above every child view, the footer included, so
     * the grey background shows between cards.
     */
    private final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public SpaceItemDecoration() {
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = DPIUtil.dip2px(5.0F);
        }
    }
}
