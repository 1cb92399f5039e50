/*
 * Shows a list of author recommendations in a RecyclerView. setData supplies the model, and
 * onCreateViewHolder picks the standard or compact item layout from the adapter's own mode flag.
 * AuthorViewHolder then fills the image, subtitle and item count for each entry. Each bound row
 * gets an AuthorClickListener that forwards to the listener set through setOnAuthorClickListener.
 * setCompactMode must be called before holders are created, since the layout is chosen only at
 * creation.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.ViewInflateUtil;
import com.jd.lib.worthbuy.model.entity.AuthorRecommendEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

public final class AuthorRecommendAdapter extends RecyclerView.Adapter {
    /**
     * Only setCompactMode sets this, to 1. It is separate from the viewType parameter RecyclerView
     * passes to onCreateViewHolder, which is not used.
     */
    private int viewType;//viewType 区分 标准版 和 简洁版
    private AuthorRecommendEntity data;//需要显示的model

    public AuthorRecommendAdapter() {
    }

    public interface OnAuthorClickListener {
        void onAuthorClick(AuthorRecommendEntity.AuthorRecommendListEntity content);
    }

    OnAuthorClickListener listener;

    public void setOnAuthorClickListener(OnAuthorClickListener listener) {
        this.listener = listener;
    }

    /**
     * This does not notify the adapter, so the caller must call notifyDataSetChanged after
     * replacing the data.
     */
    public void setData(AuthorRecommendEntity data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (this.viewType == 1) {
            //简洁版 和标准版属性不同
            view = ViewInflateUtil.inflateView(parent.getContext(),
                    R.layout.inventory_detail_2g_author_recomend_sku, parent, false);
        } else {
            view = ViewInflateUtil.inflateView(parent.getContext(), R.layout
                    .inventory_author_recomend_list_item, parent, false);
        }
        return new AuthorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only reached when getItemCount is positive, which requires both data and data.list to be
        // non-null.
        final AuthorRecommendEntity.AuthorRecommendListEntity entity = data.list.get(position);
        ((AuthorViewHolder) holder).bind(entity);
        ((AuthorViewHolder) holder).itemView.setOnClickListener(new AuthorClickListener(this, entity));
    }

    @Override
    public int getItemCount() {
        return data == null || data.list == null ? 0 : data.list.size();
    }

    public final class AuthorViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private TextView subtitle;
        private TextView countView;
        private View countBackground;

        public AuthorViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.recommend_img_src);
            subtitle = itemView.findViewById(R.id.recommend_subTitle);
            countView = itemView.findViewById(R.id.recommend_count);
            countBackground = itemView.findViewById(R.id.recommend_count_bg);
            // The font change is applied once per holder, not on each bind.
            FontsUtil.changeTextFont(countView);
        }

        public void bind(AuthorRecommendEntity.AuthorRecommendListEntity entity) {
            if (entity != null) {
                JDImageUtils.displayImage(entity.imgUrl, image, new JDDisplayImageOptions().setPlaceholder(17));
                subtitle.setText(entity.mainTitle);
                // A null or empty title hides the subtitle view.
                subtitle.setVisibility(TextUtils.isEmpty(entity.mainTitle) ? View.GONE : View.VISIBLE);
                // Both count views are shown only when goodsNum is positive: 0 hides them and 5
                // shows them. The text is still set while they are hidden.
                countView.setVisibility(entity.goodsNum > 0 ? View.VISIBLE : View.GONE);
                countBackground.setVisibility(entity.goodsNum > 0 ? View.VISIBLE : View.GONE);
                countView.setText(WorthBuyUtils.formatCount("" + entity.goodsNum, 99, 0));
            }
        }
    }

    public void setCompactMode() {
        viewType = 1;
    }
}
