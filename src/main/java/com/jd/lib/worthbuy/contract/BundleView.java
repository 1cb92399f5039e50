/*
 * List page view that can also restore its state from a Bundle.
 */
package com.jd.lib.worthbuy.contract;

import android.os.Bundle;

public interface BundleView extends ListPageView {
    void onRestore(Bundle bundle);
}
