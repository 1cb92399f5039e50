/*
 * Works out the width-to-height ratio from dimensions embedded in an image URL and returns -1 when
 * they are missing or not positive.
 */
package com.jd.lib.worthbuy.common.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ImageRatioUtil {
    public static float parseImageRatio(String url) {
        float ratio = -1;
        Pattern pattern1 = Pattern.compile("s(\\d+)x");
        // url must not be null, because Pattern.matcher throws on null input.
        Matcher matcher = pattern1.matcher(url);
        String br_width = "";
        String bar_height = "";
        // Each loop keeps the last match of its pattern. For a URL containing "s400x300_jfs",
        // width is 400 and height is 300, which gives a ratio of about 1.333.
        while (matcher.find()) {
            br_width = matcher.group(1);
        }
        Pattern pattern3 = Pattern.compile("x(\\d+)_jfs");
        matcher = pattern3.matcher(url);
        while (matcher.find()) {
            bar_height = matcher.group(1);
        }
        if (!TextUtils.isEmpty(br_width) && !TextUtils.isEmpty(bar_height)) {
            try {
                float width = Float.parseFloat(br_width);
                float height = Float.parseFloat(bar_height);

                if (width > 0 && height > 0) {
                    ratio = width / height;
                } else {
                    ratio = -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ratio;
    }
}
