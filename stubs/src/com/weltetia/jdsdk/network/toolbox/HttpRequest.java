// Stands in for the host app: a request in flight; a stopped request is not answered.
package com.weltetia.jdsdk.network.toolbox;

public class HttpRequest {

    private volatile boolean stopped;

    public void stop() {
        stopped = true;
    }

    boolean isStopped() {
        return stopped;
    }
}
