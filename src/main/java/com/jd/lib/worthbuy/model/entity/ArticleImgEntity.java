/*
 * Models one image block in an article body and derives its width-to-height ratio. parse accepts
 * two shapes: type "2" holds a URL whose ratio comes from ImageRatioUtil, and type "9" holds an
 * object with path "p", width "w" and height "h". The id set through setId picks both the type
 * code and how strict isLegal is.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.ImageRatioUtil;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;

/**
 * 存放文章详情-图
 */
public class ArticleImgEntity implements IWBEntity {
    public String content;
    public float ratio;
    /**
     * Matched by prefix only, so ids such as "674,675..." and "1124,1125..." select special type
     * codes.
     */
    public String mId;    //knowledge id，不同文章id也可能一样，因此需要和文章的平台id联合判断


    @Override
    public int getType() {
        // Prefixes are tested in order; an empty or unmatched id falls through to 52494347.
        if(!TextUtils.isEmpty(mId)){
            if(mId.startsWith("674,675")){
                return 52494417;
            } else if(mId.startsWith("1124,1125")){
                return 52494448;
            }
        }
        return 52494347;
    }

    @Override
    public boolean isLegal() {
        // Ids starting "674,675" need only an image URL, so their ratio may be 0 or negative.
        if(!TextUtils.isEmpty(mId) && mId.startsWith("674,675")){
            return !TextUtils.isEmpty(content);
        }
        // Every other id also needs a positive ratio, so an image with zero width is rejected.
        return !TextUtils.isEmpty(content) && ratio > 0;
    }

    public ArticleImgEntity parse(JDJSONObject data) {
        if (data != null) {
            String type = data.optString("type");
            // Any type other than "2" or "9" leaves content and ratio unchanged.
            if (TextUtils.equals("2", type)) {
                content = data.optString("content");
                ratio = ImageRatioUtil.parseImageRatio(content);
            } else if (TextUtils.equals("9", type)) {
                JDJSONObject content = data.optJSONObject("content");
                this.content = content.optString("p");
                // A missing height defaults to -1, which makes the ratio negative, so isLegal
                // rejects the image unless the id starts "674,675".
                int height = content.optInt("h", -1);
                // Width is cast to float before dividing, so w=750 and h=500 give 1.5 instead of
                // the integer result 1.
                this.ratio = (float) content.optInt("w") / height;
            }
        }

        return this;
    }

    public ArticleImgEntity appendImgHost(String host) {
        content = WorthBuyUtils.getImageUrl(content, host);
        return this;
    }

    public ArticleImgEntity setId(String mId) {
        // An empty id is ignored, so an id set earlier is kept.
        if(!TextUtils.isEmpty(mId)){
            this.mId = mId;
        }
        return this;
    }
}
