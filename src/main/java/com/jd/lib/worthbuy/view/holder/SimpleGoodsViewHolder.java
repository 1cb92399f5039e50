/*
 * Binds the same promotion goods card entity type as a compact row with a picture, title, like
 * count, prices and a recommendation line, and records an exposure value on each bind. The
 * recommendation text is built in a SpannableStringBuilder that SimpleGoodsAvatarListener later
 * completes with the author's round avatar, using context and desText from this holder. Taps
 * anywhere on the row reach onClick, which passes the last bound entity to the listener set
 * through setListener.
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

public final class SimpleGoodsViewHolder extends RecyclerView.ViewHolder
		implements View.OnClickListener {
	/**
	 * Package-visible, like desText, so SimpleGoodsAvatarListener can reach them.
	 */
	Context context;
	private SimpleDraweeView image;
	private TextView titleText;
	private TextView priceText;
	private TextView originalPriceText;
	
	TextView desText;

	private WorthbuyPromotionGoodsCardEntity2 entity;
	private TextView likeNumText;
	private PromotionGoodsViewHolder.OnGoodsClickListener listener;
	
	public SimpleGoodsViewHolder(View itemView) {
		super(itemView);
		
		this.context = itemView.getContext();
		image = (SimpleDraweeView) itemView.findViewById(R.id.img_sdv);
		titleText = (TextView) itemView.findViewById(R.id.title_tv);
		priceText = (TextView) itemView.findViewById(R.id.price_tv);
		originalPriceText = (TextView) itemView.findViewById(R.id.original_price_tv);
		desText = (TextView) itemView.findViewById(R.id.des_tv);
		likeNumText = (TextView) itemView.findViewById(R.id.like_num);

		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		originalPriceText.getPaint().setAntiAlias(true);
		FontsUtil.changeTextFont(priceText, 4098);
		FontsUtil.changeTextFont(originalPriceText, 4098);
		
		itemView.setOnClickListener(this);
	}

	public void bind(IWBEntity entity) {
		// Null or wrong-type entities return early, and the recycled row keeps its earlier
		// content.
		if(entity == null || !(entity instanceof WorthbuyPromotionGoodsCardEntity2)){
			return;
		}
		this.entity = ((WorthbuyPromotionGoodsCardEntity2)entity);
		// The exposure value joins id, model type, SKU, position and delivery click data with "@".
		ExposureManager.getInstance().addValue("WorthBuySelected_ItemExpo",this.entity.id + "@" + this.entity.modelType + "@" + this.entity.getSku() + "@" + this.entity.maidian_position + "@" +this.entity.getDeliveryCLK());
		JDImageUtils.displayImage(this.entity.goodsPic, image, new JDDisplayImageOptions().setPlaceholder(17));
		titleText.setText(this.entity.recommendTheme);

		likeNumText.setText(WorthBuyUtils.formatCount(((WorthbuyPromotionGoodsCardEntity2) entity).likeNum + "", 9999, 0)+"人喜欢");

		// When priceInfo is null, the price views are hidden.
		if(this.entity.priceInfo != null){
			priceText.setText(WorthBuyUtils.getPriceText(context, this.entity.priceInfo.price, true));
			priceText.setVisibility(View.VISIBLE);
			String opPrice = WorthBuyUtils.getPriceText(context, this.entity.priceInfo.opPrice, false);
			String plusPrice = WorthBuyUtils.getPriceText(context, this.entity.priceInfo.plusPrice, false);
			// The struck-through original price appears only when it has text and the plus price
			// text is empty. If both format to non-empty strings, the original price is hidden.
			if(!TextUtils.isEmpty(opPrice) && TextUtils.isEmpty(plusPrice)){
				originalPriceText.setVisibility(View.VISIBLE);
				originalPriceText.setText(opPrice);
			}else {
				originalPriceText.setVisibility(View.GONE);
			}
		}else {
			priceText.setVisibility(View.GONE);
			originalPriceText.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(this.entity.recommendReason)) {
			desText.setVisibility(View.VISIBLE);
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(" ").append(" ").append(" ");
			// Unlike PromotionGoodsViewHolder2, a space comes before the colon: with author "Ann"
			// the builder becomes "   Ann :  ", length 10.
			builder.append(this.entity.authorName).append(" :  ");
			
			// The listener gets this builder itself, so the reason appended below is in the text
			// it shows after the avatar arrives, with the image over the first space.
			JDImageUtils.displayImage(this.entity.authorPic, (SimpleDraweeView) itemView.findViewById(R.id.sdv), new SimpleGoodsAvatarListener(this, builder));
			// Newlines are removed from the entity's own reason, so the change persists on later
			// binds.
			if(this.entity.recommendReason.contains("\n")) {
				this.entity.recommendReason = this.entity.recommendReason.replace("\n", "");
			}
			// The range 3 to length - 2 (3 to 8 in the example) gives "Ann :" 13dp size and grey
			// colour, leaving the two trailing spaces and the later reason unstyled.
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
