/*
 * Shows a mixed list of entities in a RecyclerView, with each entity choosing its row kind through
 * getType(). Product cards get a DetailsProductViewHolder and product_pop_item rows get an
 * ExposureKeys holder. Any other type gets an EmptyView wrapped in WrapperViewHolder, so an
 * unknown type still yields a row. The product and selection listeners are handed to holders when
 * they are created, so they must be set before rows are first created.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ViewInflateUtil;
import com.jd.lib.worthbuy.model.entity.DetailsProductEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.PopItem;
import com.jd.lib.worthbuy.view.holder.ArticleProductCardHolder;
import com.jd.lib.worthbuy.view.holder.DetailsProductViewHolder;
import com.jd.lib.worthbuy.view.holder.ExposureKeys;
import com.jd.lib.worthbuy.view.holder.RankedProductViewHolder;
import com.jd.lib.worthbuy.view.view.EmptyView;
import com.jd.lib.worthbuy.view.view.IWBView;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public final class ProductListAdapter extends RecyclerView.Adapter {
    private List<IWBEntity> items;
    private BaseActivity activity;

    /**
     * The given list is copied into the adapter's own list, so later changes to the argument do
     * not show. A null argument keeps the current items and triggers no refresh.
     */
    public final void setItems(List<IWBEntity> items) {
        if (items != null) {
            if (this.items == null)
                this.items = new ArrayList<>();
            this.items.clear();
            this.items.addAll(items);

            notifyDataSetChanged();
        }
    }

    public ProductListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // 52494421: 商品卡片类型
        if (viewType == 52494421) {
            View view = ViewInflateUtil.inflateView(activity, R.layout.talent_publish_product_view, parent,
                    false);
            holder = new DetailsProductViewHolder(view);
            ((DetailsProductViewHolder) holder).setClickListener(productListener);
        } else if (viewType == R.layout.product_pop_item){
            // In this branch the view type is itself the layout id, so it is inflated directly.
            View view = ViewInflateUtil.inflateView(activity, viewType, parent, false);
            holder = new ExposureKeys(view);
            ((ExposureKeys) holder).listener = selectionListener;
        }
        else {
            EmptyView view = new EmptyView(activity);
            holder = new WrapperViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The type is recomputed so the cast matches the holder onCreateViewHolder built for it.
        // EmptyView rows are not bound.
        if (viewType == 52494421) {
            ((DetailsProductViewHolder) holder).bind((DetailsProductEntity) items.get(position));
        } else if (viewType == R.layout.product_pop_item){
            ((ExposureKeys) holder).bind((PopItem) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions return a fixed fallback type instead of throwing.
        return position < getItemCount() && position >= 0 ? items.get(position).getType() : 52494336;
    }

    /**
     * 无效View防止崩溃
     */
    public final class WrapperViewHolder extends RecyclerView.ViewHolder {

        public WrapperViewHolder(View itemView) {
            super(itemView);
            ((IWBView) itemView).setup();
        }
    }

    private RankedProductViewHolder.ItemClickListener productListener;

    public void setProductListener(RankedProductViewHolder.ItemClickListener productListener) {
        this.productListener = productListener;
    }

    private ArticleProductCardHolder.OnItemClickListener selectionListener;

    public void setSelectionListener(ArticleProductCardHolder.OnItemClickListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
