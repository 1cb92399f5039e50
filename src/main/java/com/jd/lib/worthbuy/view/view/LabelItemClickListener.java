package com.jd.lib.worthbuy.view.view;

import android.view.View;

import com.jd.lib.worthbuy.model.entity.LabelEntity;

/**
 * Passes the clicked label item to the LabelView's listener, if one is set.
 */
final class LabelItemClickListener implements View.OnClickListener
{
	final LabelView label;
	final LabelEntity.LabelItem item;

	LabelItemClickListener(LabelView label, LabelEntity.LabelItem item)
	{
		this.label = label;
		this.item = item;
	}

	public final void onClick(View view)
	{
		if (this.label.itemClickListener != null)
			this.label.itemClickListener.onItemClick(this.item);
	}
}
