/*
 * Keeps the search jump in a static field of SearchEntrance, so every caller in the process sees
 * the value from the latest parseAddData call. The returned SearchEntrance instances carry no
 * state of their own. mSearchEntrance is a separate static that is not written here.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

import java.io.Serializable;

/**
 * 列表页公共配置：搜索入口及其位置。搜索入口进程内唯一，最近一次解析的为准
 */
public class CommonConfigInfo implements Serializable {
    public static SearchEntrance mSearchEntrance;
    /** 搜索入口位置：1 标题栏，2 列表内 **/
    public int mSearchStyle = 2;

    public SearchEntrance parseAddData(JDJSONObject json) {
        // A null json or a missing jump clears the shared jump and returns null, so an earlier
        // entrance does not linger.
        if (json == null || json.optJSONObject("jump") == null) {
            SearchEntrance.jumpEntity = null;
            return null;
        }
        SearchEntrance.jumpEntity = JDJSON.parseObject(json.optJSONObject("jump").toString(), JumpEntity.class);
        return new SearchEntrance();
    }

    public static class SearchEntrance implements Serializable {
        public static JumpEntity jumpEntity;
    }
}
