/*
 * Forwards each tag click from the custom tag group to the feedback view, together with the tag's
 * position.
 */
package com.jd.lib.worthbuy.view.view;

final class FeedBackTagListener implements WorthbuyCustomTagGroup.OnTagClickListener
{
	final FeedBackView feedBack;

	FeedBackTagListener(FeedBackView feedBack)
	{
		this.feedBack = feedBack;
	}

	public final void onTagClick(TagGroup.TagView tag, int position)
	{
		this.feedBack.onTagClicked(tag, position);
	}
}
