// Stands in for the host app: a task TaskManager runs off the UI thread.
package com.weltetia.common.task;

public interface Productor<T> {

    Object run();
}
