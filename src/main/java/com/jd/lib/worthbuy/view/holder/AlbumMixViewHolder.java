/*
 * Binds a mid-list album card by filling the title text and handing the entity to a tag group. The
 * configuration's hidden flag decides both the card background and whether the tag group shows
 * discounts. The constructor looks up the views once, and bind can then run again each time the
 * holder is recycled.
 */
package com.jd.lib.worthbuy.view.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.model.entity.AlbumMixTgaEntity;
import com.jd.lib.worthbuy.view.view.AlbumMixTagGroup;

/**
 * 精选专辑中间排版卡片
 *
 */
public final class AlbumMixViewHolder extends RecyclerView.ViewHolder {

    //背景容器
    private LinearLayout rootLayout;
    //主标题
    private TextView titleView;
    //标签组
    private AlbumMixTagGroup tagGroup;

    private LinearLayout titleContainer;

    public AlbumMixViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        tagGroup = itemView.findViewById(R.id.tag_group);
        titleContainer = itemView.findViewById(R.id.ll_title_container);
        rootLayout = itemView.findViewById(R.id.root);
    }

    /**
     * 绑定数据
     *
     * @param albumMixTgaEntity
     */
    public void bind(AlbumMixTgaEntity albumMixTgaEntity) {
        if (albumMixTgaEntity != null) {
            // An empty or null title is replaced by a fixed default and written back into the
            // entity, so later readers of the entity see the default too.
            albumMixTgaEntity.title = TextUtils.isEmpty(albumMixTgaEntity.title) ? "为你精挑细选"
                    : albumMixTgaEntity.title;
            titleView.setText(albumMixTgaEntity.title);
            boolean showDiscount = false;
            // With the flag on, the background turns white and discounts are shown; with it off,
            // showDiscount stays false and this method leaves the background unchanged.
            if (WorthbuyConfig.getInstance().isHidden()) {
                rootLayout.setBackgroundColor(Color.WHITE);
                showDiscount = true;
            }
            tagGroup.setEntity(albumMixTgaEntity, showDiscount);
        }
    }
}
