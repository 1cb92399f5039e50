// Stands in for the host app: its web page fragment. No page is loaded: the view shows the "url"
// argument as text.
package com.weltetia.common.web.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltetia.cleanmvp.ui.BaseFragment;

public class CommonMFragment extends BaseFragment {

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        TextView page = new TextView(inflater.getContext());
        Bundle args = getArguments();
        page.setText(args == null ? null : args.getString("url"));
        return page;
    }
}
