/*
 * Shows a numbered heading row of an album. The constructor finds the order and title views and
 * changes the order view's font, and bind copies the entry's order and title strings into them.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.AlbumDetailOrderedTitleEntity;
import com.weltetia.jdsdk.utils.FontsUtil;

public final class AlbumOrderedTitleViewHolder extends RecyclerView.ViewHolder {

	private TextView orderText;
	private TextView titleText;
	
	public AlbumOrderedTitleViewHolder(View itemView) {
		super(itemView);
		
		orderText = (TextView) itemView.findViewById(R.id.tv_order);
		titleText = (TextView) itemView.findViewById(R.id.tv_title);
		
		// Done in the constructor, so the font is set once per view rather than on every bind.
		FontsUtil.changeTextFont(orderText, 4097);
		
	}

	public void bind(AlbumDetailOrderedTitleEntity entity){
		if(entity == null){
			return;
		}
		orderText.setText(entity.order);
		titleText.setText(entity.title);
	}

}
