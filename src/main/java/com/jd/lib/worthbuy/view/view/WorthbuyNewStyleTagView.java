/*
 * A subclass of AlbumNewStyleTagView that adds nothing. Each constructor passes its arguments
 * straight to the matching parent constructor.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.util.AttributeSet;

public class WorthbuyNewStyleTagView extends AlbumNewStyleTagView {

    public WorthbuyNewStyleTagView(Context context) {
        super(context);
    }

    public WorthbuyNewStyleTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorthbuyNewStyleTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
