/*
 * Checks the legality rules that decide which parsed entities are kept: the carousel cap, how many
 * images an inserted banner needs for each tab type, label rows, mix-sales cards, CPS models and
 * article blocks. Each test writes JSON text by hand, parses it into a fresh entity, and then
 * checks one of three things: isLegal, the list size after trimming, or what the article parser
 * appends to its output list. The frames helper produces arrays of numbered frame objects, so
 * counts can change without writing the JSON out.
 */
package com.jd.lib.worthbuy.model;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.common.util.ArticleEntityParser;
import com.jd.lib.worthbuy.model.entity.BannerEntity;
import com.jd.lib.worthbuy.model.entity.CpsModel;
import com.jd.lib.worthbuy.model.entity.LabelEntity;
import com.jd.lib.worthbuy.model.entity.MixSalesEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyBannerEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyInsertImgBannerEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Which parsed items the lists keep (isLegal and the list builders). */
@RunWith(RobolectricTestRunner.class)
public class EntityLegalityTest {

    /**
     * Builds a JSON array of count objects with ids 0 to count-1. For example, frames(3) gives
     * [{"id":"0"},{"id":"1"},{"id":"2"}], and a count of zero gives "[]".
     */
    private static String frames(int count) {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\"}");
        }
        return builder.append("]").toString();
    }

    @Test
    public void carouselKeepsAtMostSevenFramesAndNeedsOne() {
        WorthbuyBannerEntity banner = new WorthbuyBannerEntity();
        banner.parseData(JDJSONObject.parseObject("{\"modelType\":\"goodPrice\",\"content\":" + frames(9) + "}"));
        // limitLunBoSize both answers whether the carousel may show and cuts content down, so nine
        // frames give true and leave seven behind on the same object.
        assertTrue(banner.limitLunBoSize());
        assertEquals(7, banner.content.size());
        WorthbuyBannerEntity empty = new WorthbuyBannerEntity();
        // An empty content array leaves no frame to show, so the carousel is rejected.
        empty.parseData(JDJSONObject.parseObject("{\"content\":[]}"));
        assertFalse(empty.limitLunBoSize());
    }

    @Test
    public void insertedBannerNeedsOneImageForTab1AndTwoForTab2() {
        BannerEntity one = new WorthbuyInsertImgBannerEntity();
        one.parseData(JDJSONObject.parseObject("{\"modelType\":\"bannerMixTab1\",\"content\":" + frames(1) + "}"));
        BannerEntity two = new WorthbuyInsertImgBannerEntity();
        // The same single frame passes under bannerMixTab1 but fails under bannerMixTab2, so the
        // minimum image count comes from modelType, not from the class.
        two.parseData(JDJSONObject.parseObject("{\"modelType\":\"bannerMixTab2\",\"content\":" + frames(1) + "}"));
        assertTrue(one.isLegal());
        assertFalse(two.isLegal());
    }

    @Test
    public void labelRowDropsNamelessTagsAndStampsSubPosition() {
        // The second tag has no name and is expected to be dropped while parsing, which leaves one
        // item.
        LabelEntity labels = new LabelEntity().parse(JDJSONArray.parseArray("[{\"id\":\"1\",\"name\":\"a\"},{\"id\":\"2\"}]"));
        // The sub position is written onto the kept item, and the next asserts read it back.
        labels.addSubPosition(14);
        assertEquals(1, labels.labelItems.size());
        assertEquals(14, labels.labelItems.get(0).subPosition);
        // A null array parses without throwing but yields a row that is not legal.
        assertFalse(new LabelEntity().parse(null).isLegal());
    }

    @Test
    public void mixSalesCardNeedsThreeProducts() {
        // The %s slot either stays empty (two products) or adds a third skuId, which puts the card
        // exactly on its minimum of three.
        String card = "{\"content\":[{\"skuId\":\"1\"},{\"skuId\":\"2\"}%s]}";
        assertFalse(new MixSalesEntity().parseData(JDJSONObject.parseObject(String.format(card, ""))).isLegal());
        assertTrue(new MixSalesEntity().parseData(JDJSONObject.parseObject(String.format(card, ",{\"skuId\":\"3\"}"))).isLegal());
    }

    @Test
    public void cpsNeedsAUnionId() {
        // A pin alone does not make the model legal; only the presence of unionId does here.
        assertFalse(new CpsModel().parse(JDJSONObject.parseObject("{\"pin\":\"p\"}")).isLegal());
        assertTrue(new CpsModel().parse(JDJSONObject.parseObject("{\"unionId\":\"u\"}")).isLegal());
    }

    @Test
    public void articleBlocksWithoutContentAreSkipped() {
        List<Object> result = new ArrayList<>();
        // Blocks of type 11 and 21 that have no content are skipped, so only the type 11 block
        // carrying a content object reaches result, which gives a size of 1.
        ArticleEntityParser.parseEntities(JDJSONArray.parseArray(
                "[{\"type\":11,\"id\":\"a\"},{\"type\":21,\"id\":\"b\"},{\"type\":11,\"id\":\"c\",\"content\":{\"t\":\"T\"}}]"),
                result, "h/", 0);
        assertEquals(1, result.size());
    }
}
