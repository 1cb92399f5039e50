/*
 * Turns an album-detail JSON response into an ordered list of page entities and announces the
 * result through a series of WbEvent posts. Under "data", the list is built in render order: a
 * header, a style-2 author card, the "description" blocks, tags, a style-0 author card, author
 * recommendations, then similar articles. Product blocks are also gathered into a second list that
 * is posted on its own. The events carry share info, like data, the author card index, the hide
 * flag and a footer state code (2 = built, 4 = no data). A price explanation is posted separately
 * whenever it is present and the feature is on.
 */
package com.jd.lib.worthbuy.interactor;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
import com.jd.lib.worthbuy.model.entity.AlbumDetailImgMixTextEntity;
import com.jd.lib.worthbuy.model.entity.AlbumDetailOrderedTitleEntity;
import com.jd.lib.worthbuy.model.entity.ArticleImgEntity;
import com.jd.lib.worthbuy.model.entity.ArticleTextEntity;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntityStyle1;
import com.jd.lib.worthbuy.model.entity.AuthorRecommendEntity;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.DetailsProductEntity;
import com.jd.lib.worthbuy.model.entity.HuaXianPriceEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.ImgTextEntity;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.jd.lib.worthbuy.model.entity.LikeIconModel;
import com.jd.lib.worthbuy.model.entity.MoreEntity;
import com.jd.lib.worthbuy.model.entity.ShareInfoModel;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑详情数据处理转化
 */

public final class AlbumDetailDataHandler extends BaseDataInteractor {
    //是否使用划线价
    private boolean huaxianEnabled;

    public AlbumDetailDataHandler(WorthbuyState model) {
        super(model);
        // Read once, when the handler is built, so later changes to the preference are not seen by
        // this instance. A missing key counts as enabled.
        this.huaxianEnabled = SharedPreferencesUtil.getInt("huaxian_status", 1) == 1;
    }

