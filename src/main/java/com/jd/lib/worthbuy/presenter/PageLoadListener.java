/*
 * Handles the HTTP lifecycle of one list-page request for a WorthbuyListLoader. onReady adds the
 * page number and marks the loader busy; onEnd parses the response into resources and tags on the
 * loader's model and posts the outcome to the observable; onError falls back to a cached first
 * page. It reads and writes the loader's loading, hasMore, needRefresh, page and model fields. A
 * cached page is replayed by calling onEnd again with needRefresh cleared, which keeps the replay
 * out of the cache.
 */
package com.jd.lib.worthbuy.presenter;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.model.entity.TagEntity;
import com.jd.lib.worthbuy.model.entity.TipsModel;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

final class PageLoadListener implements HttpGroup.OnCommonListener {
    /**
     * isRefresh picks refreshInsert over loadMore for pages after the first and enables the tip
     * post; showTip is only carried into that TipsModel.
     */
    PageLoadListener(WorthbuyListLoader outer, int page, boolean isRefresh, Observable observable, boolean showTip)
    {
        this.outer = outer;
        this.page = page;
        this.isRefresh = isRefresh;
        this.observable = observable;
        this.showTip = showTip;
    }

    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams)
    {
        // loading stays true until onEnd or onError clears it, and hasMore is optimistically reset
        // for each request.
        httpSettingParams.putJsonParam("page", this.page);
        this.outer.loading = true;
        this.outer.hasMore = true;
    }

    public final void onEnd(HttpResponse httpResponse)
    {
        try
        {
            JDJSONObject data = httpResponse.getFastJsonObject();
          
            // Only categories whose id contains page_list_article record the server's offSet in
            // the model params; the others leave them unchanged.
            if(this.outer.model.categoryId.contains("page_list_article")){
              this.outer.model.putParam("offSet", data.optString("offSet"));
            }
          
            // If data is null, the calls above already throw, and the catch block posts error 1.
            List resources = WorthbuyListLoader.parseList(this.outer, data, this.page);
          
            // pageNum takes the server's showCallBackStyle, defaulting to 1 when the key is
            // absent.
            this.outer.model.pageNum = data.optInt("showCallBackStyle", 1);
            WorthbuyState model = this.outer.model;
            List<TagEntity> list = new ArrayList<>();
            // Tags are rebuilt on every response, so a response without
            // albumNegativeFeedbackReason replaces earlier tags with an empty list.
            if(data != null && data.containsKey("albumNegativeFeedbackReason")){
              JDJSONArray tags = data.getJSONArray("albumNegativeFeedbackReason");
              for (int k = 0; k < tags.size(); k++) {
                  JDJSONObject jo = tags.getJSONObject(k);
                  String id = jo.getString("id");
                  String name = jo.getString("reason");
                  TagEntity tag = new TagEntity();
                  tag.id = id;
                  tag.name = name;
                  list.add(tag);
              }
            }
            model.tags = list;
          

            String updateToast;
            // On refresh a tip is posted before the empty check, so it goes out even for zero
            // results and carries the toast text, the count and showTip.
            if(this.isRefresh){
                updateToast = data.optString("updateToast");
                this.observable.postMainThread("showTip", new TipsModel(updateToast, resources.size(), this.showTip));
            }

            // An empty page 1 first tries the cache; otherwise error 2 is posted and paging stops
            // with hasMore false and loading cleared.
            if (resources.size() == 0) {
                if (1 == this.page) {
                    JDJSONObject cacheData = WorthbuyListLoader.readCache(this.outer);
                    if (cacheData != null && !cacheData.isEmpty()) {
                        // 使用缓存数据
                        final HttpResponse response = new HttpResponse(null);
                        response.setFastJsonObject(cacheData);
                        // Clearing needRefresh stops the nested onEnd from saving the cache back,
                        // and that call then sets needRefresh to true again.
                        this.outer.needRefresh = false;
                        this.onEnd(response);
                        // Returning keeps this call from posting anything more, because the nested
                        // call has already done every update, including loading = false.
                        return;
                    }
                }

                this.observable.postMainThread("error", 2);
                this.outer.loading = false;
                this.outer.hasMore = false;
                return;
            }

            // Only live responses are saved; a cache replay instead restores needRefresh so the
            // next live response is cached.
            if (this.outer.needRefresh) {
                WorthbuyListLoader.saveCache(this.outer, httpResponse);
            } else {
                this.outer.needRefresh = true;
            }

            // Page 1 posts refreshAll; later pages post refreshInsert when isRefresh is set and
            // loadMore otherwise, so page 3 with isRefresh false posts loadMore.
            if (1 == this.page) {
                this.observable.postMainThread("refreshAll", resources);
            } else if (this.isRefresh) {
                this.observable.postMainThread("refreshInsert", resources);
            } else {
                this.observable.postMainThread("loadMore", resources);
            }

            // The loader's page is recorded only after a non-empty result, so an empty or failed
            // page leaves it at the previous number.
            this.outer.page.setPage(this.page);
            WorthbuyListLoader.markFirstPageLoaded(this.outer);
        } catch (Exception e) {
            e.printStackTrace();
            this.observable.postMainThread("error", 1);
            this.outer.hasMore = false;
        }

        this.outer.loading = false;
    }

    public final void onError(HttpError httpError)
    {
        // A failed first page replays the tab's cached page; with none cached it ends as error 1.
        if (1 == this.page) {
            JDJSONObject cacheData = WorthbuyListLoader.readCache(this.outer);
            if (cacheData != null && !cacheData.isEmpty()) {
                // 使用缓存数据
                final HttpResponse response = new HttpResponse(null);
                response.setFastJsonObject(cacheData);
                this.outer.needRefresh = false;
                this.onEnd(response);
                return;
            }
        }

        // Network errors post error 1, unlike the empty-result path's error 2, and clear both
        // flags here because onEnd is never reached.
        this.outer.loading = false;
        this.outer.hasMore = false;
        this.observable.postMainThread("error", 1);
    }
  
    /**
     * Fixed for the lifetime of one request; outer is the loader whose state this listener
     * changes.
     */
    final WorthbuyListLoader outer;
    final int page;
    final boolean isRefresh;
    final Observable observable;
    final boolean showTip;
}
