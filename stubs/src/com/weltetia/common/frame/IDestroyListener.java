// Stands in for the host app: told when its activity is destroyed.
package com.weltetia.common.frame;

public interface IDestroyListener {

    void onDestroy();
}
