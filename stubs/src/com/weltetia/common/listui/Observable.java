// Stands in for the host app: a bus of named events; postMainThread hands the data to the event's
// subscribers on the main thread: at once when called there, else through the main looper.
package com.weltetia.common.listui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Observable {

    private final Map<String, List<Action>> subscribers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> Observable subscribe(String event, Action<T> action) {
        synchronized (subscribers) {
            List<Action> actions = subscribers.get(event);
            if (actions == null) {
                actions = new ArrayList<>();
                subscribers.put(event, actions);
            }
            actions.add(action);
        }
        return this;
    }

    public void postMainThread(String event, final Object data) {
        final List<Action> actions;
        synchronized (subscribers) {
            List<Action> subscribed = subscribers.get(event);
            actions = subscribed == null ? new ArrayList<Action>() : new ArrayList<>(subscribed);
        }
        Runnable delivery = new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                for (Action action : actions) {
                    action.call(data);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            delivery.run();
        } else {
            main.post(delivery);
        }
    }

    public interface Action<T> {
        void call(T t);
    }
}
