/*
 * Builds a fixed-height horizontal row of small clickable text tags from an album tag entity. The
 * constructor sets the row's size, left padding and vertical centring once. bindTags rebuilds the
 * children on every call, so the same view can be bound again with new data.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.AdverBannerCardEntity;
import com.jd.lib.worthbuy.model.entity.AlbumMixTgaEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class AlbumInsertViewGroup extends LinearLayout {
    Context mContext;
    public AlbumInsertViewGroup(Context context) {
        this(context, null);
    }

    public AlbumInsertViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumInsertViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Height is fixed at 50dp, which overrides the WRAP_CONTENT height set just above; only
        // the left edge gets padding.
        params.height = DPIUtil.dip2px(50f);
        setPadding(DPIUtil.dip2px(14f),0,0,0);
        setLayoutParams(params);
        setGravity(Gravity.CENTER_VERTICAL);

    }

    public final void bindTags(AlbumMixTgaEntity entity){

        // Clearing first means a null or empty entity leaves the row blank instead of still
        // showing the previous tags.
        this.removeAllViews();
        if(entity==null||WorthBuyUtils.isEmpty(entity.content)){
            return;
        }

        List<AdverBannerCardEntity.ContentCardEntity> lstTags = entity.content;

        // One params object is shared by every tag, giving each a 14dp gap on its right.
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        tagParams.rightMargin = DPIUtil.dip2px(14f);

        // At most four tags, each title cut to five characters
        int maxCount = Math.min(lstTags.size(),4);
        for(int i=0;i<maxCount;i++){
            TextView tagView = new TextView(this.mContext);
            AdverBannerCardEntity.ContentCardEntity entity1 = lstTags.get(i);
            // Skipped entries still use up one of the four slots: with five entries and a null
            // first one, at most three tags appear.
            if(entity1==null||TextUtils.isEmpty(entity1.title)){
                continue;
            }
            if(entity1.title.length()>5){
                // Truncation writes back into the entity itself, so the listener and any other
                // holder of this entry see the shortened title.
                entity1.title = entity1.title.substring(0,5);
            }
            tagView.setText(entity1.title);
            tagView.setBackgroundResource(R.drawable.tag_bg);
            tagView.setTextColor(Color.parseColor("#6E6E6E"));
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
            tagView.setSingleLine();
            tagView.setGravity(Gravity.CENTER);
            tagView.setLayoutParams(tagParams);
            this.addView(tagView);
            // The index passed is the position in content, which differs from the child index once
            // an earlier entry was skipped.
            tagView.setOnClickListener(new TagClickListener(this,entity1,i));
        }

        
    }




}
