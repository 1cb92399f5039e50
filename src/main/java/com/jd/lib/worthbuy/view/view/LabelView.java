/*
 * Shows one row of tappable text labels from a LabelEntity and drops labels once their combined
 * measured width no longer fits the screen width minus the side padding. setup applies the
 * padding, layout params, horizontal orientation and a white background. bind rebuilds the
 * children on every call: it makes one LabelTextView per item and gives each a click listener
 * built with the item. onMeasure keeps the row at least minHeight tall.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

public class LabelView extends LinearLayout implements IWBView {

    public int minHeight =   DPIUtil.getWidthByDesignValue720(120);
    public int horizontalPadding = DPIUtil.getWidthByDesignValue720(20);

    public int paddingTop= DPIUtil.getWidthByDesignValue720(30);
    public int paddingBottom= DPIUtil.getWidthByDesignValue720(30);
    public int itemSpacing = DPIUtil.getWidthByDesignValue720(26);
    /**
     * Usable row width is the full screen width less the left and right padding, computed once
     * when the view is created.
     */
    int maxContentWidth = DPIUtil.getWidth()-horizontalPadding*2;
    private int centered  = 0;
    private int totalItemWidth;//各Item宽度的累计值
    OnLabelItemClickListener itemClickListener;

    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setItemClickListener(OnLabelItemClickListener clickListener){
        this.itemClickListener = clickListener;
    }

    @Override
    public final void setup() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom);

        setLayoutParams(params);
        setOrientation(LinearLayout.HORIZONTAL);

        if(1 == centered){
            setGravity(Gravity.CENTER_HORIZONTAL);
        }

        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure measures the children first; the height it picked is then replaced
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = minHeight;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The spec size is considered only when the parent does not force an exact height, e.g.
        // AT_MOST 300 gives max(minHeight, 300), while EXACTLY always yields minHeight.
        if (heightMode != MeasureSpec.EXACTLY) {
            measuredHeight = Math.max(measuredHeight, heightSize);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight);
    }

    @Override
    public final void bind(IWBEntity bindEntity) {
        // Children are cleared first so a repeated bind does not append to the old labels; a null
        // entity, a non-LabelEntity or one that is not legal hides the whole row.
        removeAllViews();
        if(bindEntity==null||!(bindEntity instanceof LabelEntity)||!((LabelEntity)bindEntity).isLegal()){
            setVisibility(GONE);
            return;
        }
        // Reset the running width so each bind measures from zero.
        totalItemWidth = 0;
        setVisibility(VISIBLE);

        LabelEntity entity = (LabelEntity)bindEntity;
        if(entity!=null){
            int index=0;
            for(;index<entity.labelItems.size();index++){
                LabelEntity.LabelItem item = entity.labelItems.get(index);
                LabelTextView itemView = new LabelTextView(getContext(), item.name, index);

                //累计宽度，超出可用宽度的Item不再添加
                totalItemWidth += WorthBuyUtils.measureTextWidth(itemView);

                // The sum holds every earlier item, skipped ones included, so an item is added
                // only while the total through it stays below maxContentWidth.
                if(totalItemWidth < maxContentWidth){
                    addView(itemView);
                }

                // The listener is built with this view and the bound item, and it is attached
                // whether or not the label was added.
                itemView.setOnClickListener(new LabelItemClickListener(this,item));
            }
        }
    }


    /**
     * item点击回调
     */
    public interface OnLabelItemClickListener{
         void onItemClick(LabelEntity.LabelItem labelItem);
    }



    /**
     * 标签项
     */
    public  final class LabelTextView extends TextView{
        public LabelTextView(Context context,String labelStr,int index) {
            super(context);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(28));
            // Only the first label sits flush left; each later one is offset by the outer view's
            // itemSpacing, which this inner class reads directly.
            if(index==0){
                lp.leftMargin = 0;
            }else {
                lp.leftMargin = itemSpacing;
            }
            setLayoutParams(lp);
            setPadding(DPIUtil.getWidthByDesignValue750(55),0,DPIUtil.getWidthByDesignValue750(55),0);
            setGravity(Gravity.CENTER);
            String shortLabel = labelStr;
            // Labels longer than six characters are cut to their first six, e.g. "ABCDEFGH"
            // becomes "ABCDEF"; shorter labels are shown unchanged.
            if(labelStr.length()>6){
                shortLabel = labelStr.substring(0,6);
            }
            setText(shortLabel);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
            setTextColor(Color.parseColor("#000000"));
            setSingleLine();
            setBackgroundResource(R.drawable.label_bg_shape);

        }
    }
}
