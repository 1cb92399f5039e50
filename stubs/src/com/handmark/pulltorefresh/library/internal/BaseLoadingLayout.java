// Stands in for the host app's pull-to-refresh library: the base of a pull header (the module's own
// pull views size it and drive it through these states).
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseLoadingLayout extends FrameLayout {

    public BaseLoadingLayout(Context context) {
        super(context);
    }

    public abstract void setHeight(int height);

    public abstract void setWidth(int width);

    /** The size of the header's content along the pull. */
    public abstract int getContentSize();

    public abstract void onPull(float scaleOfLayout);

    public abstract void pullToRefresh();

    public abstract void refreshing();

    public abstract void releaseToRefresh();

    public abstract void reset();

    public abstract void onScroll(int scrollX, int scrollY);

    public abstract void showInvisibleViews();
}
