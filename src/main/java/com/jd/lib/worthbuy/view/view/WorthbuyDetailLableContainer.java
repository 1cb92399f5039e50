/*
 * Builds a white horizontal row of up to four fixed-size text labels for a detail view from a
 * LabelEntity. The one- and two-argument constructors delegate to the three-argument one, so all
 * layout setup happens in one place. setLabels then clears and rebuilds the children. Each label
 * gets a click handler built from this container and its item, and setListener stores the callback
 * in a package-visible field.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 心动商品详情页面标签容器
 * 水平排列
 */
public class WorthbuyDetailLableContainer extends LinearLayout {

    LabelClickListener listener;

    /**
     * 设置标签点击监听器
     * @param linstener 标签点击监听器
     */
    public final void setListener(LabelClickListener linstener){
        listener = linstener;
    }

    public WorthbuyDetailLableContainer(Context context) {
        this(context,null);
    }

    public WorthbuyDetailLableContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化
     */
    public WorthbuyDetailLableContainer(Context context,AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        // Applies 17dp of padding on the left, right and bottom, with none on top.
        this.setPadding(DPIUtil.dip2px(17), 0, DPIUtil.dip2px(17), DPIUtil.dip2px(17));
        setLayoutParams(params);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Color.parseColor("#ffffff"));
        setGravity(Gravity.CENTER_VERTICAL);
    }

    //设置标签数据源，最多4个标签
    public final void setLabels(LabelEntity labelEntity){
        // Clearing first means a null or rejected entity leaves no old labels behind.
        removeAllViews();
        if (labelEntity == null || !labelEntity.isLegal())
            return;
        // At most four labels are shown, and any further items are ignored.
        int size = Math.min(4,labelEntity.labelItems.size());
        for(int i=0;i<size;i++){
            final LabelEntity.LabelItem labelItem = labelEntity.labelItems.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(labelItem.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.5f);
            textView.setTextColor(Color.parseColor("#9b9b9b"));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.label_worthbuy);
            LayoutParams params = new LayoutParams(DPIUtil.dip2px(53),DPIUtil.dip2px(20));
            textView.setPadding(DPIUtil.dip2px(2), 0, DPIUtil.dip2px(2), 0);
            // Every label, including the last, gets an 8.5dp right margin, so the row ends with
            // that gap. Four labels take 4 × (53 + 8.5) = 246dp before the row's padding.
            params.rightMargin = DPIUtil.dip2px((float) 8.5);
            addView(textView,params);
            textView.setOnClickListener(new DetailLabelItemClickListener(this,labelItem));
        }
    }

    /**
     * 标签监听器
     */
    public interface LabelClickListener {

        /**
         * 点击标签回调
         * @param labelItem 通用标签实例
         */
        public void onLabelClick(LabelEntity.LabelItem labelItem);
    }
}
