/*
 * Mutable state of one list page: paging, filters, tab and cache data, plus a lazily created
 * JSONObject of extra request parameters. pageNum and startPage start at 1, and pageSize starts at
 * 15.
 */
package com.jd.lib.worthbuy.model.state;

import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.TagEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class WorthbuyState {
    public boolean isRefreshing;
    public int selectedTab;
    public int tabIndex;
    public String tabId;
    public int pageNum = 1;
    public int startPage = 1;
    public String scene;
    public String sortField;
    public String sortOrder;
    public String channel;
    public String brand;
    public String categoryId;
    public String keyword;
    public String priceRange;
    public String filter;
    public String shopId;
    public String source;
    public int totalCount;
    public int pageSize = 15;
    public String pageSizeParam = "pagesize";
    public List<TagEntity> tags;
    public boolean isLoaded;
    public boolean needRefresh;
    public CpsModel cpsModel;
    public int itemCount;
    public String pageTitle;
    /**
     * Read once, when the state object is created.
     */
    public String hostUrl = Configuration.getCommonNewHost();
    /** 列表 tab 名，写入 banner 等卡片用于埋点 **/
    public String tabName;
    /** 列表缓存的 key：channel-type-tabId **/
    public String cacheKey;
    /** 列表头部（banner、搜索等）的行数 **/
    public int headerCount;

    private JSONObject params;

    /**
     * Creates params on the first call. Putting an existing key replaces its value. A
     * JSONException from put, such as for a NaN double, is logged only when Log.D is set, and
     * otherwise the value is silently skipped.
     */
    public final void putParam(String key, Object value) {
        if (params == null) {
            params = new JSONObject();
        }
        try {
            params.put(key, value);
        } catch (JSONException e) {
            if (Log.D) {
                Log.d("WorthbuyState", "JSONException -->> ", e);
            }
        }
    }

    /**
     * Returns null until putParam has been called at least once.
     */
    public final JSONObject getParams() {
        return params;
    }
}
