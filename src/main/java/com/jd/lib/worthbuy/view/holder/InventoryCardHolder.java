/*
 * Binds an inventory card (title, description, SKU prices, mark image, like view, view count) into
 * a list row and records an exposure for it. It also routes taps from the row, its feedback icon
 * and its like view to one OnItemActionListener. bindCard stores the card and tags it with the tab
 * name. Later clicks and like events use that stored card, so nothing reaches the listener before
 * the first successful bindCard.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.jd.lib.worthbuy.view.view.CommonLikeView;
import com.jd.lib.worthbuy.view.view.ProductPriceViews;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;

public final class InventoryCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private InventoryCardEntity card;

    private TextView titleView;
    private TextView descView;
    private ProductPriceViews priceViews;

    private SimpleDraweeView markImageView;

    private BaseActivity activity;
    private TextView pageViewView;
    private CommonLikeView likeView;
    private View feedbackIcon;

    private boolean inListActivity;

    private OnItemActionListener listener;

    public InventoryCardHolder(BaseActivity activity, View itemView) {
        super(itemView);
        // Decided once per holder; the feedback icon can only appear when hosted in the list
        // activity.
        inListActivity = activity instanceof WorthbuyListActivity;
        this.activity = activity;
        titleView = itemView.findViewById(R.id.tv_zdm_inventory_title);
        descView = itemView.findViewById(R.id.tv_zdm_inventory_desc);
        priceViews = itemView.findViewById(R.id.tv_zdm_inventory_pics);

        markImageView = itemView.findViewById(R.id.iv_zdm_inventory_mark);


        // The row and the feedback icon share this holder's onClick, which tells them apart by
        // identity.
        itemView.setOnClickListener(this);

        likeView = itemView.findViewById(R.id.like_view);

        likeView.setListener(new LikeListenerAdapter());

        pageViewView = itemView.findViewById(R.id.page_view);

        feedbackIcon = itemView.findViewById(R.id.feedback_icon);

        feedbackIcon.setOnClickListener(this);
    }

    public final void bindCard(InventoryCardEntity card, String tabName) {
        if (card == null) {
            return;
        }
        this.card = card;
        // Writes the tab name into the shared entity itself, so the exposure key and any later
        // click handler read the same value.
        this.card.tabName = tabName;

        titleView.setText(card.mainTitle);
        // When the config's loadCount is 1, the text shows the goods count rounded down to an even
        // number by integer division. For example, 7 gives (7 / 2) * 2 = 6, shown as "共6件宝贝".
        // Otherwise the card's own desc is shown and hidden when empty.
        if (WorthbuyConfig.getInstance().loadCount == 1) {
            descView.setText(String.format("共%d件宝贝", (card.goodsNum / 2) * 2));
        } else {
            descView.setText(card.desc);
            descView.setVisibility(TextUtils.isEmpty(card.desc)? View.GONE : View.VISIBLE);
        }

        // The feedback icon needs all three conditions: a logged-in user, the list activity host,
        // and showCallBack exactly "1".
        feedbackIcon.setVisibility(LoginUserBase.hasLogin() && inListActivity && TextUtils.equals(card.showCallBack, "1")? View.VISIBLE : View.GONE);
        priceViews.bindSkus(card.skus, card.summaryList, 4);

        if (TextUtils.isEmpty(card.markUrl)) {
            markImageView.setVisibility(View.GONE);
        } else {
            markImageView.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(card.markUrl, markImageView);
        }
        // 使用通用的点赞组件
        int likeMode = WorthbuyConfig.getInstance().isFollowFlag() ? 2 : (WorthbuyConfig.getInstance().showCollect ? 3 : 1);

        likeView.bindData(card, likeMode, card.subPosition);
        pageViewView.setText(WorthBuyUtils.formatCount("" + card.pageView, 99999, 0) + "人看过");
        pageViewView.setVisibility(card.pageView == 0 ? View.INVISIBLE : View.VISIBLE);
        likeView.setVisibility(card.showCollect ? View.VISIBLE : View.INVISIBLE);

        // The exposure key joins four fields with "$", e.g. id 12, type T, bi B, linkage L gives
        // "12$T$B$L", and is filed under the card's tab name.
        String mid = card.id + "$" + card.modelType  + "$" +
                card.getStandardBiInfo() + "$" + card.linkage;

        ExposureManager.getInstance().addValue(card.tabName, mid);
    }

    @Override
    public final void onClick(View v) {
        if (card == null) {
            return;
        }
        // The tag on itemView tells the listener which view was tapped, because the listener
        // always receives itemView, even for a feedback tap. A feedback tap leaves "feedback" on
        // itemView until the next row tap rewrites it.
        if (v == itemView) {
            v.setTag("item_view");
        }
        if (v == feedbackIcon) {
            itemView.setTag("feedback");
        }
        if (listener != null) {
            listener.onItemClick(itemView, card);
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public final void setListener(final OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onItemClick(View v, InventoryCardEntity card);

        void onLike(InventoryCardEntity card);
    }

    /**
     * Inner class so it reads the holder's current card and listener at event time. A like tap is
     * reported through onItemClick with the like view, and a like state change through onLike.
     */
    final class LikeListenerAdapter implements CommonLikeView.LikeListener {

        @Override
        public final void onLikeClicked(final View v) {
            if (listener != null) {
                listener.onItemClick(v, card);
            }
        }

        @Override
        public final void onLikeChanged() {
            if (listener != null) {
                listener.onLike(card);
            }
        }
    }
}
