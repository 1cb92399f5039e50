/*
 * Recycler row for a recommended product, showing an image or video cover, a name and activity
 * logo, a description, a like view, a selection logo, overseas marks and an optional price label.
 * The constructor makes this holder the click handler for both the row and its feedback icon, and
 * adds separate like and long-press handlers. Each handler reads product, listener and
 * callBackEnabled from this holder at event time. bindProduct fills the views, writes the tab name
 * and id into the product, refreshes the extras bundle sent with clicks, and records an exposure
 * entry under the tab name.
 */
package com.jd.lib.worthbuy.view.holder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.model.entity.CardEntity;
import com.jd.lib.worthbuy.model.entity.ProductEntity;
import com.jd.lib.worthbuy.view.view.CommonLikeView;
import com.jd.lib.worthbuy.view.view.OverSeaMarksView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;

public final class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CommonLikeView likeView;
    /**
     * Set from product.showCallBack on each bind and checked by the long-press handler.
     */
    boolean callBackEnabled;
    ProductEntity product;
    ProductActionListener listener;
    /**
     * Overlay that the image-load listeners show once a picture arrives. It is package-private so
     * they can reach it.
     */
    View layerView;
    SimpleDraweeView videoView;
    private BaseActivity activity;
    /**
     * The same bundle object is passed with every click, and each bindProduct overwrites its three
     * keys.
     */
    private Bundle extras;
    private SimpleDraweeView productImage;
    private TextView nameView;
    private TextView descView;
    private View tagImage;
    private ImageView logoView;
    private OverSeaMarksView marksView;
    private SimpleDraweeView titleLogo;
    private TextView priceLabel;

    public ProductViewHolder(View itemView) {
        super(itemView);
        // If the context is not a BaseActivity, the constructor returns here before any view
        // lookup or listener is set, and those fields stay null.
        if (itemView.getContext() instanceof BaseActivity) {
            activity = (BaseActivity) itemView.getContext();
        } else {
            return;
        }
        extras = new Bundle();
        productImage = itemView.findViewById(R.id.product_img);
        nameView = itemView.findViewById(R.id.product_name);
        descView = itemView.findViewById(R.id.product_desc);
        tagImage = itemView.findViewById(R.id.product_tag_image);
        logoView = itemView.findViewById(R.id.logo_jingxuan);
        marksView = itemView.findViewById(R.id.flag_marks);
        likeView = itemView.findViewById(R.id.like_view);
        likeView.setListener(new ProductLikeListener());
        layerView = itemView.findViewById(R.id.product_layer);
        videoView = itemView.findViewById(R.id.iv_player_view);
        titleLogo = itemView.findViewById(R.id.title_logo);
        priceLabel = itemView.findViewById(R.id.preferential_label);
        itemView.setOnClickListener(this);
        itemView.findViewById(R.id.feedback_icon).setOnClickListener(this);
        // The row gets the product_item id so that onClick can tell it apart from the feedback
        // icon, since both are routed to this holder.
        itemView.setId(R.id.product_item);
        itemView.setOnLongClickListener(new ProductLongClickListener(this));
    }

    public final void setListener(ProductActionListener listener) {
        this.listener = listener;
    }

    public final void bindProduct(ProductEntity product, String tabname, String tabid) {
        if (null == product) {
            return;
        }
        this.product = product;
        // The tab name and id are written into the product object itself, so they reach click
        // listeners and the exposure record along with it.
        this.product.mTabName = tabname;
        this.product.mTabId = tabid;
        // A video cover takes precedence, and its listener shows the layer and the play view once
        // the image loads. The goods-picture path hides the play view at once and lets the product
        // flags decide the layer.
        if (!TextUtils.isEmpty(product.videoImage)) {
            JDImageUtils.displayImage(product.videoImage, productImage, new JDDisplayImageOptions().setPlaceholder(16), new VideoImageListener(this));
        } else {
            videoView.setVisibility(View.GONE);
            JDImageUtils.displayImage(product.goodsPic, productImage, new JDDisplayImageOptions().setPlaceholder(16), new ProductImageListener(this, product));
        }

        //商品名称
        nameView.setText(product.recommendTheme);
        if (!TextUtils.isEmpty(product.activityLabelUrl)) {
            JDImageUtils.displayImage(product.activityLabelUrl, titleLogo);
            titleLogo.setVisibility(View.VISIBLE);
        } else {
            titleLogo.setVisibility(View.GONE);
        }

        //商品描述
        descView.setText(product.recommendReason);
        // Example: with the follow flag on the mode is 2 whatever showCollect is; with follow off
        // and showCollect on it is 3; with both off it is 1.
        int likeMode = WorthbuyConfig.getInstance().isFollowFlag() ? 2 : (WorthbuyConfig.getInstance().showCollect ? 3 : 1);
        likeView.bindData(product, likeMode, product.subPosition);
        logoView.setVisibility(product.jdSelection ? View.VISIBLE : View.GONE);
        marksView.bindMarks(product.isOverSea, product.countryNameCn, product.countryFlagImg);
        extras.putBoolean("isOversea", product.isOverSea);
        extras.putString("countryNameCn", product.countryNameCn);
        extras.putString("countryFlagImg", product.countryFlagImg);
        callBackEnabled = (1 == product.showCallBack);
        // The label and the tag image are changed only when both exist in this row's layout.
        if (null != tagImage && null != priceLabel) {
            // With the good-price flag set, minPriceDesc takes precedence over fullReduction. If
            // neither is present, or the flag is not 1, both views are hidden.
            if (product.goodPriceFlag == 1) {
                if (product.interestPoints != null && !TextUtils.isEmpty(product.interestPoints.minPriceDesc)) {
                    String text = product.interestPoints.minPriceDesc;
                    priceLabel.setText(text);
                    priceLabel.setVisibility(View.VISIBLE);
                    tagImage.setVisibility(View.VISIBLE);
                } else {
                    if (product.interestPoints != null && !TextUtils.isEmpty(product.interestPoints.fullReduction)) {
                        String text = product.interestPoints.fullReduction;
                        priceLabel.setText(text);
                        priceLabel.setVisibility(View.VISIBLE);
                        tagImage.setVisibility(View.VISIBLE);
                    } else {
                        priceLabel.setVisibility(View.GONE);
                        tagImage.setVisibility(View.GONE);
                    }
                }
            } else {
                tagImage.setVisibility(View.GONE);
                priceLabel.setVisibility(View.GONE);
            }
        }

        // The exposure entry joins six fields with '$'. Example: id 123, modelType 2, test id t1,
        // BI info b1, position 5 and flag 1 give 123$2$t1$b1$5$1.
        StringBuilder sb = new StringBuilder();
        sb.append(product.id).append("$")
                .append(product.modelType).append("$")
                .append(product.getStandardTestId()).append("$")
                .append(product.getStandardBiInfo()).append("$")
                .append(product.maidian_position).append("$")
                .append(product.goodPriceFlag);
        String exposureUrl = sb.toString();
        ExposureManager.getInstance().addValue(product.mTabName, exposureUrl);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // The row and the feedback icon share this handler, and the tag set on the row view tells
        // the listener which of the two was pressed.
        if (id == R.id.product_item) {
            itemView.setTag("item_view");
        } else if (id == R.id.feedback_icon) {
            itemView.setTag("feedback_icon");
        }
        if (null != listener) {
            listener.onItemClick(itemView, product, extras);
        }
    }

    public interface ProductActionListener {
        void onItemClick(View v, ProductEntity product, Bundle extras);

        void onLikeClick(ProductEntity product);

        void onItemLongClick(View v, CardEntity product);
    }

    /**
     * Inner class, so it reads this holder's listener and product at event time. A like click is
     * sent as an item click with the like view and null extras, and a like change is sent through
     * onLikeClick.
     */
    final class ProductLikeListener implements CommonLikeView.LikeListener {
        ProductLikeListener() {
        }

        @Override
        public final void onLikeClicked(View view) {
            if (null != listener) {
                listener.onItemClick(view, product, null);
            }
        }

        @Override
        public final void onLikeChanged() {
            if (null != listener) {
                listener.onLikeClick(product);
            }
        }
    }
}
