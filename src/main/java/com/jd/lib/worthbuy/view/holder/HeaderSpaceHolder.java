/*
 * Takes the image view itself as the item view, sizes it by aspect ratio on each bind, then loads
 * the picture.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.common.util.ImageRatioUtil;
import com.jd.lib.worthbuy.model.entity.TabBelowPictureEntity;
import com.weltetia.common.utils.JDImageUtils;

/**
 * The picture at the head of a worthbuy tab's list (TabBelowPictureEntity), full width and flush
 * with the rows around it. Its height follows the ratio in the image url, 3:1 when the url has none.
 */
public final class HeaderSpaceHolder extends RecyclerView.ViewHolder {
    private final SimpleDraweeView imageView;

    public HeaderSpaceHolder(SimpleDraweeView itemView) {
        super(itemView);
        imageView = itemView;
        // Width fills the list and height wraps, so the aspect ratio set in bind decides the
        // height.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bind(TabBelowPictureEntity entity) {
        float ratio = ImageRatioUtil.parseImageRatio(entity.imgUrl);
        // The ratio is width over height. A missing or non-positive ratio falls back to 3, so a
        // 1080-pixel-wide picture gets 360 pixels of height.
        imageView.setAspectRatio(ratio > 0 ? ratio : 3f);
        JDImageUtils.displayImage(entity.imgUrl, imageView);
    }
}
