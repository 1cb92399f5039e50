/*
 * Turns an article detail response into an ordered list of display entities plus a set of page
 * events. processData reads "data" and stores the CPS data and the style in the shared
 * WorthbuyState. It builds the list in this order: author header, typed description blocks with an
 * optional end marker, tags, then either a rebate module or a fallback author card, then similar
 * articles. A Bundle carries the like data, the author card position, the title and the
 * hidden-favourite flag for the bottom bar. A missing "data" posts footer state 4 and nothing
 * else.
 */
package com.jd.lib.worthbuy.interactor;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.jd.lib.worthbuy.model.entity.ArticleDetailInsertVideoEntity;
import com.jd.lib.worthbuy.model.entity.ArticleEndEntity;
import com.jd.lib.worthbuy.model.entity.ArticleImgAuthorTextEntity;
import com.jd.lib.worthbuy.model.entity.ArticleImgEntity;
import com.jd.lib.worthbuy.model.entity.ArticleProductBigImgTypeEntity;
import com.jd.lib.worthbuy.model.entity.ArticleProductEntity;
import com.jd.lib.worthbuy.model.entity.ArticleTextEntity;
import com.jd.lib.worthbuy.model.entity.ArticleType11Entity;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntityStyle1;
import com.jd.lib.worthbuy.model.entity.BackFlowEntity;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.jd.lib.worthbuy.model.entity.LikeIconModel;
import com.jd.lib.worthbuy.model.entity.MoreEntity;
import com.jd.lib.worthbuy.model.entity.ShareInfoModel;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.weltetia.common.entity.ShareInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情页面，请求网络,获取数据
 */
public final class ArticleDetailInteractor extends BaseDataInteractor {
    public ArticleDetailInteractor(WorthbuyState _model) {
        super(_model);
    }

