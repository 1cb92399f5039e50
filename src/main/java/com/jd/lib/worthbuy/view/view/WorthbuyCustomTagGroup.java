/*
 * Rebuilds TagGroup's children from a TagEntity list. It keeps at most the first four entries,
 * cuts each name to five characters and adds a white, centred TagView with a click listener that
 * knows its index. checkable is copied into each tag when it is created, so it must be set before
 * setTags to take effect. The tagClickListener field is set here for use by
 * WorthbuyTagClickListener, which gets this group.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.jd.lib.worthbuy.model.entity.TagEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 自定义 TagGroup
 */
public class WorthbuyCustomTagGroup extends TagGroup {
    /**
     * 是否可以进行选择跟点击事件
     */
    public boolean checkable = true;
    public WorthbuyCustomTagGroup (Context context) {
        super(context);
    }
    public WorthbuyCustomTagGroup (Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public WorthbuyCustomTagGroup (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置标签，最多显示4个，每个标签最多5个字
     * @param tags 标签列表
     */
    public final void setTags(List<TagEntity> tags) {

        //设置 LayoutParams
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each call replaces the group's own layout params with centred, wrap-content LinearLayout
        // params.
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);

        // 清除原有的子view
        removeAllViews();

        // tags must not be null; an empty list just clears the group. For example, six tags
        // produce four views.
        int maxNum = Math.min(tags.size(), 4);
        for (int i = 0; i < maxNum; i++) {
            String tagName = tags.get(i).name;

            // For example, a seven-character name keeps its first five; null or empty names pass
            // through unchanged.
            if (!TextUtils.isEmpty(tagName) && tagName.length() > 5) {
                tagName = tagName.substring(0, 5);
            }

            // 标签
            TagGroup.TagView tagItemView = new TagGroup.TagView(getContext(), 1, tagName);
            tagItemView.setCheckEnable(checkable);
            tagItemView.setTagColors(0xffffffff, 0, 0xffffffff);
            // 单个tag的宽度是屏幕宽度减去5个3dp的间隔， 然后再除以4
            int tagWidth = (DPIUtil.getWidth() - 5 * DPIUtil.dip2px(3)) / 4;
            TagGroup.LayoutParams tagLayoutParams;
            // A TagView with no layout params gets wrap-content width and a height of 82 on the
            // 720 design scale, and tagWidth goes unused. Existing params get tagWidth and
            // wrap-content height instead.
            if (tagItemView.getLayoutParams() == null) {
                tagLayoutParams = new TagGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DPIUtil.getWidthByDesignValue720(82));
            } else {
                tagLayoutParams = (TagGroup.LayoutParams) tagItemView.getLayoutParams();
                tagLayoutParams.width = tagWidth;
                tagLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }

            tagItemView.setOnClickListener(defaultClickListener);
            // A view holds only one click listener, so this replaces defaultClickListener set on
            // the line above.
            tagItemView.setOnClickListener(new WorthbuyTagClickListener(this, tagItemView, i));

            tagItemView.setGravity(Gravity.CENTER);
            tagItemView.setLayoutParams(tagLayoutParams);
            addView(tagItemView);
        }
    }

    /**
     * Package-visible and may be null; setTags does not check it.
     */
    OnTagClickListener tagClickListener;

    public final void setOnTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(TagGroup.TagView tagItemView, int position);
    }
}
