/*
 * Turns a product-detail JSON response into an ordered page list: a header, one entity per entry
 * in "skus", tags, an author card, author recommendations, then other recommended articles. It
 * then reports the result through WbEvent posts. Unlike the album handler, hiding is driven by the
 * hiddenFlags array, filled by parseHiddenConfig before the list is built and passed along with
 * the bottom-bar bundle. The footer state codes and the price-explanation handling follow the same
 * pattern as the album handler.
 */
package com.jd.lib.worthbuy.interactor;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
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
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情数据处理转化
 */

public final class ProductDetailDataHandler extends BaseDataInteractor {
    //是否使用划线价
    private boolean huaxianEnabled;


    public ProductDetailDataHandler(WorthbuyState model) {
        super(model);
        // Read once per instance from SharedPreferences; a missing key counts as enabled.
        this.huaxianEnabled = SharedPreferencesUtil.getInt("huaxian_status", 1) == 1;
    }

    @Override
    protected void processData(JDJSONObject response) {
        final String bottomLogo = response.optString("bottomLogo");
        final JDJSONObject authorData = response.optJSONObject("data");
        if (authorData != null) {
            model.cpsModel = new CpsModel().parse(authorData);
            String imgHost = authorData.optString("imghost");
            // Runs before hiddenFlags is read further down, for the recommendation list and the
            // bottom-bar bundle.
            parseHiddenConfig(authorData);
            // Share data comes from flat fields of "data", with the image resolved against imgHost
            // by WorthBuyUtils.getImageUrl.
            ShareInfo share = new ShareInfo(authorData.optString("shareUrl"),
                    authorData.optString("mainTitle"),
                    authorData.optString("desc"),
                    WorthBuyUtils.getImageUrl(authorData.optString("shareImage"), imgHost),
                    "");

            List<IWBEntity> mAlbumEntityList = new ArrayList<>();
            //解析顶部数据 商品标题和描述
            mAlbumEntityList.add(new ImgTextEntity().parse(authorData, imgHost).setStyle(1));
            //解析商品列表数据
            JDJSONArray skuList = authorData.optJSONArray("skus");
            // Products are added in the order of the "skus" array, directly after the header
            // entity.
            mAlbumEntityList.addAll(DetailsProductEntity.toList(skuList, imgHost, 1));

            //标签
            LabelEntity labelEntity = new LabelEntity().parse(authorData.optJSONArray("tagList")).setStyle(1);
            if (labelEntity.isLegal()) {
                labelEntity.addSubPosition(authorData.optInt("subPosition"));
                mAlbumEntityList.add(labelEntity);
            }

            //获得作者数据
            AuthorCardEntityStyle1 authorCardEntity = new AuthorCardEntityStyle1();
            authorCardEntity.setStyle(0);
            // This is the only author card in this list, so its index is what the bottom bar
            // receives.
            mAlbumEntityList.add(authorCardEntity.parse(authorData).imgHost(imgHost));

            //作者推荐列表
            JDJSONArray authorArticleData = authorData.optJSONArray("recommend");
            if (authorArticleData != null && authorArticleData.size() > 0) {
                AuthorRecommendEntity authorRecommendEntity = new AuthorRecommendEntity();
                authorRecommendEntity.parseData(authorArticleData, imgHost);
                if (authorRecommendEntity.isLegal()) {
                    mAlbumEntityList.add(authorRecommendEntity);
                }
            }

            //非作者推荐内容列表
            JDJSONArray guessLikeData = authorData.optJSONArray("recommendNotAuthor");
            if (guessLikeData != null && guessLikeData.size() > 0) {
                // A style-52494360 MoreEntity header comes before the non-author cards, and only
                // when the array is non-empty. The first hide flag is passed to the card
                // conversion.
                mAlbumEntityList.add(new MoreEntity().setStyle(52494360));
                List<AlbumCardEntity> list = AlbumCardEntity.toList(guessLikeData, imgHost, hiddenFlags[0]);
                mAlbumEntityList.addAll(list);
            }


            //刷新底部栏点赞数据
            Bundle bundle = new Bundle();
            bundle.putSerializable("likeModel", new LikeIconModel().parse(authorData));
            bundle.putInt("authorInfoPos", findAuthorCardPosition(mAlbumEntityList));
            bundle.putString("mainTitleText", authorData.optString("mainTitle"));
            // The whole hiddenFlags array goes to the bottom bar, not just the first flag.
            bundle.putIntArray("configBitValue", hiddenFlags);
            WbEvent bottomEvent = new WbEvent("refresh_bottom", model.categoryId);
            bottomEvent.setBundle(bundle);

            boolean shareBonus = TextUtils.equals("1", authorData.optString("shareBonus"));
            if (mAlbumEntityList.size() > 0) {
                // Here refresh_bottom is posted first, before the bottom logo, title and page
                // events.
                postEvent(bottomEvent);
                //展示底部logo
                WbEvent showBottomEvent = new WbEvent("show_page_bottom_logo", model.categoryId, bottomLogo);
                postEvent(showBottomEvent);
                postEvent(new WbEvent("refresh_title", model.categoryId, share, shareBonus));
                postEvent(new WbEvent("refresh_page", model.categoryId, mAlbumEntityList));
                // Sent directly on the default EventBus rather than through postEvent.
                EventBus.getDefault().post(new WbEvent("refresh_footer", model.categoryId, 2));
            } else {
                postEvent(new WbEvent("refresh_footer", model.categoryId, 3));
            }
        } else {
            // State 4 marks a response with no "data" object.
            postEvent(new WbEvent("refresh_footer", model.categoryId, 4));
        }

        JDJSONObject mHuaXianPrice = response.optJSONObject("priceExplain");
        // Runs whether or not "data" was present, and only when enabled by the preference.
        if (mHuaXianPrice != null && huaxianEnabled) {
            HuaXianPriceEntity tempHuaXianPrice = new HuaXianPriceEntity();
            tempHuaXianPrice.parseHuaXianPriceEntity(mHuaXianPrice);
            postEvent(new WbEvent("type_show_huaxian_introduce", model.categoryId, tempHuaXianPrice));
        }
    }

    //找到作者卡片所在位置
    private static int findAuthorCardPosition(List<IWBEntity> entityList) {
        if (entityList.size() > 0) {
            Object item;
            for (int i = 0; i < entityList.size(); i++) {
                item = entityList.get(i);
                if (item instanceof AuthorCardEntityStyle1) {
                    return i;
                }
            }
        }
        // Integer.MAX_VALUE is the sentinel for an empty list or no author card.
        return Integer.MAX_VALUE;
    }
}
