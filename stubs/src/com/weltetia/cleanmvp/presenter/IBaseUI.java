// Stands in for the host app: the view side of its MVP framework.
package com.weltetia.cleanmvp.presenter;

public interface IBaseUI {

    void showProgress();

    void hideProgress();
}
