// Stands in for the host app: its product detail screen. Nothing is started; each request is kept in
// calls() as {"startProductDetail", context, bundle}.
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class DeeplinkProductDetailHelper {

    private static final List<Object[]> CALLS = new ArrayList<>();

    public static List<Object[]> calls() {
        return CALLS;
    }

    public static void startProductDetail(Context context, Bundle bundle) {
        CALLS.add(new Object[] {"startProductDetail", context, bundle});
    }
}