    @Override
    protected void processData(JDJSONObject response) {
        final String bottomLogo = response.optString("bottomLogo");
        // When "data" is missing, only footer state 4 is posted, plus the price explanation if
        // there is one.
        final JDJSONObject authorData = response.optJSONObject("data");
        if (authorData != null) {
            model.cpsModel = new CpsModel().parse(authorData);
            String imgHost = authorData.optString("imghost");
            // Defaults to 0 when "hiddenStore" is absent. A negative subPosition forces it to 1:
            // for example, hiddenStore 0 with subPosition -1 gives 1. The value goes to the
            // similar-article list and to the bottom-logo and title events.
            int tempHiddenRecommend = authorData.containsKey("hiddenStore") ? authorData.optInt("hiddenStore") : 0;
            if (authorData.optInt("subPosition") < 0) {
                tempHiddenRecommend = 1;
            }

            // The share image URL comes from the parsed shareInfo object after imgHost has been
            // applied to it; the last ShareInfo argument is always empty.
            ShareInfoModel shareInfo = new ShareInfoModel().parse(authorData.optJSONObject("shareInfo")).imgHost(imgHost);
            ShareInfo share = new ShareInfo(shareInfo.url, shareInfo.title, shareInfo.content, shareInfo.avatar, "");

            // The order of adds into this list is the order the page is built in, and
            // findAuthorCardPosition reports indexes into this list.
            List<IWBEntity> mAlbumEntityList = new ArrayList<>();
            //达人商品列表数据
            List<IWBEntity> mTalentAlbumEntityList = new ArrayList<>();

            ImgTextEntity imgTextEntity = new ImgTextEntity();
            imgTextEntity.parseDetail(authorData, imgHost).setStyle(0);
            // Subtitle and description are cleared after parsing, so this header entity carries
            // neither.
            imgTextEntity.subTitle = "";
            imgTextEntity.desc = "";
            mAlbumEntityList.add(imgTextEntity);

            AuthorCardEntityStyle1 authorEntity = new AuthorCardEntityStyle1();
            // The first author card, style 2, goes in right after the header and before the body
            // blocks.
            authorEntity.setStyle(2);
            mAlbumEntityList.add(authorEntity.parse2GAbumDetail(authorData).imgHost(imgHost));

            JDJSONArray data = authorData.optJSONArray("description");
            IWBEntity entity;
            int type;
            String id;
            if (data != null && data.size() > 0) {
                // Ordered titles and products are numbered by separate counters that only their
                // own type advances. For example, blocks [text, product, title, product] give the
                // products sequence 1 and 2 and the title order 1.
                int orderCount = 0;
                int productCount = 0;
                for (int i = 0; i < data.size(); i++) {
                    entity = null;
                    JDJSONObject singleData = data.optJSONObject(i);
                    // A block missing "type" or "id" is skipped without a trace, and an unknown
                    // type leaves entity null so nothing is added.
                    if (singleData != null && singleData.containsKey("type") && singleData.containsKey("id")) {
                        type = singleData.optInt("type");
                        id = singleData.optString("id");
                        switch (type) {
                            case 1:
                                //文字 type=1
                                entity = new ArticleTextEntity().parse(singleData).setId(id);
                                break;
                            case 2:
                                //图片 type=2
                                entity = new ArticleImgEntity().parse(singleData).appendImgHost(imgHost).setId(id);
                                break;
                            case 5: {
                                //条目商品 type=5
                                productCount++;
                                JDJSONObject contentObj = singleData.optJSONObject("content");
                                // A product is added to the talent list before the isLegal check,
                                // so a product that fails it is posted with set_talent_products
                                // but left off the page. It still advances productCount.
                                entity = new DetailsProductEntity()
                                        .parse2gDetail(contentObj)
                                        .appendImgHost(imgHost)
                                        .setId(id)
                                        .setSequence(productCount);
                                //达人商品要单独存储
                                mTalentAlbumEntityList.add(entity);
                                break;
                            }
                            case 11:
                                //有序列表标题（显示序号）type=11
                                orderCount++;
                                entity = new AlbumDetailOrderedTitleEntity().parse(singleData.optJSONObject("content"))
                                        .setId(id).setOrder(orderCount);
                                break;
                            case 21:
                                //图文混排 type=21
                                JDJSONObject contentObject = singleData.optJSONObject("content");
                                entity = new AlbumDetailImgMixTextEntity().parse(contentObject).appendImgHost(imgHost).setId(id);
                                break;
                            default:
                                break;
                        }
                        // Body blocks that fail isLegal are dropped from the page list.
                        if (entity != null && entity.isLegal()) {
                            mAlbumEntityList.add(entity);
                        }
                    }
                }
            }

            //标签
            LabelEntity labelEntity = new LabelEntity().parse(authorData.optJSONArray("tagList")).setStyle(1);
            if (labelEntity.isLegal()) {
                // Tags are added only when legal, and they take subPosition along with them.
                labelEntity.addSubPosition(authorData.optInt("subPosition"));
                mAlbumEntityList.add(labelEntity);
            }

            //获得作者数据
            AuthorCardEntityStyle1 authorCardEntity = new AuthorCardEntityStyle1();
            authorCardEntity.setStyle(0);
            // The second author card, style 0, follows the tags. findAuthorCardPosition matches by
            // class, not by style, so whichever AuthorCardEntityStyle1 appears first in the list
            // is the one reported.
            mAlbumEntityList.add(authorCardEntity.parse2GAbumDetail(authorData).imgHost(imgHost));

            //作者推荐列表
            JDJSONArray authorArticleData = authorData.optJSONArray("authorArticle");
            if (authorArticleData != null && authorArticleData.size() > 0) {
                AuthorRecommendEntity authorRecommendEntity = new AuthorRecommendEntity();
                // The count is set only when "skuNum" is present, and before parsing.
                if (authorData.containsKey("skuNum")) {
                    authorRecommendEntity.setNum(authorData.optInt("skuNum"));
                }
                authorRecommendEntity.parse2GData(authorArticleData, imgHost);
                if (authorRecommendEntity.isLegal()) {
                    mAlbumEntityList.add(authorRecommendEntity);
                }
            }

            //相关推荐
            JDJSONArray similarData = authorData.optJSONArray("similarArticle");
            if (similarData != null && similarData.size() > 0) {
                // A style-52494360 MoreEntity header with a changed background comes before the
                // similar-article cards, and only when the array is non-empty.
                mAlbumEntityList.add(new MoreEntity().setStyle(52494360).setChangeBg(true));
                List<AlbumCardEntity> list1 = AlbumCardEntity.to2GList(similarData, imgHost, tempHiddenRecommend);
                mAlbumEntityList.addAll(list1);
            }


            //刷新底部栏点赞数据
            Bundle bundle = new Bundle();
            bundle.putSerializable("likeModel", new LikeIconModel().parse(authorData));
            // Integer.MAX_VALUE here means no author card was found.
            int pos = findAuthorCardPosition(mAlbumEntityList);
            bundle.putInt("authorInfoPos", pos);
            bundle.putString("mainTitleText", authorData.optString("title"));

            WbEvent bottomEvent = new WbEvent("refresh_bottom", model.categoryId);
            bottomEvent.setBundle(bundle);

            boolean shareBonus = TextUtils.equals("1", authorData.optString("shareBonus"));
            if (mAlbumEntityList.size() > 0) {
                //展示底部logo
                WbEvent showBottomEvent = new WbEvent("show_page_bottom_logo", model.categoryId, bottomLogo, tempHiddenRecommend);
                // Posting order: bottom logo, title and share, bottom bar, page list, talent
                // products, then footer state 2.
                postEvent(showBottomEvent);
                postEvent(new WbEvent("refresh_title", model.categoryId, share, shareBonus, tempHiddenRecommend));
                postEvent(bottomEvent);
                postEvent(new WbEvent("refresh_page", model.categoryId, mAlbumEntityList));
                //达人商品列表数据
                postEvent(new WbEvent("set_talent_products", model.categoryId, mTalentAlbumEntityList));
                // This event goes straight to the default EventBus instead of through postEvent.
                EventBus.getDefault().post(new WbEvent("refresh_footer", model.categoryId, 2));
            } else {
                postEvent(new WbEvent("refresh_footer", model.categoryId, 3));
            }
        } else {
            // State 4 marks a response with no "data" object.
            postEvent(new WbEvent("refresh_footer", model.categoryId, 4));
        }

        // This runs whether or not "data" was present, and only when the preference read in the
        // constructor enabled it.
        JDJSONObject mHuaXianPrice = response.optJSONObject("priceExplain");
        if (mHuaXianPrice != null && huaxianEnabled) {
            HuaXianPriceEntity tempHuaXianPrice = new HuaXianPriceEntity();
            tempHuaXianPrice.parseHuaXianPriceEntity(mHuaXianPrice);
            postEvent(new WbEvent("type_show_huaxian_introduce", model.categoryId, tempHuaXianPrice));
        }
    }

    //找到作者卡片所在位置
    private static int findAuthorCardPosition(List<IWBEntity> entityList) {
        // Returns the first index that holds an AuthorCardEntityStyle1, or Integer.MAX_VALUE for
        // an empty list or when there is no match.
        if (entityList.size() > 0) {
            Object item;
            for (int i = 0; i < entityList.size(); i++) {
                item = entityList.get(i);
                if (item instanceof AuthorCardEntityStyle1) {
                    return i;
                }
            }
        }
        return Integer.MAX_VALUE;
    }
}
