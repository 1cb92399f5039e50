/*
 * Shows a three-product promotion row: a title or background image, and for each product an image,
 * price, struck-through original price and tag. bind keeps the entity and its first three contents
 * in fields. openPromotion, run by a row tap through MixSalesClickListener, builds a
 * click-tracking id from those same fields and opens the promotion goods list with their ids. Both
 * bind and openPromotion read the stored contents, so a tap before a successful bind has nothing
 * to read.
 */
package com.jd.lib.worthbuy.view.holder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.MixSalesEntity;
import com.jd.lib.worthbuy.view.activity.WorthbuyListActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

public final class MixSalesHolder extends RecyclerView.ViewHolder {

    private MixSalesEntity data;

    private TextView titleView;
    private TextView subTitleView;
    private View image1View;
    private View image2View;
    private View image3View;

    private SimpleDraweeView bgImageView;

    private WorthbuyListActivity activity;

    private MixSalesEntity.MixSaleContent content1;
    private MixSalesEntity.MixSaleContent content2;
    private MixSalesEntity.MixSaleContent content3;

    public MixSalesHolder(View itemView) {
        super(itemView);
        // The row's context must be the list activity; its channel is passed on when the promotion
        // opens.
        activity = (WorthbuyListActivity) itemView.getContext();
        titleView = itemView.findViewById(R.id.item_title);
        subTitleView = itemView.findViewById(R.id.sub_title);
        image1View = itemView.findViewById(R.id.product1_image_item);
        image2View = itemView.findViewById(R.id.product2_image_item);
        image3View = itemView.findViewById(R.id.product3_image_item);
        bgImageView = itemView.findViewById(R.id.title_bg);
        itemView.setOnClickListener(new MixSalesClickListener(this));
    }

    public final void bind(MixSalesEntity data) {
        // Fewer than three contents leaves the row and its stored fields as they were. Entries
        // past the third are never shown.
        if (data == null || WorthBuyUtils.isEmpty(data.content) || data.content.size() < 3) {
            return;
        }

        this.data = data;
        // The first product gets an 18-unit left margin on the 720 design width and the next two
        // get 20 each, all set on the existing layout params.
        content1 = data.content.get(0);
        ((ViewGroup.MarginLayoutParams) image1View.getLayoutParams()).leftMargin = DPIUtil.getWidthByDesignValue720(18);
        bindProduct(image1View, data.content.get(0));
        content2 = data.content.get(1);
        ((ViewGroup.MarginLayoutParams) image2View.getLayoutParams()).leftMargin = DPIUtil.getWidthByDesignValue720(20);
        bindProduct(image2View, data.content.get(1));
        content3 = data.content.get(2);
        ((ViewGroup.MarginLayoutParams) image3View.getLayoutParams()).leftMargin = DPIUtil.getWidthByDesignValue720(20);
        bindProduct(image3View, data.content.get(2));
        // Without a background image the text title and subtitle are shown. With one, the image
        // takes its place and the title is made INVISIBLE so its space is kept; the subtitle is
        // left untouched.
        if(TextUtils.isEmpty(data.backgroundImg)) {
            titleView.setText(data.title);
            subTitleView.setText(data.subTitle);
            titleView.setVisibility(View.VISIBLE);
        }else {
            JDImageUtils.displayImage(data.backgroundImg, bgImageView);
            titleView.setVisibility(View.INVISIBLE);
        }

        // The exposure id repeats id@skuid@pos@modelType@bi for each of the three products and
        // joins them with "_". It is filed under the fixed key "MixSalesHolder2" rather than a tab
        // name.
        String mid = content1.id + "@"+ content1.getSkuid() + "@" +
                this.data.mMaidianPos +"@" + this.data.modelType +"@" +
                content1.getBiInfo() + "_" +
                content2.id + "@"+ content2.getSkuid() + "@" +
                this.data.mMaidianPos +"@" + this.data.modelType + "@" +
                content2.getBiInfo() + "_" +
                content3.id + "@"+ content3.getSkuid()+ "@" +
                this.data.mMaidianPos + "@"+this.data.modelType +"@" +
                content3.getBiInfo();

        ExposureManager.getInstance().addValue("MixSalesHolder2", mid);
    }

    /**
     * Each product container holds the same child ids, so the lookups are scoped to the given
     * root. The image width is widened to 190 design units in place.
     */
    private void bindProduct(View root, final MixSalesEntity.MixSaleContent item) {
        SimpleDraweeView imageView = root.findViewById(R.id.product_img);
        TextView priceView = root.findViewById(R.id.product_price);
        TextView huaxianPriceView = root.findViewById(R.id.product_huaxian_price);
        TextView markView = root.findViewById(R.id.product_mark);

        markView.setText(item.promotionTag);
        markView.setVisibility(TextUtils.isEmpty(item.promotionTag) ? View.GONE : View.VISIBLE);

        JDImageUtils.displayImage(item.skuImg, imageView);

        ViewGroup.LayoutParams imageLp = imageView.getLayoutParams();
        imageLp.width= DPIUtil.getWidthByDesignValue720(190);

        priceView.setText(WorthBuyUtils.getPriceText(itemView.getContext(), item.price, true));
        huaxianPriceView.setText(WorthBuyUtils.getStrikethroughPrice(itemView.getContext(), item.origPrice));

        // Both price texts get the same font via FontsUtil constant 4098.
        FontsUtil.changeTextFont(huaxianPriceView, 4098);
        FontsUtil.changeTextFont(priceView, 4098);
    }

    public final void openPromotion() {
        // The click id groups the three ids, then the three sku ids, then position and model type,
        // each group joined by "_"; only the third product's BI info is appended.
        String mid = content1.id + "@" + content2.id + "@" + content3.id + "_" + content1.getSkuid() +
                "@" + content2.getSkuid() + "@" + content3.getSkuid()+ "_" + this.data.mMaidianPos + "_" + this.data.modelType +
                "_" + content3.getBiInfo();

        JDMtaUtils.onClickWithPageId(itemView.getContext(), "WorthBuyList_Promotion",
                WorthbuyListActivity.class.getName(), mid, "WorthBuy_List");

        new WorthbuyNavigator();
        Bundle bun = new Bundle();
        // The three link ids and sku ids go under distinct keys; the third id is keyed "linkIds"
        // rather than a numbered goods-id key.
        bun.putString("mLinkGoodsID", content1.id);
        bun.putString("mLinkGoodsID2", content2.id);
        bun.putString("linkIds", content3.id);
        bun.putString("skuId", content1.skuId);
        bun.putString("skuId2", content2.skuId);
        bun.putString("skuId3", content3.skuId);
        bun.putString("channel", activity.channel);
        // The row's context is cast to BaseActivity for navigation, which holds because the
        // constructor already required the list activity.
        WorthbuyNavigator.openPromotionGoodsList((BaseActivity) itemView.getContext(), bun);
    }
}
