/*
 * Builds the author page and routes its events. onCreate binds the header views, the footer and a
 * list adapter with one listener per card kind. It then configures the presenter's model and
 * starts both the list request and the author-info request. The presenter calls back through the
 * AuthorView methods: showAuthor fills the header and stores the author, while appendEntities and
 * onPageChanged feed the list and the footer. Follow taps need a loaded author, and their result
 * updates the stored author and the counts. Item taps report an event built from the card and the
 * author id, then open the matching page.
 */
package com.jd.lib.worthbuy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.FollowHelper;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.contract.AuthorView;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.jd.lib.worthbuy.model.entity.AuthorEntity;
import com.jd.lib.worthbuy.model.entity.CardEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;
import com.jd.lib.worthbuy.model.entity.ProductEntity;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.AuthorPresenter;
import com.jd.lib.worthbuy.view.adapter.AuthorCardAdapter;
import com.jd.lib.worthbuy.view.holder.AlbumCardViewHolder;
import com.jd.lib.worthbuy.view.holder.FeedCardViewHolder;
import com.jd.lib.worthbuy.view.holder.InventoryCardHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder;
import com.jd.lib.worthbuy.view.holder.ProductViewHolder3;
import com.jd.lib.worthbuy.view.view.AlbumVideoWifiViewItem;
import com.jd.lib.worthbuy.view.view.WorthbuyFooterView;
import com.jd.lib.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

/**
 * Author page: the author's header (picture, name, counts, introduction, follow button) above the
 * list of the author's content. The author info and the content list are two requests; the list
 * pages on with an offset cursor.
 */
public class WorthbuyAuthorActivity extends MvpBaseActivity<AuthorPresenter, WorthbuyNavigator> implements AuthorView {
    /**
     * functionId of the author's content list; the author info has its own in MainInteractor.
     */
    private String listFunctionId = "discZdmAuthorContentList";

    /**
     * Read from the extras. It stays null when the intent has none and is then sent as it is.
     */
    String authorId;
    /**
     * "album" when opened from the album channel; decides the analytics ids and the count texts.
     */
    String channelTag;
    /**
     * The loaded author; null until the author info arrives, so a footer retry knows which request
     * to repeat.
     */
    AuthorEntity author;

    private WorthbuyTitle title;
    RecyclerView recyclerView;
    View snapToTopView;
    View footerView;
    private AuthorCardAdapter adapter;

    private SimpleDraweeView authorImage;
    private TextView authorName;
    private TextView articleCount;
    private TextView followCount;
    private TextView authorDesc;
    private SimpleDraweeView followIcon;

    @Override
    protected BaseNavigator createNavigator() {
        return new WorthbuyNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new AuthorPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.worthbuy_author;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The UI is attached before any request below is started, so the callbacks have a view to
        // reach.
        getPresenter().attachUI(this);
        isUseBasePV = false;
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            authorId = intent.getExtras().getString("authorId");
            channelTag = intent.getExtras().getString("channelTag");
        }

        title = (WorthbuyTitle) findViewById(R.id.title);
        title.bindTitleBack(this);

        authorImage = (SimpleDraweeView) findViewById(R.id.iv_zdm_authorpage_author_img);
        authorName = (TextView) findViewById(R.id.tv_zdm_authorpage_author_name);
        articleCount = (TextView) findViewById(R.id.tv_zdm_authorpage_total_article);
        followCount = (TextView) findViewById(R.id.tv_zdm_authorpage_total_follows);
        authorDesc = (TextView) findViewById(R.id.tv_zdm_authorpage_author_desc);
        followIcon = (SimpleDraweeView) findViewById(R.id.iv_zdm_authorpage_follow_icon);
        // The same listener instance also receives the follow result, because onClick passes
        // itself to FollowHelper.
        followIcon.setOnClickListener(new FollowClickListener());

        snapToTopView = findViewById(R.id.snap_to_top);
        snapToTopView.setOnClickListener(new ScrollToTopListener(this));

