/*
 * Binds one product entry into a larger card with a square image, where the whole price area lives
 * in one container. bind hides that container and removes the row click when the price is not a
 * positive number. It then sets the current, struck-through and plus prices and the selection and
 * activity-label marks. Clicks on the buy button or the row are tagged and passed, with the bound
 * product, to a listener of the ArticleProductCardHolder.OnItemClickListener type, so both product
 * holders can share one handler.
 */
package com.jd.lib.worthbuy.view.holder;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * 值得买-商品信息卡片展示样式
 */
public final class ArticleProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView buyButton;

    public TextView originalPrice;
    public TextView plusPrice;
    public SimpleDraweeView image;
    public TextView price;
    /**
     * Shown only when the bound product's jdSelection flag is true.
     */
    private ImageView jingxuanLogo;
    private ArticleProductEntity product;
    private ArticleProductCardHolder.OnItemClickListener listener;
    private RelativeLayout container;
    public SimpleDraweeView titleLogo;

    public void setOnItemClickListener(ArticleProductCardHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    public ArticleProductHolder(View itemView) {
        super(itemView);
        image = (SimpleDraweeView) itemView.findViewById(R.id.iv_product);
        originalPrice = (TextView) itemView.findViewById(R.id.tv_original_price);
        // setFlags clears the other paint flags, anti-aliasing included, hence the following
        // setAntiAlias call.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice.getPaint().setAntiAlias(true);
        price = (TextView) itemView.findViewById(R.id.tv_price);
        buyButton = (TextView) itemView.findViewById(R.id.tv_buy);
        plusPrice = (TextView) itemView.findViewById(R.id.tv_plus_price);
        jingxuanLogo = (ImageView) itemView.findViewById(R.id.jd_jingxuan_logo);
        container = (RelativeLayout) itemView.findViewById(R.id.container);

        buyButton.setOnClickListener(this);
        titleLogo = (SimpleDraweeView) itemView.findViewById(R.id.title_logo);
        //私有字体
        FontsUtil.changeTextFont(price);
        FontsUtil.changeTextFont(plusPrice);
        FontsUtil.changeTextFont(originalPrice, 4098);

        // The same computed size goes into both width and height, so the image is always square;
        // the cast requires the image's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
        int wight = DPIUtil.getWidthByDesignValue720(662);
        layoutParams.width = layoutParams.height = wight;
    }

    /**
     * Must run on every reuse of the holder, since the container, price views and logos are all
     * reset here.
     */
    public void bind(ArticleProductEntity productEntity) {
        product = productEntity;

        // 加载图片
        JDImageUtils.displayImage(productEntity.img, image,
                new JDDisplayImageOptions().setPlaceholder(17));

        // A null, non-numeric, zero or negative price hides the whole container, so the buy button
        // and prices disappear together and tapping the row does nothing.
        if (WorthBuyUtils.isNumeric(productEntity.price) && Float.valueOf(productEntity.price) > 0) {
            container.setVisibility(View.VISIBLE);
            //以下就是处理 点击进入商详
            itemView.setOnClickListener(this);

        } else {
            itemView.setOnClickListener(null);
            //不显示商品价格区域
            container.setVisibility(View.GONE);
        }


        // 价格处理
        originalPrice.setText(WorthBuyUtils.getPriceText(originalPrice.getContext(), productEntity.opPrice, false));
        price.setText(WorthBuyUtils.getPriceText(itemView.getContext(), productEntity.price, true));

        // plusPrice takes precedence over opPrice: with both present, only the plus price shows.
        if (!TextUtils.isEmpty(productEntity.plusPrice)) { //有plus价时显示plus价，隐藏原价
            plusPrice.setText(WorthBuyUtils.getPriceText(originalPrice.getContext(), productEntity.plusPrice, false));
            plusPrice.setVisibility(View.VISIBLE);
            originalPrice.setVisibility(View.GONE);

        } else if (!TextUtils.isEmpty(productEntity.opPrice)) {
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText(WorthBuyUtils.getPriceText(itemView.getContext(), productEntity.opPrice, false));
            plusPrice.setVisibility(View.GONE);
        } else {
            originalPrice.setVisibility(View.GONE);
            plusPrice.setVisibility(View.GONE);
        }
        jingxuanLogo.setVisibility(productEntity.jdSelection ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(productEntity.activityLabelUrl)) {
            JDImageUtils.displayImage(productEntity.activityLabelUrl, titleLogo);
            titleLogo.setVisibility(View.VISIBLE);
        } else {
            titleLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Tags "buy" or "item_view" on the clicked view so the shared listener can tell the button
        // from the row.
        if (v == buyButton) {
            v.setTag("buy");
        } else {
            v.setTag("item_view");
        }
        if (null != listener) {
            listener.onItemClick(v, product);
        }
    }
}
