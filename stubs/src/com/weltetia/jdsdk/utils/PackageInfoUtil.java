// Stands in for the host app: the app's version name ("" when unknown).
package com.weltetia.jdsdk.utils;

import android.app.Application;
import android.content.pm.PackageManager;

import com.weltetia.common.HostApplication;

public class PackageInfoUtil {

    public static String getVersionName() {
        Application app = HostApplication.getInstance();
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
