// Stands in for the host app: the answer to a request (see HttpGroup).
package com.weltetia.jdsdk.network.toolbox;

import com.jd.framework.json.JDJSONObject;

import org.json.JSONObject;

import java.io.File;

public class HttpResponse {

    private final JSONObject jsonObject;
    private JDJSONObject fastJsonObject;
    private File saveFile;

    public HttpResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    public JDJSONObject getFastJsonObject() {
        return fastJsonObject;
    }

    public void setFastJsonObject(JDJSONObject fastJsonObject) {
        this.fastJsonObject = fastJsonObject;
    }

    public File getSaveFile() {
        return saveFile;
    }

    void setSaveFile(File saveFile) {
        this.saveFile = saveFile;
    }
}
