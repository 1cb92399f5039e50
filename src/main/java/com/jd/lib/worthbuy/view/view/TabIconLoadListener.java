/*
 * Image-loading callback for a tab icon. Success is left entirely to the base listener. On failure
 * the base handling runs first, and then the icon falls back to the default tab drawable.
 */
package com.jd.lib.worthbuy.view.view;

import android.graphics.Bitmap;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

final class TabIconLoadListener extends JDSimpleImageLoadingListener
{
	final FaxianCustomPagerSlidingTab tab;
	final SimpleDraweeView icon;

	TabIconLoadListener(FaxianCustomPagerSlidingTab tab, SimpleDraweeView icon)
	{
		this.tab = tab;
		this.icon = icon;
	}

	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
	{
		super.onLoadingComplete(imageUri, view, bitmap);
	}

	public final void onLoadingFailed(String imageUri, View view, JDFailReason arg3)
	{
		super.onLoadingFailed(imageUri, view, arg3);
		// Set after the base failure handling has run, so the default drawable is applied last.
		this.icon.setImageResource(R.drawable.tab_icon_default);
	}
}
