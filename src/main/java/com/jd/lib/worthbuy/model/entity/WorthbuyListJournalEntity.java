/*
 * Parses a journal article card: the shared CardEntity fields; the article's title, images, item
 * count, author and column; and an optional jump target. parse simply delegates to parseData and
 * returns this, so both entry points fill the same fields.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

/** 期刊文章卡片（modelType journalArticle 等） **/
public class WorthbuyListJournalEntity extends CardEntity {
    public String title;
    public String indexImage;
    public String skuCover;
    public int skuNum;
    public String authorName;
    public String authorPic;
    public String columnName;

    @Override
    public int getType() {
        return 52494392;
    }

    @Override
    public WorthbuyListJournalEntity parse(JDJSONObject json) {
        // parseData returns void, so parse wraps it to keep the chainable return type of
        // CardEntity.parse.
        parseData(json);
        return this;
    }

    public void parseData(JDJSONObject json) {
        if (json == null) {
            // A null object leaves every field unchanged.
            return;
        }
        id = json.optString("id");
        srv = json.optString("srv");
        deliveryClk = json.optString("deliveryClk");
        modelType = json.optString("modelType");
        style = json.optString("style");
        subPosition = json.optInt("subPosition");
        hasLiked = json.optInt("hasLiked");
        likeNum = json.optInt("likeNum");
        title = json.optString("title");
        indexImage = json.optString("indexImage");
        skuCover = json.optString("skuCover");
        skuNum = json.optInt("skuNum");
        authorName = json.optString("authorName");
        authorPic = json.optString("authorPic");
        columnName = json.optString("columnName");
        // Unlike ProductEntity.parse, sku and linkage are not read here. The jump object is turned
        // back into text and bound to JumpEntity; without one, jumpEntity keeps its current value.
        if (json.optJSONObject("jump") != null) {
            jumpEntity = JDJSON.parseObject(json.optJSONObject("jump").toString(), JumpEntity.class);
        }
    }
}
