/*
 * Shows the user's liked, collected or followed items as tabs. onCreate takes channelTag from the
 * intent, defaulting to "album", uses it to colour the tab strip, picks the title from config
 * flags, and starts a presenter load whose sortField is channelTag. The presenter returns the tabs
 * through showTabs, which builds the pager adapter with the same channelTag and links the strip to
 * the pager. onResume sends a PV whose page depends on channelTag, and onActivityResult clears the
 * like or follow login flags for request codes 7 and 8.
 */
package com.jd.lib.worthbuy.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.FollowHelper;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.TabEntity;
import com.jd.lib.worthbuy.contract.TabView;
import com.jd.lib.worthbuy.presenter.TabListPresenter;
import com.jd.lib.worthbuy.view.adapter.TabFragmentPagerAdapter;
import com.jd.lib.worthbuy.view.view.FaxianCustomPagerSlidingTab;
import com.jd.lib.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

/**
 * 我赞过的页面
 */

public class WorthbuyLikeActivity extends MvpBaseActivity<TabListPresenter, BaseNavigator> implements TabView {
    private final String className = getClass().getSimpleName();

    private WorthbuyTitle titleView;
    private FaxianCustomPagerSlidingTab tabStrip;
    private ViewPager viewPager;

    /**
     * Becomes the presenter model's keyword in onCreate.
     */
    private String pageKey = "jdDiscoveryZanListHead";
    private TabFragmentPagerAdapter pagerAdapter;
    public int pageType;

    /**
     * Holds "album" unless the intent supplies another value. It decides the tab colour, the
     * presenter's sortField, the PV page and the pager adapter's mode.
     */
    String channelTag;

    @Override
    protected BasePresenter createPresenter() {
        return new TabListPresenter();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.worthbuy_basic_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().attachUI(this);
        isUseBasePV = false;

        Intent intent = getIntent();
        // getIntent is used without a null check.
        if(intent.hasExtra("channelTag")){
            channelTag = intent.getStringExtra("channelTag");
        } else {
            channelTag = "album";
        }

        titleView = findViewById(R.id.title);
        tabStrip = findViewById(R.id.tab);
        // "album" gets one highlight colour and every other tag another. updateTabStyles then
        // applies it.
        tabStrip.selectTab("album".equals(channelTag) ? Color.parseColor("#ff7d00") : Color.parseColor("#04cbb7"));
        tabStrip.updateTabStyles();
        viewPager = findViewById(R.id.view_pager);

        titleView.bindTitleBack(this);
        titleView.setItemVisible(2, false);
        titleView.setItemVisible(6, true);
        // The follow flag takes priority. Without it, showCollect chooses the collect title over
        // the like title.
        titleView.setTitleText(getResources().getString(WorthbuyConfig.getInstance().isFollowFlag()
                ?R.string.worthbuy_follow_page_name
                :WorthbuyConfig.getInstance().showCollect ? R.string.worthbuy_collect_page_name :  R.string.worthbuy_like_page_name));
        tabStrip.setOnTabChangeListener(new LikeTabChangeListener(this));

        getPresenter().model.keyword = pageKey;
        getPresenter().model.categoryId = "page_like";
        getPresenter().model.sortField = channelTag;
        // The tabs arrive later through showTabs.
        getPresenter().loadData(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("album".equals(channelTag)){
            JDMtaUtils.sendPagePv(this, "com.jd.lib.SuperiorAlbum.view.activity.SuperiorAlbumLikeActivity", "", "SuperiorAlbum_MyLove", "");
        } else {
            JDMtaUtils.sendPagePv(this, "com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity", "", "WorthBuy_MyLove", "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public final void showTabs(List<TabEntity> list) {
        Log.d(className, "-------showTabList--------");
        // A new adapter is built on each call and replaces the previous one on the pager.
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), list, channelTag);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // Four or fewer tabs are expanded to fill the strip. Five or more keep their own widths.
        if (list.size() <= 4) {
            tabStrip.setShouldExpand(true);
        } else {
            tabStrip.setShouldExpand(false);
        }
        // The first tab is always selected after the tabs are loaded.
        viewPager.setCurrentItem(0);
    }

    // 分享
    @Override
    public final void showShare(ShareInfo shareInfo, boolean isLoadingFinish) {
        // The share listener receives only this activity, not the ShareInfo.
        titleView.setShareInfo(shareInfo, isLoadingFinish, new LikeShareListener(this));
    }

    @Override
    public final void showLoading() {
        // Only logs.
        Log.d(className, "-------showFailPage--------");
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showEntities(List<IWBEntity> list) {
        Log.d(className, "-------refreshPage--------");
    }

    @Override
    public final void onIndexSelected(int index) {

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code clears its own helper's login flag: 7 for likes and 8 for follows.
        if (requestCode == 7) {
            WorthbuyLikeHelper.loginInProgress = false;
        }
        if(requestCode == 8){
            FollowHelper.loginInProgress = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
