/*
 * RecyclerView adapter base that puts an optional header view before, and an optional footer view
 * after, the data items a subclass supplies. When a header exists, adapter positions become data
 * indices by subtracting one. View types 10001 and 10002 mark the header and footer. Subclasses
 * implement only the data count, data view type, creation and binding. The header and footer share
 * a holder that looks up a TextView with id message, and only the header receives text.
 */
package com.jd.lib.worthbuy.view.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private View footerView;
	private View headerView;
	/**
	 * Text placed in the header's message view each time the header is bound.
	 */
	String itemText;
	/**
	 * Becomes true once the header has been bound with itemText.
	 */
	public boolean textBound = false;

	public final void setFooterView(View paramView)
	{
		this.footerView = paramView;
	}

	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
	{
		RecyclerView.ViewHolder localViewHolder;
		// Data view types must avoid 10001 and 10002, or data rows would be built from the header
		// or footer view.
		switch (paramInt)
		{
		default:
			localViewHolder = onCreateDataViewHolder(paramViewGroup, paramInt);
			break;
		case 10001:
			localViewHolder = new MessageViewHolder(this.headerView);
			break;
		case 10002:
			localViewHolder = new MessageViewHolder(this.footerView);
			break;
		}
		return localViewHolder;
	}

	public abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup paramViewGroup, int paramInt);

	public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
	{
		// A null holder returns at once without binding.
		while (paramViewHolder == null)
			return;
		switch (getItemViewType(paramInt))
		{
		default:
			int i = 0;
			if (this.headerView != null)
				i = 1;
			// With a header present, adapter position 1 becomes data index 0.
			onBindDataViewHolder(paramViewHolder, paramInt - i);
			break;
		case 10001:
			MessageViewHolder localMessageViewHolder2 = (MessageViewHolder)paramViewHolder;
			String str2 = this.itemText;
			localMessageViewHolder2.messageView.setText(str2);
			textBound = true;
		// The header case falls through to here, and the footer needs no binding.
		case 10002:
		}
	}

	public abstract void onBindDataViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt);

	public final int getItemCount()
	{
		int i = getDataCount();
		int j;
		if (this.headerView == null)
			j = 0;
		else
			j = 1;
		// For example, 5 data items with both a header and a footer give a count of 7.
		int k = j + i;
		if (this.footerView != null)
			k++;
		return k;
	}

	public abstract int getDataCount();

	public final int getItemViewType(int paramInt)
	{
		int i;
		// Position 0 goes to the header first. The last position is the footer only when a footer
		// is set.
		if ((paramInt == 0) && (this.headerView != null))
			i = 10001;
		else if ((paramInt == -1 + getItemCount()) && (this.footerView != null))
			i = 10002;
		else
		{
			int j = 0;
			if (this.headerView != null)
				j = 1;
			i = getDataItemViewType(paramInt - j);
		}
		return i;
	}

	public abstract int getDataItemViewType(int paramInt);

	public final class MessageViewHolder extends RecyclerView.ViewHolder
	{
		public TextView messageView;

		public MessageViewHolder(View paramView)
		{
			super(paramView);
			this.messageView = ((TextView)paramView.findViewById(R.id.message));
		}
	}
}
