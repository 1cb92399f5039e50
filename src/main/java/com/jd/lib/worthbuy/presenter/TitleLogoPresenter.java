/*
 * List presenter that couples a ListPageParser to the shared model and adds two ShareView cases
 * after the base ListPageView handling. show_page_bottom_logo restores the view from the event
 * Bundle, and refresh_title passes share info plus the event flag to showShare. Both need a
 * showing view and a message matching model.categoryId.
 */
package com.jd.lib.worthbuy.presenter;

import android.text.TextUtils;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.contract.ShareView;
import com.jd.lib.worthbuy.interactor.ListPageParser;
import com.weltetia.cleanmvp.common.BaseEvent;

public final class TitleLogoPresenter extends BaseMultiRequestPresenter {
    public TitleLogoPresenter() {
        // Assigned here so the base request methods find an interactor instead of throwing.
        this.interactor = new ListPageParser(this.model);
    }

    @Override
    public final void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (getUI() instanceof ShareView) {
            ShareView ui = (ShareView) getUI();
            if (ui != null && isShow()) {
                if (event != null && !TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(this.model.categoryId)) {
                    if (event instanceof WbEvent) {
                        switch (event.getType()) {
                            case "show_page_bottom_logo":
                                // The bundle is passed as the event carries it, with no null
                                // check.
                                ui.onRestore(event.getBundle());
                                break;
                            case "refresh_title":
                                // A refresh_title event with no share info is ignored, and the
                                // view keeps its current share state.
                                if (null != ((WbEvent) event).getShareInfo()) {
                                    ui.showShare(((WbEvent) event).getShareInfo(), ((WbEvent) event).isFlag());
                                }
                                break;
                        }
                    }
                }
            }
        }
    }
}
