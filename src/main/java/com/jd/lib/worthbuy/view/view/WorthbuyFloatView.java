/*
 * A 50 dp floating image that can be dragged but stays inside its parent. clampPosition keeps x
 * within the parent's width and y between minY and the parent's bottom, and snapToEdge animates
 * the view to whichever side holds its center. setData stores minY and shows the entity's bigImg,
 * with a default drawable on failure or an empty URL, only when the entity is non-null and
 * isJumpEntityEmpty is false; otherwise the view is hidden. attachTo sets the size and margin in
 * layoutParams.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.AlbumFloatEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class WorthbuyFloatView extends AlbumDragImageView {
    /**
     * Set at attach time from the gravity, then updated on every snap.
     */
    private boolean atRightEdge;
    private AlbumFloatEntity floatEntity;
    private int minY;
    /**
     * (50 + 11) × 5 = 305 dp, worked out in pixels.
     */
    private int snapThreshold;

    public WorthbuyFloatView(Context context) {
        super(context);
    }

    @Override // com.jd.lib.worthbuy.view.view.AlbumDragImageView
    protected final int[] clampPosition(float x, float y) {
        // For example, a 1080 px wide parent and a 150 px view keep x within 0 to 930. y is kept
        // between minY and the parent height minus the view height.
        return new int[]{(int) WorthBuyUtils.clamp(x, 0.0d, this.parentView.getWidth() - getWidth()), (int) WorthBuyUtils.clamp(y, this.minY, this.parentView.getHeight() - getHeight())};
    }

    @Override // com.jd.lib.worthbuy.view.view.AlbumDragImageView
    public final void attachTo(ViewGroup viewGroup) {
        super.attachTo(viewGroup);
        this.layoutParams.width = DPIUtil.dip2px(50.0f);
        this.layoutParams.height = DPIUtil.dip2px(50.0f);
        this.layoutParams.rightMargin = DPIUtil.dip2px(11.0f);
        // 85 is Gravity.BOTTOM | Gravity.RIGHT (80 | 5).
        this.atRightEdge = this.layoutParams.gravity == 85;
        this.snapThreshold = (this.layoutParams.width + this.layoutParams.rightMargin) * 5;
    }

    @Override // com.jd.lib.worthbuy.view.view.AlbumDragImageView
    protected final void snapToEdge() {
        // Compares the view's center with the parent's midpoint. For example, a 1000 px parent and
        // a 100 px view at x 420 give a center of 470, which is not above 500, so it snaps left
        // through getSnapAnimator(true).
        if (getX() + (getWidth() / 2) > this.parentView.getWidth() / 2) {
            this.atRightEdge = true;
            getSnapAnimator(false).start();
        } else {
            this.atRightEdge = false;
            getSnapAnimator(true).start();
        }
    }

    public final void setData(AlbumFloatEntity worthbuyFloatEntity, int minY) {
        this.minY = minY;
        this.floatEntity = worthbuyFloatEntity;
        if (worthbuyFloatEntity != null && !worthbuyFloatEntity.isJumpEntityEmpty()) {
            JDImageUtils.displayImage(worthbuyFloatEntity.bigImg, this, new JDDisplayImageOptions().showImageOnFail(R.drawable.worthbuy_float_view).showImageForEmptyUri(R.drawable.worthbuy_float_view));
            // 0 is VISIBLE; the 8 below is GONE.
            setVisibility(0);
            return;
        }
        setVisibility(8);
    }
}
