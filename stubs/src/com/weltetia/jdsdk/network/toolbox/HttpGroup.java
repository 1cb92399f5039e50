// Stands in for the host app: its asynchronous request pool. There is no content server: a request is
// answered from the folder named by the system property "worthbuy.server" (default "stubs/server",
// relative to the working directory): "<functionId>.<page>.json" when the request's JSON params carry
// "page" and that file exists, else "<functionId>.json"; no file is an HttpError. A file request
// (type 500) copies the file its file: url names to the FileGuider's target. Answers reach the listener
// through the main looper. Every request added is kept, in order, in requests().
package com.weltetia.jdsdk.network.toolbox;

import android.os.Handler;
import android.os.Looper;

import com.jd.framework.json.JDJSONObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HttpGroup {

    private static final List<HttpSetting> REQUESTS = Collections.synchronizedList(new ArrayList<HttpSetting>());
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The requests added so far, in order (a test may clear it). */
    public static List<HttpSetting> requests() {
        return REQUESTS;
    }

    public HttpRequest add(final HttpSetting setting) {
        REQUESTS.add(setting);
        final HttpRequest request = new HttpRequest();
        // The pool reads the listener when the request goes out, not inside add.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                HttpTaskListener listener = setting.getListener();
                if (listener instanceof OnCommonListener) {
                    ((OnCommonListener) listener).onReady(setting);
                }
                if (listener instanceof OnAllListener) {
                    ((OnAllListener) listener).onStart();
                }
                if (!request.isStopped()) {
                    answer(setting, listener);
                }
            }
        });
        return request;
    }

    private static void answer(HttpSetting setting, HttpTaskListener listener) {
        HttpResponse response;
        try {
            response = setting.getType() == HttpSetting.TYPE_FILE ? download(setting) : read(setting);
        } catch (IOException | JSONException | RuntimeException e) {
            if (listener != null) {
                listener.onError(new HttpError(e.toString()));
            }
            return;
        }
        if (listener != null) {
            listener.onEnd(response);
        }
    }

    private static HttpResponse read(HttpSetting setting) throws IOException, JSONException {
        File folder = new File(System.getProperty("worthbuy.server", "stubs/server"));
        File file = new File(folder, setting.getFunctionId() + ".json");
        JSONObject params = setting.getJsonParams();
        if (params != null && params.has("page")) {
            File pageFile = new File(folder, setting.getFunctionId() + "." + params.get("page") + ".json");
            if (pageFile.isFile()) {
                file = pageFile;
            }
        }
        if (!file.isFile()) {
            throw new IOException("no answer for " + setting.getFunctionId() + " in " + folder);
        }
        String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        HttpResponse response = new HttpResponse(new JSONObject(body));
        response.setFastJsonObject(JDJSONObject.parseObject(body));
        return response;
    }

    private static HttpResponse download(HttpSetting setting) throws IOException {
        File source = new File(URI.create(setting.getUrl()));
        File target = setting.getSavePath().getFile();
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        HttpResponse response = new HttpResponse(null);
        response.setSaveFile(target);
        return response;
    }

    /** Any listener of a request: told of its end or its error. */
    public interface HttpTaskListener {
        void onEnd(HttpResponse response);

        void onError(HttpError error);
    }

    /** Told before the request goes out (to add parameters), then of its end or error. */
    public interface OnCommonListener extends HttpTaskListener {
        void onReady(HttpSettingParams params);
    }

    /** Told when the request starts, of its progress, then of its end or error. */
    public interface OnAllListener extends HttpTaskListener {
        void onStart();

        void onProgress(int progress, int total);
    }

    /** The parameters of a request. */
    public static class HttpSettingParams {

        private JSONObject jsonParams;

        public void putJsonParam(String key, Object value) {
            try {
                if (jsonParams == null) {
                    jsonParams = new JSONObject();
                }
                jsonParams.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        /** Keeps a copy, so later changes to the caller's object do not reach this request. */
        public void setJsonParams(JSONObject params) {
            try {
                jsonParams = params == null ? null : new JSONObject(params.toString());
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public JSONObject getJsonParams() {
            return jsonParams;
        }
    }
}
