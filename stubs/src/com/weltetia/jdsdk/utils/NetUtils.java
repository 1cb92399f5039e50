// Stands in for the host app: the network state, from the ConnectivityManager.
package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weltetia.common.HostApplication;

public class NetUtils {

    public static boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) HostApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
