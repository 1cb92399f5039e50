/*
 * Shows a short "click image" toast on any click on the test image; 0 is Toast.LENGTH_SHORT.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.View;
import android.widget.Toast;

final class TestImageClickListener implements View.OnClickListener {
    final TestImageView image;

    TestImageClickListener(TestImageView testImageView) {
        this.image = testImageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Toast.makeText(this.image.getContext(), "click image", 0).show();
    }
}
