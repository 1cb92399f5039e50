/*
 * Reacts to paging on the detail page's top media pager. It bounces back from the trailing page,
 * keeps the ProductTabsView tabs in step, starts or pauses the teaser video, and records the
 * current index in the holder. onPageScrolled flags a drag that goes far enough toward the last
 * page, and onPageScrollStateChanged consumes that flag to open the product page and send a
 * tracking event. All three callbacks share pendingSwipe and the holder's public fields.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.WorthbuyNewProductDetailEntity;
import com.jd.lib.worthbuy.view.activity.WorthbuyNewProductDetailActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductDetailPageListener implements ViewPager.OnPageChangeListener {

    /**
     * 记录一下向右滑动到了边界.
     */
    private boolean pendingSwipe;

    /**
     * 缓存切换详情页的页码索引.
     */
    final int switchPosition;

    /**
     * 缓存bean数据.
     */
    final WorthbuyNewProductDetailEntity productDetailEntity;

    /**
     * 持有外部ViewHolder.
     */
    final ProductDetailViewHolder detailViewHolder;

    /**
     * 构造器.
     *
     * @param viewHolder     详情ViewHolder
     * @param switchPosition 页码索引
     * @param data           详情数据
     */
    ProductDetailPageListener(ProductDetailViewHolder viewHolder, int switchPosition, WorthbuyNewProductDetailEntity data) {
        this.detailViewHolder = viewHolder;
        this.switchPosition = switchPosition;
        this.productDetailEntity = data;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (detailViewHolder.pager.getAdapter() != null) {
            // With N pages, the flag is true only while on page N-2 and dragged more than 15%
            // toward N-1. For example, with 4 pages, position 2 at offset 0.2 sets it and offset
            // 0.1 clears it.
            pendingSwipe = (position == detailViewHolder.pager.getAdapter().getCount() - 2) && (positionOffset > 0.15);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        /**
         * 判断条件：需要满足是最后一张.
         */
        if (position >= detailViewHolder.pager.getAdapter().getCount() - 1 && !pendingSwipe) {
            detailViewHolder.pager.setCurrentItem(detailViewHolder.pager.getAdapter().getCount() - 2);
        }

        /**
         * 顶部tab联动.
         */
        if (position < detailViewHolder.originCount) {//真正的顶部部分．
            detailViewHolder.innerHolderRef.autoScroll = false;
            detailViewHolder.innerHolderRef.selectTab(0, position);
            detailViewHolder.innerHolderRef.pager.setCurrentItem(0);
        } else {
            if (position == detailViewHolder.adapter.getCount() - 2) {
                detailViewHolder.innerHolderRef.selectTab(detailViewHolder.innerHolderRef.tabCount - 1, -1);
                detailViewHolder.innerHolderRef.pager.setCurrentItem(detailViewHolder.innerHolderRef.tabCount - 1);
            } else if (position != detailViewHolder.adapter.getCount() - 1) {
                detailViewHolder.innerHolderRef.selectTab(1, -1);
                detailViewHolder.innerHolderRef.pager.setCurrentItem(1);
            }
        }

        // With a video, page 0 plays and every other page pauses. In both branches, the last
        // page's index (the media list size) is never stored, so a later bind does not reopen on
        // it.
        if (detailViewHolder.hasVideo) {
            /**
             * teasers是视频.
             */
            if (position == 0) {
                detailViewHolder.videoView.startVideo();
                detailViewHolder.videoView.isPlaying = true;
                detailViewHolder.currentPosition = position;
            } else {
                detailViewHolder.videoView.pauseVideo();
                detailViewHolder.videoView.isPlaying = false;
                if (position <= switchPosition) {
                    detailViewHolder.currentPosition = position;
                }
            }
        } else {
            /**
             * teasers是图片, 记录索引.
             */
            if (position < switchPosition) {
                detailViewHolder.currentPosition = position;
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The flag is cleared before navigating, so one drag opens one product page; accepting
        // SETTLING starts the jump as soon as the finger lifts.
        if (pendingSwipe && (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING)) {
            pendingSwipe = false;

            // Without a skuId no product page opens, but the tracking event below is still sent.
            if (!TextUtils.isEmpty(productDetailEntity.detailTopEntity.skuId)) {
                // The cast requires the holder's context to be WorthbuyNewProductDetailActivity,
                // which supplies the CPS model and its channel.
                CpsModel cpsModel = ((WorthbuyNewProductDetailActivity) detailViewHolder.context).getCpsModel();
                WorthbuyNavigator.openProductWithCps(detailViewHolder.context, productDetailEntity.detailTopEntity.skuId, cpsModel.channel, cpsModel);
            }
            // Fields are id, skuId, testId and 1 or 0 for video, joined by underscores; for
            // example, id 5, skuId 100, testId t1 with video gives "5_100_t1_1".
            String biParams = detailViewHolder.detailTopEntity.id + "_" + detailViewHolder.detailTopEntity.skuId + "_" + detailViewHolder.detailTopEntity.testId + "_" + (detailViewHolder.hasVideo ? "1" : "0");
            JDMtaUtils.sendCommonData(detailViewHolder.context, "WorthBuyDetailNew_SlideIn", biParams, "onClick", this.getClass().getName(), detailViewHolder.channel, "", "", "WorthBuy_DetailNew", "");
        }
    }
}
