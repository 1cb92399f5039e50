/*
 * Shows a paged, vertical list of album cards and its title bar, empty state and footer. onCreate
 * reads the extras, builds the views, writes the request parameters into the presenter's model and
 * asks for the first page; the presenter then calls back into showEntities, showStatus,
 * onIndexSelected and applyHeaderData. The footer's visibility and state are shared between those
 * callbacks and loadMoreIfNeeded, so they decide whether another page may be fetched. onResume and
 * onPause flip the presenter's shown flag in pairs and send the page-view and exposure reports.
 */
package com.jd.lib.worthbuy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.contract.WbView;
import com.jd.lib.worthbuy.core.decoration.StaggeredSpacingDecoration;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.presenter.AlbumSelectedListPresenter;
import com.jd.lib.worthbuy.model.entity.AlbumSelectedListItemCardEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.view.adapter.AlbumSelectedAdapter;
import com.jd.lib.worthbuy.view.holder.AlbumSelectedItemViewHolder;
import com.jd.lib.worthbuy.view.library.WorthbuyPullToRefreshRecyclerView;
import com.jd.lib.worthbuy.view.view.WorthbuyNewFooterView;
import com.jd.lib.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.placeholder.JDImageContants;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

public class AlbumSelectedList extends MvpBaseActivity<AlbumSelectedListPresenter, WorthbuyNavigator>
		implements WbView {
	/**
	 * Set to this activity in onCreate and used as the Context for the adapter, the footer, jumps
	 * and reports.
	 */
	BaseActivity activity;
	private View rootView;
	WorthbuyTitle title;

	/*私有数据*/
	private SimpleDraweeView fenwenView;
	FrameLayout atmosphereContainer;
	/** 列表 */
	RecyclerView recyclerView;
	private WorthbuyPullToRefreshRecyclerView pullToRefreshView;
	private WorthbuyNewFooterView footerView;
	private AlbumSelectedAdapter adapter;
	private StaggeredSpacingDecoration itemDecoration;


	/** 空数据提示 */
	View emptyLayout;
	private SimpleDraweeView emptyImage;
	private TextView emptyTitle;
	private TextView emptySubtitle;
	private Button emptyButton;

    int listOffset;

	/*页面数据*/
    String tagId;
    String sids;
    int activityId;//专题活动ID,如果是专题活动筛选该参数


    String pageTitle;
    private String atmosphereUrl;

	int pendingScroll;

	/**
	 * Starts as "" so the first updateTitleBar call with any non-empty text takes effect.
	 */
	String currentTitle = "";

	@Override
	protected BaseNavigator createNavigator() {
		return new WorthbuyNavigator();
	}


	@Override
	protected BasePresenter createPresenter() {
		return new AlbumSelectedListPresenter();
	}

	/** Switches the title bar between its transparent and its solid look. */
	void updateTitleBar(String text, boolean solid) {
		// Only a change of text is checked, so a second call with the same text but a different
		// solid flag changes nothing. Calling with "" before any other text is also a no-op.
		if (!currentTitle.equals(text)) {
			currentTitle = text;
			title.setTitleText(text);
			if (solid) {
				title.applyStyle(320929794);
				// A middle ellipsis keeps both the start and the end of a long title visible.
				title.setTitleEllipsize(TextUtils.TruncateAt.MIDDLE);
				title.refreshIcons();
			} else {
				title.applyStyle(320929793);
				title.setTitleEllipsize(TextUtils.TruncateAt.END);
				// The same three steps as the initial setup in onCreate, so the non-solid look
				// matches the page's first state.
				title.updateActions(false, false);
				title.makeTransparent();
			}
		}
	}

	/** Loads the next page once the list is scrolled close to its end. */
	void loadMoreIfNeeded(int dy) {
		// Loads more when the last visible row is within 4 of the adapter's item count, while
		// scrolling down or still, and no request is in flight. With 20 items, the load starts
		// once row 16 is visible. The cast assumes the LinearLayoutManager set in onCreate. The
		// footer must show (a page has come) with neither the end (3) nor a failure (4), whose
		// retry reloads the failed page.
		if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()
				>= recyclerView.getAdapter().getItemCount() - 4 && dy >= 0
				&& !getPresenter().getModel().isRefreshing && footerView.getVisibility() == View.VISIBLE
				&& footerView.getState() != 3 && footerView.getState() != 4) {
			// Passes false where the first load in onCreate passes true.
			getPresenter().loadPage(activity, getPresenter().getPage().getNextPage(), false);
		}
	}

	/**
	 * scrollTo moves the container's content to an absolute offset, so repeating the same y leaves
	 * it where it is.
	 */
	void scrollAtmosphere(int y) {
		atmosphereContainer.scrollTo(0, y);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Attached before the first loadPage at the end of onCreate, so the presenter's callbacks
		// have a view to reach.
		getPresenter().attachUI(this);

		Intent intent = getIntent();
		// Without extras, sids and tagId stay null and activityId stays 0, and they still go into
		// the model parameters below. With extras, a missing string becomes "" and a missing int
		// becomes 0.
		if (intent != null && intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();
			sids = bundle.getString("sids", "");
			tagId = bundle.getString("tagId", "");
			activityId = bundle.getInt("activityId");
		}

		isUseBasePV = false;
		activity = this;
		rootView = findViewById(R.id.root_view);

		pullToRefreshView = (WorthbuyPullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_RV);
		// With pull disabled, new data only arrives through loading more at the end of the list.
		pullToRefreshView.setPullEnabled(false);//禁止下拉
		recyclerView = (RecyclerView) pullToRefreshView.getRefreshableView();
		fenwenView = (SimpleDraweeView) findViewById(R.id.fenwen);
		atmosphereContainer = (FrameLayout) findViewById(R.id.atmosphere_container);
		title = (WorthbuyTitle) findViewById(R.id.title);

		title.bindTitleBack(this);
		title.applyStyle(320929793);
		title.updateActions(false, false);
		title.makeTransparent();


		footerView = new WorthbuyNewFooterView(activity);
		// Stays hidden until showEntities runs, and loadMoreIfNeeded refuses to load while it is
		// hidden. So paging only starts after the first page has arrived.
		footerView.setVisibility(View.GONE);
		footerView.setRetryClickListener(new AlbumSelectedRetryClickListener(this));

		adapter = new AlbumSelectedAdapter(activity);
		adapter.setOnCardClickListener(new CardClickHandler());
		itemDecoration = new StaggeredSpacingDecoration();

		recyclerView.setAdapter(adapter);
		// This must stay a LinearLayoutManager, because loadMoreIfNeeded casts the layout manager
		// to that type.
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.addItemDecoration(itemDecoration);
		adapter.setFooterView(footerView);
		recyclerView.addOnScrollListener(new AlbumSelectedScrollListener(this));

		// All request parameters are set before the first loadPage call, which comes last.
		getPresenter().getModel().categoryId = "album_selected_list";
		getPresenter().getModel().keyword = "discZdmNewTagAggList";
		getPresenter().getModel().putParam("tagId", tagId);
		getPresenter().getModel().putParam("subPosition", 95);
		getPresenter().getModel().putParam("sids", sids);
		getPresenter().getModel().putParam("activityId", activityId);
		getPresenter().loadPage(this, getPresenter().getPage().getNextPage(), true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume, with tagId as the page parameter, including when returning from a
		// card's jump.
		JDMtaUtils.sendPagePv(this, "", tagId, "SuperiorAlbum_SelectionGuide", "");

		// Paired with setIsShow(false) in onPause.
		getPresenter().setIsShow(true);
	}

	/**
	 * Only acts when the card has at least one description entry, the first entry's content is
	 * non-null and the card has a jump. Otherwise a click does nothing.
	 */
	public final class CardClickHandler implements AlbumSelectedItemViewHolder.CardClickListener {
		@Override
		public final void onCardClick(AlbumSelectedListItemCardEntity entity) {
			if (entity != null && entity.description != null && entity.description.size() > 0) {
				AlbumSelectedListItemCardEntity.Content content = entity.description.get(0).content;
				if (content != null && entity.jump != null) {
					// The extra parameter is added to the card's own jump object before it is
					// executed.
					entity.jump.addParam("isInsideChannel", true);
					JumpUtil.execJump(activity, entity.jump, 8);

					String position;
					// An empty or null indexName is reported as "-100". For example, tagId "12",
					// no indexName, modelType 2, id 7, skuId 99 and maidian_position 3 give
					// "12_-100_2_7_99_3". Null fields are joined as the text "null".
					if(TextUtils.isEmpty(entity.indexName)){
						position = "-100";
					}else{
						position = entity.indexName;
					}
					String param = tagId + "_" + position + "_" + entity.modelType + "_" + entity.id + "_" + content.skuId + "_" + entity.maidian_position;
					JDMtaUtils.onClickWithPageId(activity, "SuperiorAlbum_SelectionGuideItem", "", param, "SuperiorAlbum_SelectionGuide");
				}
			}
		}
	}

	/**
	 * Does nothing until title is bound in onCreate, or when headerData is null.
	 */
	public void applyHeaderData(Bundle headerData) {
		if (title != null && headerData != null) {
			pageTitle = headerData.getString("title");

			atmosphereUrl = headerData.getString("atmopherePic");
			// When the picture URL is empty, the current image is left as it is.
			if (!TextUtils.isEmpty(atmosphereUrl)) {
				JDImageUtils.displayImage(atmosphereUrl, fenwenView,
						new JDDisplayImageOptions().setPlaceholder(JDImageContants.GRAY_BACKGROUND));
			}
		}
	}

	@Override
	public void showEntities(List<IWBEntity> entities) {
		// emptyLayout exists only after showStatus has created it, so the null check covers pages
		// that never failed.
		if (emptyLayout != null) {
			emptyLayout.setVisibility(View.GONE);
		}
		// Making the footer visible is what lets loadMoreIfNeeded start fetching further pages.
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
		}
		adapter.setItems(entities);

	}

	@Override
	public void onIndexSelected(int preIndex){
		// The presenter's value becomes the footer state as it is, so the end state 3 and failure
		// state 4 that loadMoreIfNeeded checks arrive through here.
		footerView.setState(preIndex);
	}

	/**
	 * "type_no_data" shows the empty message with the button hidden. Any other status, null
	 * included, shows the error message with a retry button.
	 */
	public void showStatus(String status) {
		if (TextUtils.equals(status, "type_no_data")) {
			// The empty layout and its child views are looked up only once, by whichever branch
			// runs first, and then reused.
			if (emptyLayout == null) {
				emptyLayout = findViewById(R.id.unusual_layout);
				emptyLayout.setVisibility(View.VISIBLE);
				emptyImage = (SimpleDraweeView) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_image);
				emptyTitle = (TextView) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
				emptySubtitle = (TextView) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
				emptyButton = (Button) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_button);

			}
			// INVISIBLE rather than GONE keeps the button's space in the layout.
			emptyButton.setVisibility(View.INVISIBLE);
			String url = "res:///" + com.weltetia.common.R.drawable.joy_no_message_msg_center;
			JDImageUtils.displayImage(url, emptyImage);
			emptyTitle.setText(getResources().getString(R.string.channel_footer_enddata));
			emptySubtitle.setText(getResources().getString(R.string.worthbuy_footer_nodata_tip2));
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			if (emptyLayout == null) {
				emptyLayout = findViewById(R.id.unusual_layout);
				emptyLayout.setVisibility(View.VISIBLE);
				emptyImage = (SimpleDraweeView) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_image);
				emptyTitle = (TextView) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
				emptySubtitle = (TextView) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
				emptyButton = (Button) emptyLayout.findViewById(com.weltetia.common.R.id.jd_tip_button);

			}
			emptyButton.setText(R.string.loading_error_again);
			// A new retry listener is attached on every error status, replacing the previous one.
			emptyButton.setOnClickListener(new AlbumSelectedListClickListener(this));
			String url = "res:///" + com.weltetia.common.R.drawable.y_03;
			JDImageUtils.displayImage(url, emptyImage);
			emptyTitle.setText(getResources().getString(R.string.cart_error_fail));
			emptySubtitle.setText(getResources().getString(R.string.cart_error_fail_check));
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void hideLoading() {

	}


	@Override
	protected int createLayout() {
		return R.layout.album_selected_list;
	}


	@Override
	protected void onPause() {
		super.onPause();
		String reportParam;

		//页面上报
		reportParam = ExposureManager.getInstance().popJoinedValues("SuperiorAlbum_SelectionGuideItemExpo", "_");
		// The joined exposure values are reported only when at least one was collected since the
		// last pause.
		if (!TextUtils.isEmpty(reportParam)) {
			ExposureManager.getInstance().reportExpose(activity, "", "SuperiorAlbum_SelectionGuide", "SuperiorAlbum_SelectionGuideItemExpo", reportParam);
		}
		// Paired with setIsShow(true) in onResume.
		getPresenter().setIsShow(false);
	}


	@Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        // Returning false tells the MVP base that this view is not retained.
        return false;
    }

    @Override
    public void showShare(ShareInfo shareInfo, boolean shownbytime) {

    }
}
