// Stands in for the host app: its loading spinner, a plain ProgressBar.
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class JDProgressBar extends ProgressBar {

    public JDProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
