/*
 * Bridges the refresh listener interface to a PullToRefreshBase by forwarding each onRefresh
 * callback to its notifyRefresh method.
 */
package com.jd.lib.worthbuy.view.library;

final class RefreshListenerForwarder implements PullToRefreshBase.RefreshListener
{

    final PullToRefreshBase base;

    RefreshListenerForwarder(PullToRefreshBase base)
    {
        this.base = base;
    }

    @Override
    public final void onRefresh()
    {
        base.notifyRefresh();
    }
}
