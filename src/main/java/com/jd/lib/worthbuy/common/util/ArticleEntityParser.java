/*
 * Turns a JSON array of article content blocks into either a short list of image URLs or a list of
 * typed entities. Both methods walk the array in order and skip any element that is not an object
 * or lacks a "type" or "id" key. parseImageUrls collects images from type 5 blocks. parseEntities
 * passes each block type to its entity class, numbers products and ordered titles as it goes, and
 * appends to the caller's list only the entities whose isLegal check passes.
 */
package com.jd.lib.worthbuy.common.util;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.worthbuy.model.entity.AlbumDetailImgMixTextEntity;
import com.jd.lib.worthbuy.model.entity.AlbumDetailOrderedTitleEntity;
import com.jd.lib.worthbuy.model.entity.ArticleImgEntity;
import com.jd.lib.worthbuy.model.entity.ArticleTextEntity;
import com.jd.lib.worthbuy.model.entity.DetailsProductEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;

import java.util.ArrayList;
import java.util.List;

public final class ArticleEntityParser {

    // Returns the list only once three product images have been found; otherwise null.
    public static List<String> parseImageUrls(JDJSONArray contents) {
        List<String> r = new ArrayList<>();
        int imgCount = 0;
        if (contents == null || contents.size() <= 0) {
            return null;
        }

        for (int i = 0; i < contents.size(); i++) {
            JDJSONObject content = contents.optJSONObject(i);
            int type;
            String id;
            if (content == null || !content.containsKey("type") || !content.containsKey("id")) {
                continue;
            }
            type = content.optInt("type");
            id = content.optString("id");

            if (type == 5) {
                JDJSONObject contentObj = content.optJSONObject("content");
                // Type 5 entries without a "content" object or an "imgList" are skipped. Only
                // the first image of each entry is used.
                if (contentObj == null) {
                    continue;
                }
                JDJSONArray imgList = contentObj.optJSONArray("imgList");
                if (imgList == null) {
                    continue;
                }
                String url = imgList.optString(0);
                ++imgCount;
                url = WorthBuyUtils.getImageUrl(url, null);

                r.add(url);

                // Returns as soon as the third URL is added, so later blocks are never read; for
                // blocks of type 5, 1, 5, 5 it returns after the fourth element.
                if (imgCount >= 3) {
                    return r;
                }
            }
        }

        return null;
    }

    /**
     * Results are appended in array order to the caller's list, which is not cleared first, so
     * repeated calls add to what is already there.
     */
    public static void parseEntities(final JDJSONArray contents,final List result,final String imgHost, final int open_type) {
        if (contents == null || contents.size() <= 0) {
            return;
        }
        // Both counters belong to this call, start at 0 and are incremented before use, so the
        // first product gets sequence 1 and the first ordered title gets order 1.
        int productNo = 0;
        int order_index = 0;

        for (int i = 0; i < contents.size(); i++) {
            JDJSONObject content = contents.optJSONObject(i);
            int type;
            String id;
            if (content == null || !content.containsKey("type") || !content.containsKey("id")) {
                continue;
            }
            type = content.optInt("type");
            id = content.optString("id");

            IWBEntity detailEntity = null;

            if (type == 1) {
                // With open_type 1, text blocks whose id starts with this prefix are dropped
                // before parsing; image blocks below use a second prefix.
                if (open_type == 1 && id != null && id.startsWith("1124,1126")) {
                    continue;
                } else {
                    detailEntity = new ArticleTextEntity().parse(content).setId(id);
                }

            } else if (type == 2) {
                if (open_type == 1 && id != null && id.startsWith("1124,1125")) {
                    continue;
                } else {
                    detailEntity = new ArticleImgEntity().parse(content).appendImgHost(imgHost).setId(id);
                }

            } else if (type == -1 || type == 5) {
                // Advances for every type -1 or 5 block, even one whose entity later fails
                // isLegal, so if the second of three products is rejected the list holds sequences
                // 1 and 3.
                ++productNo;
                detailEntity = new DetailsProductEntity().parse2gDetail(content.optJSONObject("content")).appendImgHost(imgHost).setId(id).setSequence(productNo);
            } else if (type == 11) {
                ++order_index;
                AlbumDetailOrderedTitleEntity title = new AlbumDetailOrderedTitleEntity().parse(content.optJSONObject("content"));
                // A null parse result gets no id or order and adds nothing, but order_index has
                // already advanced.
                detailEntity = title == null ? null : title.setId(id).setOrder(order_index);
            } else if (type == 21) {
                AlbumDetailImgMixTextEntity mix = new AlbumDetailImgMixTextEntity().parse(content.optJSONObject("content"));
                detailEntity = mix == null ? null : mix.appendImgHost(imgHost).setId(id);
            }

            // Any other type leaves detailEntity null, so unknown blocks are skipped.
            if (detailEntity != null && detailEntity.isLegal()) {
                result.add(detailEntity);
            }
        }
    }
}
