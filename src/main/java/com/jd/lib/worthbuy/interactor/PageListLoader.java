/*
 * Pages the main list for MainInteractor. parseResponse turns each page's content array into card
 * entities and records the last card's position as the offset param that MainInteractor sends with
 * the next page. The other callbacks post footer, completion and page events through the
 * interactor, with the same code choices as BaseListLoader, driven by the hasData flag PageLoader
 * passes and the loader's own hasData().
 */
package com.jd.lib.worthbuy.interactor;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.jd.lib.worthbuy.model.entity.CardEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;
import com.jd.lib.worthbuy.model.entity.ProductEntity;
import com.jd.lib.worthbuy.model.entity.StubEntity;
import com.jd.lib.worthbuy.view.view.PageLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

import org.json.JSONObject;

final class PageListLoader extends PageLoader {
    final MainInteractor interactor;

    PageListLoader(MainInteractor interactor, BaseActivity activity, String function, JSONObject params) {
        super(activity, function, params);
        this.interactor = interactor;
    }

    @Override
    protected final ArrayList<?> parseResponse(HttpResponse response) {
        JDJSONObject fastJsonObject = response.getFastJsonObject();
        ArrayList<IWBEntity> arrayList = new ArrayList<>();
        try {
            // The bottom logo is posted on the first page before any structure check, so it goes
            // out even when page or content is missing.
            if (1 == currentPage && fastJsonObject != null) {
                //尾部logo
                String bottomLogo = fastJsonObject.optString("bottomLogo");
                interactor.postEvent(new WbEvent("show_page_bottom_logo", interactor.model.categoryId, bottomLogo));
            }

            // 第一级: page字段如果不存在, 则返回null
            if (fastJsonObject == null) {
                // null, returned for a missing JSON object, page or content, is kept apart from
                // the empty list returned for an empty content array.
                return null;
            }
            JDJSONObject pageJson = fastJsonObject.optJSONObject("page");
            if (pageJson == null) {
                return null;
            }

            // content字段不存在则返回null
            JDJSONArray contentJsonArray = pageJson.optJSONArray("content");
            if (contentJsonArray == null) {
                return null;
            }

            if (contentJsonArray.size() == 0) {
                // 最后一页, arrayList.size() == 0
                return arrayList;
            }

            //以下是有内容, 直接遍历
            for (int i = 0; i < contentJsonArray.size(); i++) {
                //不同的type需要进行区别解析
                JDJSONObject cardJson = contentJsonArray.optJSONObject(i);
                // Every element yields exactly one entity, so the result has the same length and
                // order as content: [niceGoods, null, video] gives ProductEntity, StubEntity,
                // StubEntity.
                if (cardJson == null) {
                    arrayList.add(new StubEntity());
                    continue;
                }

                String type = cardJson.optString("type");
                // Types match ignoring case, so "Album" and "album" both parse as AlbumCardEntity.
                if ("niceGoods".equalsIgnoreCase(type)) {
                    arrayList.add(new ProductEntity().parse(cardJson));
                } else if ("album".equalsIgnoreCase(type)) {
                    arrayList.add(new AlbumCardEntity().parse(cardJson));
                } else if ("inventory".equalsIgnoreCase(type)) {
                    arrayList.add(new InventoryCardEntity().parse(cardJson));
                } else if ("article".equalsIgnoreCase(type)) {
                    arrayList.add(new ArticleCardEntity().parse(cardJson));
                } else {
                    arrayList.add(new StubEntity());
                }
            }

            // 记录最后一个对象的位置, 作为请求参数offset
            if (arrayList.size() > 0) {
                // The last CardEntity in the list gives the offset; if there is none, offset is set
                // to an empty string. For example, subPosition 3 and id 88 give "3_88".
                String lastPosition = "";
                for (int j = arrayList.size() - 1; j >= 0; j--) {
                    IWBEntity lastEntity = arrayList.get(j);
                    if (lastEntity instanceof CardEntity) {
                        lastPosition = ((CardEntity) lastEntity).subPosition + "_" + ((CardEntity) lastEntity).id;
                        break;
                    }
                }
                // The offset is written into the model's params, which MainInteractor.loadNextPage
                // sends and refreshList clears. An exception before this point leaves the previous
                // offset in place.
                interactor.model.putParam("offset", lastPosition);
            }
        } catch (Exception e) {
            // On an exception the entities parsed so far are still returned, so a failing card
            // shortens the page instead of discarding it.
            e.printStackTrace();
        }

        return arrayList;
    }

    @Override
    protected final void onRequestStart() {
        // The first page posts no footer event; later pages post code 0 as their request starts.
        if (1 != currentPage) {
            interactor.postEvent(new WbEvent("refresh_footer", interactor.model.categoryId, 0));
        }
    }

    @Override
    protected final void onLastPage(boolean hasData) {
        // With the flag set, code 2 if the loader holds data, otherwise 3; with it clear, code 0.
        // onRefreshComplete is posted afterwards in every case.
        if (hasData) {
            if (hasData()) {
                interactor.postEvent(new WbEvent("refresh_footer", interactor.model.categoryId, 2));
            } else {
                // 得到了最后一页, 但是本地无数据
                interactor.postEvent(new WbEvent("refresh_footer", interactor.model.categoryId, 3));
            }
        } else {
            interactor.postEvent(new WbEvent("refresh_footer", interactor.model.categoryId, 0));
        }
        interactor.postEvent(new WbEvent("onRefreshComplete", interactor.model.categoryId));
    }

    @Override
    protected final void onLoadFinished(boolean hasData) {
        // hasData() is checked first: code 1 whenever data is held, otherwise 4 or 3 depending on
        // the flag.
        if (hasData()) {
            interactor.postEvent(new WbEvent("refresh_footer", interactor.model.categoryId, 1));
        } else {
            if (hasData) {
                interactor.postEvent(new WbEvent("refresh_footer", interactor.model.categoryId, 4));
            } else {
                interactor.postEvent(new WbEvent("refresh_footer", interactor.model.categoryId, 3));
            }
        }
        interactor.postEvent(new WbEvent("onRefreshComplete", interactor.model.categoryId));

    }

    @Override
    protected final boolean onPageData(ArrayList<?> entities) {
        if (entities != null) {
            interactor.postEvent(new WbEvent("showNextPage", interactor.model.categoryId, entities, currentPage));
        }
        // true is returned in every case; a null list only skips the showNextPage event.
        return true;
    }
}
