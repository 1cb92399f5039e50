/*
 * Binds one promotion goods card in a RecyclerView: image, title, one tag, a buy button that
 * depends on stock, like count, progress, interest text, prices and an author summary. bind
 * records an exposure value for the card and decides visibility field by field from the card data.
 * Clicks on the whole card and on the buy button both go to one OnGoodsClickListener, together
 * with the card from the last bind.
 */
package com.jd.lib.worthbuy.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.ExposureManager;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.WorthbuyPromotionGoodsCardEntity;
import com.jd.lib.worthbuy.view.view.ProgressView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

public final class PromotionGoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    Context context;

    /**
     * Card from the last bind whose type matched. onClick hands it to the listener.
     */
    private WorthbuyPromotionGoodsCardEntity card;
    private OnGoodsClickListener listener;

    private SimpleDraweeView image;
    private TextView buyButton;
    private TextView titleView;
    private TextView interestView;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView plusPriceView;
    TextView descView;
    private TextView likeView;
    private TextView markView;
    private ProgressView progressView;
    private View soldOutView;

    public PromotionGoodsViewHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();

        image = (SimpleDraweeView) itemView.findViewById(R.id.img_sdv);
        buyButton = (TextView) itemView.findViewById(R.id.go_buy_tv);
        titleView = (TextView) itemView.findViewById(R.id.title_tv);
        interestView = (TextView) itemView.findViewById(R.id.interest_point_tv);
        priceView = (TextView) itemView.findViewById(R.id.price_tv);
        originalPriceView = (TextView) itemView.findViewById(R.id.original_price_tv);
        plusPriceView = (TextView) itemView.findViewById(R.id.plus_price_tv);
        descView = (TextView) itemView.findViewById(R.id.des_tv);
        buyButton = (TextView) itemView.findViewById(R.id.go_buy_tv);
        likeView = (TextView) itemView.findViewById(R.id.like_num);
        markView = (TextView) itemView.findViewById(R.id.product_mark);
        progressView = (ProgressView) itemView.findViewById(R.id.progressView);
        soldOutView = itemView.findViewById(R.id.sole_out);

        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线

        originalPriceView.getPaint().setAntiAlias(true);//抗锯齿
        FontsUtil.changeTextFont(priceView, 4098);
        FontsUtil.changeTextFont(originalPriceView, 4098);
        FontsUtil.changeTextFont(originalPriceView, 4098);

        //设置点击事件
        itemView.setOnClickListener(this);//卡片
        // The card and the button share one handler, so both report the same event and cannot be
        // told apart.
        buyButton.setOnClickListener(this);//去购买

    }

    public final void bind(IWBEntity entity) {
        // Null or any other entity type is ignored, and the holder keeps showing the previous
        // card.
        if (entity == null || !(entity instanceof WorthbuyPromotionGoodsCardEntity)) return;
        this.card = (WorthbuyPromotionGoodsCardEntity) entity;
        // The exposure value joins id, modelType, SKU, position and the delivery value with '@';
        // for example, 7, 3, 100, 2 and x give "7@3@100@2@x".
        ExposureManager.getInstance().addValue("WorthBuySelected_ItemExpo", card.id + "@" + card.modelType + "@" + card.getSku() + "@" + card.maidian_position + "@" + card.getDeliveryCLK());
        // 图片
        JDImageUtils.displayImage(card.indexImage, image, new JDDisplayImageOptions().setPlaceholder(17));
        // 标题
        titleView.setText(card.title);
        // 标签， 标签优先显示 promotionTag
        markView.setVisibility(View.GONE);
        // promotionTag wins over discountTag. With neither one, the tag stays hidden.
        if (!TextUtils.isEmpty(card.promotionTag)) {
            markView.setText(card.promotionTag);
            // Clearing minPriceDesc on the card itself makes the interest text below fall back to
            // fullReduction, and the change stays on the card for later binds.
            if (card.interestPoints != null) {
                card.interestPoints.minPriceDesc = "";
            }
            markView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(card.discountTag)) {
            markView.setText(card.discountTag);
            markView.setVisibility(View.VISIBLE);
        }
        // 卡片buyButton
        if (card.storePercent >= 0 && card.storePercent < 100) {
            // 库存充足
            buyButton.setText("去看看");
            // Only a storePercent from 0 up to, but not including, 100 counts as in stock. 100 and
            // above, or a negative value, gets the sold-out look and overlay.
            buyButton.setTextColor(Color.parseColor("#2BA396"));
            buyButton.setBackgroundResource(R.drawable.rect_13p5_gradient_rl_f10000_ff4f18);
            soldOutView.setVisibility(View.GONE);
        } else {
            // 售罄了
            buyButton.setText("已抢光");
            buyButton.setTextColor(Color.parseColor("#C7C7C7"));
            buyButton.setBackgroundResource(R.drawable.rect_d7d7d7);
            soldOutView.setVisibility(View.VISIBLE);
        }
        // 喜欢人数
        int likeNum = ((WorthbuyPromotionGoodsCardEntity) entity).likeNum;
        String count = WorthBuyUtils.formatCount(likeNum + "", 9999, 0);
        likeView.setText(count + "人喜欢");
        // 进度
        progressView.setData(card);

        // When interestPoints is null, interestView is hidden.
        if (card.interestPoints != null) {
            // 优惠文字
            String discounts = card.interestPoints.minPriceDesc;
            String reduction = card.interestPoints.fullReduction;
            String mark_result = card.interestPoints.minPriceDesc;
            // The interest text takes minPriceDesc first, then fullReduction, and the view is
            // hidden when both are empty. Example: an empty minPriceDesc with fullReduction "50
            // off 300" shows "50 off 300".
            if (TextUtils.isEmpty(discounts)) {
                mark_result = TextUtils.isEmpty(reduction) ? "" : reduction;
            }
            if (TextUtils.isEmpty(mark_result)) {
                interestView.setVisibility(View.GONE);
            } else {
                interestView.setVisibility(View.VISIBLE);
                interestView.setText(mark_result);
            }
        } else {
            interestView.setVisibility(View.GONE);
        }
        if (card.priceInfo != null) {
            // 优惠价格 带颜色
            priceView.setText(WorthBuyUtils.getPriceText(context, card.priceInfo.price, true));
            priceView.setVisibility(View.VISIBLE);
            // 价格
            String price = WorthBuyUtils.getPriceText(context, card.priceInfo.opPrice, false);
            String plusPrice = WorthBuyUtils.getPriceText(context, card.priceInfo.plusPrice, false);
            // A plus price replaces the struck-through original price. The original price shows
            // only when there is no plus price and opPrice gives non-empty text.
            if (!TextUtils.isEmpty(plusPrice)) {
                plusPriceView.setVisibility(View.VISIBLE);
                originalPriceView.setVisibility(View.GONE);
                plusPriceView.setText(plusPrice);
            } else {
                plusPriceView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(price)) {
                    originalPriceView.setVisibility(View.VISIBLE);
                    originalPriceView.setText(price);
                } else
                    originalPriceView.setVisibility(View.GONE);
            }
        } else {
            // Without priceInfo, all three price views are hidden.
            priceView.setVisibility(View.GONE);
            originalPriceView.setVisibility(View.GONE);
            plusPriceView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(card.summary)) {
            descView.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The prefix is three spaces, the author name, then " :  ". Example: the author "Ann"
            // gives "   Ann :  ", which has length 10.
            builder.append(" ").append(" ").append(" ").append(card.authorName).append(" :  ");

            SimpleDraweeView sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
            // The same builder is handed to CardAvatarListener for the avatar image load.
            JDImageUtils.displayImage(card.authorPic, sdv, new CardAvatarListener(this, builder));

            // Line breaks are stripped from the card's stored summary, so the summary is appended
            // without breaks.
            if (card.summary.contains("\n")) {
                card.summary = card.summary.replace("\n", "");
            }

            // 字号
            builder.setSpan(new AbsoluteSizeSpan(13, true), 3, builder.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Both spans run from 3 to length minus 2, which skips the three leading spaces and
            // the two trailing ones. For "   Ann :  " that is 3 up to 8, covering "Ann :" in 13
            // dip grey text.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#5B5B5B")), 3, builder.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The spans end two characters before the end of the builder, so the summary appended
            // here falls outside them and keeps the view's default style.
            builder.append(card.summary);
            descView.setText(builder);
        } else {
            descView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onClick(View v) {
        // card and listener are set only by bind and setListener, so both must have run before a
        // click is handled.
        listener.onGoodsClick(card);
    }

    public final void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * ExpandClickListener also implements this interface and is used as an ExpandableTextView
     * callback.
     */
    public interface OnGoodsClickListener {
        void onGoodsClick(IWBEntity entity);
    }

}
