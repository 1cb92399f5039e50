/*
 * Displays a journal article card in a list. The constructor resizes the big image and the SKU
 * container from 720-based design values and wires the click and like listeners. bind then fills
 * the images, title, author, item count and like view from a WorthbuyListJournalEntity and records
 * an exposure entry. The listeners read entity and listener from this holder when an event fires,
 * so a bound entity is reported only after bind has stored it. The exposure key and value format
 * depend on whether the host context is WorthbuyColumnListActivity.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.model.entity.CardEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyListJournalEntity;
import com.jd.lib.worthbuy.view.activity.WorthbuyColumnListActivity;
import com.jd.lib.worthbuy.view.view.CommonLikeView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * The type Journal card view holder.
 */
public final class JournalCardViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView authorImage;   // 作者头像

    private TextView authorNameView;    // 作者名称
    /**
     * Assigned only by bind with a non-null entity; the click and like listeners read it when an
     * event fires.
     */
    CardEntity entity;
    ProductViewHolder3.ActionListener listener;

    /**
     * Instantiates a new Journal card view holder.
     *
     * @param itemView the item view
     */
    public JournalCardViewHolder(View itemView) {
        super(itemView);

        bigImage = itemView.findViewById(R.id.big_img);

        // The cast requires the big image's parent to be a RelativeLayout, or a ClassCastException
        // is thrown. Sizes come from a 720-wide design, so 431 by 255 keeps the cover's
        // proportions across screens.
        RelativeLayout.LayoutParams bigImageParams = (RelativeLayout.LayoutParams) bigImage.getLayoutParams();
        bigImageParams.leftMargin = DPIUtil.getWidthByDesignValue720(34);
        bigImageParams.width = DPIUtil.getWidthByDesignValue720(431);
        bigImageParams.height = DPIUtil.getWidthByDesignValue720(255);

        skuImage = itemView.findViewById(R.id.sku_img);
        skuContainer = itemView.findViewById(R.id.sku_container);
        RelativeLayout.LayoutParams skuContainerParams = (RelativeLayout.LayoutParams) skuContainer.getLayoutParams();
        // Width and height share one value, so the SKU container stays square.
        skuContainerParams.width = skuContainerParams.height = DPIUtil.getWidthByDesignValue720(204);
        skuContainerParams.topMargin = DPIUtil.getWidthByDesignValue720(24);
        skuContainerParams.rightMargin = DPIUtil.getWidthByDesignValue720(14);
        skuContainer.setLayoutParams(skuContainerParams);
        titleView = itemView.findViewById(R.id.title);
        skuNumView = itemView.findViewById(R.id.sku_num);

        authorImage = itemView.findViewById(R.id.author_img);
        authorNameView = itemView.findViewById(R.id.author_name);
        likeView = itemView.findViewById(R.id.common_like_view);

        itemView.setOnClickListener(new JournalCardViewHolderClickListener(this, itemView));

        likeView.setListener(new JournalLikeListener(this));
    }

    /**
     * 绑定数据
     *
     * @param entity 实体
     */
    public void bind(WorthbuyListJournalEntity entity) {
        // A null entity leaves every view and the stored entity unchanged.
        if (entity != null) {
            this.entity = entity;
            // 封面
            JDImageUtils.displayImage(entity.indexImage, bigImage);
            // skuCover
            JDImageUtils.displayImage(entity.skuCover, skuImage);
            // 标题
            titleView.setText(entity.title);

            JDImageUtils.displayImage(entity.authorPic, authorImage);

            // 作者
            if (!TextUtils.isEmpty(entity.authorName)) {
                authorNameView.setText(entity.authorName);
            } else {
                authorNameView.setText("");
            }
            // 数量
            skuNumView.setText(entity.skuNum + "件");

            // Mode 1 is the default. The follow flag takes precedence over showCollect: with both
            // set the mode is 2, and with only showCollect it is 3.
            int likeMode = 1;
            if (WorthbuyConfig.getInstance().isFollowFlag()) {
                likeMode = 2;
            } else if (WorthbuyConfig.getInstance().showCollect) {
                likeMode = 3;
            }

            likeView.setCompactMode();
            likeView.bindData(entity, likeMode, entity.subPosition);

            // Inside the column list activity, the value is id and standard style joined by "@"
            // under the fixed key "key". Elsewhere, five fields joined by "$" are filed under the
            // entity's tab name; for example, id 7 and modelType 2 produce a value beginning
            // "7$2$".
            if (itemView.getContext() instanceof WorthbuyColumnListActivity) {
                String exposureStyle = entity.id + "@" + entity.getStandardStyle();
                ExposureManager.getInstance().addValue("key", exposureStyle);
            } else {
                String exposureStyle;
                exposureStyle = entity.id + "$" + entity.modelType + "$" + entity.getStandardTestId() + "$" + entity.getStandardBiInfo() + "$" + entity.maidian_position;
                ExposureManager.getInstance().addValue(entity.mTabName, exposureStyle);
            }
        }
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public final void setListener(ProductViewHolder3.ActionListener listener) {
        // Stored for the click and like listeners, which read it on every event.
        this.listener = listener;
    }

    private SimpleDraweeView skuImage;  // 导购图
    private View skuContainer; // sku容器
    private SimpleDraweeView bigImage; // 大图
    private TextView titleView; // 标题
    private CommonLikeView likeView;
    private TextView skuNumView;    // SKU数量
}
