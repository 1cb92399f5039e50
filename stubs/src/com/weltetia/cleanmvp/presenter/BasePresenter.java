// Stands in for the host app: the presenter base of its MVP framework. Attaching a UI registers the
// presenter on the default EventBus, so its onEvent/onEventMainThread methods receive the interactors' events,
// and marks it shown (screens clear and set that in onPause/onResume).
package com.weltetia.cleanmvp.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;

import de.greenrobot.event.EventBus;

public abstract class BasePresenter<V extends IBaseUI> {

    private V ui;
    private boolean show;

    public void attachUI(V ui) {
        this.ui = ui;
        show = true;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onAttach(ui);
    }

    /** Called by the MVP screens when they are destroyed. */
    public void detachUI() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        IBaseUI old = ui;
        ui = null;
        show = false;
        onDetach(old);
    }

    /** The attached UI, or the presenter's null object when none is attached. */
    @SuppressWarnings("unchecked")
    public V getUI() {
        return ui != null ? ui : (V) createNullObject();
    }

    public boolean isShow() {
        return show;
    }

    public void setIsShow(boolean show) {
        this.show = show;
    }

    protected abstract IBaseUI createNullObject();

    protected abstract void onAttach(IBaseUI ui);

    protected abstract void onDetach(IBaseUI ui);

    protected abstract void onSuspend();

    public abstract void onEvent(BaseEvent event);

    public abstract void onEventMainThread(BaseEvent event);
}
