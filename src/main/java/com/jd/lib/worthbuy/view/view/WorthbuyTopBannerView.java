/*
 * A horizontal strip of banner images. setup has to run before bind, because it creates
 * contentLayout and bind reuses it. bind fills contentLayout with one SimpleDraweeView per content
 * item, gives each a BannerItemClickListener with this view, the item, the list and its index, and
 * then attaches the layout. onBannerClick records a click event with a page id built from tab,
 * size and position, and runs the item's jump if it has one.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 优惠购顶部的banner
 */
public class WorthbuyTopBannerView extends FrameLayout implements IWBView {

    /**
     * Sizes are in pixels. bind assigns them only for a single item (150dp high, screen width);
     * for any other count the current values are used, and these are zero until assigned.
     */
    protected int itemWidth;
    protected int itemHeight;
    /**
     * The gap before every item except the first, which gets no left margin.
     */
    protected int itemMargin;

    protected LinearLayout contentLayout;

    private BannerEntity entity;

    public WorthbuyTopBannerView(Context context) {
        this(context, null);
    }

    public WorthbuyTopBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorthbuyTopBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected final void onBannerClick(BannerEntity.Content content, int size, int index) {
        // The position is 1-based. For example, tab "home" with 3 items and index 1 gives
        // "home_3_2".
        String pageId = entity.tabName + "_" + size + "_" + (index + 1);
        JDMtaUtils.onClickWithPageId(getContext(), "WorthBuyList_BannerPic", WorthbuyListActivity.class.getSimpleName(), pageId, "WorthBuy_List");

        // An item without a jump only records the click.
        if (content.jump != null) {
            content.jump.addParam("isInsideChannel", true);
            JumpUtil.execJump(getContext(), content.jump, 8);
        }
    }

    @Override
    public final void setup() {
        // contentLayout is created here but not added; bind adds it after filling it.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public final void bind(IWBEntity entity) {
        // This view's children and the old images inside the reused contentLayout are removed,
        // so contentLayout has no parent and no stale images when it is added again below.
        removeAllViews();
        contentLayout.removeAllViews();
        this.entity = (BannerEntity) entity;
        List<BannerEntity.Content> contents = this.entity.content;
        // With no contents the view stays empty, because contentLayout is not added back.
        if (WorthBuyUtils.isEmpty(contents)) {
            return;
        }
        if (contents.size() == 1) {
            itemHeight = DPIUtil.dip2px(150);
            itemWidth = DPIUtil.getWidth();
        }
        for (int i = 0; i < contents.size(); i++) {
            final BannerEntity.Content content = contents.get(i);
            final int position = i;
            // For example, three items with an itemMargin of 8 get left margins of 0, 8 and 8.
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            if (i == 0) {
                lp.leftMargin = 0;
            } else {
                lp.leftMargin = itemMargin;
            }
            SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
            // FIT_XY stretches each image to exactly itemWidth by itemHeight and ignores its
            // aspect ratio.
            draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
            draweeView.setLayoutParams(lp);
            JDImageUtils.displayImage(content.bigImg, draweeView);
            contentLayout.addView(draweeView);

            draweeView.setOnClickListener(new BannerItemClickListener(this, content, contents, position));
        }
        addView(contentLayout);
    }

}
