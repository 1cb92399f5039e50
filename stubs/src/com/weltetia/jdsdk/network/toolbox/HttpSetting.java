// Stands in for the host app: the description of one request (see HttpGroup for how it is answered).
package com.weltetia.jdsdk.network.toolbox;

import java.util.HashMap;

public class HttpSetting extends HttpGroup.HttpSettingParams {

    /** The type of a file download. */
    public static final int TYPE_FILE = 500;

    private String host;
    private String functionId;
    private String url;
    private boolean post;
    private HashMap<String, Object> moreParams;
    private int attempts;
    private int effect;
    private boolean notifyUser;
    private boolean notifyUserWithExit;
    private boolean useFastJsonParser;
    private int cacheMode;
    private boolean localFileCache;
    private long localFileCacheTime;
    private String md5;
    private int type;
    private FileGuider savePath;
    private boolean onTouchEvent;
    private HttpGroup.HttpTaskListener listener;

    public void setHost(String host) {
        this.host = host;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public void setMoreParams(HashMap<String, Object> moreParams) {
        this.moreParams = moreParams;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setNotifyUser(boolean notifyUser) {
        this.notifyUser = notifyUser;
    }

    public void setNotifyUserWithExit(boolean notifyUserWithExit) {
        this.notifyUserWithExit = notifyUserWithExit;
    }

    public void setUseFastJsonParser(boolean useFastJsonParser) {
        this.useFastJsonParser = useFastJsonParser;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void setLocalFileCache(boolean localFileCache) {
        this.localFileCache = localFileCache;
    }

    public void setLocalFileCacheTime(long localFileCacheTime) {
        this.localFileCacheTime = localFileCacheTime;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setType(int type) {
        this.type = type;
    }

    int getType() {
        return type;
    }

    public void setSavePath(FileGuider savePath) {
        this.savePath = savePath;
    }

    FileGuider getSavePath() {
        return savePath;
    }

    public void setOnTouchEvent(boolean onTouchEvent) {
        this.onTouchEvent = onTouchEvent;
    }

    public void setListener(HttpGroup.HttpTaskListener listener) {
        this.listener = listener;
    }

    HttpGroup.HttpTaskListener getListener() {
        return listener;
    }
}
