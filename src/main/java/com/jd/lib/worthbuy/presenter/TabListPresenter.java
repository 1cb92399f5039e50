/*
 * Presenter for a tab strip. A ShareTabHandler on the shared model feeds the events. After the
 * base WbView handling, this class shows tab lists and, for footer position 4, the loading
 * indicator on a TabView. Both cases require a showing view and an event message equal to
 * model.categoryId.
 */
package com.jd.lib.worthbuy.presenter;

import android.text.TextUtils;

import com.jd.lib.worthbuy.common.event.WbEvent;
import com.jd.lib.worthbuy.contract.TabView;
import com.jd.lib.worthbuy.interactor.ShareTabHandler;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public final class TabListPresenter extends BaseOneRequestPresenter {
    public TabListPresenter() {
        // Set here so the inherited loadData does not throw for a missing interactor.
        this.interactor = new ShareTabHandler(this.model);
    }

    @Override
    public final void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (getUI() instanceof TabView) {
            TabView ui = (TabView) getUI();
            if (ui != null && isShow()) {
                if (event != null && !TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(this.model.categoryId)) {
                    if (event instanceof WbEvent) {
                        switch (event.getType()) {
                            case "show_tab_list":
                                Log.d(this.tag, "------TYPE_SHOW_TAB_LIST-------");
                                // The raw List cast leaves element types unchecked, so they must
                                // match what showTabs expects.
                                ui.showTabs((List) ((WbEvent) event).getList());
                                break;
                            case "refresh_footer":
                                // Only position 4 shows loading; the base class has already
                                // forwarded the position to onIndexSelected when the view is also
                                // a WbView.
                                if (4 == ((WbEvent) event).getPosition()) {
                                    ui.showLoading();
                                }
                                break;
                        }
                    }
                }
            }
        }
    }
}
