/*
 * A row that fills the parent's width, is fixed at 36dp high and has small left and top padding.
 * It inflates the latest-date item layout into itself and puts the today_new drawable into that
 * layout's image view.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.lib.worthbuy.R;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

public class WorthbuyListLatestDateView extends LinearLayout {

    private Context context;
    public WorthbuyListLatestDateView(Context context) {
        this(context,null);
    }

    public WorthbuyListLatestDateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WorthbuyListLatestDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Width matches the parent and height is 36dp converted to pixels for the screen density,
        // so the row height does not follow its content.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DPIUtil.dip2px(36)));
        //设置“今天”距离顶部的距离
        setPadding(DPIUtil.dip2px(7.7f),DPIUtil.dip2px(8f),0,0);
        ImageUtil.inflate(context, R.layout.worthbuy_list_lastest_date_item,this);
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        // The image is set in code, so every instance shows today_new whatever image the inflated
        // layout declares.
        imageView.setImageResource(R.drawable.today_new);
    }

}
