/*
 * Turns one page of an author-list HTTP response into AuthorCardEntity objects for the shared list
 * handling of BaseListInteractor. On the first page it also posts the bottom-logo text as an
 * event. On every page it records the returned pageSize on listView and stores the response's
 * offSet in the request model's params.
 */
package com.jd.lib.worthbuy.interactor;

import android.os.Bundle;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntity;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

/**
 * 作者列表数据解析
 */
public final class AuthorListParser extends BaseListInteractor {

    public AuthorListParser(WorthbuyState state) {
        super(state);
    }

    @Override
    protected final ArrayList<?> parseResponse(HttpResponse response) {

        JDJSONObject jsonObject = response.getFastJsonObject();
        ArrayList<AuthorCardEntity> list = new ArrayList<>();

        try {


            // The bottom-logo event is posted only for page 1, so later pages do not post it
            // again.
            if (1 == listView.getCurrentPage()) {
                Bundle bundle = new Bundle();
                bundle.putString("bottomLogo", jsonObject.optString("bottomLogo"));
                WbEvent bottomEvent = new WbEvent("show_page_bottom_logo", model.categoryId);
                bottomEvent.setBundle(bundle);
                postEvent(bottomEvent);
            }

            JDJSONObject itemList = jsonObject.optJSONObject("itemList");
            if (itemList != null) {
                listView.setPageSize(itemList.optInt("pageSize"));
                // The offset the server returned is saved into the request params, where the
                // following page request can pick it up.
                model.putParam("offSet", itemList.optString("offSet"));

                JDJSONArray itemListArr = itemList.optJSONArray("itemList");
                if (itemListArr != null && itemListArr.size() > 0) {
                    for (int k = 0; k < itemListArr.size(); k++) {
                        JDJSONObject item = itemListArr.optJSONObject(k);
                        if (item != null) {
                            AuthorCardEntity card = new AuthorCardEntity(item);
                            // Each card is tagged with the current sort field, so all cards from
                            // one response share the same channelTag.
                            card.channelTag = this.model.sortField;

                            list.add(card);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure is printed and dropped, and the cards built before the failure are
            // still returned.
            e.printStackTrace();
        }
        return list;
    }


}
