/*
 * Builds its children in setup rather than in the constructors, so setup must run before bind.
 * bind then fills the image, title and description from a TagBannerEntity, and the text column is
 * stacked over the picture in the same frame.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.TagBannerEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Banner at the top of the tag feed: the tag's background image with its name and description
 * over it.
 */
public class TagBannerView extends FrameLayout implements IWBView {
    private SimpleDraweeView bannerImage;
    private TextView titleText;
    private TextView descText;

    public TagBannerView(Context context) {
        this(context, null);
    }

    public TagBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setup() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bannerImage = new SimpleDraweeView(getContext());
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image fills the width and takes the scaled design height. In a FrameLayout, children
        // added later are drawn over it.
        addView(bannerImage, new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(260)));

        LinearLayout textLayout = new LinearLayout(getContext());
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setGravity(Gravity.CENTER);
        titleText = new TextView(getContext());
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        textLayout.addView(titleText);
        descText = new TextView(getContext());
        descText.setTextColor(Color.WHITE);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descText.setMaxLines(2);
        descText.setEllipsize(TextUtils.TruncateAt.END);
        descText.setGravity(Gravity.CENTER);
        textLayout.addView(descText);
        // 20 dp of side padding keeps the centered text off the banner edges.
        int padding = DPIUtil.dip2px(20);
        textLayout.setPadding(padding, 0, padding, 0);
        // The text column has the same height as the image, so its vertically centered text sits
        // in the middle of the picture.
        addView(textLayout, new LayoutParams(LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(260)));
    }

    @Override
    public final void bind(IWBEntity entity) {
        // An entity of any other type is ignored, and the previous content stays in place.
        if (!(entity instanceof TagBannerEntity)) {
            return;
        }
        TagBannerEntity banner = (TagBannerEntity) entity;
        JDImageUtils.displayImage(banner.bannerImg, bannerImage);
        titleText.setText(banner.title);
        descText.setText(banner.desc);
        // An empty or null description is hidden, so the title alone is centered vertically.
        descText.setVisibility(TextUtils.isEmpty(banner.desc) ? GONE : VISIBLE);
    }
}
