/*
 * Binds a promotion goods card entity into a list row and forwards taps on it. bind records an
 * exposure value, loads the product picture, fills in the title and like count, then decides what
 * the interest, price and recommendation views show, hiding each one whose data is missing. The
 * recommendation line is a SpannableStringBuilder shared with a GoodsCardAvatarListener, which
 * later puts the author's round avatar into it. The row root and the go-buy text both call
 * onClick, which passes the last bound entity to the listener set through setListener.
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
import com.jd.lib.worthbuy.model.entity.WorthbuyPromotionGoodsCardEntity2;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

public final class PromotionGoodsViewHolder2 extends RecyclerView.ViewHolder
		implements View.OnClickListener {
	/**
	 * Package-visible, like desText, so GoodsCardAvatarListener can reach the resources and set
	 * the text again after the avatar loads.
	 */
	Context context;
	private SimpleDraweeView image;
	private TextView goBuyText;
	private TextView titleText;
	private TextView priceText;
	private TextView originalPriceText;
	private TextView interestText;
	/**
	 * The last entity accepted by bind; onClick hands this object to the listener.
	 */
	private WorthbuyPromotionGoodsCardEntity2 entity;
	private TextView likeNumText;
	
	TextView desText;
	private PromotionGoodsViewHolder.OnGoodsClickListener listener;
	
	public PromotionGoodsViewHolder2(View itemView) {
		super(itemView);
		
		this.context = itemView.getContext();
		image = (SimpleDraweeView) itemView.findViewById(R.id.img_sdv);
		goBuyText = (TextView) itemView.findViewById(R.id.go_buy_tv);
		titleText = (TextView) itemView.findViewById(R.id.title_tv);
		interestText = (TextView) itemView.findViewById(R.id.interest_point_tv);
		priceText = (TextView) itemView.findViewById(R.id.price_tv);
		originalPriceText = (TextView) itemView.findViewById(R.id.original_price_tv);
		desText = (TextView) itemView.findViewById(R.id.des_tv);
		goBuyText = (TextView) itemView.findViewById(R.id.go_buy_tv);

		likeNumText = (TextView) itemView.findViewById(R.id.like_num);

		// The original price is drawn struck through for the life of the holder; bind only sets
		// its text and visibility.
		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		originalPriceText.getPaint().setAntiAlias(true);
		FontsUtil.changeTextFont(priceText, 4098);
		FontsUtil.changeTextFont(originalPriceText, 4098);
		FontsUtil.changeTextFont(originalPriceText, 4098);
		
		itemView.setOnClickListener(this);
		goBuyText.setOnClickListener(this);
	}

	public void bind(IWBEntity entity) {
		// Null or any other entity type is ignored, and the row keeps its previous content.
		if(entity == null || !(entity instanceof WorthbuyPromotionGoodsCardEntity2)){
			return;
		}
		this.entity = ((WorthbuyPromotionGoodsCardEntity2)entity);
		// The exposure value joins id, model type, SKU, position and delivery click data with "@",
		// and is recorded each time the row is bound.
		ExposureManager.getInstance().addValue("WorthBuySelected_ItemExpo",this.entity.id + "@" + this.entity.modelType + "@" + this.entity.getSku() + "@" + this.entity.maidian_position + "@" +this.entity.getDeliveryCLK());
		JDImageUtils.displayImage(this.entity.goodsPic, image, new JDDisplayImageOptions().setPlaceholder(17));
		titleText.setText(this.entity.recommendTheme);

		// formatCount receives the like number as a string, with 9999 and 0 as its other
		// arguments; a fixed suffix follows the result.
		likeNumText.setText(WorthBuyUtils.formatCount(((WorthbuyPromotionGoodsCardEntity2) entity).likeNum + "", 9999, 0)+"人喜欢");

		// When interestPoints is null, the interest view is hidden.
		if(this.entity.interestPoints != null){
			// The interest text falls back from the lowest-price description to the full-reduction
			// text. If both are empty, the view is hidden.
			String minPriceDesc = this.entity.interestPoints.minPriceDesc;
			String fullReduction = this.entity.interestPoints.fullReduction; // 满减
			if (TextUtils.isEmpty(minPriceDesc)) {
				if (!TextUtils.isEmpty(fullReduction)){
					minPriceDesc = fullReduction;
				} else {
					minPriceDesc = "";
				}
			}
			if (TextUtils.isEmpty(minPriceDesc)) {
				interestText.setVisibility(View.GONE);
			} else {
				interestText.setVisibility(View.VISIBLE);
				interestText.setText(minPriceDesc);
			}
		} else {
			interestText.setVisibility(View.GONE);
		}
		// With priceInfo null, both price views are hidden.
		if(this.entity.priceInfo != null){
			// When priceInfo exists, the current price is shown. The original price appears only
			// when its formatted text is not empty.
			priceText.setText(WorthBuyUtils.getPriceText(context, this.entity.priceInfo.price, true));
			priceText.setVisibility(View.VISIBLE);
			String opPrice = WorthBuyUtils.getPriceText(context, this.entity.priceInfo.opPrice, false);
			WorthBuyUtils.getPriceText(context, this.entity.priceInfo.plusPrice, false);
			if(!TextUtils.isEmpty(opPrice)){
				originalPriceText.setVisibility(View.VISIBLE);
				originalPriceText.setText(opPrice);
			}else {
				originalPriceText.setVisibility(View.GONE);
			}
		} else {
			priceText.setVisibility(View.GONE);
			originalPriceText.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(this.entity.recommendReason)) {
			desText.setVisibility(View.VISIBLE);
			SpannableStringBuilder builder = new SpannableStringBuilder();
			// The three leading spaces leave room for the avatar: the listener later covers index
			// 0 with the image span.
			builder.append(" ").append(" ").append(" ");
			builder.append(this.entity.authorName).append(":  ");
			
			// The listener keeps this same builder, not a copy, so the reason appended below is
			// part of the text it sets after the image loads.
			JDImageUtils.displayImage(this.entity.authorPic, (SimpleDraweeView)itemView.findViewById(R.id.sdv), new GoodsCardAvatarListener(this, builder));
			if(this.entity.recommendReason.contains("\n")) {
				// Newlines are removed from the entity's own field, so the reason follows the
				// author name with no breaks, and the change persists on later binds.
				this.entity.recommendReason = this.entity.recommendReason.replace("\n", "");
			}
			// The spans run from 3 to length - 2, covering the author name and colon but not the
			// two trailing spaces. With author "Ann" the builder is "   Ann:  " (length 9), so
			// indices 3 to 7 cover "Ann:". Both spans are set before the reason is appended and do
			// not reach the end, so the reason keeps the view's default size and colour.
			builder.setSpan(new AbsoluteSizeSpan(13, true), 3, builder.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5B5B5B"));
			builder.setSpan(colorSpan, 3, builder.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			builder.append(this.entity.recommendReason);
			desText.setText(builder);
		}
		else{
			desText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		listener.onGoodsClick(entity);
	}

	public void setListener(PromotionGoodsViewHolder.OnGoodsClickListener listener) {
		this.listener = listener;
		
	}

}
