/*
 * Handles the result of one album list page request, writing state back into its
 * AlbumListInteractor and posting page events through it. onReady puts the page into the request,
 * records it as the owner's pageIndex and marks the model as refreshing. onEnd checks for code "0"
 * and builds header, index and article entities. It then posts title, page and footer events, or a
 * no-data, footer or retry event. onEnd and onError both clear the refreshing flag at the end.
 */
package com.jd.lib.worthbuy.interactor;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.entity.AlbumSelectedListItemCardEntity;
import com.jd.lib.worthbuy.model.entity.AlbumSelectedListTopEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.SingleTextEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

final class PageResponseListener implements HttpGroup.OnCommonListener {
    /**
     * Each listener keeps its own page, so setPage records the page this request asked for.
     */
    final int page;
    final AlbumListInteractor owner;

    PageResponseListener(AlbumListInteractor _owner, int _page) {
        owner = _owner;
        page = _page;
    }

    /**
     * 该方法实现开始时的预处理
     *
     * @param params 当前的请求
     */
    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
        params.putJsonParam("page", page);
        owner.pageIndex = page;
        owner.model.isRefreshing = true;
    }

    /**
     * 该方法实现结束时的后置处理
     *
     * @param httpResponse 具体的操作结果
     */
    @Override
    public void onEnd(HttpResponse httpResponse) {
        JDJSONObject jsonObject = httpResponse.getFastJsonObject();
        // A missing body, a missing code or any code other than "0" asks for a retry. In that case
        // listPage is not advanced.
        if (jsonObject == null || !jsonObject.containsKey("code") || !TextUtils.equals("0", jsonObject.optString("code"))) {
            owner.postEvent(new WbEvent("type_retry", owner.model.categoryId, "type_retry"));
        } else {
            List<IWBEntity> items = new ArrayList<>();
            AlbumSelectedListTopEntity top = new AlbumSelectedListTopEntity();
            top.mTitle = jsonObject.optString("tagName"); //title
            top.mDes = jsonObject.optString("subTitle"); //描述
            top.mBackBg = jsonObject.optString("indexImage"); //背景插图
            // The header entity is added only for the first page; pageIndex was set in onReady.
            if(owner.pageIndex == 1) {
                items.add(top);
            }
            owner.title = jsonObject.optString("tagName"); //头部导航栏title
            owner.backgroundImg = jsonObject.optString("backgroundImg"); //头部导航背景图
            JDJSONArray list = jsonObject.optJSONArray("list");
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    JDJSONObject subObj = list.optJSONObject(i);
                    if (subObj != null) {
                        //正常的合集item
                        String modelType = subObj.optString("modelType");
                        //类型为索引item
                        if (TextUtils.equals(modelType, "index")) {
                            SingleTextEntity entity = new SingleTextEntity();
                            entity.content = subObj.optString("mainTitle"); //分类item标题

                            // The last index title is kept on the owner and applied to the article
                            // rows that follow. For example, index "A" followed by two articles
                            // gives both the indexName "A". Because it is stored on the owner, it
                            // also carries over into the next page.
                            owner.mainTitle = subObj.optString("mainTitle");

                            //循环绑定三个指定颜色
                            int index  = owner.colorIndex % 3;
                            owner.colorIndex++;

                            entity.color = AlbumListInteractor.tagColors[index];
                            items.add(entity);
                        } else if (TextUtils.equals(modelType, "selectionGuide")) {
                            //文章item
                            AlbumSelectedListItemCardEntity album = (AlbumSelectedListItemCardEntity) JDJSONObject.parseObject(subObj.toString(), AlbumSelectedListItemCardEntity.class);
                            album.indexName = owner.mainTitle;
                            if(album != null) {
                                items.add(album);
                            }
                        }
                    }
                }
            }

            // owner.items is replaced, not appended to, so it holds only this page's entities.
            owner.items = items;

            if (owner.items != null && owner.items.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("title", owner.title);
                bundle.putString("atmopherePic", owner.backgroundImg);
                WbEvent refreshTitle = new WbEvent("refresh_title", owner.model.categoryId, null, false);
                refreshTitle.setBundle(bundle);
                owner.postEvent(refreshTitle);
                owner.postEvent(new WbEvent("refresh_page", owner.model.categoryId, owner.items));
                owner.postEvent(new WbEvent("refresh_footer", owner.model.categoryId, 0));
                // The page number is recorded only after the success events are posted.
                owner.listPage.setPage(page);
            } else {
                // An empty first page shows the no-data state, while an empty later page shows
                // footer state 3.
                if(owner.pageIndex == 1) {
                    owner.postEvent(new WbEvent("type_no_data", owner.model.categoryId, "type_no_data"));
                } else {
                    owner.postEvent(new WbEvent("refresh_footer", owner.model.categoryId, 3));
                }
            }
        }
        owner.model.isRefreshing = false;
    }

    /**
     * 该方法实现发生异常时的后置处理
     *
     * @param httpError 具体的操作结果
     */
    @Override
    public void onError(HttpError httpError) {
        // A failed first page offers a retry; a failed later page shows footer state 4. In both
        // cases the page is still recorded.
        if(owner.pageIndex == 1) {
            owner.postEvent(new WbEvent("type_retry", owner.model.categoryId, "type_retry"));
        } else {
            owner.postEvent(new WbEvent("refresh_footer", owner.model.categoryId, 4));
        }
        owner.listPage.setPage(page);
        owner.model.isRefreshing = false;
    }
}
