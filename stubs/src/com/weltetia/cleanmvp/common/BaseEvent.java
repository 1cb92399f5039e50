// Stands in for the host app: the EventBus payload of its MVP framework.
package com.weltetia.cleanmvp.common;

import android.os.Bundle;

public class BaseEvent {

    private final String type;
    private final String message;
    private Bundle bundle;

    public BaseEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
