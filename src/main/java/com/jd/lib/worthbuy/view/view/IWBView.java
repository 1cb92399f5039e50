package com.jd.lib.worthbuy.view.view;

import com.jd.lib.worthbuy.model.entity.IWBEntity;

/**
 * Contract for list views: setup configures the view once, and bind fills it from an entity.
 */
public abstract interface IWBView
{
	public abstract void setup();

	public abstract void bind(IWBEntity paramIWBEntity);
}
