/*
 * Shows a product's overseas marks: a country flag, a self-operated logo and a country name,
 * inflated from a layout in the only constructor. bindMarks chooses which of the three to show
 * from the self-operated flag and whether a country name is present. setMarkVisibility makes the
 * whole view visible again before setting each child.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 海外标识
 */

public class OverSeaMarksView extends LinearLayout {

    private SimpleDraweeView countryFlag;
    private ImageView ziyingLogo;
    private TextView countryName;


    /**
     * Being the only constructor, it lets the view be created from XML or with explicit
     * attributes, but not from a context alone.
     */
    public OverSeaMarksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.oversea_marks, this);
        countryFlag = (SimpleDraweeView) findViewById(R.id.country_flag);
        ziyingLogo  = (ImageView) findViewById(R.id.logo_ziying);
        countryName = (TextView) findViewById(R.id.country_name);
    }

    /**
     * @param isZiying 是否是自营
     * @param countryNameStr 国家名称
     * @param countryCodeStr 国旗图片地址
     */
    public final void bindMarks(boolean isZiying,String countryNameStr,String countryCodeStr){
        boolean emptyCountry = TextUtils.isEmpty(countryNameStr);
        // An empty check covers both null and "" names, so either one counts as having no country.
        if(isZiying&&!emptyCountry){
            //海外自营
            setMarkVisibility(false,true,true);
            countryName.setText(countryNameStr);


        }else if(isZiying&&emptyCountry){
            // 是自营，但无国家名称
            setMarkVisibility(false,true,false);

        }else if(!isZiying&&!emptyCountry){
            // 是海外卖家
            setMarkVisibility(true,false,true);
            countryName.setText(countryNameStr);
            // The flag image is loaded only in this case, with countryCodeStr used as its address.
            JDImageUtils.displayImage(countryCodeStr,countryFlag, new JDDisplayImageOptions().setPlaceholder(17));

        }else {
            //非自营且无国家名称时不显示海外标识

            this.setVisibility(GONE);

        }
    }

    private void setMarkVisibility(boolean countryFlagVisibility,boolean logoVisibility,boolean countryNameVisibility){
        // Restores the root's visibility, since an earlier bind may have hidden it with GONE.
        this.setVisibility(VISIBLE);
        countryFlag.setVisibility(countryFlagVisibility?VISIBLE:GONE);
        ziyingLogo.setVisibility(logoVisibility?VISIBLE:GONE);
        countryName.setVisibility(countryNameVisibility?VISIBLE:GONE);

    }
}