    @Override
    protected final void processData(JDJSONObject jsonObject) {
        // The bottom logo comes from the top-level object, not from "data", so it is read before
        // the null check.
        String bottomLogo = jsonObject.optString("bottomLogo");
        JDJSONObject dataJson = jsonObject.optJSONObject("data");

        if (dataJson != null) {
            model.cpsModel = new CpsModel().parse(dataJson);
            // The style is kept on the shared model and checked again below to decide whether an
            // end marker is inserted.
            model.tabIndex = dataJson.optInt("style");
            String imgHost = dataJson.optString("imghost");

            ShareInfoModel shareInfoModel = new ShareInfoModel().parse(dataJson.optJSONObject("shareInfo")).imgHost(imgHost);
            ShareInfo shareInfo = new ShareInfo(shareInfoModel.url, shareInfoModel.title, shareInfoModel.content, shareInfoModel.avatar, "");

            // List order is display order, and the author header is always element 0.
            List<IWBEntity> items = new ArrayList<>();
            //文章作者信息模块
            items.add(new ArticleImgAuthorTextEntity().parse(dataJson).imgHost(imgHost));

            List<IWBEntity> temp = new ArrayList<>();
            JDJSONArray descrip = dataJson.optJSONArray("description");
            if (descrip != null && descrip.size() > 0) {
                for (int i = 0; i < descrip.size(); ++i) {
                    JDJSONObject tjo = descrip.optJSONObject(i);
                    // A block with no "type" key is skipped, rather than being treated as type 0.
                    if (tjo == null || !tjo.containsKey("type")) {
                        continue;
                    }

                    IWBEntity article = null;
                    int type = tjo.optInt("type");
                    // Types 2 and 9 parse the same way, and types 3, 5 and 11 parse their nested
                    // "content" object. Any other type leaves article null and the block is
                    // dropped.
                    switch (type) {
                        case 1://文本
                            article = new ArticleTextEntity().parse(tjo);
                            break;
                        case 2://图片
                        case 9://图片 新
                            article = new ArticleImgEntity().parse(tjo).appendImgHost(imgHost);
                            break;
                        case 3://商品
                            JDJSONObject jsonObject2 = tjo.optJSONObject("content");
                            article = new ArticleProductEntity().parse(jsonObject2).appendImgHost(imgHost);
                            break;
                        case 5: //商品-大图标
                            JDJSONObject jsonObject3 = tjo.optJSONObject("content");
                            article = new ArticleProductBigImgTypeEntity().parse(jsonObject3).appendImgHost(imgHost);
                            break;

                        case 7:
                            //视频item
                            article = new ArticleDetailInsertVideoEntity().parseData(tjo);
                            break;
                        case 11:
                            JDJSONObject guess = tjo.optJSONObject("content");
                            article = new ArticleType11Entity().parse(guess);
                            break;

                    }
                    // Entities whose isLegal check fails are left out, so a malformed block never
                    // reaches the list.
                    boolean httpDataBidden = (article == null || !article.isLegal());
                    if (!httpDataBidden) {
                        items.add(article);
                    }
                }

                //样式1下最后一项为文本时，在其前插入文末模块
                if (1 == model.tabIndex && items.get(items.size() - 1) instanceof ArticleTextEntity) {
                    IWBEntity clearTxtEntiy = new ArticleEndEntity();
                    items.add(items.size() - 1, clearTxtEntiy);
                }
            }

            LabelEntity labelEntity = new LabelEntity().parse(dataJson.optJSONArray("tagList")).setStyle(3);
            if (labelEntity.isLegal()) {
                labelEntity.addSubPosition(dataJson.optInt("subPosition"));
                items.add(labelEntity);
            }

            //返利模块
            BackFlowEntity backFlowEntity = new BackFlowEntity().parseData(dataJson.optJSONObject("backFlow")).appendImgHost(imgHost);
            backFlowEntity.id = dataJson.optString("id");

            //文章末尾返利模块
            if(backFlowEntity.isLegal()) {
                items.add(backFlowEntity);
            } else {
                //后台没有返回返利模块数据，默认提供样式1的文末作者卡片
                AuthorCardEntityStyle1 authorCardEntityStyle1 = new AuthorCardEntityStyle1();
                authorCardEntityStyle1.setStyle(1);
                items.add(authorCardEntityStyle1.parseOfArticlePage(dataJson).appendImgHost(imgHost));
            }
            //section2 为小编推荐（相似文章列表）
            JDJSONArray sameArray = dataJson.optJSONArray("similarArticle");
            if (sameArray != null && sameArray.size() > 0) {
                items.add(new MoreEntity().setStyle(52494379));
                // hideFavorite == 1 forces hiding; otherwise hiddenStore decides. For example,
                // hideFavorite 0 and hiddenStore 1 gives true, and hideFavorite 1 and hiddenStore
                // 0 also gives true.
                int similarHiddenStore = dataJson.optInt("hiddenStore");
                items.addAll(ArticleCardEntity.toList(sameArray, imgHost,
                        (dataJson.optInt("hideFavorite") == 1 ? 1 : similarHiddenStore) == 1));
            }


            Bundle bundle = new Bundle();
            //顶部收藏和点赞数据
            LikeIconModel likeMode = new LikeIconModel().parse(dataJson);
            bundle.putSerializable("likeModel", likeMode);
            //作者头像的位置
            int authorPos = findAuthorCardIndex(items);
            bundle.putInt("authorInfoPos", authorPos);
            //标题文字
            bundle.putString("titleText", dataJson.optString("title"));
            //是否隐藏收藏
            int hiddenStore = dataJson.optInt("hiddenStore");
            bundle.putInt("hiddenStore", dataJson.optInt("hideFavorite") == 1 ? 1 : hiddenStore);

            //文末作者信息
            if(backFlowEntity.isLegal()) {
                AuthorCardEntityStyle1 authorInfo = new AuthorCardEntityStyle1();
                authorInfo.parseOfArticlePage(dataJson).appendImgHost(imgHost);
                authorInfo.isTop = true;
                bundle.putSerializable("authorEntity", authorInfo);
            }

            WbEvent refreshBottom = new WbEvent("refresh_bottom", model.categoryId);
            refreshBottom.setBundle(bundle);
            String bonus = dataJson.optString("shareBonus");
            boolean hasShareBonus = TextUtils.equals("1", bonus);
            if (items.size() > 0) {
                // Events go out in a fixed order: bottom bar, bottom logo, title with share info
                // and bonus flag, page items, then footer state 2.
                postEvent(refreshBottom);
                postEvent(new WbEvent("show_page_bottom_logo", model.categoryId, bottomLogo));
                postEvent(new WbEvent("refresh_title", model.categoryId, shareInfo, hasShareBonus));
                postEvent(new WbEvent("refresh_page", model.categoryId, items));

                // This footer event is posted straight to the default EventBus instead of through
                // postEvent.
                EventBus.getDefault().post(new WbEvent("refresh_footer", model.categoryId, 2));
            } else {
                postEvent(new WbEvent("refresh_footer", model.categoryId, 3));
            }

        } else {
            postEvent(new WbEvent("refresh_footer", model.categoryId, 4));
        }
    }

    /**
     * Scans from the start and returns the index of the first AuthorCardEntityStyle1. It returns
     * Integer.MAX_VALUE when the list has none, which serves as a "no author card" value in the
     * bundle.
     */
    private static int findAuthorCardIndex(List<IWBEntity> items) {
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                IWBEntity item = items.get(i);
                if(item instanceof AuthorCardEntityStyle1) {
                    return i;
                }
            }
        }
        return Integer.MAX_VALUE;
    }
}
