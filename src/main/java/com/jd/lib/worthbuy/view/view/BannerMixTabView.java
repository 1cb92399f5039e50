/*
 * Builds a row of one or two banner images from a banner entity, and wires each image to a click
 * listener that receives this view and the item's index. setup() creates the horizontal container
 * but does not attach it. bind() clears everything, fills the container with new image views and
 * attaches it only when the entity has content. The click callback from the public constructor and
 * the bound entity are kept in package-visible fields.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyInsertImgBannerEntity;
import com.jd.lib.worthbuy.view.holder.BannerViewHolder.BannerClickListener;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class BannerMixTabView extends FrameLayout implements IWBView {

    protected LinearLayout itemContainer;

    public BannerMixTabView(Context context, BannerClickListener callback) {
        this(context);
        this.callback = callback;
    }

    private BannerMixTabView(Context context) {
        this(context, null, 0);
    }

    public BannerMixTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerMixTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setup() {
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        itemContainer = new LinearLayout(getContext());
        itemContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);

    }

    WorthbuyInsertImgBannerEntity bannerEntity;
    BannerClickListener callback;

    @Override
    public final void bind(IWBEntity entity) {
        // Clears the previous row before rebuilding, including the image views itemContainer
        // holds from earlier binds.
        removeAllViews();
        itemContainer.removeAllViews();
        bannerEntity = (WorthbuyInsertImgBannerEntity) entity;
        List<BannerEntity.Content> content = bannerEntity.content;

        if (!WorthBuyUtils.isEmpty(content)) {
            // "bannerMixTab1" shows one full-width image; any other mode shows two, and
            // only as many items as the list holds are shown.
            int displayCount = bannerEntity.modeType.equals("bannerMixTab1") ? 1 : 2;
            // For example, a two-image mode with a one-item list runs the loop once and shows a
            // single half-width image.
            for (int index = 0; index < Math.min(displayCount, content.size()); index++) {
                final BannerEntity.Content item = content.get(index);
                LinearLayout.LayoutParams productItemParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(productItemParams);

                //加载图片
                if (displayCount == 1) {
                    // In single mode the image takes the whole screen width at a fixed 105 dp
                    // height.
                    productItemParams.width = DPIUtil.getWidth();
                    productItemParams.height = DPIUtil.dip2px(105);
                    JDImageUtils.displayImage(item.bigImg, imageView, new JDDisplayImageOptions().setPlaceholder(19));
                } else {
                    productItemParams.height = DPIUtil.dip2px(81);
                    productItemParams.leftMargin = DPIUtil.dip2px(index == 0 ? 0 : 5);
                    // The two images share the screen width less 9 dp and this view's padding. At
                    // 1080 px wide, density 3 and no padding, each gets (1080 - 27) / 2 = 526 px,
                    // since integer division drops the half pixel. The second image's 5 dp left
                    // margin fits inside the 9 dp.
                    productItemParams.width = (DPIUtil.getWidth() - DPIUtil.dip2px(9) - getPaddingLeft() - getPaddingRight()) / 2;
                    JDImageUtils.displayImage(item.bigImg, imageView, new JDDisplayImageOptions().setPlaceholder(17));
                }
                itemContainer.addView(imageView);
                //点击事件
                imageView.setOnClickListener(new BannerMixTabItemClickListener(this, index));

            }
            // addView would fail if itemContainer still had a parent, which is why bind() first
            // removes it from this view. With empty content the container stays detached and the
            // view shows nothing.
            addView(itemContainer);
        }
    }

}
