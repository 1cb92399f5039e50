// Stands in for the host app: the picture card a share can carry.
package com.weltetia.common.entity;

public class ShareImageInfo {

    private final String titleImg;
    private final String label;
    private final String imageUrl;
    private final String title;
    private final String desc;

    public ShareImageInfo(String titleImg, String label, String imageUrl, String title, String desc) {
        this.titleImg = titleImg;
        this.label = label;
        this.imageUrl = imageUrl;
        this.title = title;
        this.desc = desc;
    }
}
