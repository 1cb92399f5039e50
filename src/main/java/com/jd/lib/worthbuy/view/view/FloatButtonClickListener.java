/*
 * Relays clicks on the float button to its optional external click listener, passing on the
 * clicked view. When no listener is set, the click is ignored.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;

final class FloatButtonClickListener implements View.OnClickListener
{
	final FloatGoAndSeeButton button;

	FloatButtonClickListener(FloatGoAndSeeButton button)
	{
		this.button = button;
	}

	public final void onClick(View view)
	{
		if (this.button.clickListener != null)
			this.button.clickListener.onClick(view);
	}
}
