/*
 * Fills a product card's image, one main text line and up to two decision-info lines from a
 * CommonV2Entity.Content. productType decides where the image comes from and whether the main line
 * shows a price, a highlight or the title. The constructor caches the views once, and bindContent
 * does nothing when content is null.
 */
package com.jd.lib.worthbuy.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.CommonV2Entity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

public final class SkuCardBinder {
    private TextView priceText;
    private SimpleDraweeView skuImage;
    private TextView interestText1, interestText2;
    private LinearLayout interestsLayout;
    private Context context;

    public SkuCardBinder(View itemView) {

        skuImage = itemView.findViewById(R.id.sku_sdv);
        priceText = itemView.findViewById(R.id.price_tv);
        interestsLayout = itemView.findViewById(R.id.interests_ll);
        interestText1 = itemView.findViewById(R.id.interest_item1_tv);
        interestText2 = itemView.findViewById(R.id.interest_item2_tv);
        // The price font is changed once here and kept for every later bind.
        FontsUtil.changeTextFont(priceText, 4098);
        context = itemView.getContext();
    }

    public final void bindContent(CommonV2Entity.Content content, String productType) {
        if (content != null) {
            // "albumV2" uses content.img; "newAlbumV2" and every other type use the first entry of
            // imgList. Both album types show the formatted price in #333333.
            if (TextUtils.equals(productType, "albumV2")) {
                if (content.img != null) {
                    // The image load is skipped when there is no URL, so the view keeps whatever
                    // it showed before.
                    JDImageUtils.displayImage(content.img, skuImage, new JDDisplayImageOptions().setPlaceholder(17));
                }
                priceText.setTextColor(Color.parseColor("#333333"));
                priceText.setText(WorthBuyUtils.getPriceText(priceText.getContext(), content.price, true));
            } else if (TextUtils.equals(productType, "newAlbumV2")) {
                if (content.imgList != null && content.imgList.size() > 0) {
                    JDImageUtils.displayImage(content.imgList.get(0), skuImage, new JDDisplayImageOptions().setPlaceholder(17));
                }
                priceText.setTextColor(Color.parseColor("#333333"));
                priceText.setText(WorthBuyUtils.getPriceText(priceText.getContext(), content.price, true));
            } else {
                if (content.imgList != null && content.imgList.size() > 0) {
                    JDImageUtils.displayImage(content.imgList.get(0), skuImage, new JDDisplayImageOptions().setPlaceholder(17));
                }
                // For other types, the first highlight is shown in #595959. Without highlights the
                // title is shown, and the text color is left as it was.
                if (content.lightspots != null && content.lightspots.size() > 0) {
                    priceText.setText(content.lightspots.get(0));
                    priceText.setTextColor(Color.parseColor("#595959"));
                } else {
                    priceText.setText(content.title);
                }
            }

            // Zero entries hide the whole row, one shows only the first line, and two or more show
            // the first two. For example, ["a","b","c"] shows "a" and "b".
            if (content.decisionInfos != null && content.decisionInfos.size() > 0) {
                interestsLayout.setVisibility(View.VISIBLE);
                if (content.decisionInfos.size() == 1) {
                    interestText1.setVisibility(View.VISIBLE);
                    interestText1.setText(content.decisionInfos.get(0));
                    interestText2.setVisibility(View.GONE);
                } else {
                    interestText1.setVisibility(View.VISIBLE);
                    interestText1.setText(content.decisionInfos.get(0));
                    interestText2.setVisibility(View.VISIBLE);
                    interestText2.setText(content.decisionInfos.get(1));
                }
            } else {
                interestsLayout.setVisibility(View.GONE);
            }
        }
    }
}
