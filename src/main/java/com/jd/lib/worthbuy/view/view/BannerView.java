/*
 * Shows a full-width row of one to three banner images that share the row evenly. setup() makes
 * the view white, horizontal and full width. bind() checks a WorthbuyBannerEntity, clears old
 * images, sets padding, item size and gap from the item count, and adds one image per content
 * entry. A tap on an image reaches onBannerClick, which reports a tracking event from the stored
 * entity and then runs that content's jump.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyBannerEntity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 通栏banner
 * 1~3个坑位均分
 */
public class BannerView extends LinearLayout implements IWBView {
    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    WorthbuyBannerEntity entity;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setup() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        setBackgroundColor(Color.WHITE);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public final void bind(IWBEntity wbEntity) {
        // The checks come before removeAllViews, so a null, wrong-typed or illegal entity returns
        // early and leaves the images from the last bind in place.
        if (wbEntity == null || !(wbEntity instanceof WorthbuyBannerEntity)) return;
        if (!((WorthbuyBannerEntity) wbEntity).isLegal()) return;
        removeAllViews();
        // Kept because onBannerClick reads channelTag and tabName from this field when an image is
        // tapped.
        this.entity = (WorthbuyBannerEntity) wbEntity;
        List<WorthbuyBannerEntity.Content> contentArr = entity.content;
        if (1 == contentArr.size()) {
            this.setPadding(0, 0, 0, 0);
            itemHeight = DPIUtil.getWidthByDesignValue720(260);
            itemWidth = DPIUtil.getWidth();
        } else if (2 == contentArr.size()) {
            // Padding set here is cleared for the 1-item case, so a reused view does not keep the
            // padding from an earlier 2 or 3 item bind.
            this.setPadding(DPIUtil.getWidthByDesignValue720(16), DPIUtil.getWidthByDesignValue720(16), DPIUtil.getWidthByDesignValue720(16), DPIUtil.getWidthByDesignValue720(16));
            itemHeight = DPIUtil.getWidthByDesignValue720(360);
            itemSpacing = DPIUtil.getWidthByDesignValue720(12);
            // Two items share the width left after 16-unit side padding and one 12-unit gap; on a
            // 720 px screen where design values map to themselves, (720 - 32 - 12) / 2 = 338.
            itemWidth = (DPIUtil.getWidth() - DPIUtil.getWidthByDesignValue720(16) * 2 - itemSpacing) / 2;
        } else if (3 == contentArr.size()) {
            this.setPadding(DPIUtil.getWidthByDesignValue720(1), DPIUtil.getWidthByDesignValue720(10), DPIUtil.getWidthByDesignValue720(1), DPIUtil.getWidthByDesignValue720(1));
            itemHeight = DPIUtil.getWidthByDesignValue720(260);
            itemSpacing = DPIUtil.getWidthByDesignValue720(3);
            // Three items share the width left after 1-unit side padding and two 3-unit gaps; at
            // 720 with unchanged values, (720 - 2 - 6) / 3 = 237, and integer division drops the
            // remainder.
            itemWidth = (DPIUtil.getWidth() - itemSpacing * 2 - DPIUtil.getWidthByDesignValue720(1) * 2) / 3;
        }
        for (int i = 0; i < contentArr.size(); i++) {
            WorthbuyBannerEntity.Content content = contentArr.get(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            // Only later items get the gap as left margin, so n items fill n * itemWidth + (n - 1)
            // * itemSpacing.
            if (i == 0) {
                layoutParams.leftMargin = 0;
            } else {
                layoutParams.leftMargin = itemSpacing;
            }
            SimpleDraweeView sdv = new SimpleDraweeView(getContext());
            sdv.setScaleType(ImageView.ScaleType.FIT_XY);
            JDImageUtils.displayImage(content.bigImg, sdv);
            addView(sdv, layoutParams);
            sdv.setOnClickListener(new BannerItemClickListener(this, content, contentArr, i));
        }
    }

    /**
     * 上报点击埋点并跳转到banner配置的页面
     */
    static void onBannerClick(BannerView view, WorthbuyBannerEntity.Content content, int count, int position) {
        String pageId;
        String eventId;
        // Putting the literal first means a null channelTag falls through to the default WorthBuy
        // list ids.
        if ("album".equals(view.entity.channelTag)) {
            pageId = "SuperiorAlbum_list";
            eventId = "SuperiorAlbumList_BannerPic";
        } else {
            pageId = "WorthBuy_List";
            eventId = "WorthBuyList_BannerPic";
        }
        // Joins tab name, count and 1-based position, so tab "Deals", count 3 and position 0 give
        // "Deals_3_1".
        String eventParam = view.entity.tabName + "_" + count + "_" + (position + 1);
        JDMtaUtils.onClickWithPageId(view.getContext(), eventId, WorthbuyListActivity.class.getSimpleName(), eventParam, pageId);
        // Without a jump, only the click event is reported.
        if (content.jump != null) {
            content.jump.addParam("isInsideChannel", true);
            JumpUtil.execJump(view.getContext(), content.jump, 8);
        }
    }
}
