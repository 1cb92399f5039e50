/*
 * Parses one page of a mixed feed response into card entities for BaseListInteractor. Page 1 first
 * posts a bottom-logo event, and for the tag page it also adds the tag name and channel and may
 * post a share title. Each list item is mapped by its modelType to a card type. On page 1 a banner
 * is then inserted at position 0 for page_list or page_tag categories. Article-list categories
 * also save the server's offSet into the request params. An exception stops parsing, and the cards
 * built so far are returned.
 */
package com.jd.lib.worthbuy.interactor;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.entity.AdverBannerCardEntity;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;
import com.jd.lib.worthbuy.model.entity.NewProductEntity;
import com.jd.lib.worthbuy.model.entity.ProductEntity;
import com.jd.lib.worthbuy.model.entity.TagBannerEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyBannerEntity;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

/**
 * 列表页面数据解析
 */
public final class ListPageParser extends BaseListInteractor {

    public ListPageParser(WorthbuyState state) {
        super(state);
    }

    @Override
    protected final ArrayList<?> parseResponse(HttpResponse response) {
        JDJSONObject jsonObject = response.getFastJsonObject();
        ArrayList<IWBEntity> list = new ArrayList<>();

        try {
            if (listView.getCurrentPage() == 1) {
                if (jsonObject != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bottomLogo", jsonObject.optString("bottomLogo"));

                    // This is an exact match on page_tag, while the banner step further down uses
                    // contains.
                    if ("page_tag".equals(model.categoryId)) {
                        bundle.putString("tagName", jsonObject.optString("tagName"));
                        bundle.putString("channel", jsonObject.getString("channel"));
                        ShareInfo shareInfo = null;
                        JDJSONObject configInfo = jsonObject.optJSONObject("configInfo");
                        if (configInfo != null) {
                            JDJSONObject config = configInfo.optJSONObject("shareInfo");
                            if (config != null) {
                                shareInfo = new ShareInfo(config.optString("url"), config.optString("title"), config.optString("content"), config.optString("avatar"), "");
                            }
                        }
                        // Only a share config with a non-empty url triggers refresh_title.
                        // Otherwise no title event is posted for this page.
                        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getUrl())) {
                            postEvent(new WbEvent("refresh_title", model.categoryId, shareInfo, false));
                        }
                    }

                    // The bundle carries bottomLogo for every category, plus tagName and channel
                    // for page_tag.
                    WbEvent bottomEvent = new WbEvent("show_page_bottom_logo", model.categoryId);
                    bottomEvent.setBundle(bundle);
                    postEvent(bottomEvent);

                }
            }

            // Because contains is used, any category id that includes page_list_article stores the
            // offset, which is read from the top level of the response.
            if (model.categoryId.contains("page_list_article")) {
                model.putParam("offSet", jsonObject.optString("offSet"));
            }

            JDJSONArray data = jsonObject.optJSONArray("list");
            if (data != null && data.size() > 0) {
                for (int k = 0; k < data.size(); k++) {
                    JDJSONObject item = data.optJSONObject(k);
                    if (item != null) {
                        String modelType = item.optString("modelType");
                        // modelType is matched ignoring case, and unknown types are skipped.
                        // Example: "NICEGOODS" becomes a ProductEntity, while "video" adds
                        // nothing.
                        if ("niceGoods".equalsIgnoreCase(modelType)) {
                            list.add(new ProductEntity().parse(item));
                        } else if ("album".equalsIgnoreCase(modelType)) {
                            // The tag page also applies parseOfTagPage.
                            list.add(model.categoryId.equals("page_tag") ? new AlbumCardEntity().parse(item).parseOfTagPage(item) : new AlbumCardEntity().parse(item));
                        } else if ("inventory".equalsIgnoreCase(modelType)) {
                            list.add(model.categoryId.equals("page_tag") ? new InventoryCardEntity().parse(item).parseOfTagPage(item) : new InventoryCardEntity().parse(item));
                        } else if ("article".equalsIgnoreCase(modelType)) {
                            list.add(new ArticleCardEntity().parse(item));
                        } else if ("adverBanner".equalsIgnoreCase(modelType)) {
                            // Banner ads and new-style albums are kept only when isLegal accepts
                            // them. The other types are added without that check.
                            AdverBannerCardEntity card = new AdverBannerCardEntity().parse(item);
                            if (card.isLegal()) {
                                list.add(card);
                            }
                        } else if ("newAlbum".equalsIgnoreCase(modelType)) {
                            AlbumCardEntity card = new AlbumCardEntity().parse2GStructure(item);
                            if (card.isLegal()) {
                                list.add(card);
                            }
                        } else if ("newGoods".equalsIgnoreCase(modelType)) {
                            list.add(new NewProductEntity().parseData(item));
                        } else if ("newInventory".equalsIgnoreCase(modelType)) {
                            // New-style inventory cards are marked generation 2 and passed 0 for
                            // showCollect.
                            list.add(new InventoryCardEntity().parse2gData(item).setGeneration(2).showCollect(0));
                        }
                    }
                }
            }

            // Banners are added only when page 1 produced at least one card, so an empty first
            // page gets no banner.
            if (model.categoryId != null && list.size() > 0 && listView.getCurrentPage() == 1) {
                if (model.categoryId.contains("page_list")) {
                    if (jsonObject.containsKey("banner") && jsonObject.optJSONObject("banner") != null) {
                        // The banner object is turned back into a string and bound to
                        // WorthbuyBannerEntity by JDJSON, then tagged with the sort field and
                        // filter.
                        WorthbuyBannerEntity bannerCard = (WorthbuyBannerEntity) JDJSON.parseObject(jsonObject.optJSONObject("banner").toString(), WorthbuyBannerEntity.class);
                        bannerCard.channelTag = model.sortField;
                        bannerCard.tabName = model.filter;
                        if (bannerCard.isLegal()) {
                            // It is inserted at index 0 so the banner sits above all cards.
                            list.add(0, bannerCard);
                        }
                    }

                    // list_page_tip is posted on every first page with cards, whatever updateToast
                    // holds.
                    if (model.categoryId != null && model.categoryId.contains("page_list")) {
                        String tips = jsonObject.optString("updateToast");
                        postEvent(new WbEvent("list_page_tip", model.categoryId, tips));
                    }
                }
                // A category id containing both page_list and page_tag gets both banners, with the
                // tag banner inserted last and so ending up first.
                if (model.categoryId.contains("page_tag")) {
                    TagBannerEntity bannerCard = new TagBannerEntity().parse(jsonObject);
                    if (bannerCard.isLegal()) {
                        list.add(0, bannerCard);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
