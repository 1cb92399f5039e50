// Stands in for the host app: the app-wide request pool.
package com.weltetia.common.network;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class HttpGroupUtils {

    private static final HttpGroup POOL = new HttpGroup();

    public static HttpGroup getHttpGroupaAsynPool() {
        return POOL;
    }
}
