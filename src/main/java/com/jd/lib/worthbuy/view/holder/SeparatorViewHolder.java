/*
 * Fills a separator row's title from a SeparatorEntity. The constructor finds the title view once.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.jd.lib.worthbuy.model.entity.SeparatorEntity;

/**
 * 分隔栏
 *
 */
public final class SeparatorViewHolder extends RecyclerView.ViewHolder {
	private TextView titleText;
	
	public SeparatorViewHolder(View itemView) {
		super(itemView);
		titleText = (TextView) itemView.findViewById(R.id.title);

	}

	public void bind(IWBEntity entity) {
		// Null or any other entity type is ignored, and the row keeps its old title.
		if(entity == null || !(entity instanceof SeparatorEntity)){
			return;
		}
		titleText.setText(((SeparatorEntity)entity).title);
		
	}

}
