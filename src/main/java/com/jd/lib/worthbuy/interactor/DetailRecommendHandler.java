/*
 * Builds the recommendation detail page from a response's data object and publishes it through
 * events. It writes the id, skuId, jump style and CPS info into the shared WorthbuyState. It then
 * assembles share info, a bottom-bar model and an ordered entity list: the header, then an
 * expand-all entry, labels and similar products, with labels and products ordered by
 * WorthbuyConfig's pageIndex. Title, bottom logo, bottom bar, page and footer events follow in
 * that order. A missing data object yields only refresh_footer with 4.
 */
package com.jd.lib.worthbuy.interactor;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.DetailPageBottomModel;
import com.jd.lib.worthbuy.model.entity.DetailTopEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.jd.lib.worthbuy.model.entity.MoreEntity;
import com.jd.lib.worthbuy.model.entity.SimilarProEntity;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.weltetia.common.entity.ShareImageInfo;
import com.weltetia.common.entity.ShareInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐详情页面数据处理类
 */
public final class DetailRecommendHandler extends BaseDataInteractor {

    public DetailRecommendHandler(WorthbuyState model) {
        super(model);
    }

    @Override
    protected final void processData(JDJSONObject jsonObject) {
        String bottomString = jsonObject.optString("bottomLogo");
        String titleImg = jsonObject.optString("titleImg");
        JDJSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            // These writes to the shared state happen before any list is built.
            model.cpsModel = new CpsModel().parse(data);

            String imgHost = data.optString("imghost");
            model.shopId = data.optString("id");
            model.channel = data.optString("skuId");
            // The jump style defaults to 1 when sRJumpStyle is absent.
            model.startPage = data.optInt("sRJumpStyle", 1);

            // 分享信息
            com.weltetia.common.entity.ShareInfo shareInfo =
                    new com.weltetia.common.entity.ShareInfo();
            shareInfo.setUrl(data.optString("shareUrl"));
            // Image paths are resolved against the response's imghost through
            // WorthBuyUtils.getImageUrl, and the same host is used for the goods picture and the
            // similar products.
            shareInfo.setIconUrl(WorthBuyUtils.getImageUrl(data.optString("shareImage"), imgHost));
            shareInfo.setTitle(data.optString("recommendTheme"));
            shareInfo.setSummary(data.optString("recommendReason"));
            ShareImageInfo shareImageInfo = new ShareImageInfo(titleImg,
                    "精选好物",
                    WorthBuyUtils.getImageUrl(data.optString("goodsPic"), imgHost),
                    data.optString("recommendTheme"),
                    data.optString("recommendReason"));
            shareInfo.setShareImageInfo(shareImageInfo);

            // 底部栏数据
            DetailPageBottomModel model = new DetailPageBottomModel(data);
            String id = this.model.shopId;

            ArrayList<IWBEntity> list = new ArrayList<>();


            // 顶部
            list.add(new DetailTopEntity().parse(data));

            // Without a similarRecommend key, no label or product is added and the list holds only
            // the header entity.
            if (data.containsKey("similarRecommend")) {

                JDJSONArray jsonArray = data.optJSONArray("similarRecommend");
                // A present but empty similarRecommend array still adds the tag label, but not the
                // expand entry.
                if (jsonArray != null && jsonArray.size() > 0) {

                    // hiddenStore is passed through as read. A null or empty result adds neither
                    // the expand entry, the tags nor any products.
                    List<IWBEntity> result = SimilarProEntity.toList(jsonArray, imgHost, id, data.optString("hiddenStore"));
                    if (result != null && result.size() > 0) {


                        // 展开全部
                        MoreEntity moreEntity = new MoreEntity();
                        moreEntity.setStyle(52494341);
                        list.add(moreEntity);


                        // With pageIndex 1 the order is expand entry, tags, products. Any other
                        // pageIndex gives expand entry, products, tags.
                        if (WorthbuyConfig.getInstance().pageIndex == 1) {
                            // 添加标签
                            addTagLabel(list, data);

                            // 添加推荐商品
                            list.addAll(result);
                        } else {
                            // 添加推荐商品
                            list.addAll(result);

                            // 添加标签
                            addTagLabel(list, data);

                        }

                    }

                } else {
                    // 标签
                    addTagLabel(list, data);
                }
            }

            // 分享赚积分
            boolean shareBonus = TextUtils.equals("1", data.optString("shareBonus"));

            if (list.size() > 0) {
                // shareBonus is true only when the response's shareBonus field is the string "1".
                EventBus.getDefault().post(new WbEvent("refresh_title", this.model.categoryId, shareInfo, shareBonus));
                EventBus.getDefault().post(new WbEvent("show_page_bottom_logo", this.model.categoryId, bottomString));
                EventBus.getDefault().post(new WbEvent("refresh_bottom", this.model.categoryId, model));
                EventBus.getDefault().post(new WbEvent("refresh_page", this.model.categoryId, list));
                EventBus.getDefault().post(new WbEvent("refresh_footer", this.model.categoryId, 2));
            } else {
                // 没有有效内容的时候发送此信号
                postEvent(new WbEvent("refresh_footer", this.model.categoryId, 3));
            }
        } else {
            // 没有数据的时候发送此信号
            postEvent(new WbEvent("refresh_footer", this.model.categoryId, 4));
        }
    }

    /**
     * Adds one style-0 LabelEntity built from tagList and subPosition. It adds nothing when
     * tagList is missing or empty, so every caller can invoke it without checking first.
     */
    private static void addTagLabel(ArrayList<IWBEntity> list, JDJSONObject data) {
        JDJSONArray tagJsonArray = data.optJSONArray("tagList");
        if (tagJsonArray != null && tagJsonArray.size() > 0) {
            LabelEntity model2 = new LabelEntity().parse(tagJsonArray).setStyle(0);
            model2.addSubPosition(data.optInt("subPosition"));
            list.add(model2);
        }
    }
}
