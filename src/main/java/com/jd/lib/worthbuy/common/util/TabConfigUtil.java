/*
 * Supplies hard-coded JSON configuration. getTabConfig picks one of three tab lists by app mode,
 * and buildDefaultConfig assembles a default page config with a title image, share info and one
 * tab.
 */
package com.jd.lib.worthbuy.common.util;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import app.mode.AppModeFlags;

public final class TabConfigUtil {
    public static JDJSONObject getTabConfig() {
        // Beta is checked before the simulated flag, so a build that is both gets the beta list.
        // The three strings have the same shape, a goods tab and an author tab plus code "0", and
        // differ only in the goods tab's name.
        JDJSONObject jsonObject = JDJSONObject.parseObject(AppModeFlags.isBeta()
                ? "{\n    \"tabList\": [\n        {\n            \"name\": \"\u5173\u6ce8\u5185\u5bb9\",\n            \"type\": \"goods\"\n        },\n        {\n            \"name\": \"\u5173\u6ce8\u8fbe\u4eba\",\n            \"type\": \"author\"\n        }\n    ],\n    \"code\": \"0\"\n}"
                : AppModeFlags.isSimulated
                ? "{\n    \"tabList\": [\n        {\n            \"name\": \"\u6536\u85cf\u5185\u5bb9\",\n            \"type\": \"goods\"\n        },\n        {\n            \"name\": \"\u5173\u6ce8\u8fbe\u4eba\",\n            \"type\": \"author\"\n        }\n    ],\n    \"code\": \"0\"\n}"
                : "{\n    \"tabList\": [\n        {\n            \"name\": \"\u6211\u7684\u559c\u6b22\",\n            \"type\": \"goods\"\n        },\n        {\n            \"name\": \"\u5173\u6ce8\u8fbe\u4eba\",\n            \"type\": \"author\"\n        }\n    ],\n    \"code\": \"0\"\n}");
        return jsonObject;
    }

    public static JDJSONObject buildDefaultConfig() {
        JDJSONObject defaultConfig = new JDJSONObject();

        // code is stored as the string "0", matching the code field in the tab config JSON above.
        defaultConfig.put("code", "0");
        defaultConfig.put("titleImg", "https://images.example/mobilecms/jfs/t5794/259/3824033611/4521/2bc6c0a1/59423d09N641514c9.png");

        JDJSONObject shareInfo = new JDJSONObject();
        shareInfo.put("avatar", "https://images.example/mobilecms/jfs/t3265/362/4184784545/17647/393d88e1/58365b0bN9b68f1a7.jpg!q70.jpg");
        shareInfo.put("content", "想知道最in的流行风尚？想get最热的选品指南？Come on，你想要的都在这里！");
        shareInfo.put("title", "会买专辑，想你所想");
        shareInfo.put("url", "https://share.example/active/youpin/goods/jump-pageinv.html");
        defaultConfig.put("shareInfo", shareInfo);

        JDJSONArray tabList = new JDJSONArray();
        // Unlike the tabs in getTabConfig, this tab carries id, imgUrl and isCache as well as name
        // and type.
        JDJSONObject jsonObject = new JDJSONObject();
        jsonObject.put("id", 28);
        jsonObject.put("imgUrl", "");
        jsonObject.put("name", "精选");
        jsonObject.put("type", "album");
        jsonObject.put("isCache", true);
        tabList.add(jsonObject);

        defaultConfig.put("tabList", tabList);

        return defaultConfig;
    }
}
