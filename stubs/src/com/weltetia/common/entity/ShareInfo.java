// Stands in for the host app: what a share panel shares.
package com.weltetia.common.entity;

public class ShareInfo {

    private String url;
    private String title;
    private String summary;
    private String iconUrl;
    private String mpPath;
    private ShareImageInfo shareImageInfo;

    public ShareInfo() {
    }

    public ShareInfo(String url, String title, String summary, String iconUrl, String mpPath) {
        this.url = url;
        this.title = title;
        this.summary = summary;
        this.iconUrl = iconUrl;
        this.mpPath = mpPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMpPath() {
        return mpPath;
    }

    public void setShareImageInfo(ShareImageInfo shareImageInfo) {
        this.shareImageInfo = shareImageInfo;
    }
}
