/*
 * A frame that holds a tab background image, a banner image and an overlay layer, all inflated
 * from a layout; their sizes and the overlay drawable depend on the page type stored in
 * WorthbuyConfig. initViews must run before updateLayer, loadImage or showBannerImage, because
 * only it looks up those children. loadImage shows the tab image for index 0 and the banner for
 * any other index. scrollTo moves the frame only once a RecyclerView has been attached, and it
 * pins the frame to the top while the list itself is at its top.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class NestedScrollImageView extends FrameLayout {

    /**
     * Kept from the constructor for the inflation in initViews.
     */
    private Context context;
    private SimpleDraweeView tabImage;
    private SimpleDraweeView bannerImage;
    public NestedScrollImageView(Context context) {
        this(context,null);
    }

    public NestedScrollImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private View layerView;

    public final void initViews() {
        inflate(context,R.layout.list_bg,this);

        bannerImage = (SimpleDraweeView) findViewById(R.id.banner_imageView);
        tabImage = (SimpleDraweeView) findViewById(R.id.tabImageView);
        bannerImage.setVisibility(GONE);
        tabImage.setVisibility(GONE);

        layerView = findViewById(R.id.layer_view);

        // One params object is shared by both images, so any later change to it affects both.
        LayoutParams layerViewParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // Album pages use the shorter height of 508 design units; every other page type uses 816.
        if("album".equals(WorthbuyConfig.getInstance().pageType)){
            layerViewParam.height = DPIUtil.getWidthByDesignValue720(508);
        }else {
            layerViewParam.height = DPIUtil.getWidthByDesignValue720(816);
        }
        tabImage.setLayoutParams(layerViewParam);
        bannerImage.setLayoutParams(layerViewParam);
        // Start with the overlay used when the tab image is not shown.
        updateLayer(false);
    }

    public final void updateLayer(boolean isShowTabImage){
        // The tab and default states pick different overlays, but album pages always get the same
        // overlay whatever the flag.
        int bgResId = isShowTabImage?R.drawable.tab_white_gradient_cover:R.drawable.worthbuy_product_detail_mask;
        if("album".equals(WorthbuyConfig.getInstance().pageType)){
            bgResId = R.drawable.shape_layer_f6f6f6;
        }
        layerView.setBackgroundResource(bgResId);
    }



    private RecyclerView recyclerView;
    public final void setRecyclerView(RecyclerView rv) {
        this.recyclerView = rv;
    }


    /**
     * The tabImage parameter is the image address; the field with the same name is reached through
     * this.tabImage.
     */
    public final void loadImage(int index, String tabImage) {
        switch (index) {
            case 0:
                // Only the album branch for index 0 also sets a placeholder; every branch falls
                // back to the page type's default image on failure or on an empty address.
                if(TextUtils.equals(WorthbuyConfig.getInstance().pageType, "album")) {
                    JDImageUtils.displayImage(tabImage, this.tabImage, new JDDisplayImageOptions()
                                    .showImageOnFail(R.drawable.album_list_bg_default)
                                    .showImageForEmptyUri(R.drawable.album_list_bg_default)
                                    .setPlaceholder(R.drawable.album_list_bg_default));
                }else {
                    JDImageUtils.displayImage(tabImage, this.tabImage, new JDDisplayImageOptions()
                                    .showImageOnFail(R.drawable.worthbuy_list_bg_defalut)
                                    .showImageForEmptyUri(R.drawable.worthbuy_list_bg_defalut));
                }
                this.bannerImage.setVisibility(GONE);
                this.tabImage.setVisibility(VISIBLE);
                // On worthbuy pages the overlay height is changed in place on its existing params:
                // 370 design units while the tab image shows, 180 for the banner.
                if("worthbuy".equals(WorthbuyConfig.getInstance().pageType)){
                    layerView.getLayoutParams().height=DPIUtil.getWidthByDesignValue720(370);
                }
                break;

            default:
                if(TextUtils.equals(WorthbuyConfig.getInstance().pageType, "album")){
                    JDImageUtils.displayImage(tabImage, this.bannerImage, new JDDisplayImageOptions()
                                    .showImageOnFail(R.drawable.album_list_bg_default)
                                    .showImageForEmptyUri(R.drawable.album_list_bg_default));
                }else {
                    JDImageUtils.displayImage(tabImage, this.bannerImage, new JDDisplayImageOptions()
                                    .showImageOnFail(R.drawable.worthbuy_list_bg_defalut)
                                    .showImageForEmptyUri(R.drawable.worthbuy_list_bg_defalut));

                }
                showBannerImage();
                break;
        }
    }

    public final void showBannerImage(){
        this.tabImage.setVisibility(GONE);
        this.bannerImage.setVisibility(VISIBLE);
        if("worthbuy".equals(WorthbuyConfig.getInstance().pageType)){
            layerView.getLayoutParams().height=DPIUtil.getWidthByDesignValue720(180);
        }
    }



    /**
     * 为true时，列表已在顶部则不滚动
     */
    public static boolean nestedScrollEnabled = true;

    @Override
    public void scrollBy(int x, int y) {
        // View.scrollBy forwards to scrollTo with the offset added, so the clamping below applies
        // here too.
        super.scrollBy(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Without an attached list, every scroll request is ignored.
        if ( null != recyclerView ) {
            // Negative offsets are clamped, e.g. y = -20 becomes 0.
            if (y < 0) {
                y = 0;
            }
            // With the shared static flag on and the list unable to scroll further up, the frame
            // is held at 0; e.g. y = 50 still becomes 0.
            if (nestedScrollEnabled && !recyclerView.canScrollVertically(-1)) {
                y = 0;
            }

            // Skip the call when the vertical offset would not change.
            if (y != getScrollY()) {
                super.scrollTo(x, y);
            }
        }
    }
}
