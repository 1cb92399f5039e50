/*
 * Handles a click on an advertising card. It opens the card's jump target, or shows a toast when
 * there is none, and then records a click event for the card.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.worthbuy.model.entity.AdverBannerCardEntity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class HorizontalBannerClickListener implements View.OnClickListener {
    final HorizontalBannerAdapter adapter;
    final AdverBannerCardEntity.ContentCardEntity entity;
    final RecyclerView.ViewHolder holder;

    HorizontalBannerClickListener(HorizontalBannerAdapter adapter, AdverBannerCardEntity.ContentCardEntity entity, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.entity != null && this.entity.jump != null) {
            // The jump is marked as coming from inside the channel before it is executed.
            this.entity.jump.addParam("isInsideChannel", true);
            JumpUtil.execJump(this.adapter.context, this.entity.jump, 8);
        } else {
            ToastUtils.shortToast("页面飞走了，换个试试~");
        }

        // The event label joins the 1-based adapter position, read at click time, with the card's
        // BI info. For example, the third card gives "3_" followed by getBiInfo(). A null entry
        // logs nothing.
        if (this.entity != null) {
            JDMtaUtils.onClickWithPageId(this.adapter.context, "SuperiorAlbumList_InterBanner",
                    WorthbuyListActivity.class.getSimpleName(), this.holder.getAdapterPosition() + 1 + "_" +
                            this.entity.getBiInfo(), "SuperiorAlbum_list");
        }
    }
}
