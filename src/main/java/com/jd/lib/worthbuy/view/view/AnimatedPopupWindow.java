/*
 * Shows a full-screen, non-focusable popup whose dismiss first slides the content down out of view
 * for 300 ms and only then closes the window. dismiss starts the slide and posts a delayed
 * message. The nested handler holds the window only weakly; when the message arrives it calls
 * dismissImmediately and clears the shared dismissing flag. While that flag is set, further
 * dismiss calls do nothing.
 */
package com.jd.lib.worthbuy.view.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

public final class AnimatedPopupWindow extends PopupWindow {
    /**
     * Static, so one value is shared by every instance of this class. It is set true when a
     * slide-out starts and cleared only by DismissHandler.
     */
    private static boolean isDismissing = false;
    private DismissHandler handler;

    private static final class DismissHandler extends Handler {
        /**
         * A weak reference, so a pending delayed message does not keep the window reachable.
         */
        private WeakReference<AnimatedPopupWindow> popupRef;

        public DismissHandler(AnimatedPopupWindow animatedPopupWindow) {
            this.popupRef = new WeakReference<>(animatedPopupWindow);
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            // If the window is already gone, this returns early and the shared flag stays true.
            if (this.popupRef == null || this.popupRef.get() == null) {
                return;
            }
            this.popupRef.get().dismissImmediately();
            boolean unused = AnimatedPopupWindow.isDismissing = false;
            removeMessages(1);
        }
    }

    public AnimatedPopupWindow(View view) {
        // A width and height of -1 mean MATCH_PARENT. false makes the window non-focusable.
        super(view, -1, -1, false);
        this.handler = new DismissHandler(this);
    }

    @Override // android.widget.PopupWindow
    public final void dismiss() {
        if (!isDismissing) {
            isDismissing = true;
            // Offsets are relative to the view itself: Y moves from 0 to 1.0 of the content
            // height, so the content slides down by its full height, and X stays at 0.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
            translateAnimation.setDuration(300L);
            // Keeps the content at its slid-out position until the window actually closes.
            translateAnimation.setFillAfter(true);
            getContentView().startAnimation(translateAnimation);
            // The delay equals the animation length, so the real dismissal lands as the slide
            // ends.
            this.handler.sendEmptyMessageDelayed(1, 300L);
        }
    }

    /**
     * Skips the animation. DismissHandler calls this, and so can other code.
     */
    public final void dismissImmediately() {
        super.dismiss();
    }
}
