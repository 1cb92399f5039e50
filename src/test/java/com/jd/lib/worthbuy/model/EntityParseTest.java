/*
 * Pins which JSON keys the list and detail entities read and what they fall back to, including
 * renamed keys such as skuId into sku and title into mainTitle. Each test parses a small literal
 * through an entity's parse method or its static toList builder, then checks fields, type codes
 * and image URLs, with "h/" as the host expected in front of relative image names. The last test
 * also reads the shared WorthbuyConfig instance, which ListOuterEntity.parseData writes as a side
 * effect, so its assertions depend on the order of the two parses.
 */
package com.jd.lib.worthbuy.model;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.model.entity.DetailsProductEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.InventoryCardEntity;
import com.jd.lib.worthbuy.model.entity.ListOuterEntity;
import com.jd.lib.worthbuy.model.entity.ProductEntity;
import com.jd.lib.worthbuy.model.entity.SimilarProEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Which keys the list and detail entities read, and what they default to. */
@RunWith(RobolectricTestRunner.class)
public class EntityParseTest {

    private static JDJSONObject json(String text) {
        return JDJSONObject.parseObject(text);
    }

    @Test
    public void productCardReadsSkuOverseaAndInterestPoints() {
        ProductEntity product = new ProductEntity().parse(json(
                "{\"id\":\"1\",\"skuId\":\"9\",\"isOversea\":true,\"interestPoints\":{\"minPriceDesc\":\"low\"}}"));
        // skuId is read into sku and isOversea into isOverSea, and the nested interestPoints
        // object becomes its own parsed object.
        assertEquals("9", product.sku);
        assertTrue(product.isOverSea);
        assertEquals("low", product.interestPoints.minPriceDesc);
    }

    @Test
    public void missingTrackingValuesReportAsMinus100() {
        // Only srv is present, so the tracking info falls back to the "-100" marker while the test
        // id is taken from srv.
        ProductEntity product = new ProductEntity().parse(json("{\"srv\":\"t1\"}"));
        assertEquals("-100", product.getStandardBiInfo());
        assertEquals("t1", product.getStandardTestId());
    }

    @Test
    public void secondGenerationInventoryCardReadsTitleKeys() {
        InventoryCardEntity card = new InventoryCardEntity().parse2gData(json(
                "{\"title\":\"t\",\"subTitle\":\"s\",\"skuNum\":4}")).setGeneration(2);
        assertEquals("t", card.mainTitle);
        assertEquals("s", card.desc);
        assertEquals(4, card.goodsNum);
        assertEquals(52494355, card.getType());
    }

    @Test
    public void inventoryListKeepsFiveNumberedCards() {
        // Seven empty cards go in but toList keeps only five. sequence counts from zero, so the
        // fifth card has sequence 4, and showCollect starts false.
        JDJSONArray array = JDJSONArray.parseArray("[{},{},{},{},{},{},{}]");
        List<InventoryCardEntity> list = InventoryCardEntity.toList(array, "h/", 1);
        assertEquals(5, list.size());
        assertEquals(4, list.get(4).sequence);
        assertFalse(list.get(0).showCollect);
    }

    @Test
    public void detailProductViewTypeFollowsHowItWasBuilt() {
        JDJSONArray array = JDJSONArray.parseArray("[{\"skuId\":\"1\",\"img\":\"a.jpg\"}]");
        // Built by parse2gDetail, the image comes from imgList, and appendImgHost puts the host in
        // front, giving "h/b.jpg".
        DetailsProductEntity inText = new DetailsProductEntity().parse2gDetail(json("{\"imgList\":[\"b.jpg\"]}")).appendImgHost("h/");
        assertEquals(52494421, inText.getType());
        assertEquals("h/b.jpg", inText.img);
        // Built by toList, the type follows the last argument: 0 and 1 give two different codes,
        // and both differ from the parse2gDetail code.
        assertEquals(52494530, DetailsProductEntity.toList(array, "h/", 0).get(0).getType());
        assertEquals(52494537, DetailsProductEntity.toList(array, "h/", 1).get(0).getType());
    }

    @Test
    public void similarListNumbersOnlyItemsWithAnId() {
        // The first item has an empty id and is dropped. The kept item gets position 1, so
        // numbering counts only items that have an id and starts from one.
        JDJSONArray array = JDJSONArray.parseArray("[{\"id\":\"\"},{\"id\":\"a\",\"goodsPic\":\"p.jpg\"}]");
        List<IWBEntity> list = SimilarProEntity.toList(array, "h/", "main", "1");
        assertEquals(1, list.size());
        SimilarProEntity item = (SimilarProEntity) list.get(0);
        assertEquals(1, item.position);
        assertEquals("main", item.mainId);
        // hideStore is set on items built by this toList, and goodsPic gets the host in front.
        assertTrue(item.hideStore);
        assertEquals("h/p.jpg", item.picUrl);
    }

    @Test
    public void searchEntrancePositionChoosesTitleBarOrList() {
        // %d fills searchEntrancePosition: 2 puts the search entrance in the list and 1 in the
        // title bar.
        String config = "{\"listVersion\":2,\"dateTitle\":\"d\",\"albumConfigInfo\":{\"addAlbumSearchEntrance\":{\"jump\":{\"des\":\"search\"}},\"searchEntrancePosition\":%d}}";
        // Besides filling the entity, parseData writes showSearch, listVersion and dateTitle into
        // the shared WorthbuyConfig instance.
        ListOuterEntity inList = new ListOuterEntity().parseData(json(String.format(config, 2)));
        assertFalse(inList.isSearch());
        assertTrue(WorthbuyConfig.getInstance().showSearch);
        assertEquals(2, WorthbuyConfig.getInstance().listVersion);
        assertEquals("d", WorthbuyConfig.getInstance().dateTitle);
        // The second parse overwrites the shared instance, so showSearch flips to false once the
        // entrance moves to the title bar.
        ListOuterEntity inTitle = new ListOuterEntity().parseData(json(String.format(config, 1)));
        assertTrue(inTitle.isSearch());
        assertFalse(WorthbuyConfig.getInstance().showSearch);
    }
}
