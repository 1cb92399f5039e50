// Stands in for the host app's JSON array (com.jd.framework.json): a fastjson JSONArray whose nested
// objects and arrays read back as JDJSONObject / JDJSONArray.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.Feature;

public class JDJSONArray extends JSONArray {

    public JDJSONArray() {
        super();
    }

    public static JDJSONArray parseArray(String text) {
        return (JDJSONArray) JDJSON.wrap(JSON.parse(text, Feature.OrderedField));
    }

    @Override
    public Object get(int index) {
        Object value = super.get(index);
        Object wrapped = JDJSON.wrap(value);
        if (wrapped != value) {
            super.set(index, wrapped);
        }
        return wrapped;
    }

    @Override
    public JDJSONObject getJSONObject(int index) {
        Object value = get(index);
        if (value == null || value instanceof JDJSONObject) {
            return (JDJSONObject) value;
        }
        if (value instanceof String) {
            return JDJSONObject.parseObject((String) value);
        }
        return (JDJSONObject) JDJSON.wrap(JSON.toJSON(value));
    }

    @Override
    public JDJSONArray getJSONArray(int index) {
        Object value = get(index);
        if (value == null || value instanceof JDJSONArray) {
            return (JDJSONArray) value;
        }
        return (JDJSONArray) JDJSON.wrap(JSON.toJSON(value));
    }

    public JDJSONObject optJSONObject(int index) {
        Object value = index >= 0 && index < size() ? get(index) : null;
        return value instanceof JDJSONObject ? (JDJSONObject) value : null;
    }

    public JDJSONArray optJSONArray(int index) {
        Object value = index >= 0 && index < size() ? get(index) : null;
        return value instanceof JDJSONArray ? (JDJSONArray) value : null;
    }

    public String optString(int index) {
        Object value = index >= 0 && index < size() ? get(index) : null;
        return value == null ? "" : value.toString();
    }
}
