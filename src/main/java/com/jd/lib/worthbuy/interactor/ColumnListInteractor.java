/*
 * Requests pages of a column's journal-article list and turns each response into list entities,
 * which are posted on the default EventBus keyed by the request model's categoryId. requestPage
 * records the page number, builds the HTTP request from the shared WorthbuyState and hands it to
 * the activity's async pool with a ColumnListResponseListener. That listener calls back into
 * handleResponse or posts its own error events. page and columnName carry state from the request
 * to its response: page chooses first-page or later-page handling, and columnName, taken from the
 * page-1 header, is copied onto each parsed article.
 */
package com.jd.lib.worthbuy.interactor;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyColumnListTopEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyListJournalEntity;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class ColumnListInteractor extends BaseInteractor {


    /**
     * Page number as a string, set by requestPage and read by both handleResponse and the
     * listener. It must parse as an integer for Integer.valueOf.
     */
    String page;

    WorthbuyState requestModel;

    /**
     * Set only when page 1 is parsed, so later pages reuse the name from the most recent page-1
     * response.
     */
    String columnName;

    /**
     * Cleared at the start of each response, and this list object itself is what the refresh_page
     * event carries.
     */
    private List<IWBEntity> items = new ArrayList<>();

    public ColumnListInteractor(WorthbuyState model) {
        requestModel = model;
    }

    @Override
    public final void clearState(int key) {

    }

    /**
     * Returns without a request when activity is null. The model's keyword is used as the function
     * id, and effect true maps to 1, false to 0.
     */
    public final void requestPage(BaseActivity activity, String currentPage, boolean effect) {
        if (activity == null) return;
        this.page = currentPage;
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(requestModel.keyword);
        setting.setJsonParams(requestModel.getParams());
        setting.putJsonParam("page", currentPage);
        setting.setEffect(effect ? 1 : 0);
        setting.setHost(requestModel.hostUrl);
        setting.setUseFastJsonParser(true);
        activity.getHttpGroupaAsynPool().add(setting);
        setting.setListener(new ColumnListResponseListener(this));
    }

    @Override
    public final void cancleIO() {

    }

    public final void handleResponse(JDJSONObject jsonObject) {

        String code = jsonObject.optString("code");
        items.clear();
        // code为0请求成功，否则请求失败
        if (TextUtils.equals("0", code)) {


            // 专栏列表头部数据
            if (TextUtils.equals(page, "1")) {
                WorthbuyColumnListTopEntity topModel = new WorthbuyColumnListTopEntity().parseData(jsonObject);
                columnName = topModel.columnName;
                items.add(0, topModel);
            }


            // 专栏列表
            JDJSONArray jsonArray = jsonObject.optJSONArray("list");
            // Example: page "1" with an empty or missing list posts type_no_data, page "3" with an
            // empty list posts refresh_footer with 3, and any non-empty list is parsed.
            if (Integer.valueOf(page) == 1 && (jsonArray == null || jsonArray.size() == 0)) {   // 第一页无数据
                WbEvent event = new WbEvent("type_no_data", requestModel.categoryId, "type_no_data");
                EventBus.getDefault().post(event);
            } else if (Integer.valueOf(page) > 1 && (jsonArray == null || jsonArray.size() == 0)) {     // 后续页无数据
                EventBus.getDefault().post(new WbEvent("refresh_footer", requestModel.categoryId, 3));
            } else {   // 解析列表数据

                if (jsonArray != null && jsonArray.size() > 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JDJSONObject item = jsonArray.optJSONObject(i);
                        String modelType = item.optString("modelType");
                        // Only these four journal-article model types become entities. Items of
                        // any other type are dropped.
                        if (TextUtils.equals("journalArticle", modelType)
                                || TextUtils.equals("journalArticlePast", modelType)
                                || TextUtils.equals("newJournalArticle", modelType)
                                || TextUtils.equals("newJournalArticlePast", modelType)) {
                            WorthbuyListJournalEntity entity = new WorthbuyListJournalEntity();
                            entity.parseData(item);
                            entity.columnName = columnName;
                            items.add(entity);
                        }
                    }
                }

                // On page 1 the header entity counts toward items. A first page holding only
                // unsupported types therefore still posts refresh_page, with the header alone.
                if (items.size() > 0) {
                    EventBus.getDefault().post(new WbEvent("refresh_page", requestModel.categoryId, items));
                    EventBus.getDefault().post(new WbEvent("refresh_footer", requestModel.categoryId, 0));
                } else {   // 没有有效内容的时候发送此信号
                    EventBus.getDefault().post(new WbEvent("refresh_footer", requestModel.categoryId, 3));
                }
            }

        } else {
            // Any code other than "0" is a failure and posts type_retry, whatever the page.
            EventBus.getDefault().post(new WbEvent("type_retry", requestModel.categoryId, "type_retry"));
        }


    }


}
