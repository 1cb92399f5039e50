/*
 * Shows one article image in a white frame, sized to the full design width less the side margins
 * and to the entity's aspect ratio. setup() must run first: it creates the centred image view with
 * its margins, and bind() reuses that view on every call. When the entity is not legal or the
 * computed height is not positive, bind() hides the frame and drops its child, then re-attaches
 * the child on the next usable entity.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.model.entity.ArticleImgEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class ArticleImgView extends FrameLayout implements IWBView {
    private final int defaultPadding = DPIUtil.getWidthByDesignValue720(20);
    private final int horizontalMargin = DPIUtil.getWidthByDesignValue720(15);
    private final int verticalMargin = DPIUtil.getWidthByDesignValue720(25);
    private SimpleDraweeView imageView;

    public ArticleImgView(Context context) {
        super(context);
    }

    public ArticleImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setup() {
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        imageView = new SimpleDraweeView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        addView(imageView, params);
    }

    @Override
    public final void bind(IWBEntity entity) {
        if (entity.isLegal()) {
            ArticleImgEntity imageEntity = (ArticleImgEntity) entity;
            setVisibility(VISIBLE);
            // After an earlier hide has removed every child, the image view has no parent, so it
            // must be attached again before its layout params are read below.
            if (imageView.getParent() == null) {
                addView(imageView);
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // Width is the 720 design width less both side margins, so the image spans the row.
            // Height is width divided by the ratio; for example, a width of 690 px and a ratio of
            // 1.5 give 460 px.
            int width = DPIUtil.getWidthByDesignValue720(720) - (horizontalMargin * 2);
            int height = (int) (width / imageEntity.ratio);
            if (height > 0) {
                layoutParams.width = width;
                layoutParams.height = height;
                imageView.setLayoutParams(layoutParams);
                JDImageUtils.displayImage(imageEntity.content, imageView);
            } else {
                // The image view is removed here and setup() does not run again in bind, so a
                // later legal bind adds the image view back to this container.
                removeAllViews();
                setVisibility(GONE);
            }
        } else {
            removeAllViews();
            setVisibility(GONE);
        }
    }
}
