/*
 * Handles one page request for WorthbuyListInteractor. onReady stamps the page number on the
 * request and marks the shared model as refreshing. onEnd turns the "list" array into entities by
 * modelType and publishes them; onError posts a retry or footer event instead. It writes straight
 * into the interactor's package-level fields (pageIndex, entities, title, page), and both outcomes
 * set model.isRefreshing back to false.
 */
package com.jd.lib.worthbuy.interactor;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.SeparatorEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyPromotionGoodsCardEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyPromotionGoodsCardEntity2;
import com.jd.lib.worthbuy.model.entity.WorthbuyPromotionGoodsTitleImageEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

final class PageLoadListener implements HttpGroup.OnCommonListener {
    final WorthbuyListInteractor interactor;
    /**
     * The page this listener was created for. It is copied into the interactor in onReady, so a
     * newer request's listener overwrites it.
     */
    final int pageIndex;

    PageLoadListener(WorthbuyListInteractor interactor, int pageIndex) {
        this.interactor = interactor;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        httpSettingParams.putJsonParam("page", pageIndex);
        // onEnd and onError read interactor.pageIndex, not this field, to tell a first-page load
        // from a later page.
        interactor.pageIndex = pageIndex;
        interactor.model.isRefreshing = true;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JDJSONObject object = httpResponse.getFastJsonObject();
        // Success needs a "code" key equal to the string "0". A null body or any other code goes
        // to the retry branch.
        if (object != null && object.containsKey("code") && TextUtils.equals("0", object.optString("code"))) {
            List<IWBEntity> list = new ArrayList<>();
            JDJSONArray array = object.optJSONArray("list");
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    JDJSONObject data = array.optJSONObject(i);
                    if (data != null) {
                        String modelType = data.optString("modelType");
                        IWBEntity it = null;
                        // An unknown or missing modelType leaves it null and that item is skipped.
                        // "selectGoods" and "saleGoods" map to the same card class.
                        switch (modelType) {
                            case "separator":
                                // Each item is re-serialised to a string and parsed into the
                                // entity class chosen by its modelType.
                                it = JDJSON.parseObject(data.toString(), SeparatorEntity.class);
                                break;
                            case "selectNewGoods":
                                it = JDJSON.parseObject(data.toString(), WorthbuyPromotionGoodsCardEntity.class);
                                break;
                            case "selectGoods":
                                it = JDJSON.parseObject(data.toString(), WorthbuyPromotionGoodsCardEntity2.class);
                                break;

                            case "saleGoods":
                                it = JDJSON.parseObject(data.toString(), WorthbuyPromotionGoodsCardEntity2.class);
                                break;
                        }
                        if (it != null) list.add(it);
                    }
                }
            }
            // The list replaces the interactor's entities rather than appending, so it holds only
            // this response's items.
            interactor.entities = list;
            interactor.model.cpsModel = new CpsModel().parse(object);
            interactor.title = object.optString("title");
            // The title event is posted only when the page has items.
            if (interactor.entities != null && interactor.entities.size() > 0) {
                Bundle bundle = new Bundle();
                //刷新title
                bundle.putString("title", interactor.title);
                WbEvent titleEvent = new WbEvent("refresh_title", interactor.model.categoryId, null, false);
                titleEvent.setBundle(bundle);
                interactor.postEvent(titleEvent);
                // The title image is added only on page 1, at index 0, so it sits above the cards
                // in the posted list.
                if (interactor.pageIndex == 1) {
                    //添加titleImage
                    WorthbuyPromotionGoodsTitleImageEntity titleImageEntity = new WorthbuyPromotionGoodsTitleImageEntity();
                    titleImageEntity.parseData(object);
                    interactor.entities.add(0, titleImageEntity);
                }
                interactor.postEvent(new WbEvent("refresh_page", interactor.model.categoryId, interactor.entities));
                interactor.postEvent(new WbEvent("refresh_footer", interactor.model.categoryId, 0));
                // The Page object moves to this page only after a non-empty successful load.
                interactor.page.setPage(pageIndex);
            } else {
                // An empty result shows the no-data state on page 1. On later pages it posts
                // footer code 6 instead.
                if (interactor.pageIndex == 1) {
                    EventBus.getDefault().post(new WbEvent("type_no_data", interactor.model.categoryId, "type_no_data"));
                } else {
                    EventBus.getDefault().post(new WbEvent("refresh_footer", interactor.model.categoryId, 6));
                }
            }
        } else {
            interactor.postEvent(new WbEvent("type_retry", interactor.model.categoryId, "type_retry"));
        }
        // Runs on every path through onEnd, so the refreshing flag never stays set after a
        // response.
        interactor.model.isRefreshing = false;
    }

    @Override
    public void onError(HttpError httpError) {
        // Same split as the empty case: page 1 shows retry, later pages get footer code 4.
        if(interactor.pageIndex == 1) {
            interactor.postEvent(new WbEvent("type_retry", interactor.model.categoryId, "type_retry"));
        } else {
            interactor.postEvent(new WbEvent("refresh_footer", interactor.model.categoryId, 4));
        }
        // Unlike an empty response, an error still moves the Page object to this page.
        interactor.page.setPage(pageIndex);
        interactor.model.isRefreshing = false;
    }
}
