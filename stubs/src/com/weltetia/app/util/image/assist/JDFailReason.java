// Stands in for the host app: why an image did not load.
package com.weltetia.app.util.image.assist;

public class JDFailReason {

    private final Throwable cause;

    public JDFailReason(Throwable cause) {
        this.cause = cause;
    }
}
