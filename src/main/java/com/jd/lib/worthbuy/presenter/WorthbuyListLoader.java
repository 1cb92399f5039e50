/*
 * Requests the worthbuy list one page at a time over HTTP, using the model's keyword as function
 * id plus its params and host, and hands each response to a PageLoadListener with the page number,
 * cache flag and callback. parseList turns a page's JSON into entities by modelType; on page 1 it
 * puts header banners and a column banner in front of the items and stores the header count on the
 * model. It also writes showLike and showShare on the shared WorthbuyConfig. The static helpers
 * take the loader as an argument and use its model, listStyle and cacheKey.
 */
package com.jd.lib.worthbuy.presenter;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.CacheUtil;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.model.entity.AdverBannerCardEntity;
import com.jd.lib.worthbuy.model.entity.AlbumActivityBanner;
import com.jd.lib.worthbuy.model.entity.AlbumCardEntity;
import com.jd.lib.worthbuy.model.entity.AlbumColumnBannerEntity;
import com.jd.lib.worthbuy.model.entity.AlbumListSearchItemEntity;
import com.jd.lib.worthbuy.model.entity.AlbumMixTgaEntity;
import com.jd.lib.worthbuy.model.entity.AlbumV2Entity;
import com.jd.lib.worthbuy.model.entity.ArticleCardEntity;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.model.entity.ColumnBannerEntity;
import com.jd.lib.worthbuy.model.entity.CommonListDateEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardV2Entity;
import com.jd.lib.worthbuy.model.entity.MixSalesEntity;
import com.jd.lib.worthbuy.model.entity.NewProductEntity;
import com.jd.lib.worthbuy.model.entity.ProductEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyBannerEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyInsertImgBannerEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyListJournalEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyListMixJournalTab1Entity;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.Page;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Project: worthbuy</p>
 * <p>Package: com.jd.lib.worthbuy.mvp.presenter</p>
 * <p>Description: 专门用于请求值得买列表数据</p>
 */
public final class WorthbuyListLoader {

    /**
     * When 1, parseList adds a date row titled from WorthbuyConfig.dateTitle.
     */
    public int listStyle;

    /**
     * Set only by markFirstPageLoaded.
     */
    boolean firstPageLoaded;
    /**
     * Built lazily on the first request from keyword, app version and the model's cacheKey, so a
     * new app version never reads an older version's cache.
     */
    String cacheKey = "";
    private final String versionName = PackageInfoUtil.getVersionName();

    boolean needRefresh = true;
    public boolean loading = false;
    public boolean hasMore = true;

    WorthbuyState model = new WorthbuyState();
    Page page = new Page();

