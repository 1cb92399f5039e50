/*
 * Shows a horizontally centered "see more" image in a frame; its picture and visibility depend on
 * the module style. Taps on the image go to a MoreViewClickListener built with this view. Every
 * constructor builds the image child, so setStyle can be called right after creation, and callers
 * register an OnMoreClickListener through setOnMoreClickListener.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jd.lib.worthbuy.R;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 更多视图
 */

public class MoreView extends FrameLayout{


    private ImageView imageView;
    /**
     * Null until setOnMoreClickListener is called.
     */
    OnMoreClickListener clickListener;
    private static final int viewHeight = DPIUtil.getWidthByDesignValue720(166);



    public final void setOnMoreClickListener(OnMoreClickListener clickListener){
        this.clickListener=clickListener;
    }


    public MoreView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public MoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }


    private void initViews(){
        imageView = new ImageView(getContext());
        // Wrap-content image, centered horizontally, with its top and bottom margins scaled
        // through DPIUtil from design values 52 and 30.
        LayoutParams imgParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParam.gravity = Gravity.CENTER_HORIZONTAL;
        imgParam.topMargin =DPIUtil.getWidthByDesignValue720(52);
        imgParam.bottomMargin =DPIUtil.getWidthByDesignValue720(30);
        addView(imageView,imgParam);
        imageView.setOnClickListener(new MoreViewClickListener(this));
    }

    /**
     * 根据模块设置样式
     */
    public final void setStyle(String style,boolean enable){
        // Only the exact string "album" selects the album image; any other value, null included,
        // falls back to the worthbuy image.
        if("album".equals(style)){
            imageView.setImageResource(R.drawable.logo_see_more_album);
        }else {
            imageView.setImageResource(R.drawable.logo_see_more_worthbuy);
        }
        // INVISIBLE rather than GONE keeps the image's space, so disabling it does not change the
        // frame's height.
        imageView.setVisibility(enable?VISIBLE:INVISIBLE);

    }



    /**
     * 查看更多回调
     */
    public interface OnMoreClickListener{
         void onMoreClick();
    }
}
