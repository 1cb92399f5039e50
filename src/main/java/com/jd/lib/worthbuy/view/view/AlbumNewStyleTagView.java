/*
 * Shows up to eight label items from a LabelEntity as single-line chips inside a tag group. setup
 * configures layout and padding once, and bind rebuilds the chips for each entity. Each chip
 * stores its list position on its item and gets a NewStyleTagClickListener given this view and the
 * item. setListener stores a label click listener on the view.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 描述 新风格列表内的标签
 */
public class AlbumNewStyleTagView extends TagGroup implements IWBView {

    private Context context;

    LabelView.OnLabelItemClickListener listener;

    public AlbumNewStyleTagView(Context context) {
        this(context, null);
    }

    public AlbumNewStyleTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumNewStyleTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public final void setListener(LabelView.OnLabelItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Applies the group's default style and spacing and a full-width LinearLayout param. It then
     * pads 15dp left, 48dp top and 10dp right, with no bottom padding.
     */
    @Override
    public final void setup() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        applyDefaultStyle();
        applyDefaultSpacing();
        setLayoutParams(layoutParams);
        final int paddingLeft = DPIUtil.dip2px(15);
        final int paddingTop = DPIUtil.dip2px(48f);
        final int paddingRight = DPIUtil.dip2px(10);
        setPadding(paddingLeft, paddingTop, paddingRight, 0);
    }


    /**
     * An entity of any other type is ignored and leaves the existing chips in place, because
     * removeAllViews only runs after the type check. A LabelEntity with no items clears the group.
     */
    @Override
    public final void bind(IWBEntity wbEntity) {
        if (!(wbEntity instanceof LabelEntity)) {
            return;
        }
        LabelEntity entity = (LabelEntity) wbEntity;

        removeAllViews();
        if (entity == null || WorthBuyUtils.isEmpty(entity.labelItems)) {
            return;
        }

        List<LabelEntity.LabelItem> items = entity.labelItems;
        int size = items.size();
        size = Math.min(size, 8);

        for (int i = 0; i < size; i++) {
            LabelEntity.LabelItem item = items.get(i);

            if (item == null || TextUtils.isEmpty(item.name)) {
                continue;
            }
            // Stores the index in the full list, counting any skipped null or unnamed items before
            // it. The position therefore reflects list order, not chip order.
            item.posInGroup = i;
            final TagView tagItemView = new TagView(getContext(), 1, item.name);
            tagItemView.setChecked(false);

            // Every chip gets the same three colours, two light and one darker, whatever the page
            // type.
            tagItemView.setTagColors(Color.parseColor("#F0F0F0"),Color.parseColor("#F0F0F0"),Color.parseColor("#6C6C6C"));

            // Unlike the mix group, the gap here is a raw 57 pixels, not converted from dp. width
            // is a quarter and maxWidth a half of what remains. For example, with 75px padding on
            // a 1080px screen, width is (1080-75-57)/4 = 237 and maxWidth is 474.
            int width = (int) ((DPIUtil.getWidth() - getPaddingRight() - getPaddingLeft() - 57) / 4);
            final int padding = DPIUtil.dip2px(10);
            final int maxWidth = (int) ((DPIUtil.getWidth() - getPaddingRight() - getPaddingLeft() - 57) / 2);
            LayoutParams layoutParams;
            if (tagItemView.getLayoutParams() == null) {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(30));
            } else {
                layoutParams = (LayoutParams) tagItemView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = DPIUtil.dip2px(30);
            }

            // Fixed 12sp text on one line; unlike the mix group, there is no shrink-to-fit loop.
            tagItemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tagItemView.setText(item.name);
            tagItemView.setMaxLines(1);

            // On the album page the chip wraps its content with 10dp side padding, capped at half
            // a row. Elsewhere the padding is zeroed.
            if (TextUtils.equals("album", WorthbuyConfig.getInstance().pageType)) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tagItemView.setPadding(padding, 0, padding, 0);
                tagItemView.setMaxWidth(maxWidth);
            } else {
                tagItemView.setPadding(0, 0, 0, 0);
            }
            tagItemView.setGravity(Gravity.CENTER);

            tagItemView.setLayoutParams(layoutParams);
            addView(tagItemView);
            final LabelEntity.LabelItem finalItem = item;
            tagItemView.setOnClickListener(new NewStyleTagClickListener(this, finalItem));
        }
    }
}
