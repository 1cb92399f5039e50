/*
 * Binds one product entry into a card row. An adapter creates the holder, calls
 * setOnItemClickListener, then calls bind for each product, and taps come back through onClick.
 * bind first decides from the price whether the card is buyable, which controls the current and
 * struck-through prices, the buy button, the whole-row click and where the title sits. A second
 * block then picks between the plus price, the struck-through price or neither, and sets the price
 * row's bottom margin. RecyclerView reuses holders, so every branch sets visibility and layout
 * rules both ways instead of relying on the inflated defaults.
 */
package com.jd.lib.worthbuy.view.holder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.ArticleProductEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * 值得买 -- 商品信息卡片式样式列表
 */
@SuppressWarnings("All")
public class ArticleProductCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public SimpleDraweeView image;
    public TextView title;
    public TextView price;
    public TextView buyButton;
    public SimpleDraweeView markImage;
    public TextView originalPrice;
    public TextView plusPrice;
    /**
     * Product most recently passed to bind and handed to the listener on each click; it is null
     * until bind runs.
     */
    private ArticleProductEntity product;
    private View priceContainer;
    private RelativeLayout container;
    /**
     * Receives both buy-button and row taps; when it is null, a click only tags the view.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ArticleProductCardHolder(View itemView) {
        super(itemView);
        image = (SimpleDraweeView) itemView.findViewById(R.id.iv_product);
        title = (TextView) itemView.findViewById(R.id.tv_title);
        price = (TextView) itemView.findViewById(R.id.tv_price);
        buyButton = (TextView) itemView.findViewById(R.id.tv_buy);
        container = (RelativeLayout) itemView.findViewById(R.id.re_container);
        markImage = (SimpleDraweeView) itemView.findViewById(R.id.product_mark);
        plusPrice = (TextView) itemView.findViewById(R.id.tv_plus_price);
        priceContainer = itemView.findViewById(R.id.price_container);

        // The buy button is wired once here, while the row's own click listener is set or cleared
        // in bind depending on the price.
        buyButton.setOnClickListener(this);
        originalPrice = (TextView) itemView.findViewById(R.id.tv_huaxian_price);
        // setFlags replaces the paint's whole flag set, which drops anti-aliasing, so the next
        // line turns it back on.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice.getPaint().setAntiAlias(true);
        //私有字体
        FontsUtil.changeTextFont(price, 4099);
        FontsUtil.changeTextFont(plusPrice, 4099);
        FontsUtil.changeTextFont(originalPrice, 4098);
    }

    /**
     * Fills the card from productEntity and must run on every reuse, since all visibility and
     * title rules are reset here. Example: a price of "0" fails the > 0 check, so the buy button
     * and row click go away and the title is centred.
     */
    public void bind(ArticleProductEntity productEntity) {
        product = productEntity;

        // 加载图片
        JDImageUtils.displayImage(productEntity.img, image,
                new JDDisplayImageOptions().setPlaceholder(17));

        // isNumeric is checked first so Float.valueOf only sees strings that pass it; a null or
        // non-numeric price takes the else branch.
        if (WorthBuyUtils.isNumeric(productEntity.price) && Float.valueOf(productEntity.price) > 0) {
            price.setVisibility(View.VISIBLE);
            originalPrice.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(this);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
            // Passing 0 removes any CENTER_IN_PARENT that an earlier non-buyable bind added to
            // this reused title; without it both rules would apply at once.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.topMargin = DPIUtil.dip2px(18);
        } else {
            itemView.setOnClickListener(null);
            price.setVisibility(View.GONE);
            originalPrice.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);

            // 居中显示
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title.getLayoutParams();
            // Likewise clears ALIGN_PARENT_TOP from an earlier buyable bind; the 18dp top margin
            // set in the other branch is left as it was.
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        //显示当前价格
        String priceStr = WorthBuyUtils.getPriceText(itemView.getContext(), productEntity.price, false);
        price.setText(priceStr);
        // This block runs after the buyable check, so its choice wins for originalPrice. With an
        // opPrice it is shown even when the price check failed, and with a plusPrice it is hidden
        // even when the check passed.
        if (!TextUtils.isEmpty(productEntity.plusPrice)) {

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) priceContainer.getLayoutParams();
            marginLayoutParams.bottomMargin = DPIUtil.dip2px(14);
            plusPrice.setVisibility(View.VISIBLE);
            //显示plus价
            String plusPriceStr = WorthBuyUtils.getPriceText(itemView.getContext(), productEntity.plusPrice, false);
            plusPrice.setText(plusPriceStr);
            originalPrice.setVisibility(View.GONE);//显示了plus价，就不再显示划线价
        } else if (!TextUtils.isEmpty(productEntity.opPrice)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) priceContainer.getLayoutParams();
            marginLayoutParams.bottomMargin = DPIUtil.dip2px(14);
            plusPrice.setVisibility(View.GONE);
            String priceTextHuaxian = WorthBuyUtils.getPriceText(itemView.getContext(), productEntity.opPrice, false);
            originalPrice.setText(priceTextHuaxian);
            originalPrice.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) priceContainer.getLayoutParams();
            // With no second price line the price row sits 20dp from the bottom instead of 14dp.
            marginLayoutParams.bottomMargin = DPIUtil.dip2px(20);
            originalPrice.setVisibility(View.GONE);
            plusPrice.setVisibility(View.GONE);
        }
        //活动标签的显示
        if (!TextUtils.isEmpty(productEntity.activityLabelUrl)) {
            markImage.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(productEntity.activityLabelUrl, markImage);
        } else {
            markImage.setVisibility(View.GONE);
        }
        title.setText(productEntity.title);
    }

    @Override
    public void onClick(View v) {
        // The tag on the clicked view tells the listener which control fired: "buy" for the
        // button, "item_view" for the row.
        if (v == buyButton) {
            v.setTag("buy");
        } else {
            v.setTag("item_view");
        }
        if (null != listener) {
            listener.onItemClick(v, product);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, ArticleProductEntity productEntity);
    }
}