    /**
     * Turns one page of the list response into entities; on the first page the top banners
     * and the column banner are put in front of the list.
     */
    static ArrayList parseList(WorthbuyListLoader loader, JDJSONObject json, int pageNum) {
        // Stays zero unless page 1 carries a legal column banner; used to place the date row.
        ArrayList datas = new ArrayList<>();
        int columnBannerCount = 0;
        JDJSONArray array = json.optJSONArray("list");
        // A missing or empty list leaves datas empty, which also skips the page-1 header block
        // below, so headerCount is not updated then.
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                JDJSONObject item = array.optJSONObject(i);
                // Null items are skipped, and items whose modelType matches no branch are dropped
                // without error.
                if (item == null) continue;
                String modelType = item.optString("modelType");
                // Some types match ignoring case (equalsIgnoreCase) while the TextUtils.equals and
                // "mixSales" branches need the exact case.
                if ("niceGoods".equalsIgnoreCase(modelType)) {
                    ProductEntity entity = new ProductEntity().parse(item);
                    entity.pageNum = pageNum;
                    entity.isRoundConner = true;
                    datas.add(entity);
                } else if ("album".equalsIgnoreCase(modelType)) {
                    AlbumCardEntity entity = new AlbumCardEntity().parse(item);
                    entity.pageNum = pageNum;
                    datas.add(entity);
                } else if ("inventory".equalsIgnoreCase(modelType)) {
                    InventoryCardEntity entity = new InventoryCardEntity().parse(item);
                    entity.pageNum = pageNum;
                    datas.add(entity);
                } else if ("article".equalsIgnoreCase(modelType)) {
                    ArticleCardEntity entity = new ArticleCardEntity().parse(item);
                    entity.pageNum = pageNum;
                    datas.add(entity);
                } else if ("adverBanner".equalsIgnoreCase(modelType)) {
                    AdverBannerCardEntity entity = new AdverBannerCardEntity().parse(item);
                    entity.pageNum = pageNum;
                    if (entity.isLegal()) {
                        datas.add(entity);
                    }
                } else if ("albumMixTag".equalsIgnoreCase(modelType)) {
                    // An albumMixTag item is kept only when its content is non-empty.
                    AlbumMixTgaEntity entity = (AlbumMixTgaEntity) new AlbumMixTgaEntity().parse(item);
                    if (entity != null && !WorthBuyUtils.isEmpty(entity.content)) {
                        entity.pageNum = pageNum;
                        datas.add(entity);
                    }
                } else if (TextUtils.equals("bannerMixTab1", modelType) || TextUtils.equals("bannerMixTab2", modelType)) {
                    WorthbuyInsertImgBannerEntity entity = new WorthbuyInsertImgBannerEntity();
                    entity.parseData(item);
                    if (!WorthBuyUtils.isEmpty(entity.content) && entity.isLegal()) {
                        datas.add(entity);
                    }
                } else if (TextUtils.equals("separator", modelType)) {
                    CommonListDateEntity entity = new CommonListDateEntity();
                    entity.parseData(item);
                    if (entity.isLegal()) {
                        datas.add(entity);
                    }
                } else if (TextUtils.equals("journalArticle", modelType) || TextUtils.equals("journalArticlePast", modelType)
                        || TextUtils.equals("newJournalArticle", modelType)
                        || TextUtils.equals("newJournalArticlePast", modelType)) {
                    WorthbuyListJournalEntity entity = new WorthbuyListJournalEntity();
                    entity.parseData(item);
                    datas.add(entity);
                } else if (TextUtils.equals("mixJournalTab1", modelType)) {
                    WorthbuyListMixJournalTab1Entity entity = new WorthbuyListMixJournalTab1Entity();
                    entity.parseData(item);
                    if (entity.isLegal()) {
                        datas.add(entity);
                    }
                } else if ("newAlbum".equalsIgnoreCase(modelType)) {
                    AlbumCardEntity entity = new AlbumCardEntity().parse2GStructure(item);
                    entity.pageNum = pageNum;
                    datas.add(entity);
                } else if ("newGoods".equalsIgnoreCase(modelType)) {
                    NewProductEntity entity = new NewProductEntity().parseData(item);
                    entity.pageNum = pageNum;
                    entity.isRoundConner = true;
                    datas.add(entity);
                } else if ("newInventory".equalsIgnoreCase(modelType)) {
                    // Parsed with the 2G layout, then generation is set to 2 and showCollect to 0
                    // on the same entity.
                    InventoryCardEntity entity = new InventoryCardEntity().parse2gData(item)
                            .setGeneration(2).showCollect(0);
                    entity.pageNum = pageNum;
                    datas.add(entity);
                } else if ("mixSales".equals(modelType)) {
                    MixSalesEntity entity = new MixSalesEntity().parseData(item);
                    if (entity.isLegal()) {
                        datas.add(entity);
                    }
                } else if ("albumV2".equalsIgnoreCase(modelType)) {
                    // The item is serialized back to text and bound by field name onto
                    // AlbumV2Entity.
                    AlbumV2Entity entity = (AlbumV2Entity) JDJSONObject.parseObject(item.toString(), AlbumV2Entity.class);
                    entity.pageNum = pageNum;
                    if (entity != null) {
                        datas.add(entity);
                    }
                } else if ("newAlbumV2".equalsIgnoreCase(modelType)) {
                    // newAlbumV2 and newInventoryV2 both produce InventoryCardV2Entity.
                    InventoryCardV2Entity entity = (InventoryCardV2Entity) JDJSONObject.parseObject(item.toString(), InventoryCardV2Entity.class);
                    entity.pageNum = pageNum;
                    if (entity != null) {
                        datas.add(entity);
                    }
                } else if ("newInventoryV2".equalsIgnoreCase(modelType)) {
                    InventoryCardV2Entity entity = (InventoryCardV2Entity) JDJSONObject.parseObject(item.toString(), InventoryCardV2Entity.class);
                    entity.pageNum = pageNum;
                    if (entity != null) {
                        datas.add(entity);
                    }
                }
            }
        }
        // Headers are built only for page 1, and only if the page produced at least one item.
        if (datas.size() > 0 && 1 == pageNum) {
            List<IWBEntity> headers = new ArrayList<>();
            // The search row is the first header when listVersion is 2, showSearch is on and the
            // first tab is active.
            if (WorthbuyConfig.getInstance().listVersion == 2 && WorthbuyConfig.getInstance().showSearch && loader.model.tabIndex == 0) {
                headers.add(new AlbumListSearchItemEntity());
            }
            JDJSONArray topBanners = json.optJSONArray("topBanner");
            if (topBanners != null && topBanners.size() > 0) {
                for (int i = 0; i < topBanners.size(); i++) {
                    JDJSONObject item = topBanners.optJSONObject(i);
                    if (item == null) continue;
                    String modelType = item.optString("modelType");
                    if (TextUtils.equals("goodPrice", modelType)) {
                        WorthbuyBannerEntity entity = new WorthbuyBannerEntity();
                        entity.parseData(item);
                        entity.channelTag = loader.model.channel;
                        entity.tabName = loader.model.tabName;
                        // showLike is set from this banner's background even if limitLunBoSize
                        // then rejects the banner.
                        WorthbuyConfig.getInstance().showLike = !TextUtils.isEmpty(entity.backgroundImg);
                        if (entity.limitLunBoSize()) {
                            headers.add(entity);
                        }
                    } else if ("bannerActivity1".equalsIgnoreCase(modelType)) {
                        // On the worthbuy page type, bannerActivity1 uses WorthbuyBannerEntity;
                        // addBanner's up-to-seven branch applies only when its modeType is
                        // bannerActivity1.
                        if (TextUtils.equals("worthbuy", WorthbuyConfig.getInstance().pageType)) {
                            WorthbuyBannerEntity entity = new WorthbuyBannerEntity();
                            entity.parseData(item);
                            entity.channelTag = loader.model.channel;
                            entity.tabName = loader.model.tabName;
                            // The last argument is the exact item count the banner must have after
                            // trimming.
                            addBanner(entity, headers, 1);
                        } else {
                            AlbumActivityBanner banner = new AlbumActivityBanner();
                            banner.parseData(item);
                            addBanner(banner, headers, 1);
                        }
                    } else if ("bannerActivity2".equalsIgnoreCase(modelType)) {
                        AlbumActivityBanner banner = new AlbumActivityBanner();
                        banner.parseData(item);
                        addBanner(banner, headers, 2);
                    } else if ("bannerActivity3".equalsIgnoreCase(modelType)) {
                        AlbumActivityBanner banner = new AlbumActivityBanner();
                        banner.parseData(item);
                        addBanner(banner, headers, 3);
                    } else if (TextUtils.equals("bannerCustom", modelType)) {
                        AlbumActivityBanner banner = new AlbumActivityBanner();
                        banner.parseData(item);
                        banner.channelTag = loader.model.channel;
                        banner.tabName = loader.model.tabName;
                        headers.add(banner);
                    } else if (TextUtils.equals("bannerColumn", modelType)) {
                        AlbumColumnBannerEntity entity = new AlbumColumnBannerEntity();
                        entity.parseJSON(item);
                        // A column banner with fewer than two entries is not shown.
                        if (entity.contentList.size() > 1) {
                            headers.add(entity);
                        }
                    }
                }
            }
            if (!WorthBuyUtils.isEmpty(headers)) {
                // Headers go in front of the list items, keeping the order they had in topBanner.
                datas.addAll(0, headers);
            }
            // headerCount is updated on every first page, so a first page without headers sets it
            // to zero.
            loader.model.headerCount = headers.size();
            JDJSONObject columnBanner = json.optJSONObject("columnBanner");
            if (columnBanner != null) {
                ColumnBannerEntity entity = new ColumnBannerEntity();
                entity.parseData(columnBanner);
                if (entity.isLegal()) {
                    // Inserted at index 0 after the headers, so column rows end up first: with 3
                    // column rows and 2 headers, rows 0-2 are column items and rows 3-4 are
                    // headers.
                    datas.addAll(0, entity.list);
                    columnBannerCount = entity.list.size();
                }
            }
        }
        // The date row needs listStyle 1, a non-empty dateTitle and at least one entity on this
        // page.
        if (loader.listStyle == 1 && !TextUtils.isEmpty(WorthbuyConfig.getInstance().dateTitle) && datas.size() > 0) {
            CommonListDateEntity dateEntity = new CommonListDateEntity();
            dateEntity.isNewListStyle = loader.listStyle;
            dateEntity.title = WorthbuyConfig.getInstance().dateTitle;
            // Example: 2 headers and 3 column rows give index 5, the slot of the first list item.
            if (1 == pageNum) {
                // The date row goes right after the headers. Column banner rows are not counted in
                // headerCount, so their count is added to the index.
                datas.add(loader.model.headerCount + columnBannerCount, dateEntity);
            } else {
                // On later pages the date row is the first entity of the page.
                datas.add(0, dateEntity);
            }
        }
        return datas;
    }

    /**
     * The response is stored under the loader's cacheKey, which is only built inside requestPage,
     * so calls before the first request do not use the versioned key.
     */
    static void saveCache(WorthbuyListLoader loader, HttpResponse response) {
        CacheUtil.getInstance().putToCache(loader.cacheKey, response);
    }

    static JDJSONObject readCache(WorthbuyListLoader loader) {
        return CacheUtil.getInstance().getFromCache(loader.cacheKey);
    }

    /**
     * Always returns true after setting the flag.
     */
    static boolean markFirstPageLoaded(WorthbuyListLoader loader) {
        loader.firstPageLoaded = true;
        return true;
    }

    public final WorthbuyState getModel() {
        return model;
    }

    public final Page getPage() {
        return page;
    }

    /**
     * Builds one request and queues it on the activity's async pool; the listener gets pageNo,
     * fromCache, callback and showEmpty to process the reply.
     */
    public final void requestPage(BaseActivity activity, final Observable callback, final int pageNo, boolean fromCache, boolean showEmpty) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(model.keyword);
        setting.setJsonParams(model.getParams());
        setting.setHost(model.hostUrl);
        // effect is 1 only for the first page and 0 for every later page.
        setting.setEffect(1 == pageNo ? 1 : 0);
        setting.setUseFastJsonParser(true);
        try {
            if (TextUtils.isEmpty(cacheKey)) {
                // The cache key is fixed by the first request; later changes to the model's
                // cacheKey or keyword do not change it unless cacheKey is cleared.
                cacheKey = new StringBuilder(model.keyword).append("_").append(versionName).append("_").append(model.cacheKey).toString();
            }
        } catch (Exception e) {
            // new StringBuilder(null) throws when keyword is null; the error is only printed,
            // cacheKey stays empty and is built again on the next request.
            e.printStackTrace();
        }
        setting.setListener(new PageLoadListener(this, pageNo, fromCache, callback, showEmpty));
        // With a null activity nothing is queued, so the listener and callback are never called.
        if (activity != null) {
            activity.getHttpGroupaAsynPool().add(setting);
        }
    }

    /**
     * Trims a banner's content to listStyle items and adds it only if exactly that many remain:
     * with listStyle 2, three items become two and are added, while one item is dropped. A
     * worthbuy bannerActivity1 is instead cut to at most seven items and always added. Null or
     * empty content returns early and leaves the config flags untouched.
     */
    static void addBanner(BannerEntity bannerEntity, List<IWBEntity> datas, int listStyle) {
        if (bannerEntity.content == null || WorthBuyUtils.isEmpty(bannerEntity.content)) return;
        if (!TextUtils.equals("worthbuy", WorthbuyConfig.getInstance().pageType)
                || !TextUtils.equals(bannerEntity.modeType, "bannerActivity1")) {
            if (bannerEntity.content.size() > listStyle) {
                bannerEntity.content = bannerEntity.content.subList(0, listStyle);
            }
            if (bannerEntity.content.size() == listStyle) {
                datas.add(bannerEntity);
            }
        } else {
            if (bannerEntity.content.size() > 7) {
                bannerEntity.content = bannerEntity.content.subList(0, 7);
            }
            datas.add(bannerEntity);
        }
        // The flag is updated even when the size check above dropped the banner.
        if (TextUtils.equals(WorthbuyConfig.getInstance().pageType, "worthbuy")) {
            WorthbuyConfig.getInstance().showLike = !TextUtils.isEmpty(bannerEntity.backgroundImg);
        } else {
            WorthbuyConfig.getInstance().showShare = !TextUtils.isEmpty(bannerEntity.backgroundImg);
        }
    }

}
