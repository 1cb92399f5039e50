/*
 * Handles a tap on an exclusive-column item. It opens the column list screen for the column
 * captured at construction, then reports the click as an analytics event labelled with the list
 * name and column name.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

import com.jd.lib.worthbuy.navigator.WorthbuyNavigator;
import com.jd.lib.worthbuy.model.entity.ColumnBannerEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ColumnItemClickListener implements View.OnClickListener
{
	final ExclusiveColumnItem item;
	final String source;
	final ColumnBannerEntity.ColumnEntity column;
	final String listName;

	ColumnItemClickListener(ExclusiveColumnItem item, String source, ColumnBannerEntity.ColumnEntity column, String listName)
	{
		this.item = item;
		this.source = source;
		this.column = column;
		this.listName = listName;
	}

	public final void onClick(View view)
	{
		// An instance is created here, but the navigation call below is made through the class
		// itself.
		new WorthbuyNavigator();
		// The item's context is cast to BaseActivity, so the item must be hosted in one or the
		// cast throws.
		WorthbuyNavigator.openColumnList(((BaseActivity) item.getContext()), source, column.columnId, column.topColumnId, column.id, listName, column.columnName);

		// jingdong.mta
		String onEventValue = listName + "_" + column.columnName;
		// The event value joins the list name and column name with an underscore; for example
		// "hot" and "phones" give "hot_phones".
		JDMtaUtils.onClick(item.getContext(), "WorthBuyList_Column", "com.jd.lib.worthbuy.view.activity.WorthbuyColumnListActivity", onEventValue);
	}
}
