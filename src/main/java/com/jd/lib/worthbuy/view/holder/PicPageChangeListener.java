/*
 * Keeps the indicator dots in step with the picture pager and turns a swipe past the last picture
 * into opening the product page. onPageScrolled sets reachedEnd while the user drags from the last
 * picture more than 15% toward the trailing page. onPageSelected pulls the pager back from the
 * trailing page unless reachedEnd is set, then moves the selected dot. onPageScrollStateChanged,
 * on settling or idle with reachedEnd set, clears the flag, opens the product with the activity's
 * CPS data and sends a slide-in event.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.DetailTopEntity;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.view.activity.WorthbuyDetailActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PicPageChangeListener implements ViewPager.OnPageChangeListener {
    final DetailTopViewHolder holder;
    final int itemCount;
    final DetailTopEntity entity;
    final String packId;
    final String uuid;

    PicPageChangeListener(DetailTopViewHolder holder, int itemCount, DetailTopEntity entity, String packId, String uuid) {
        this.holder = holder;
        this.itemCount = itemCount;
        this.entity = entity;
        this.packId = packId;
        this.uuid = uuid;
    }

    private boolean reachedEnd;
    private int lastOffset;

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (holder.viewPager.getAdapter() != null) {
            // Recomputed on every scroll callback, so dragging back clears it. Example: 3 pictures
            // give an adapter count of 4, so the drag must start at position 2 with an offset
            // above 0.15.
            this.reachedEnd = position == (holder.viewPager.getAdapter().getCount() - 2) && positionOffset > 0.15 && positionOffsetPixels > lastOffset;
        }
    }

    @Override
    public final void onPageSelected(int position) {

        //当滑到最后一个图片，继续向后滑一步触发，则需要拉回到展示倒数第二个图片的位置
        if (position >= holder.viewPager.getAdapter().getCount() - 1 && !reachedEnd) {
            // Count minus 2 is the last picture, so a weak swipe snaps back instead of leaving the
            // trailing page shown.
            holder.viewPager.setCurrentItem(holder.viewPager.getAdapter().getCount() - 2);
        }
        // itemCount counts pictures only, so landing on the trailing page leaves the dots
        // unchanged.
        if (position < itemCount) {

            //小红点更替
            if (position >= 0 && position < itemCount && holder.currentPage != position) {
                //之前选择的点取消选择
                ImageView unSelectImageView = (ImageView) holder.indicatorLayout.getChildAt(holder.currentPage);
                unSelectImageView.setImageResource(R.drawable.worthbuy_dot_normal);

                ImageView selectImageView = (ImageView) holder.indicatorLayout.getChildAt(position);
                selectImageView.setImageResource(R.drawable.worthbuy_dot_selected);
                holder.currentPage = position;
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        //存在重复触发(Fling 和 idle 都会触发)
        if (reachedEnd && (ViewPager.SCROLL_STATE_IDLE == state || ViewPager.SCROLL_STATE_SETTLING == state)) {
            reachedEnd = false;
            // An empty skuId skips navigation, but the event below is still sent.
            if(!TextUtils.isEmpty(entity.skuId)){
                CpsModel cpsModel = ((WorthbuyDetailActivity) holder.context).getCpsModel();
                WorthbuyNavigator.openProductWithCps(holder.context, entity.skuId, cpsModel.channel, cpsModel);
            }

            // uuid holds the line value the holder received in bind.
            String eventParam = holder.entity.id + "_" + holder.entity.skuId + "_" + holder.sourceId + "_"
                    + this.packId + "_" + this.uuid;
            String pageId = holder.traceName;
            JDMtaUtils.sendCommonData(holder.context, "WorthBuyDetail_SlideIn", eventParam, "onClick", getClass().getName(), pageId, "", "", "WorthBuy_Detail", "");


        }
    }
}
