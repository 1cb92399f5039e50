/*
 * Binds a second-style inventory card (title, item count, round author avatar and name, view
 * count, description price view, like view) and records an exposure keyed by tab name. Row taps
 * and like-view events are forwarded to one OnItemActionListener using the card stored by the last
 * bindCard. The row's tag is set before each forwarded row tap so the listener can tell which
 * model type was tapped.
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
import com.jd.lib.worthbuy.model.entity.CommonV2Entity;
import com.jd.lib.worthbuy.model.entity.InventoryCardV2Entity;
import com.jd.lib.worthbuy.view.view.CommonLikeV2View;
import com.jd.lib.worthbuy.view.view.ProductPriceV2Views;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.JDImageUtils;

public final class InventoryCardV2Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private InventoryCardV2Entity card;

    private TextView titleView;
    private TextView numView;

    private SimpleDraweeView talentImageView;
    private TextView talentNameView;

    private TextView pageViewView;

    private ProductPriceV2Views priceViews;
    private View rootView;
    private CommonLikeV2View likeView;
    private OnItemActionListener listener;

    public InventoryCardV2Holder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        rootView.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.title_tv);
        numView = itemView.findViewById(R.id.num_tv);
        talentImageView = itemView.findViewById(R.id.talent_img);
        talentNameView = itemView.findViewById(R.id.talent_name);
        pageViewView = itemView.findViewById(R.id.pageview_num);
        priceViews = itemView.findViewById(R.id.product_price_view);
        likeView = itemView.findViewById(R.id.common_like_v2_view);

        likeView.setListener(new LikeListenerAdapter());
    }

    public final void bindCard(CommonV2Entity item, String tabName) {
        if (item == null) {
            return;
        }
        // Only an InventoryCardV2Entity replaces the held card. The tab name and every field read
        // below come from this.card, while the like view is given the raw item.
        if(item instanceof InventoryCardV2Entity){
            this.card = (InventoryCardV2Entity) item;
        }
        this.card.tabName = tabName;

        // The existing layout params are edited in place without setLayoutParams, so this assumes
        // the row is already attached with RecyclerView.LayoutParams. A later layout pass picks up
        // the full width and wrapped height.
        RecyclerView.LayoutParams containLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        containLayoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        containLayoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;

        titleView.setText(card.title);
        // skuNum is formatted with %d, so it must be an integral number type or format throws.
        numView.setText(String.format("%d件宝贝", card.skuNum));

        // The avatar uses a rounded-bitmap displayer with 200 as its argument; 18 is passed as the
        // placeholder.
        JDDisplayImageOptions we7Options = new JDDisplayImageOptions()
                .setPlaceholder(18)
                .displayer(new JDRoundedBitmapDisplayer(200));
        JDImageUtils.displayImage(card.authorPic, talentImageView, we7Options);

        talentNameView.setText(card.authorName);
        pageViewView.setText(WorthBuyUtils.formatCount(String.valueOf(card.pageView), 9999, card.pageView));

        priceViews.bindData(card.description, card.modelType);

        // The like view receives the unconverted item and its subPosition, not the cast card.
        likeView.bindData(item, item.subPosition);

        // Replaces the adapter set in the constructor with a fresh one on each bind; both forward
        // to the same holder fields.
        likeView.setListener(new LikeListenerAdapter());

        // Same "$"-joined exposure key as the first inventory card: id, modelType, standard BI
        // info, linkage.
        String mid = card.id + "$" + card.modelType + "$" +
                card.getStandardBiInfo() + "$" + card.linkage;

        ExposureManager.getInstance().addValue(card.tabName, mid);
    }

    @Override
    public final void onClick(View v) {
        if (card == null) {
            return;
        }
        // Only taps on the root reach the listener; the tag is "item_view_inventory_v2" for model
        // type "newInventoryV2" and "item_view" for every other type.
        if (v == rootView) {
            if(TextUtils.equals(card.modelType, "newInventoryV2")) {
                v.setTag("item_view_inventory_v2");
            }else {
                v.setTag("item_view");
            }
            if (listener != null) {
                listener.onItemClick(rootView, card);
            }
        }
    }

    public final void setListener(final OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onItemClick(View v, InventoryCardV2Entity card);

        void onLike(InventoryCardV2Entity card);
    }

    final class LikeListenerAdapter implements CommonLikeV2View.LikeV2Listener {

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
