/*
 * Runnable that maps an action code onto the owner's more view. Codes 0 and 2 mean a like was
 * added, 1 means already liked, and 3 and 4 mean a like was removed. Any other code does nothing.
 */
package com.jd.lib.worthbuy.view.view;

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
		switch(action)
		{
			case 0:
			case 2:
				owner.moreView.onLikeAdded();
				break;
			case 1:
				owner.moreView.onAlreadyLiked();
				break;
			case 3:
			case 4:
				owner.moreView.onLikeRemoved();
				break;
		}
	}
}
