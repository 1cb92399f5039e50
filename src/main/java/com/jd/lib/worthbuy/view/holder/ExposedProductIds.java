/*
 * Static-only holder of one shared set. The private constructor keeps anyone from creating an
 * instance, so every holder adds to the same set.
 */
package com.jd.lib.worthbuy.view.holder;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Products shown on the detail pages since the last report, each kept once as "sku_" in the order
 * first seen. The product holders add to it when bound; the detail activities join and clear it in
 * onPause.
 */
public final class ExposedProductIds {
    public static final Set<String> exposedIds = new LinkedHashSet<>();

    private ExposedProductIds() {
    }
}
