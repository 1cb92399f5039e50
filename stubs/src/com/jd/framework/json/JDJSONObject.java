// Stands in for the host app's JSON object (com.jd.framework.json): a fastjson JSONObject whose nested
// objects and arrays read back as JDJSONObject / JDJSONArray. Being a fastjson JSON it also has the
// static parseObject(String, Class) the code calls on it.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.util.TypeUtils;

public class JDJSONObject extends JSONObject {

    public JDJSONObject() {
        super(true);
    }

    public static JDJSONObject parseObject(String text) {
        return (JDJSONObject) JDJSON.wrap(JSON.parseObject(text, Feature.OrderedField));
    }

    @Override
    public Object get(Object key) {
        Object value = super.get(key);
        Object wrapped = JDJSON.wrap(value);
        if (wrapped != value && key instanceof String) {
            super.put((String) key, wrapped);
        }
        return wrapped;
    }

    @Override
    public JDJSONObject getJSONObject(String key) {
        Object value = get(key);
        if (value == null || value instanceof JDJSONObject) {
            return (JDJSONObject) value;
        }
        if (value instanceof String) {
            return parseObject((String) value);
        }
        return (JDJSONObject) JDJSON.wrap(JSON.toJSON(value));
    }

    @Override
    public JDJSONArray getJSONArray(String key) {
        Object value = get(key);
        if (value == null || value instanceof JDJSONArray) {
            return (JDJSONArray) value;
        }
        if (value instanceof String) {
            return JDJSONArray.parseArray((String) value);
        }
        return (JDJSONArray) JDJSON.wrap(JSON.toJSON(value));
    }

    public JDJSONObject optJSONObject(String key) {
        Object value = get(key);
        return value instanceof JDJSONObject ? (JDJSONObject) value : null;
    }

    public JDJSONArray optJSONArray(String key) {
        Object value = get(key);
        return value instanceof JDJSONArray ? (JDJSONArray) value : null;
    }

    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : value.toString();
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public int optInt(String key, int defaultValue) {
        try {
            Integer value = TypeUtils.castToInt(get(key));
            return value == null ? defaultValue : value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public long optLong(String key) {
        try {
            Long value = TypeUtils.castToLong(get(key));
            return value == null ? 0L : value;
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public boolean optBoolean(String key) {
        try {
            Boolean value = TypeUtils.castToBoolean(get(key));
            return value != null && value;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
