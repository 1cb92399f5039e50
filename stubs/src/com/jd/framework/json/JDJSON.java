// Stands in for the host app's JSON library (com.jd.framework.json): a thin layer over fastjson.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

public class JDJSON {

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }

    /** Nested fastjson objects and arrays come back as the host's types (converted all the way down). */
    static Object wrap(Object value) {
        if (value instanceof com.alibaba.fastjson.JSONObject && !(value instanceof JDJSONObject)) {
            JDJSONObject object = new JDJSONObject();
            for (Map.Entry<String, Object> entry : ((com.alibaba.fastjson.JSONObject) value).entrySet()) {
                object.put(entry.getKey(), wrap(entry.getValue()));
            }
            return object;
        }
        if (value instanceof com.alibaba.fastjson.JSONArray && !(value instanceof JDJSONArray)) {
            JDJSONArray array = new JDJSONArray();
            for (Object item : (com.alibaba.fastjson.JSONArray) value) {
                array.add(wrap(item));
            }
            return array;
        }
        return value;
    }
}
