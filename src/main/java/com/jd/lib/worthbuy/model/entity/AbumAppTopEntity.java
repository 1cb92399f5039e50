/*
 * Parses top-of-page album items from JSON into public fields. A static helper builds one entity
 * per element of a JSON array.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

public class AbumAppTopEntity {


    public JumpEntity jump;
    public String bigImg;
    public String title;
    public String jumpUrl;
    public String id;
    public String smallImg;


    public AbumAppTopEntity(JDJSONObject json) {
        if (json != null) {
            bigImg = json.optString("bigImg");
            id = json.optString("id");
            jumpUrl = json.optString("jumpUrl");
            smallImg = json.optString("smallImg");
            title = json.optString("title");
            JDJSONObject jumpJson = json.optJSONObject("jump");
            // Leaves jump null when the item has no "jump" object.
            if (jumpJson != null) {
                // The jump object is turned back into JSON text and then mapped onto a JumpEntity.
                jump = JDJSON.parseObject(jumpJson.toString(), JumpEntity.class);
            }
        }
    }

    /**
     * Returns null, not an empty list, when the array is null or empty. Each position yields one
     * entity. If optJSONObject gives null for a position, the constructor leaves every field of
     * that entity null.
     */
    public static List<AbumAppTopEntity> toList(JDJSONArray json) {
        List<AbumAppTopEntity> list = null;
        if (json != null && json.size() != 0) {
            list = new ArrayList<>();
            for (int i = 0, len = json.size(); i < len; i++) {
                list.add(new AbumAppTopEntity(json.optJSONObject(i)));
            }
        }
        return list;
    }
}