        // Starts in state 5; later states come from onPageChanged and clearList.
        footerView = new WorthbuyFooterView(this);
        ((WorthbuyFooterView) footerView).setState(5);
        ((WorthbuyFooterView) footerView).setFooterListener(new AuthorFooterListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AuthorCardAdapter(this);
        adapter.setChannelTag(channelTag);
        // Each call passes a different listener type, one for each card kind.
        adapter.setListener(new ProductItemListener());
        adapter.setListener(new InventoryItemListener());
        adapter.setListener(new AlbumItemListener());
        adapter.setListener(new CardItemListener());
        adapter.setListener(new ArticleItemListener());
        adapter.setAdapterListener(new AuthorAdapterListener(this));
        adapter.setFooterView((WorthbuyFooterView) footerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new AuthorScrollListener(this));

        // The list request sends the author id; the channel tag goes on every parsed card.
        getPresenter().getModel().keyword = listFunctionId;
        getPresenter().getModel().categoryId = "page_author";
        getPresenter().getModel().sortField = channelTag;
        getPresenter().getModel().putParam("authorId", authorId);
        // The model must be configured before this call. The list request starts first, then
        // loadData starts the second request.
        getPresenter().loadPage(this, true, authorId);
        getPresenter().loadData(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().setIsShow(true);
        // The page id of the page view follows channelTag: the album id for album, the default id
        // otherwise.
        if ("album".equals(channelTag)) {
            JDMtaUtils.sendPagePv(this, getClass().getName(), authorId, "SuperiorAlbum_Expert", "");
        } else {
            JDMtaUtils.sendPagePv(this, getClass().getName(), authorId, "WorthBuy_Expert", "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7 is the like login and 8 the follow login; either flag is cleared on any result.
        if (requestCode == 7) {
            WorthbuyLikeHelper.loginInProgress = false;
        }
        if (requestCode == 8) {
            FollowHelper.loginInProgress = false;
        }
    }

    @Override
    public final void clearList() {
        // The footer is set to state 3 even when there is no adapter.
        if (adapter != null) {
            adapter.clearList();
        }
        ((WorthbuyFooterView) footerView).setState(3);
    }

    @Override
    public final void showAuthor(AuthorEntity authorEntity) {
        // Stored first, because bindCounts reads author.
        author = authorEntity;
        JDImageUtils.displayImage(authorEntity.authorPic, authorImage);
        authorName.setText(authorEntity.authorName);
        title.setTitleText(authorEntity.authorName);
        bindCounts();
        authorDesc.setText(authorEntity.authorSynopsis);
        // The introduction row is hidden when the synopsis is null or empty.
        authorDesc.setVisibility(TextUtils.isEmpty(authorEntity.authorSynopsis) ? View.GONE : View.VISIBLE);
        // The selected state of the follow button mirrors hasfollowed.
        followIcon.setSelected(authorEntity.hasfollowed);
    }

    /**
     * The album channel uses the album wording for the content and follower counts.
     */
    final void bindCounts() {
        // Needs a non-null author. showAuthor and the follow result call it only after author is
        // set.
        boolean album = "album".equals(channelTag);
        articleCount.setText(String.format(getString(album ? R.string.album_product_all : R.string.worthbuy_product_all), author.getTotalProCount()));
        followCount.setText(String.format(getString(album ? R.string.album_follow_all : R.string.worthbuy_follow_all), author.getFollowNums()));
    }

    @Override
    public final void showShare(ShareInfo shareInfo) {
        title.setShareInfo(shareInfo, false, new AuthorShareListener(this, shareInfo));
    }

    @Override
    public final void appendEntities(List<IWBEntity> list, int page) {
        if (adapter != null) {
            // The page number goes to the adapter together with the list.
            adapter.setData(list, page);
        }
    }

    @Override
    public final void onPageChanged(int state) {
        ((WorthbuyFooterView) footerView).setState(state);
    }

    /**
     * Plays the video cards that are at least half on screen and pauses the others.
     */
    final void playAppropriateVisibleVideos(RecyclerView view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof AlbumVideoWifiViewItem) {
                // Height of the child inside the list. A child with top -100 and bottom 300 in a
                // 1000-high list shows min(300, 1000) - max(-100, 0) = 300 pixels.
                int visible = Math.min(child.getBottom(), view.getHeight()) - Math.max(child.getTop(), 0);
                // With a child height of 400, 300 * 2 >= 400 counts as half shown. play() is
                // called only then, and a false result from it also leads to pausePlayer.
                if (visible * 2 >= child.getHeight() && ((AlbumVideoWifiViewItem) child).play()) {
                    ((AlbumVideoWifiViewItem) child).updatePlayer();
                } else {
                    ((AlbumVideoWifiViewItem) child).pausePlayer();
                }
            }
        }
    }

    final void reportItemClick(CardEntity entity) {
        // Example: modelType a, id 1, sku 2, position 3 and author 9 give a_1_2_3_9.
        String param = entity.modelType + "_" + entity.id + "_" + entity.sku + "_" + entity.maidian_position + "_" + authorId;
        if ("album".equals(channelTag)) {
            // The event and page ids follow channelTag, as in onResume.
            onClickEventWithPageId("SuperiorAlbumExpert_List", param, "", "SuperiorAlbum_Expert");
        } else {
            onClickEventWithPageId("WorthBuyExpert_List", param, "", "WorthBuy_Expert");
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

    /**
     * Follow button: follows or unfollows the author; on success the button and the follower count
     * change.
     */
    private final class FollowClickListener implements View.OnClickListener, FollowHelper.FollowCallback {
        @Override
        public void onClick(View v) {
            // Taps are ignored until showAuthor has stored the author.
            if (author == null) {
                return;
            }
            if ("album".equals(channelTag)) {
                // The reported value carries the follow state from before the tap.
                onClickEventWithPageId("SuperiorAlbumExpert_Follow", authorId + "_" + author.hasfollowed, "", "SuperiorAlbum_Expert");
            } else {
                onClickEventWithPageId("WorthBuyExpert_Follow", authorId + "_" + author.hasfollowed, "", "WorthBuy_Expert");
            }
            // Sends 2 when the author is already followed and 1 otherwise. This listener receives
            // the result.
            FollowHelper.requestFollow(WorthbuyAuthorActivity.this, authorId, author.hasfollowed ? 2 : 1, this);
        }

        @Override
        public void onResult(final int result) {
            // The views and counts are updated inside a runnable posted to the activity's handler,
            // not directly in the callback.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The result is the new state (1 followed, 0 not), so an unfollow shows too.
                    if (author != null && author.hasfollowed != (result == 1)) {
                        author.hasfollowed = !author.hasfollowed;
                        // Example: an author not followed, with 10 followers, and result 1 becomes
                        // followed with 11. A result equal to the current state changes nothing.
                        author.followNums += author.hasfollowed ? 1 : -1;
                        followIcon.setSelected(author.hasfollowed);
                        bindCounts();
                    }
                }
            });
        }
    }

