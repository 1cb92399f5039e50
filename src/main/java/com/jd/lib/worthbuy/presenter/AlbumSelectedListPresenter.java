/*
 * Presents a paged album list: a model and a Page are created with the presenter and handed to an
 * AlbumListInteractor, which loadPage drives by page number. Results come back as WbEvents on the
 * main thread, where they are applied only when the UI is an AlbumSelectedList that is showing.
 * Unlike the detail presenters, events are not filtered by category; any non-empty message passes.
 * The attach, detach and suspend hooks do nothing, and createNullObject returns null, so getUI can
 * be null and is checked.
 */
package com.jd.lib.worthbuy.presenter;

import android.text.TextUtils;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.jd.lib.worthbuy.contract.WbView;
import com.jd.lib.worthbuy.interactor.AlbumListInteractor;
import com.jd.lib.worthbuy.view.activity.AlbumSelectedList;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.Page;

import java.util.List;

public final class AlbumSelectedListPresenter extends BasePresenter<WbView> {

    private WorthbuyState model = new WorthbuyState();
    private Page page = new Page();
    /**
     * Field initializers run in declaration order, so model and page must stay above this line or
     * the interactor would receive null.
     */
    private AlbumListInteractor interactor = new AlbumListInteractor(model, page);

    @Override
    protected final IBaseUI createNullObject() {
        return null;
    }

    @Override
    protected final void onAttach(IBaseUI iBaseUI) {
    }

    @Override
    protected final void onDetach(IBaseUI iBaseUI) {
    }

    @Override
    protected final void onSuspend() {
    }


    /**
     * Returns the same instance that was given to the interactor, so callers can change request
     * parameters through it.
     */
    public final WorthbuyState getModel() {
        return model;
    }

    public final Page getPage() {
        return page;
    }

    /**
     * refresh is passed through unchanged to the interactor together with the page number.
     */
    public final void loadPage(BaseActivity activity, int pageNo, boolean refresh) {
        if (interactor == null) {
            throw new NullPointerException("AlbumSelectedListInteractor is null!! need initialization first!");
        }
        interactor.requestPage(activity, pageNo, refresh);
    }

    @Override
    public final void onEvent(BaseEvent event) {

    }

    @Override
    public final void onEventMainThread(BaseEvent event) {
        WbView ui = getUI();
        if (ui == null || !isShow()) return;
        if (event == null || TextUtils.isEmpty(event.getMessage())) return;
        if (!(event instanceof WbEvent)) return;
        // Every case below needs an AlbumSelectedList, so other views ignore all events.
        if (!(ui instanceof AlbumSelectedList)) return;
        switch (event.getType()) {
            case "refresh_title":
                // A title event without a bundle leaves the header as it is.
                if (event.getBundle() == null) break;
                ((AlbumSelectedList) ui).applyHeaderData(event.getBundle());
                break;
            case "refresh_page":
                // The list is passed as a raw List, so its element types are not checked here.
                ui.showEntities((List) ((WbEvent) event).getList());
                break;
            case "refresh_footer":
                // The position carried by the event selects the index in the view.
                ui.onIndexSelected(((WbEvent) event).getPosition());
                break;
            case "type_retry":
                if (ui instanceof AlbumSelectedList) {
                    ((AlbumSelectedList) ui).showStatus("type_retry");
                }
                break;
            case "type_no_data":
                if (ui instanceof AlbumSelectedList) {
                    ((AlbumSelectedList) ui).showStatus("type_no_data");
                }
                break;
            default:
                break;
        }
    }
}
