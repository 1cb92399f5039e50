/*
 * Centres the tab indicator under one tab by padding both sides equally. It measures the label's
 * width, adds a fixed extra width, and splits the container's remaining width evenly between the
 * left and right padding.
 */
package com.jd.lib.worthbuy.view.view;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

final class TabIndicatorCenterRunnable implements Runnable
{
	final FaxianCustomPagerSlidingTab tab;
	final View container;
	final View label;

	TabIndicatorCenterRunnable(FaxianCustomPagerSlidingTab tab, View container, View label)
	{
		this.tab = tab;
		this.container = container;
		this.label = label;
	}

	public final void run()
	{
		// The extra width is 48 dp when there are exactly two tabs and 18 dp otherwise.
		int extend = tab.tabCount == 2 ? DPIUtil.dip2px(48.0F) : DPIUtil.dip2px(18.0F);
		int width = this.container.getWidth();
		int labelWidth;
		Rect rect;
		String text;
		TextView labelText;

		if (((this.label instanceof TextView)))
		{
			// Up to four tabs use the helper's text width. More tabs use the paint's tight glyph
			// bounds of the current text.
			if (tab.tabCount <=4)
				labelWidth = WorthBuyUtils.measureTextWidth((TextView) this.label);
			else
			{
				labelText = ((TextView) this.label);
				rect = new Rect();
				text = labelText.getText().toString();
				labelText.getPaint().getTextBounds(text, 0, text.length(), rect);
				labelWidth = rect.width();
			}
		}
		else if ((this.label instanceof SimpleDraweeView))
			labelWidth = this.label.getMeasuredWidth();
		else
			labelWidth = 0;
		// For example, container 360, label 120 and extra 54 (18 dp at density 3) give (360 − 174)
		// / 2 = 93 per side. A label wider than the container gives a negative offset.
		int offset = (width - (labelWidth + extend)) / 2;
		tab.setIndicatorPadding(offset, offset);
	}
}
