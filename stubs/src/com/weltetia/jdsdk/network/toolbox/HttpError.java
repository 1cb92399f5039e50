// Stands in for the host app: why a request failed.
package com.weltetia.jdsdk.network.toolbox;

public class HttpError extends Exception {

    public HttpError(String message) {
        super(message);
    }
}
