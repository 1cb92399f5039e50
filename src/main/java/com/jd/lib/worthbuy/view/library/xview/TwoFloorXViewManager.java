/*
 * Builds a full-screen XView overlay from a TwoFloorEntity's jump url and attaches it to the
 * activity's content view. show turns the entity into an XViewEntity, creates the XView with a
 * TwoFloorCloseCallback, starts it, then pads it below the top of the visible frame. The entity is
 * kept in a package field so the callback can call show again after the overlay closes. getXView
 * returns the XView from the latest show call, or null when that call made none.
 */
package com.jd.lib.worthbuy.view.library.xview;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.worthbuy.model.entity.WorthbuyConfigInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.XView.XView;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;

public final class TwoFloorXViewManager
{
    private XView xView;
    WorthbuyConfigInfo.TwoFloorEntity twoFloorEntity;

    public final void show(final BaseActivity activity, WorthbuyConfigInfo.TwoFloorEntity twoFloorEntity)
    {
        if (twoFloorEntity == null || !twoFloorEntity.isOpen)
        {
            return;
        }
        // Stored before the url check, so a close callback can rebuild from this entity even when
        // this call creates no view.
        this.twoFloorEntity = twoFloorEntity;

        XViewEntity xViewEntity = new XViewEntity();
        xViewEntity.isIntercepted = true;
        xViewEntity.needCloseButton = true;
        xViewEntity.needAutoClose = false;
        xViewEntity.needAutoDisplay = false;
        xViewEntity.url = twoFloorEntity.jumpUrl;

        // Cleared here so getXView returns null after a call whose url is empty or whose content
        // view is missing.
        xView = null;
        if (TextUtils.isEmpty(xViewEntity.url)) {
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        // android.R.id.content 为Activity的正文布局
        View contentView = decorView.findViewById(android.R.id.content);
        // The overlay is only attached when the content frame is a ViewGroup it can be added to.
        if (contentView != null && (contentView instanceof ViewGroup))
        {
            xView = XViewHelper.createXView(activity, (ViewGroup)contentView, activity.getClass().getSimpleName(), xViewEntity, new TwoFloorCloseCallback(this, activity));
            if (xView != null)
            {
                xView.startXView();
            }
        }
        if (xView != null)
        {
            Rect rect = new Rect();
            // The visible frame's top excludes the status bar, so with a 72px status bar rect.top
            // is 72 and the XView's content begins 72px down.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            xView.setPadding(0, rect.top, 0, 0);
        }
    }

    public final XView getXView() {
        return xView;
    }
}
