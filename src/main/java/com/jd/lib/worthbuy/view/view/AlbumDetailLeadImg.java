/*
 * Shows the lead image of an ArticleImgEntity on a white background, sized to keep the image's
 * ratio across the screen width less both side margins. When the entity is not legal, or the
 * computed height is not positive, the view removes its child and hides itself. A later legal bind
 * adds the image back. adjustLayout switches the image to a fixed-height cover card with other
 * margins. setup must run first, because both bind and adjustLayout use the imageView it creates.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.model.entity.ArticleImgEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class AlbumDetailLeadImg extends FrameLayout implements IWBView {
    private SimpleDraweeView imageView;
    /**
     * Margins are converted to pixels once, when the view is constructed.
     */
    private final int sideMargin = DPIUtil.dip2px(10);
    private final int topMargin = DPIUtil.dip2px(15);

    private final int coverHeight = DPIUtil.dip2px(201);
    private final int cardMargin = DPIUtil.dip2px(12);

    public AlbumDetailLeadImg(Context context) {
        super(context);
    }

    public AlbumDetailLeadImg(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AlbumDetailLeadImg(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void setup() {
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        imageView = new SimpleDraweeView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams imageParams = new FrameLayout.LayoutParams(-1, DPIUtil.dip2px(223));
        imageParams.setMargins(sideMargin, topMargin, sideMargin, sideMargin);
        imageView.setLayoutParams(imageParams);
        addView(imageView);
    }

    @Override
    public final void bind(IWBEntity entity) {
        // The entity is cast without a type check, so callers must pass a non-null
        // ArticleImgEntity.
        if (entity.isLegal()) {
            ArticleImgEntity imgEntity = (ArticleImgEntity) entity;
            setVisibility(VISIBLE);
            // A hidden state removed the image from this view, so it is added back before being
            // sized.
            if (imageView.getParent() == null) {
                addView(imageView);
            }
            LayoutParams imageParams = (LayoutParams) imageView.getLayoutParams();
            // On a 1080px screen at density 3 this is 1080 - 2 * 30 = 1020; a ratio of 2 gives a
            // height of 510.
            int originWidth = DPIUtil.getWidth() - sideMargin * 2;
            // The height keeps the image's ratio at the full width less both side margins; a zero
            // or negative result hides the whole view.
            int originHeight = (int) (originWidth / imgEntity.ratio);
            if (originHeight > 0) {
                imageParams.width = originWidth;
                imageParams.height = originHeight;
                imageView.setLayoutParams(imageParams);

                JDImageUtils.displayImage(imgEntity.content, imageView);
            } else {
                removeAllViews();
                setVisibility(GONE);
            }
        } else {
            removeAllViews();
            setVisibility(GONE);
        }
    }

    /**
     * 通过对 ImageView marginTop/allMargin/marginBottom 调整就可以实现2种样式
     */
    public final void adjustLayout() {
        // adjustLayout sets the margins, width and height but bind resets only the width and
        // height, so the 12dp card margins survive a later bind while the 201dp height does not.
        LayoutParams imageParams = (LayoutParams) imageView.getLayoutParams();
        if (imageParams == null) {
            // Falls back to new wrap-content params when the image has none yet; they are replaced
            // just below in any case.
            imageParams = new FrameLayout.LayoutParams(-1, -2);
        }
        imageParams.width = -1;
        imageParams.height = coverHeight;
        imageParams.setMargins(cardMargin, topMargin, cardMargin, topMargin);
        imageView.setLayoutParams(imageParams);
    }
}
