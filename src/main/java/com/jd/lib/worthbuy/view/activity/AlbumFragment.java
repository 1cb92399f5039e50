/*
 * Wraps the base fragment's content view in the inflated album_activity_fragment FrameLayout and
 * returns that frame, so the base view sits inside the album layout.
 */
package com.jd.lib.worthbuy.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.worthbuy.R;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class AlbumFragment extends CommonMFragment {
    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = super.onCreateViews(inflater, savedInstanceState);
        FrameLayout webview = (FrameLayout) ImageUtil.inflate(getContext(), R.layout.album_activity_fragment, null);
        // Only the top padding is non-zero: 100dp converted to pixels, which keeps the content's
        // top 100dp clear.
        view.setPadding(DPIUtil.dip2px(0), DPIUtil.dip2px(100), DPIUtil.dip2px(0), DPIUtil.dip2px(0));
        webview.addView(view);
        return webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
