/*
 * Shows a horizontal row of rounded banner images, one for each content item of a BannerEntity.
 * setup must run before bind, because bind fills the contentLayout that setup creates and re-adds
 * it to this view. Item sizes depend on the item count: a single item nearly fills the screen
 * width, while two or more items share the width evenly between fixed margins. Each image gets a
 * ContentClickListener built from this view, the item, the list and its index; onContentClicked
 * sends an analytics click whose page id comes from the banner type and then runs the item's jump.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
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

public class AlbumBannerView extends FrameLayout implements IWBView {
    protected LinearLayout contentLayout;
    private BannerEntity banner;


    public AlbumBannerView(Context context) {
        this(context, null);
    }

    public AlbumBannerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AlbumBannerView(Context ctx, AttributeSet attr, int dftStyle) {
        super(ctx, attr, dftStyle);
    }

    @Override
    public final void setup() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; orientation 0 below is HORIZONTAL.
        setLayoutParams(new LayoutParams(-1, -2));
        contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(new LayoutParams(-1, -2));
        contentLayout.setOrientation(0);
    }

    @Override
    public final void bind(IWBEntity entity) {
        boolean isRightType;
        // Anything other than a legal BannerEntity makes bind a no-op, so the views from the
        // previous bind stay on screen.
        if (entity == null || !(entity instanceof BannerEntity) || !entity.isLegal()) {
            isRightType = false;
        } else {
            isRightType = true;
        }
        if (isRightType) {
            // Both levels are cleared so rebinding does not stack images; contentLayout is
            // detached here and added back at the end.
            this.removeAllViews();
            contentLayout.removeAllViews();
            this.banner = (BannerEntity) entity;
            List<BannerEntity.Content> contents = this.banner.content;
            // With an empty or missing list, contentLayout is not re-added, so the view ends up
            // with no children.
            if (!WorthBuyUtils.isEmpty(contents)) {
                int size = contents.size();
                for (int i = 0; i < size; i++) {
                    final BannerEntity.Content content = contents.get(i);
                    // Starts as wrap-content; width and height are overwritten below before the
                    // image is added.
                    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-2, -2);
                    SimpleDraweeView image = new SimpleDraweeView(getContext());
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    image.setLayoutParams(contentParams);

                    RoundingParams rp = new RoundingParams();
                    rp.setCornersRadius(DPIUtil.dip2px(6.0f));
                    GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(
                            getResources()).setRoundingParams(rp).build();
                    image.setHierarchy(hierarchy);

                    JDImageUtils.displayImage(content.bigImg, image);


                    float playWidthByDesignValue720;
                    contentParams.topMargin = DPIUtil.dip2px(0.0f);
                    // One item: 5dp margins on both sides, width equal to the screen less 10dp,
                    // height 125dp; on a 1080px screen at density 3 that is a 1050px by 375px
                    // image.
                    if (size == 1) {
                        float dip2px = DPIUtil.dip2px(5.0f);
                        contentParams.leftMargin = (int) dip2px;
                        contentParams.rightMargin = (int) dip2px;
                        contentParams.width = (int) (((float) DPIUtil.getWidth()) - (dip2px * 2.0f));
                        contentParams.height = DPIUtil.dip2px(125.0f);
                    } else {
                        // The height is a 720-wide design value scaled to the screen: 335 for two
                        // items, 260 for three or more.
                        if (size == 2) {
                            playWidthByDesignValue720 = (float) DPIUtil.getWidthByDesignValue720(335);
                        } else {
                            playWidthByDesignValue720 = (float) DPIUtil.getWidthByDesignValue720(260);
                        }
                        contentParams.height = (int) playWidthByDesignValue720;
                        // The outer items get 10dp on the outside and the others get 5dp on the
                        // left. For 3 items on a 1080px screen at density 3 with no padding, the
                        // width is (1080 - 60 - 30) / 3 = 330, and the margins and widths add up
                        // to exactly 1080.
                        contentParams.leftMargin = DPIUtil.dip2px(i == 0 ? 10.0f : 5.0f);
                        contentParams.rightMargin = DPIUtil.dip2px(i == size - 1 ? 10.0f : 0.0f);
                        contentParams.width = (DPIUtil.getWidth() - (DPIUtil.dip2px(10.0f) * 2)
                                - DPIUtil.dip2px(5.0f) * (size - 1) - getPaddingLeft() - getPaddingRight()) / size;
                    }
                    contentLayout.addView(image);

                    image.setOnClickListener(new ContentClickListener(this, content, contents, i));
                }
                addView(contentLayout);
            }
        }
    }

    /**
     * count selects the click label: "id_clk" for a single item, otherwise "(idx+1)_id_clk", so
     * the second of three items gives "2_" followed by the banner id and its delivery value.
     * Banner types not listed in the switch send an empty page id.
     */
    protected final void onContentClicked(BannerEntity.Content content, int count, int idx) {
        String pageId;
        switch (banner.getType()) {
            case 52494383:
                pageId = "SuperiorAlbumList_OneBanner";
                break;
            case 52494384:
                pageId = "SuperiorAlbumList_TwoBanner";
                break;
            case 52494385:
                pageId = "SuperiorAlbumList_ThreeBanner";
                break;
            default:
                pageId = "";
                break;
        }
        String clickParam;
        if (count == 1) {
            clickParam = banner.id + "_" + banner.content.get(idx).getDeliveryClk();
        } else {
            clickParam = (idx + 1) + "_" + banner.id + "_" + banner.content.get(idx).getDeliveryClk();
        }
        JDMtaUtils.onClickWithPageId(getContext(), pageId, WorthbuyListActivity.class.getSimpleName(), clickParam, "SuperiorAlbum_list");

        // No jump means the click is only reported; otherwise an isInsideChannel flag is added
        // before the jump runs.
        if (content.jump != null) {
            content.jump.addParam("isInsideChannel", true);
            JumpUtil.execJump(this.getContext(), content.jump, 8);
        }
    }

}
