// Stands in for the host app: its Application. It starts Fresco (SoLoader in test mode first, as
// Fresco cannot load its native libraries otherwise) and is the context the host's utilities use.
package com.weltetia.common;

import android.app.ActivityThread;
import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;

public class HostApplication extends Application {

    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SoLoader.setInTestMode();
        Fresco.initialize(this);
    }

    @Override
    public void onTerminate() {
        instance = null;
        super.onTerminate();
    }

    /** The running application: this one once created, else the process's current one. */
    public static Application getInstance() {
        return instance != null ? instance : ActivityThread.currentApplication();
    }
}
