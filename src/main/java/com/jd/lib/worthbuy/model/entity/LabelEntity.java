/*
 * Builds a detail-page row of labels from a JSON array, dropping entries without a name and
 * numbering the kept ones by position. The view type is a base value plus style, so setStyle must
 * run before getType is used to choose a layout. addSubPosition stamps the labels already parsed,
 * so it must run after parse.
 */
package com.jd.lib.worthbuy.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.List;

/** 详情页标签行（接口 tagList）；style 区分页面 **/
public class LabelEntity implements IWBEntity {
    public List<LabelItem> labelItems = new ArrayList<>();
    public int style;

    @Override
    public int getType() {
        // Example: style 2 gives the base value plus two, so each style maps to its own view type.
        return 52494510 + style;
    }

    @Override
    public boolean isLegal() {
        // A row with no named labels is not legal, so an empty or all-unnamed array yields nothing
        // to show.
        return !labelItems.isEmpty();
    }

    public LabelEntity parse(JDJSONArray array) {
        // Clearing first makes a second parse replace the earlier labels instead of appending to
        // them.
        labelItems.clear();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JDJSONObject json = array.optJSONObject(i);
                if (json != null && !TextUtils.isEmpty(json.optString("name"))) {
                    LabelItem item = new LabelItem();
                    item.id = json.optString("id");
                    item.name = json.optString("name");
                    item.type = json.optString("type");
                    // posInGroup counts only kept labels. If the second of three entries has no
                    // name, the third gets 1, not 2.
                    item.posInGroup = labelItems.size();
                    labelItems.add(item);
                }
            }
        }
        return this;
    }

    public LabelEntity setStyle(int style) {
        this.style = style;
        return this;
    }

    /** 给每个标签记下所在页面的 subPosition，点击标签时上报 **/
    public void addSubPosition(int subPosition) {
        // Labels parsed after this call keep subPosition 0, because parse creates new items.
        for (LabelItem item : labelItems) {
            item.subPosition = subPosition;
        }
    }

    /** 一个标签 **/
    public static class LabelItem implements java.io.Serializable {
        public String id;
        public String name;
        public String type;
        public int subPosition;
        /** 在标签行中的位置，从 0 开始 **/
        public int posInGroup;
    }
}
