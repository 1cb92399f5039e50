/*
 * Drives an author page by forwarding load requests to a MainInteractor that shares this
 * presenter's WorthbuyState, and then applying the bus events that come back in onEventMainThread
 * on the main thread. An event reaches the view only when the view is attached and showing and the
 * event's message equals model.categoryId, so events meant for other pages on the same bus are
 * ignored. Each recognised event type maps to one AuthorView call, and unknown types do nothing.
 */
package com.jd.lib.worthbuy.presenter;

import android.text.TextUtils;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.jd.lib.worthbuy.contract.AuthorView;
import com.jd.lib.worthbuy.interactor.MainInteractor;
import com.jd.lib.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;

public final class AuthorPresenter extends BasePresenter<AuthorView> {
    /**
     * Returns the same state instance the interactor was built with, so fields set here, such as
     * categoryId, are seen by both.
     */
    public final WorthbuyState getModel()
    {
        return this.model;
    }


    private WorthbuyState model = new WorthbuyState();  // 数据状态模型类
    /**
     * Declared after model so that model is already initialised when the interactor is
     * constructed; swapping the two lines would hand the interactor null.
     */
    private MainInteractor interactor = new MainInteractor(this.model);

    /**
     * Returns at once with no result; in this class the view is only updated from
     * onEventMainThread.
     */
    public final void loadPage(BaseActivity activity, boolean isRefresh, String pageTitle)
    {
        interactor.loadAuthorInfo(activity, isRefresh, pageTitle);
    }

    public final void loadData(BaseActivity activity)
    {
        interactor.startList(activity);
    }

    public final void refreshData()
    {
        interactor.loadNextPage();
    }

    public final void loadMoreData()
    {
        interactor.refreshList();
    }

    public final void onEvent(BaseEvent event) {}


    public final void onEventMainThread(BaseEvent event) {
        AuthorView ui = getUI();
        if (ui != null && isShow()) {
            // The empty check rejects null or empty messages before equals is called, and the
            // categoryId match keeps events for other pages out.
            if (event != null && !TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(this.model.categoryId)) {
                if (event instanceof WbEvent) {
                    switch (event.getType()) {
                        case "refresh_footer":
                            ui.onPageChanged(((WbEvent) event).getPosition());
                            break;
                        case "showNextPage":
                            // The cast throws ClassCastException if the event's list is not an
                            // ArrayList; the position is passed through so the view knows where
                            // the new entries go.
                            ui.appendEntities((ArrayList) ((WbEvent) event).getList(), ((WbEvent) event).getPosition());
                            break;
                        case "refresh_title":
                            if (null != ((WbEvent) event).getShareInfo()) {
                                ui.showShare(((WbEvent) event).getShareInfo());
                            }
                            break;
                        case "load_author_info":
                            // The author is shown only for a WorthbuyAuthorActivity and only when
                            // the event carries one; otherwise the event is dropped.
                            if(null != ((WbEvent) event).getAuthor() && ui instanceof WorthbuyAuthorActivity){
                              ui.showAuthor(((WbEvent) event).getAuthor());
                            }
                            break;
                        case " author_id_not_exits":
                            ui.clearList();
                            break;
                    }
                }
            }
        }
    }

    /**
     * All lifecycle hooks are empty and createNullObject returns null, so onEventMainThread
     * depends on its own null check of getUI().
     */
    protected final void onAttach(IBaseUI ui) {}
    protected final void onDetach(IBaseUI ui) {}
    protected final void onSuspend() {}
    protected final IBaseUI createNullObject() {
        return null;
    }
}
