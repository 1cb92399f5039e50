/*
 * Completes the recommender line of a PromotionGoodsViewHolder once the author avatar has loaded.
 * The bitmap becomes a circular 18dp drawable, which is placed as an image span over the first
 * character of the text builder the holder passed in. That builder is then set back on the
 * holder's descView. Start, failure and cancellation do nothing, so the text keeps its plain first
 * character.
 */
package com.jd.lib.worthbuy.view.holder;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.jd.lib.worthbuy.view.view.BitmapSpan;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.jdsdk.utils.DPIUtil;

final class CardAvatarListener implements JDImageLoadingListener {
	final PromotionGoodsViewHolder owner;
	final SpannableStringBuilder text;
	CardAvatarListener(PromotionGoodsViewHolder viewHolder,
			SpannableStringBuilder text) {
		this.owner = viewHolder;
		this.text = text;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		RoundedBitmapDrawable createBitmapDrawable = RoundedBitmapDrawableFactory.create(owner.context.getResources(), bitmap);
		createBitmapDrawable.setCircular(true);
		createBitmapDrawable.setBounds(0, 0, DPIUtil.dip2px(18f), DPIUtil.dip2px(18f));
		BitmapSpan span = new BitmapSpan(createBitmapDrawable);
		// Range 0 to 1 replaces only the first character. The builder is the holder's own object,
		// so the rest of its text, including anything appended after the load began, is kept.
		text.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		owner.descView.setText(text);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
}
