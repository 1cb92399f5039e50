// Stands in for the host app: makes a floating web layer (XView) over a screen.
package com.weltetia.common.XView;

import android.view.ViewGroup;

import com.weltetia.common.BaseActivity;

public class XViewHelper {

    /** Adds a new XView for the entity's url over the parent, hidden until shown unless needAutoDisplay. */
    public static XView createXView(BaseActivity activity, ViewGroup parent, String tag, XViewEntity entity,
            XViewCallBack callBack) {
        XView xView = new XView(activity, entity, callBack);
        xView.setTag(tag);
        parent.addView(xView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return xView;
    }
}
