// Stands in for the host app: the MVP activity base. onCreate sets createLayout() as the content and
// makes the presenter and the navigator; onDestroy detaches the presenter's UI.
package com.weltetia.cleanmvp.ui;

import android.os.Bundle;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

public abstract class MvpBaseActivity<P extends BasePresenter, N extends BaseNavigator> extends BaseActivity
        implements IBaseUI {

    private P presenter;
    private N navigator;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createLayout());
        presenter = (P) createPresenter();
        navigator = (N) createNavigator();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachUI();
        }
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }

    public N getNavigator() {
        return navigator;
    }

    protected abstract BasePresenter createPresenter();

    protected abstract BaseNavigator createNavigator();

    protected abstract int createLayout();

    /** Whether the presenter is kept across a configuration change. */
    public abstract boolean isRetain();
}
