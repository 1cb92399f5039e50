/*
 * Turns a detail-page response into a list of display entities and a set of events. From the data
 * object it records CPS info in the shared state and builds share info. It then appends, in order,
 * the title image-text, products, a label, the author card, author recommendations, and non-author
 * recommendations behind an expand-all entry. A trailing expand-all entry is removed before the
 * bottom logo, title, bottom bar, page and footer events go out. Separately from data, a
 * priceExplain object yields type_show_huaxian_introduce when the flag read at construction is on.
 */
package com.jd.lib.worthbuy.interactor;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntityStyle1;
import com.jd.lib.worthbuy.model.entity.AuthorRecommendEntity;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.DetailsProductEntity;
import com.jd.lib.worthbuy.model.entity.HuaXianPriceEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.ImgTextEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.jd.lib.worthbuy.model.entity.LikeIconModel;
import com.jd.lib.worthbuy.model.entity.MoreEntity;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页面数据处理类
 */
public final class WorthbuyDetailHandler extends BaseDataInteractor {

    /**
     * Read once from shared preferences in the constructor. A huaxian_status of 1, which is also
     * the default when unset, enables it, and any other value disables it.
     */
    boolean huaXianEnabled;

    public WorthbuyDetailHandler(WorthbuyState model) {
        super(model);
        huaXianEnabled = (SharedPreferencesUtil.getInt("huaxian_status", 1) == 1);
    }

    @Override
    protected final void processData(JDJSONObject jsonObject) {
        String bottomString = jsonObject.optString("bottomLogo");
        JDJSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            model.cpsModel = new CpsModel().parse(data);

            String imgHost = data.optString("imghost");

            // 隐藏按钮配置
            parseHiddenConfig(data);

            // 分享信息
            com.weltetia.common.entity.ShareInfo shareInfo =
                    new com.weltetia.common.entity.ShareInfo(data.optString("shareUrl"),
                            data.optString("mainTitle"),
                            data.optString("desc"),
                            WorthBuyUtils.getImageUrl(data.optString("shareImage"), imgHost),
                            "");


            ArrayList<IWBEntity> list = new ArrayList<>();
            list.add(new ImgTextEntity().parse(data, imgHost).setStyle(0));// 标题图文

            // 商品
            List<DetailsProductEntity> productList = DetailsProductEntity.toList(data.optJSONArray("skus"), imgHost, 0);
            // Products follow the title entry directly, built by DetailsProductEntity.toList from
            // the skus array with style 0.
            list.addAll(productList);

            // 标签
            LabelEntity labelEntity = new LabelEntity().parse(data.optJSONArray("tagList")).setStyle(2);
            // The label is added only when isLegal accepts it, and it carries subPosition from
            // data.
            if (labelEntity.isLegal()) {
                labelEntity.addSubPosition(data.optInt("subPosition"));
                list.add(labelEntity);
            }

            // 作者
            AuthorCardEntityStyle1 authorCardEntity = new AuthorCardEntityStyle1();
            authorCardEntity.setStyle(0);
            authorCardEntity = authorCardEntity.parse(data).imgHost(imgHost);
            // The author card is added unconditionally, unlike the label and the recommendations.
            list.add(authorCardEntity);

            // 作者推荐
            JDJSONArray jsonArray = data.optJSONArray("recommend");
            if (jsonArray != null && jsonArray.size() > 0) {
                // This local model is scoped to the if block, so the model used by the events
                // below is the inherited state field.
                AuthorRecommendEntity model = new AuthorRecommendEntity();
                model.parseData(jsonArray, imgHost);
                if (model.isLegal()) {
                    list.add(model);
                }
            }

            // 非作者推荐
            JDJSONArray jsonArray2 = data.optJSONArray("recommendNotAuthor");
            if (jsonArray2 != null && jsonArray2.size() > 0) {

                // 展开全部
                MoreEntity moreEntity = new MoreEntity();
                // The expand entry precedes the non-author cards, and hiddenFlags[0] is passed to
                // InventoryCardEntity.toList.
                moreEntity.setStyle(52494360);
                list.add(moreEntity);

                List<InventoryCardEntity> authorList = InventoryCardEntity.toList(jsonArray2, imgHost,hiddenFlags[0]);
                list.addAll(authorList);
            }

            // 点赞
            Bundle bundle = new Bundle();
            LikeIconModel likeModel = new LikeIconModel();
            likeModel.parse(data);
            bundle.putSerializable("likeModel", likeModel);
            bundle.putString("mainTitleText", data.optString("mainTitle"));
            bundle.putIntArray("configBitValue",hiddenFlags);
            // Its bundle holds the like model, the main title and the whole hiddenFlags array. It
            // is posted only when the list is non-empty.
            WbEvent bottomEvent = new WbEvent("refresh_bottom", model.categoryId);
            bottomEvent.setBundle(bundle);

            // 分享赚积分
            boolean shareBonus = TextUtils.equals("1", data.optString("shareBonus"));

            // 去掉列表最后一个“展开全部”
            if (list.size() > 0 && list.get(list.size() - 1) instanceof MoreEntity) {
                // Example: if recommendNotAuthor yields no cards, the expand entry is last and is
                // removed here. Only one expand entry is ever added, so the list never ends with
                // one.
                list.remove(list.size() - 1);
            }


            if (list.size() > 0) {
                postEvent(new WbEvent("show_page_bottom_logo", model.categoryId, bottomString));
                postEvent(new WbEvent("refresh_title", model.categoryId, shareInfo, shareBonus));
                postEvent(bottomEvent);
                postEvent(new WbEvent("refresh_page", model.categoryId, list));
                // The footer event is posted straight to the default EventBus, unlike the four
                // events above, which go through postEvent.
                EventBus.getDefault().post(new WbEvent("refresh_footer", model.categoryId, 2));
            } else {
                // 页面空内容的时候发送此信号
                postEvent(new WbEvent("refresh_footer", model.categoryId, 3));
            }

        } else {
            // 没有数据的时候发送此信号
            postEvent(new WbEvent("refresh_footer", model.categoryId, 4));
        }

        JDJSONObject priceExplain = jsonObject.optJSONObject("priceExplain");
        // This runs after the page events, and also when data is missing, but only while
        // huaXianEnabled is set.
        if (priceExplain != null&&huaXianEnabled) {
            HuaXianPriceEntity mHuaXianPriceEntity = new HuaXianPriceEntity();
            mHuaXianPriceEntity.parseHuaXianPriceEntity(priceExplain);

            postEvent(new WbEvent("type_show_huaxian_introduce", model.categoryId, mHuaXianPriceEntity));
        }

    }

}
