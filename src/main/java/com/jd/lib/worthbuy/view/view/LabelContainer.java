/*
 * Builds a white horizontal row of up to four tappable text labels from a LabelEntity. Each
 * constructor calls initView, which fixes the row's size, orientation, gravity and background.
 * setLabels then rebuilds the children from the entity and spaces them according to layoutMode.
 * Each label gets its own click handler built from this container and its item, and setListener
 * keeps the callback in a package-visible field.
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
 * 商品标签容器
 * 水平排列，最多显示四个标签
 */
public class LabelContainer extends LinearLayout {
    //标签布局方式：0居左；1居中
    private int layoutMode = 0;

    public LabelContainer(Context context) {
        super(context);
        initView();
    }

    public LabelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LabelContainer(Context context,AttributeSet attrs,int defstyle){
    	super(context,attrs,defstyle);
    	initView();
    }
    /**
     * 标签点击事件监听
     */
    LabelClickListener listener;

    /**
     * 设置标签点击监听器
     * @param linstener 标签点击监听器
     */
    public final void setListener(LabelClickListener linstener){
        listener = linstener;
    }

    /**
     * 初始化
     */
    private void initView() {
        LayoutParams params = new LayoutParams(DPIUtil.getWidth(), DPIUtil.getWidthByDesignValue720(92));
        setLayoutParams(params);
        setOrientation(LinearLayout.HORIZONTAL);
        // Mode 0 centres only vertically, so labels start from the left; any other value centres
        // them both ways.
        if(layoutMode==0)
        	setGravity(Gravity.CENTER_VERTICAL);
        else
        	setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * 设置标签数据源
     */
    public final void setLabels(LabelEntity labelEntity){
        // Children are cleared before the check, so a null or rejected entity leaves the row empty
        // instead of showing stale labels.
        removeAllViews();
        if (labelEntity == null || !labelEntity.isLegal())
            return;
        // Caps the row at four labels: six items give four labels and two items give two.
        int size = Math.min(4,labelEntity.labelItems.size());
        //最多4个标签
        for(int i=0;i<size;i++){
            final LabelEntity.LabelItem labelItem = labelEntity.labelItems.get(i);
            final TextView textView = new TextView(getContext());
            textView.setText(labelItem.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.5f);
            textView.setTextColor(Color.parseColor("#9b9b9b"));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.label_worthbuy);
            LayoutParams params = new LayoutParams(DPIUtil.getWidthByDesignValue720(108),DPIUtil.getWidthByDesignValue720(42));
            // In mode 0 the first label is inset by 46 and later ones by 23 on the 720 design
            // scale. In other modes the first label sits flush and later ones are spaced by 19,
            // leaving gravity to centre the group.
            if(layoutMode==0){
            	if(i==0)
            		params.leftMargin = DPIUtil.getWidthByDesignValue720(46);
            	else
            		params.leftMargin = DPIUtil.getWidthByDesignValue720(23);
            }else{
            	if(i==0)
            		params.leftMargin = 0;
            	else
            		params.leftMargin = DPIUtil.getWidthByDesignValue720(19);
            }
            addView(textView,params);
            // The handler is built from this container and the item, so a tap is tied to the label
            // it came from.
            textView.setOnClickListener(new LabelContainerItemClickListener(this,labelItem));
        }
    }

    /**
     * 标签监听器
     */
    public interface LabelClickListener {

        /**
         * 点击标签回调
         * @param labelItem 被点击的标签
         */
        public void onLabelClick(LabelEntity.LabelItem labelItem);
    }
}
