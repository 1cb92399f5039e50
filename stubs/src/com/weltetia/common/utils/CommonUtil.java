// Stands in for the host app: its shared preferences file.
package com.weltetia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.common.HostApplication;

public class CommonUtil {

    public static SharedPreferences getJdSharedPreferences() {
        return HostApplication.getInstance().getSharedPreferences("host_preferences", Context.MODE_PRIVATE);
    }
}
