/*
 * Presenter for a paged promotion-goods list. It owns a WorthbuyState and a Page, hands both to a
 * WorthbuyListInteractor, and applies the resulting bus events to a WbView while it is showing.
 * Unlike the other presenters it never compares the event message with model.categoryId, so any
 * WbEvent with a non-empty message is handled. Title, no-data and retry events act only when the
 * view is a WorthbuyPromotionGoodsListActivity.
 */
package com.jd.lib.worthbuy.presenter;

import android.text.TextUtils;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.model.state.WorthbuyState;
import com.jd.lib.worthbuy.contract.WbView;
import com.jd.lib.worthbuy.interactor.WorthbuyListInteractor;
import com.jd.lib.worthbuy.view.activity.WorthbuyPromotionGoodsListActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.Page;

import java.util.List;

public final class PromotionGoodsPresenter extends BasePresenter<WbView> {
    public final WorthbuyState getModel()
    {
        return this.model;
    }

    /**
     * Returns the same Page instance that was given to the interactor.
     */
    public final Page getPage()
    {
        return this.page;
    }


    private WorthbuyState model = new WorthbuyState();  // 数据状态模型类
    private Page page = new Page();
    /**
     * Declared after model and page so both are initialised when the interactor is constructed;
     * reordering the lines would pass nulls.
     */
    private WorthbuyListInteractor interactor = new WorthbuyListInteractor(this.model, this.page);

    /**
     * pageIndex and isRefresh are forwarded unchanged, and nothing is returned; the view changes
     * only through the events below.
     */
    public final void loadPage(BaseActivity activity, int pageIndex, boolean isRefresh) {
        if (this.interactor != null) {
            this.interactor.loadPage(activity, pageIndex, isRefresh);
        } else {
            throw new NullPointerException("WorthbuyPromotionGoodsInteractor is null!! need initialization first!");
        }
    }

    public final void onEvent(BaseEvent event) { }


    public final void onEventMainThread(BaseEvent event) {
        if (getUI() instanceof WbView) {
            WbView ui = getUI();
            if (ui != null && isShow()) {
                // Only a non-empty message is required, with no categoryId match, so this
                // presenter reacts to WbEvents posted for any page.
                if (event != null && !TextUtils.isEmpty(event.getMessage()) && event instanceof WbEvent) {
                    switch (event.getType()) {
                        case "refresh_page":
                            ui.showEntities((List) ((WbEvent) event).getList());
                            break;
                        case "refresh_title":
                            // The title comes from the Bundle key "title"; a missing bundle or an
                            // empty title leaves the current title as it is.
                            if (ui instanceof WorthbuyPromotionGoodsListActivity && null != event.getBundle() && !TextUtils.isEmpty(event.getBundle().getString("title"))) {
                                ((WorthbuyPromotionGoodsListActivity) ui).setTitle(event.getBundle().getString("title"));
                            }
                            break;
                        case "refresh_footer":
                            ui.onIndexSelected(((WbEvent) event).getPosition());
                            break;
                        // No-data and retry pass the event type string itself to showUnusualState;
                        // any other WbView ignores these two events.
                        case "type_no_data":
                            if (ui instanceof WorthbuyPromotionGoodsListActivity) {
                                ((WorthbuyPromotionGoodsListActivity) ui).showUnusualState("type_no_data");
                            }
                            break;
                        case "type_retry":
                            if (ui instanceof WorthbuyPromotionGoodsListActivity) {
                                ((WorthbuyPromotionGoodsListActivity) ui).showUnusualState("type_retry");
                            }
                            break;
                    }
                }
            }
        }
    }

    protected final void onAttach(IBaseUI ui) {}
    protected final void onDetach(IBaseUI ui) {}
    protected final void onSuspend() {}
    protected final IBaseUI createNullObject()
    {
        return null;
    }
}
