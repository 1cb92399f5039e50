/*
 * Turns the detail response into the page's entity list and tells the UI to redraw. processData
 * reads the "data" object and writes shared fields on the WorthbuyState model: CPS data, start
 * page, refresh flag, shop id and channel. It then builds a list from the top detail entity, the
 * "description" array and an optional similar-article block with tag labels. It posts title,
 * bottom logo, bottom bar, page and footer events in that order. An empty list or a missing "data"
 * object posts only a footer event, each with its own code.
 */
package com.jd.lib.worthbuy.interactor;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.jd.lib.worthbuy.model.entity.MoreEntity;
import com.jd.lib.worthbuy.model.entity.NewProductSimilarEntity;
import com.jd.lib.worthbuy.model.entity.ShareInfoModel;
import com.jd.lib.worthbuy.model.entity.WorthbuyNewProductDetailEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyVideoDetailBottomEntity;
import com.weltetia.common.entity.ShareInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class DetailDataHandler extends BaseDataInteractor {

    public DetailDataHandler(WorthbuyState model) {
        super(model);
    }


    @Override
    protected final void processData(JDJSONObject data) {
        // Read from the top level, outside "data", but posted only later and only when the list
        // has items.
        String bottomLogo = data.optString("bottomLogo");
        JDJSONObject dataObject = data.optJSONObject("data");
        if (dataObject != null) {
            //CPS数据
            model.cpsModel = new CpsModel().parse(dataObject);
            String imgHost = dataObject.optString("imghost");
            // Falls back to 1 when "sRJumpStyle" is absent.
            model.startPage = dataObject.optInt("sRJumpStyle", 1);
            // The same imghost value is applied to the share info here and to the similar entities
            // further down.
            ShareInfoModel shareInfoModel = new ShareInfoModel().parse(dataObject.optJSONObject("shareInfo")).imgHost(imgHost);
            ShareInfo shareInfo = new ShareInfo(shareInfoModel.url, shareInfoModel.title, shareInfoModel.content, shareInfoModel.avatar, "");
            //详情底部模块
            WorthbuyVideoDetailBottomEntity bottomEntity = new WorthbuyVideoDetailBottomEntity().parseData(dataObject);
            ArrayList<IWBEntity> list = new ArrayList<>();
            //详情模块
            WorthbuyNewProductDetailEntity detailEntity = new WorthbuyNewProductDetailEntity();
            detailEntity.parseData(dataObject);
            // Only a legal top entity enters the list and sets needRefresh, shopId and channel.
            // Otherwise those model fields keep whatever value they held before this response.
            if (detailEntity.detailTopEntity.isLegal()) {
                //解析成功则添加
                detailEntity.detailTopEntity.skuPrice = bottomEntity.skuPrice;
                detailEntity.detailTopEntity.opPrice = bottomEntity.opPrice;
                detailEntity.detailTopEntity.plusPrice = bottomEntity.plusPrice;
                model.needRefresh = detailEntity.hasVideo();
                list.add(detailEntity);
                model.shopId = detailEntity.detailTopEntity.id;
                model.channel = detailEntity.detailTopEntity.skuId;
            }
            // Runs whether or not the top entity was legal, so the list can still gain items when
            // the top entity was rejected.
            detailEntity.parseJsonArray(list, dataObject.optJSONArray("description"));
            //相似推荐
            JDJSONArray similarArray = dataObject.optJSONArray("similarArticle");
            if (similarArray != null && similarArray.size() > 0) {
                //添加标题
                list.add(new MoreEntity().setStyle(52494489));
                // Set on the same object that was added to the list, so the flag reaches the
                // entity the page renders.
                detailEntity.detailTopEntity.isSimilarShow = true;
                //添加相似数据
                list.addAll(NewProductSimilarEntity.toList(similarArray, imgHost, model.shopId));
                // Tags are read only inside the similar branch, so a "tagList" without similar
                // articles is dropped.
                JDJSONArray labelArray = dataObject.optJSONArray("tagList");
                if (labelArray != null && labelArray.size() > 0) {
                    LabelEntity labelEntity = new LabelEntity().parse(labelArray).setStyle(0);
                    int subPosition = dataObject.optInt("subPosition");
                    labelEntity.addSubPosition(subPosition);
                    list.add(labelEntity);
                }
            } else {
                detailEntity.detailTopEntity.isSimilarShow = false;
            }

            // Only the exact string "1" turns the tip on. Any other value gives false.
            boolean hbTip = TextUtils.equals("1", dataObject.optString("shareBonus"));
            // The events go out in a fixed order, so listeners get title and bottom data before
            // the page list and the footer code.
            if (list.size() > 0) {
                //刷新标题
                EventBus.getDefault().post(new WbEvent("refresh_title", model.categoryId, shareInfo, hbTip));
                EventBus.getDefault().post(new WbEvent("show_page_bottom_logo", model.categoryId, bottomLogo));
                EventBus.getDefault().post(new WbEvent("refresh_bottom", model.categoryId, bottomEntity));
                EventBus.getDefault().post(new WbEvent("refresh_page", model.categoryId, list));
                EventBus.getDefault().post(new WbEvent("refresh_footer", model.categoryId, 2));
            } else {
                // Footer code 3 marks a parsed response that produced no items. Code 4 below marks
                // a missing "data" object.
                postEvent(new WbEvent("refresh_footer", model.categoryId, 3));
            }
        } else {
            postEvent(new WbEvent("refresh_footer", model.categoryId, 4));
        }
    }
}
