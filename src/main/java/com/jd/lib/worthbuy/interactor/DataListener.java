/*
 * Handles the reply to BaseDataInteractor.loadData and passes usable server JSON to the
 * interactor's processData. When the request fails, the response has no parsed JSON object, or
 * handling throws, two model states are served from local data instead: categoryId page_like gets
 * TabConfigUtil.getTabConfig(), and categoryId page_list gets a tab config chosen by its channel
 * param, worthbuy or album. Any other case posts refresh_footer with code 4. The same fallback
 * block appears in onError and twice in onEnd, so a change to it has to be made in all three
 * places to keep them alike.
 */
package com.jd.lib.worthbuy.interactor;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.common.util.TabConfigUtil;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class DataListener implements HttpGroup.OnAllListener {
    final BaseDataInteractor interactor;

    DataListener(BaseDataInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onProgress(int position, int total) {
    }

    @Override
    public final void onError(HttpError error) {
        if (interactor.model != null) {
            // page_like falls back to the config TabConfigUtil.getTabConfig() returns, and it is
            // processed exactly as if the server had sent it.
            if ("page_like".equals(interactor.model.categoryId)) {
                interactor.processData(TabConfigUtil.getTabConfig());
                return;
            }else if("page_list".equals(interactor.model.categoryId)&&interactor.model.getParams()!=null){
                String wwwUrlPath=interactor.model.getParams().optString("channel","");
                if("worthbuy".equals(wwwUrlPath)){
                    // The worthbuy fallback is shaped like a server reply: code, titleImg, a
                    // shareInfo object with avatar, content, title and url, and a tabList holding
                    // one goods tab with id 1. titleImg, shareInfo and tabList are keys
                    // PageHeaderInteractor.processData reads, so it posts its title, share and tab
                    // events from this data.
                    JDJSONObject tabConfig=new JDJSONObject();
                    tabConfig.put("code","0");
                    tabConfig.put("titleImg","https://images.example/mobilecms/jfs/t3355/121/1511930503/7254/18e23015/58291537N13175e83.png");
                    JDJSONObject shareJson=new JDJSONObject();
                    shareJson.put("avatar","https://images.example/mobilecms/jfs/t2890/256/967012681/15452/e82af24c/572c1362N53b1c801.jpg!q70.jpg");
                    shareJson.put("content","最新的潮品挖掘，最有特色的好货介绍，开启星河新消费主义和品质生活");
                    shareJson.put("title","星河发现好货，开启品质新生活");
                    shareJson.put("url","https://h5.shop.example/active/jmp/zhidemai/jump-page.html");
                    tabConfig.put("shareInfo",shareJson);
                    JDJSONArray tabListArray=new JDJSONArray();
                    JDJSONObject tabJson=new JDJSONObject();
                    tabJson.put("id",1);
                    tabJson.put("imgUrl","");
                    tabJson.put("name","精选");
                    tabJson.put("type","goods");
                    tabJson.put("isCache",true);
                    tabListArray.add(tabJson);
                    tabConfig.put("tabList",tabListArray);
                    interactor.processData(tabConfig);
                    return;
                }
                else if("album".equals(wwwUrlPath)){
                    // The album fallback is whatever TabConfigUtil.buildDefaultConfig() builds,
                    // passed through processData unchanged.
                    JDJSONObject tabConfig= TabConfigUtil.buildDefaultConfig();
                    interactor.processData(tabConfig);
                    return;
                }
            }
        }
        // Reached only when no fallback applied; code 4 matches the other failure paths in this
        // listener.
        interactor.postEvent(new WbEvent("refresh_footer", interactor.model.categoryId, 4));
    }

    @Override
    public final void onEnd(HttpResponse response) {
        // The try also covers processData, so an exception thrown while processing server data
        // lands in the same fallback as a malformed reply.
        try {
            JDJSONObject data = response.getFastJsonObject();
            // A response without a parsed JSON object is handled like a transport error, through
            // the same fallbacks.
            if (null == data) {

                if (interactor.model != null) {
                    if ("page_like".equals(interactor.model.categoryId)) {
                        interactor.processData(TabConfigUtil.getTabConfig());
                        return;
                    }else if("page_list".equals(interactor.model.categoryId)&&interactor.model.getParams()!=null){
                        String wwwUrlPath=interactor.model.getParams().optString("channel","");
                        if("worthbuy".equals(wwwUrlPath)){
                            JDJSONObject tabConfig=new JDJSONObject();
                            tabConfig.put("code","0");
                            tabConfig.put("titleImg","https://images.example/mobilecms/jfs/t3355/121/1511930503/7254/18e23015/58291537N13175e83.png");
                            JDJSONObject shareJson=new JDJSONObject();
                            shareJson.put("avatar","https://images.example/mobilecms/jfs/t2890/256/967012681/15452/e82af24c/572c1362N53b1c801.jpg!q70.jpg");
                            shareJson.put("content","最新的潮品挖掘，最有特色的好货介绍，开启星河新消费主义和品质生活");
                            shareJson.put("title","星河发现好货，开启品质新生活");
                            shareJson.put("url","https://h5.shop.example/active/jmp/zhidemai/jump-page.html");
                            tabConfig.put("shareInfo",shareJson);
                            JDJSONArray tabListArray=new JDJSONArray();
                            JDJSONObject tabJson=new JDJSONObject();
                            tabJson.put("id",1);
                            tabJson.put("imgUrl","");
                            tabJson.put("name","精选");
                            tabJson.put("type","goods");
                            tabJson.put("isCache",true);
                            tabListArray.add(tabJson);
                            tabConfig.put("tabList",tabListArray);
                            interactor.processData(tabConfig);
                            return;
                        }else if("album".equals(wwwUrlPath)){
                            JDJSONObject tabConfig= TabConfigUtil.buildDefaultConfig();
                            interactor.processData(tabConfig);
                            return;
                        }
                    }
                }
                interactor.postEvent(new WbEvent("refresh_footer", interactor.model.categoryId, 4));
            } else if (data.containsKey("subCode") && "1".equals(data.optString("subCode"))) {
                interactor.postEvent(new WbEvent("finish_and_back", interactor.model.categoryId));
            } else {
                // Server data is passed whole; the subclass picks out the keys it needs.
                interactor.processData(data);
            }
        } catch (Exception e) {

            // Same fallback as in onError and the null-data branch above.
            if (interactor.model != null) {
                if ("page_like".equals(interactor.model.categoryId)) {
                    interactor.processData(TabConfigUtil.getTabConfig());
                    return;
                }else if("page_list".equals(interactor.model.categoryId)&&interactor.model.getParams()!=null){
                    String wwwUrlPath=interactor.model.getParams().optString("channel","");
                    if("worthbuy".equals(wwwUrlPath)){
                        JDJSONObject tabConfig=new JDJSONObject();
                        tabConfig.put("code","0");
                        tabConfig.put("titleImg","https://images.example/mobilecms/jfs/t3355/121/1511930503/7254/18e23015/58291537N13175e83.png");
                        JDJSONObject shareJson=new JDJSONObject();
                        shareJson.put("avatar","https://images.example/mobilecms/jfs/t2890/256/967012681/15452/e82af24c/572c1362N53b1c801.jpg!q70.jpg");
                        shareJson.put("content","最新的潮品挖掘，最有特色的好货介绍，开启星河新消费主义和品质生活");
                        shareJson.put("title","星河发现好货，开启品质新生活");
                        shareJson.put("url","https://h5.shop.example/active/jmp/zhidemai/jump-page.html");
                        tabConfig.put("shareInfo",shareJson);
                        JDJSONArray tabListArray=new JDJSONArray();
                        JDJSONObject tabJson=new JDJSONObject();
                        tabJson.put("id",1);
                        tabJson.put("imgUrl","");
                        tabJson.put("name","精选");
                        tabJson.put("type","goods");
                        tabJson.put("isCache",true);
                        tabListArray.add(tabJson);
                        tabConfig.put("tabList",tabListArray);
                        interactor.processData(tabConfig);
                        return;
                    }else if("album".equals(wwwUrlPath)){
                        JDJSONObject tabConfig= TabConfigUtil.buildDefaultConfig();
                        interactor.processData(tabConfig);
                        return;
                    }
                }
            }
            // An exception for any categoryId without a fallback ends here with code 4.
            interactor.postEvent(new WbEvent("refresh_footer", interactor.model.categoryId, 4));
        }
    }

    @Override
    public final void onStart() {
    }
}
