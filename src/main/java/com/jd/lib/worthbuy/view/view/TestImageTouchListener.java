/*
 * Turns vertical drags on the test image into scrolling of its scrollTarget, keeping the last y in
 * the image's lastY field.
 */
package com.jd.lib.worthbuy.view.view;

import android.view.MotionEvent;
import android.view.View;

final class TestImageTouchListener implements View.OnTouchListener {
    final TestImageView image;

    TestImageTouchListener(TestImageView testImageView) {
        this.image = testImageView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 0 is DOWN and records the start y. 2 is MOVE and scrolls by the negative delta: for
        // example, a finger moving from y 100 to 120 gives scrollBy(0, -20). UP, CANCEL and all
        // other actions return true unchanged, so every event is consumed.
        switch (motionEvent.getAction()) {
            case 0:
                this.image.lastY = motionEvent.getY();
                break;
            case 1:
            case 3:
            default:
                return true;
            case 2:
                float y = motionEvent.getY() - this.image.lastY;
                // A null scrollTarget still updates lastY, but nothing scrolls.
                if (this.image.scrollTarget != null) {
                    this.image.scrollTarget.scrollBy(0, (int) (0.0f - y));
                }
                this.image.lastY = motionEvent.getY();
                break;
        }
        return true;
    }
}
