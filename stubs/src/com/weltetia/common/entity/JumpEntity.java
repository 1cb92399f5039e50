// Stands in for the host app: a jump target, the destination and its parameters as JSON text.
package com.weltetia.common.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpEntity {

    public String des;
    public String params;

    public void addParam(String key, Object value) {
        try {
            JSONObject json = params == null || params.isEmpty() ? new JSONObject() : new JSONObject(params);
            json.put(key, value);
            params = json.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The parameter's value, or null when it is absent or the parameters are not JSON. */
    public Object getParamValue(String key) {
        try {
            return params == null || params.isEmpty() ? null : new JSONObject(params).opt(key);
        } catch (JSONException e) {
            return null;
        }
    }
}
