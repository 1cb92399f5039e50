// Stands in for the host app: its base Fragment. The content view comes from onCreateViews.
package com.weltetia.cleanmvp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.BaseActivity;

public class BaseFragment extends Fragment {

    /** The activity the fragment is attached to, set on attach. */
    public BaseActivity thisActivity;

    /** Whether the host reports the page view for this fragment. */
    public boolean isUseBasePV = true;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        thisActivity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateViews(inflater, savedInstanceState);
    }

    /** Makes the fragment's content view; the base has none. */
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    /** A key press the activity hands on; true when the fragment used it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void post(Runnable action, int delayMillis) {
        handler.postDelayed(action, delayMillis);
    }
}
