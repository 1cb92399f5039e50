/*
 * Holds a boolean and notifies its java.util.Observable observers with it on every setValue, even
 * an unchanged one, because setChanged runs each time.
 */
package com.jd.lib.worthbuy.common.util;

import java.util.Observable;

public final class BooleanObservable extends Observable {
    private boolean value;
    private boolean initialized;
    
    public void setValue(boolean val) {
        value = val;
        setChanged();
        notifyObservers(value);
    }

    public void updateValue(boolean val) {
        if (initialized) {
            this.setValue(value);
        } else {
            initialized = true;
            this.setValue(val);
        }
    }
}
