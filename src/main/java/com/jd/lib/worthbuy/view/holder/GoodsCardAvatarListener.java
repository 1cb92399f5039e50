/*
 * Completes the recommender line of a PromotionGoodsViewHolder2 once the author avatar has loaded.
 * The bitmap becomes a circular 18dp drawable, placed as an image span over the first of the three
 * leading spaces the holder put in the shared builder. The builder is then set again on the
 * holder's desText. Start, failure and cancellation do nothing, so the line keeps a blank space.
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

final class GoodsCardAvatarListener implements JDImageLoadingListener {
	final PromotionGoodsViewHolder2 owner;
	final SpannableStringBuilder text;
	GoodsCardAvatarListener(PromotionGoodsViewHolder2 viewHolder,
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
		// The builder is the holder's own object, so the reason appended after the load started is
		// part of the text set here.
		text.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		owner.desText.setText(text);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
}
