/*
 * Binds one image-with-text album entry to a recycled list row. The constructor looks up the image
 * and text views once, and bind loads the entry's image URL into the drawee view and shows its
 * description.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.AlbumDetailImgMixTextEntity;
import com.weltetia.common.utils.JDImageUtils;

public final class AlbumImageViewHolder extends RecyclerView.ViewHolder {
	private SimpleDraweeView image;
	private TextView text;
	
	public AlbumImageViewHolder(View itemView) {
		super(itemView);

		image = (SimpleDraweeView) itemView.findViewById(R.id.content_img);
		text = (TextView) itemView.findViewById(R.id.content_text);
		
	}

	public void bind(AlbumDetailImgMixTextEntity entity) {
		// A null entry returns early, so the recycled row keeps whatever it showed last.
		if(entity == null){
			return;
		}
		JDImageUtils.displayImage(entity.mImg, image);
		text.setText(entity.mDes);
	}

}