    private final class ProductItemListener implements ProductViewHolder.ProductActionListener {
        @Override
        public void onItemClick(View v, ProductEntity entity, Bundle extras) {
            // Taps on any view not tagged item_view are ignored without a report.
            if (!"item_view".equals(v.getTag())) {
                return;
            }
            reportItemClick(entity);
            // A subPosition of 96 opens the new-product detail and passes subPosition on. Every
            // other value opens the regular detail with the extras.
            if (entity.subPosition == 96) {
                WorthbuyNavigator.openNewProductDetail(WorthbuyAuthorActivity.this, entity.id, entity.srv, entity.subPosition, -1);
            } else {
                WorthbuyNavigator.openDetail(WorthbuyAuthorActivity.this, entity.id, entity.srv, extras, -1);
            }
        }

        @Override
        public void onLikeClick(ProductEntity entity) {
        }

        @Override
        public void onItemLongClick(View v, CardEntity entity) {
        }
    }

    private final class InventoryItemListener implements InventoryCardHolder.OnItemActionListener {
        @Override
        public void onItemClick(View v, InventoryCardEntity entity) {
            if (!"item_view".equals(v.getTag())) {
                return;
            }
            reportItemClick(entity);
            // The activity and module ids go in the extras; the other ids are separate arguments.
            Bundle bundle = new Bundle();
            bundle.putString("activityId", entity.activityId);
            bundle.putInt("moduleId", entity.moduleId);
            getNavigator().openInventoryDetailWithExtras(WorthbuyAuthorActivity.this, entity.id, entity.srv, entity.topSkuId, entity.mType, bundle);
        }

        @Override
        public void onLike(InventoryCardEntity entity) {
        }
    }

    private final class AlbumItemListener implements AlbumCardViewHolder.AlbumCardListener {
        @Override
        public void onItemClick(View v, AlbumCardEntity entity) {
            if (!"item_view".equals(v.getTag())) {
                return;
            }
            reportItemClick(entity);
            Bundle bundle = new Bundle();
            bundle.putString("activityId", entity.activityId);
            bundle.putInt("moduleId", entity.moduleId);
            // Unlike the inventory card, the album detail also gets channelTag and genId.
            getNavigator().openAlbumDetailWithExtras(WorthbuyAuthorActivity.this, entity.id, entity.srv, channelTag, entity.topSkuId, entity.genId, bundle);
        }

        @Override
        public void onLikeClick(AlbumCardEntity entity) {
        }
    }

    private final class CardItemListener implements ProductViewHolder3.ActionListener {
        @Override
        public void onViewClick(View v, CardEntity entity) {
            if (!"item_view".equals(v.getTag())) {
                return;
            }
            reportItemClick(entity);
            // A jump entity with a des takes priority over the article detail page.
            if (entity.jumpEntity != null && !TextUtils.isEmpty(entity.jumpEntity.des)) {
                JumpUtil.execJump(WorthbuyAuthorActivity.this, entity.jumpEntity, 8);
            } else {
                WorthbuyNavigator.openArticleDetail(WorthbuyAuthorActivity.this, entity.id, entity.mTabName, entity.mTabId, -1);
            }
        }

        @Override
        public void onLikeClick(CardEntity entity) {
        }
    }

    /** As on the like page: only the video article opens a page; every tap is reported. */
    private final class ArticleItemListener implements FeedCardViewHolder.ItemClickListener {
        @Override
        public void onItemClick(ArticleCardEntity entity) {
            if (entity.getType() == 52494376) {
                WorthbuyNavigator.openVideoBuy(WorthbuyAuthorActivity.this, entity.id);
            }
            reportItemClick(entity);
        }
    }
}
