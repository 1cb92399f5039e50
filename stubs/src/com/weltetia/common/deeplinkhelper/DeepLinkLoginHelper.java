// Stands in for the host app: its login screen. There is no screen: the user is signed in at once and
// the callback hears of it through the main looper. Each request is kept in calls() as
// {"startLoginActivity", context, bundle, tag}.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.weltetia.common.login.ILogin;
import com.weltetia.common.login.LoginUserBase;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkLoginHelper {

    private static final List<Object[]> CALLS = new ArrayList<>();

    public static List<Object[]> calls() {
        return CALLS;
    }

    public static void startLoginActivity(Context context, Bundle bundle, final ILogin callback, final String tag) {
        CALLS.add(new Object[] {"startLoginActivity", context, bundle, tag});
        LoginUserBase.login();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(tag);
                }
            }
        });
    }
}
