/*
 * Models a column banner. parseJSON turns the "content" array into Content items and keeps only
 * those with a non-empty id and a jump whose des is non-empty. contentList stays null when json or
 * its content array is missing. It is an empty list when every entry is dropped.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏banner内容
 */
public class AlbumColumnBannerEntity  implements IWBEntity{

    /**
     * banner 内容
     */
    public List<Content> contentList;
    /**
     * One banner entry. jump and skuImgList stay null when their keys are absent.
     */
    public static class Content{
        public String id;
        public String bigImg;
        public String deliveryClk;
        public JumpEntity jump;
        public String title;
        public String skuId;
        public String authorName;
        public String authorPic;
        public String columnName;
        public String columnNamePic;
        public String[] skuImgList;

        /**
         * Returns "-100" in place of a null or empty deliveryClk.
         */
        public String getDeliveryClk() {
            String result = TextUtils.isEmpty(deliveryClk) ? "-100" : deliveryClk;
            return result;
        }

    }
    @Override
    public int getType() {
        return 52494468;
    }

    @Override
    public boolean isLegal() {
        return true;
    }


    public AlbumColumnBannerEntity parseJSON(JDJSONObject json) {
        if (json == null) {
            return this;
        }
        JDJSONArray array = json.optJSONArray("content");
        if (array != null) {
            contentList = new ArrayList<>();
            for (int i = 0, len = array.size(); i < len; i++) {
                Content content = new Content();

                JDJSONObject child = array.optJSONObject(i);
                if(child!=null){
                    // An empty or missing id becomes the sentinel "-100", which the check after
                    // the block uses to drop the entry.
                    content.id = TextUtils.isEmpty(child.optString("id")) ? "-100" : child.optString("id");
                    // A child without a "jump" object leaves jump null, and such entries are
                    // skipped further down.
                    JDJSONObject jumpJson = child.optJSONObject("jump");
                    content.jump = jumpJson == null ? null : JDJSON.parseObject(jumpJson.toString(),JumpEntity.class);
                    content.deliveryClk = child.optString("deliveryClk");
                    content.bigImg = child.optString("bigImg");
                    content.title = child.optString("title");
                    content.skuId = child.optString("skuId");
                    content.authorName = child.optString("authorName");
                    content.authorPic = child.optString("authorPic");
                    content.columnName = child.optString("columnName");
                    content.columnNamePic = child.optString("columnNamePic");
                    JDJSONArray jsonArray =  child.optJSONArray("skuImgList");
                    if(jsonArray != null){
                        // Copies the JSON array into a String array sized to the array, so the
                        // array is filled rather than reallocated.
                        content.skuImgList = jsonArray.toArray(new String[jsonArray.size()]);
                    }
                }
                // A null child skips the block, leaving id null rather than "-100". That entry
                // passes this check but is then dropped by the null-jump check.
                if(TextUtils.equals(content.id,"-100")){
                    continue;
                }
                if(content.jump == null){
                    continue;
                }
                // Drops entries whose jump has an empty des. For example, a jump with des "" is
                // not added.
                if(content.jump != null && TextUtils.isEmpty(content.jump.des)){
                    continue;
                }
                contentList.add(content);
            }
        }



        return this;
    }


}
