/*
 * Turns an inventory detail response into display entities and page events. processData first
 * works out a hidden-favourite flag. It then builds, in order: a title entity, a style-2 author
 * card, description blocks from ArticleEntityParser, tags, a style-3 end author card, an optional
 * author recommendation block and similar inventory cards. A bundle with like data, author
 * position and title feeds the bottom bar. Separately, a top-level "priceExplain" object triggers
 * a price explanation event when the stored switch is on.
 */
package com.jd.lib.worthbuy.interactor;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.common.util.ArticleEntityParser;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntityStyle1;
import com.jd.lib.worthbuy.model.entity.AuthorRecommendEntity;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.HuaXianPriceEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.ImgTextEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.jd.lib.worthbuy.model.entity.LikeIconModel;
import com.jd.lib.worthbuy.model.entity.MoreEntity;
import com.jd.lib.worthbuy.model.entity.ShareInfoModel;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存详情页面，请求网络,获取数据
 */
public final class InventoryDetailInteractor extends BaseDataInteractor {
    /**
     * The switch is read once, when the object is built, and defaults to enabled when the
     * preference is absent.
     */
    private boolean huaxianEnabled = 1 == SharedPreferencesUtil.getInt("huaxian_status", 1);

    public InventoryDetailInteractor(WorthbuyState _model) {
        super(_model);
    }

    @Override
    protected final void processData(JDJSONObject jsonObject) {
        String bottomLogo = jsonObject.optString("bottomLogo");
        JDJSONObject dataJson = jsonObject.optJSONObject("data");

        if (dataJson != null) {
            model.cpsModel = new CpsModel().parse(dataJson);
            String imgHost = dataJson.optString("imghost");
            // Starts at 0 unless "hiddenStore" is present. A negative subPosition then overrides
            // it, so subPosition -2 gives 1 whatever hiddenStore said.
            int hiddenStore = 0;
            if(dataJson.containsKey("hiddenStore")) {
                hiddenStore = dataJson.optInt("hiddenStore");
            }

            //subPosition为负时隐藏收藏
            int subPosition = dataJson.optInt("subPosition");
            if(subPosition < 0) {
                hiddenStore = 1;
            }


            // Defaults to 0 when absent and is passed on to ArticleEntityParser.
            int hideContent = dataJson.optInt("hideContent", 0);
            ShareInfoModel shareInfoModel = new ShareInfoModel().parse(dataJson.optJSONObject("shareInfo")).imgHost(imgHost);
            ShareInfo shareInfo = new ShareInfo(shareInfoModel.url, shareInfoModel.title, shareInfoModel.content, shareInfoModel.avatar, "");


            List<IWBEntity> items = new ArrayList<>();

            ImgTextEntity titleEntity = new ImgTextEntity();
            titleEntity.parseDetail(dataJson, imgHost).setStyle(2);
            // Subtitle and description are cleared so that the title entity shows only what
            // parseDetail set apart from them.
            titleEntity.subTitle = "";
            titleEntity.desc = "";
            items.add(titleEntity);


            //section1为作者模块
            AuthorCardEntityStyle1 authorCardEntityStyle1 = new AuthorCardEntityStyle1();
            authorCardEntityStyle1.setStyle(2);
            // This card comes before the style-3 end card, so findAuthorCardIndex reports this one
            // when the title entity is not itself an author card.
            items.add(authorCardEntityStyle1.parse2GAbumDetail(dataJson).imgHost(imgHost));

            /**
             * section2为文章详情模块,解析成带有样式的实体
             **/
            ArticleEntityParser.parseEntities(dataJson.optJSONArray("description"), items, imgHost, hideContent);

            //section3为标签模块
            LabelEntity labelEntity = new LabelEntity().parse(dataJson.optJSONArray("tagList")).setStyle(4);
            if (labelEntity.isLegal()) {
                labelEntity.addSubPosition(dataJson.optInt("subPosition"));
                items.add(labelEntity);
            }

            //section4为库存文末作者卡片
            AuthorCardEntityStyle1 authorCardEntityStyle2 = new AuthorCardEntityStyle1();
            authorCardEntityStyle2.setStyle(3);
            items.add(authorCardEntityStyle2.parse2GAbumDetail(dataJson).imgHost(imgHost));
            //section5 为更多文章推荐模块
            JDJSONArray authorArray = dataJson.optJSONArray("authorArticle");
            if (authorArray != null && authorArray.size() > 0) {
                AuthorRecommendEntity recommend = new AuthorRecommendEntity();
                // The style type is set before parsing; the block is added only when it passes
                // isLegal.
                recommend.setStypeType(AuthorRecommendEntity.TYPE_2G_INVENTORY_DETAIL);
                recommend.parse2GInventoryData(authorArray, imgHost);
                if(recommend.isLegal()) {
                    items.add(recommend);
                }
            }

            //section6为相似文章推荐
            JDJSONArray sameArray = dataJson.optJSONArray("similarArticle");
            if (sameArray != null && sameArray.size() > 0) {
                items.add(new MoreEntity().setStyle(52494453));
                // The hidden-favourite flag computed above is passed to every similar card.
                items.addAll(InventoryCardEntity.to2gList(sameArray, imgHost, hiddenStore));
            }



            Bundle bundle = new Bundle();
            //顶部收藏和点赞数据
            LikeIconModel likeMode = new LikeIconModel().parse(dataJson);
            bundle.putSerializable("likeModel", likeMode);
            //作者头像的位置
            int authorPos = findAuthorCardIndex(items);
            bundle.putInt("authorInfoPos", authorPos);
            //标题文字
            bundle.putString("mainTitleText", dataJson.optString("title"));

            WbEvent refreshBottom = new WbEvent("refresh_bottom", model.categoryId);
            refreshBottom.setBundle(bundle);
            String bonus = dataJson.optString("shareBonus");
            boolean hasShareBonus = TextUtils.equals("1", bonus);
            if (items.size() > 0) {
                // Unlike the article page, the logo and title events go before the bottom bar
                // event, and both carry the hidden-favourite flag.
                postEvent(new WbEvent("show_page_bottom_logo", model.categoryId, bottomLogo, hiddenStore));
                postEvent(new WbEvent("refresh_title", model.categoryId, shareInfo, hasShareBonus, hiddenStore));
                postEvent(refreshBottom);
                postEvent(new WbEvent("refresh_page", model.categoryId, items));
                postEvent(new WbEvent("refresh_footer", model.categoryId, 2));
            } else {
                postEvent(new WbEvent("refresh_footer", model.categoryId, 3));
            }

        } else {
            postEvent(new WbEvent("refresh_footer", model.categoryId, 4));
        }



        // This runs whether or not "data" was present, because priceExplain is read from the
        // top-level object.
        JDJSONObject obj = jsonObject.optJSONObject("priceExplain");
        if(obj != null && huaxianEnabled) {
            HuaXianPriceEntity entity = new HuaXianPriceEntity();
            entity.parseHuaXianPriceEntity(obj);
            postEvent(new WbEvent("type_show_huaxian_introduce", model.categoryId, entity));
        }
    }


    /**
     * Returns the index of the first AuthorCardEntityStyle1, or Integer.MAX_VALUE when there is
     * none.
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
