package com.jd.lib.worthbuy.view.view;

/**
 * Maps a more-view state code to one of three DetailPageMoreView actions; codes 0 and 2 share one,
 * as do 3 and 4.
 */
final class DetailPageMoreTask implements Runnable
{
	final MoreViewStateListener owner;
	final int action;

	DetailPageMoreTask(MoreViewStateListener owner, int action)
	{
		this.owner = owner;
		this.action = action;
	}

	public final void run()
	{
		// A failed like (2) or unlike (4) and any other code change nothing.
		switch(action)
		{
			case 0:
				owner.moreView.onLikeAdded();
				break;
			case 1:
				owner.moreView.onAlreadyLiked();
				break;
			case 3:
				owner.moreView.onLikeRemoved();
				break;
		}
	}
}
