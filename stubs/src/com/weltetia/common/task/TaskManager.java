// Stands in for the host app: runs tasks one after another on a single background thread and hands
// each result to its callback there (when one is given).
package com.weltetia.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TaskManager {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "host-task");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void executeTask(final Productor<?> task, final Callback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result = task.run();
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /** Told of a task's result. */
    public interface Callback {
        void onResult(Object result);
    }
}
