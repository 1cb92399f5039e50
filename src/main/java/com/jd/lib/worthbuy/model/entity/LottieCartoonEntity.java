/*
 * Parses the zip address of the list-page lottie animation. A null object leaves zipUrl null, and
 * FilePath is a fixed name shared by all instances.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

/**
 * 列表页 lottie 动画：zip 包地址，解压目录为 FilePath
 */
public class LottieCartoonEntity implements Serializable {
    public static final String FilePath = "worthbuy_lottie";
    public String zipUrl;

    public LottieCartoonEntity parseData(JDJSONObject json) {
        if (json != null) {
            zipUrl = json.optString("zipUrl");
        }
        return this;
    }
}
