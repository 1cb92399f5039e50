/*
 * Turns page header JSON, from the server or a DataListener fallback, into WbEvents for the title
 * logo, the outer entity, share info, albumAppTop images and the tab list, and stores strings from
 * secretInfo, albumArticleInfo and albumUserFeedBackInfo in the shared WorthbuyState. Events go
 * out in that order, and when the parse completes show_tab_list is always the last one, carrying
 * an empty list if tabList is missing or empty.
 */
package com.jd.lib.worthbuy.interactor;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.jd.lib.worthbuy.model.entity.AbumAppTopEntity;
import com.jd.lib.worthbuy.model.entity.ListOuterEntity;
import com.jd.lib.worthbuy.model.entity.TabEntity;
import com.weltetia.common.entity.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public final class PageHeaderInteractor extends BaseDataInteractor {

    public PageHeaderInteractor(WorthbuyState model) {
        super(model);
    }

    @Override
    protected final void processData(JDJSONObject data) {
        // Any exception, such as albumArticleInfo being present but not an object, aborts the rest
        // of the parse, so later events like show_tab_list are not posted.
        try {
            String titleImgUrl = data.optString("titleImg");
            // 传值的方式,用事件总线 更新标题
            postEvent(new WbEvent("show_title_logo", model.categoryId, titleImgUrl));

            // The outer entity is parsed from the whole header object, not from a sub-object.
            ListOuterEntity outerEntity = new ListOuterEntity().parseData(data);
            postEvent(new WbEvent("type_outer_entity", model.categoryId, outerEntity));

            // Only an object value enters this branch, so a null or non-object secretInfo is
            // skipped.
            if (data.optJSONObject("secretInfo") != null) {
                JDJSONObject secretInfo = data.optJSONObject("secretInfo");
                // The url value is stored in sortOrder and iconUrl in priceRange, replacing any
                // values from an earlier header.
                model.sortOrder = secretInfo.optString("url");
                model.priceRange = secretInfo.optString("iconUrl");
            }

            if (data.containsKey("albumArticleInfo")) {
                JDJSONObject albumArticleInfo = data.getJSONObject("albumArticleInfo");
                // albumArticleInfo's url goes to model.source here, and albumUserFeedBackInfo's
                // url to model.brand below.
                model.source = albumArticleInfo.optString("url");
            }

            if (data.containsKey("albumUserFeedBackInfo")) {
                JDJSONObject albumUserFeedBackInfo = data.getJSONObject("albumUserFeedBackInfo");
                model.brand = albumUserFeedBackInfo.optString("url");
            }

            // 分享信息
            if (data.containsKey("shareInfo")) {
                // A shareInfo key that holds no object still posts refresh_title with an empty
                // ShareInfo; each field is copied only when its key is present.
                JDJSONObject shareObject = data.optJSONObject("shareInfo");
                ShareInfo shareinfo = new ShareInfo();

                if (shareObject != null) {
                    if (shareObject.containsKey("avatar")) {//图标
                        shareinfo.setIconUrl(shareObject.optString("avatar"));
                    }
                }

                if (shareObject != null) {
                    if (shareObject.containsKey("title")) {//标题
                        shareinfo.setTitle(shareObject.optString("title"));
                    }
                }

                if (shareObject != null) {
                    if (shareObject.containsKey("content")) {//分享出去文字内容
                        shareinfo.setSummary(shareObject.optString("content"));
                    }
                }

                if (shareObject != null) {
                    if (shareObject.containsKey("url")) {//分享链接
                        shareinfo.setUrl(shareObject.optString("url"));
                    }
                }

                //sync status
                postEvent(new WbEvent("refresh_title", model.categoryId, shareinfo, false));
            }

            JDJSONArray fenwei_array = data.optJSONArray("albumAppTop");

            // The albumAppTop event is posted only for a non-empty array; an empty or missing one
            // posts nothing, so earlier images are not cleared by this method.
            if (null != fenwei_array && fenwei_array.size() > 0) {
                List<AbumAppTopEntity> entities = AbumAppTopEntity.toList(fenwei_array);
                postEvent(new WbEvent("type_show_fenwei_image", model.categoryId, entities));
            }

            JDJSONArray tabArray = data.optJSONArray("tabList");

            if (null != tabArray && tabArray.size() > 0) {
                List<TabEntity> tabEntities = TabEntity.toList(tabArray);
                postEvent(new WbEvent("show_tab_list", model.categoryId, tabEntities));
            } else {
                postEvent(new WbEvent("show_tab_list", model.categoryId, new ArrayList()));
            }
        } catch (Exception e) {
            // The error is only printed and no failure event is posted, so the view keeps whatever
            // the events already sent set up.
            e.printStackTrace();
        }
    }
}
