/*
 * Subclass of WorthBuyDetailVideoView that adds no behaviour of its own; each constructor passes
 * its arguments straight to the matching superclass constructor.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.util.AttributeSet;

public class ArticleDetailTopVideoView extends WorthBuyDetailVideoView {

    public ArticleDetailTopVideoView(Context context) {
        super(context);
    }

    public ArticleDetailTopVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleDetailTopVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
