// Stands in for the host app: the interactor base of its MVP framework; events go to the default EventBus.
package com.weltetia.cleanmvp.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;

import de.greenrobot.event.EventBus;

public class BaseInteractor {

    public void postEvent(BaseEvent event) {
        EventBus.getDefault().post(event);
    }

    /** Stops the interactor's requests; the base has none. */
    public void cancleIO() {
    }

    /** Resets the interactor's state of the given kind; the base keeps none. */
    public void clearState(int type) {
    }
}
