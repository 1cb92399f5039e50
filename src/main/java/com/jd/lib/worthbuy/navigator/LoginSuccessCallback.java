package com.jd.lib.worthbuy.navigator;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.ILogin;

/**
 * A login callback that runs the stored Runnable on the activity only when the reported pin equals
 * the pin given at construction. Any other pin is ignored.
 */
final class LoginSuccessCallback implements ILogin {
    final WorthbuyNavigator navigator;
    final String expectedPin;
    final BaseActivity activity;
    final Runnable onLoginSuccess;

    LoginSuccessCallback(WorthbuyNavigator navigator, String expectedPin, BaseActivity activity, Runnable onLoginSuccess) {
        this.navigator = navigator;
        this.expectedPin = expectedPin;
        this.activity = activity;
        this.onLoginSuccess = onLoginSuccess;
    }

    @Override
    public void onSuccess(String pin) {
        // expectedPin is dereferenced here, so it must not be null. A null pin from the login just
        // fails the match.
        if (expectedPin.equals(pin)) {
            activity.post(onLoginSuccess);
        }
    }


}
