/*
 * Shows advertising cards in a RecyclerView. setBanners replaces the list and refreshes it. Each
 * bound card loads its large image and gets a HorizontalBannerClickListener, which uses the
 * adapter's context to jump and to log the click.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.AdverBannerCardEntity;
import com.jd.lib.worthbuy.view.holder.HorizontalBannerViewHolder;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

/**
 * 广告card
 */
public final class HorizontalBannerAdapter extends RecyclerView.Adapter {
    /**
     * This field is package-private so the click listener can use it for both the jump and the
     * click event.
     */
    Context context;
    private ArrayList<AdverBannerCardEntity.ContentCardEntity> banners;
    private LayoutInflater inflater;

    public HorizontalBannerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setBanners(ArrayList<AdverBannerCardEntity.ContentCardEntity> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.horizontal_card_item, parent, false);
        return new HorizontalBannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HorizontalBannerViewHolder viewholder = (HorizontalBannerViewHolder) holder;
        AdverBannerCardEntity.ContentCardEntity entity = banners.get(position);
        // A null entry still gets a click listener. On click, that listener shows a toast and logs
        // nothing.
        if (entity != null) {
            JDImageUtils.displayImage(entity.bigImg, viewholder.image, new JDDisplayImageOptions()
                    .setPlaceholder(17));
        }
        viewholder.image.setOnClickListener(new HorizontalBannerClickListener(this, entity, holder));
    }

    @Override
    public int getItemCount() {
        // Fewer than three banners shows nothing: 2 banners give a count of 0, 3 give 3, and a
        // null list gives 0.
        return banners != null && banners.size() > 2 ? banners.size() : 0;
    }

}
