/*
 * Shows product images two at a time and flips between pairs with enter and exit animations.
 * setData builds one child per pair, makes only one pair visible and sets the flip indexes.
 * scheduleFlip posts a FlipRunnable that animates the current pair out and the previous child in.
 * scheduleFlip clears flipping when it posts, so later calls do nothing until the flag is set
 * again.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.WorthbuyListMixJournalTab1Entity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class ImageViewFliper extends FrameLayout {
    int currentIndex;
    int previousIndex;
    public volatile boolean flipping;
    private Animation comeInAnimation;//入场效果
    private Animation goOutAnimation;//出场效果

    private Context context;

    public ImageViewFliper(Context context) {
        this(context, null);
    }

    public ImageViewFliper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        comeInAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_come_in);//入场动画
        goOutAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_go_out);//出场动画
        // Fill-after keeps each view at its animation's end state once the animation finishes.
        goOutAnimation.setFillAfter(true);
        comeInAnimation.setFillAfter(true);
    }


    /**
     * Pairs are added in reverse, so pair 0 becomes the last, topmost child. For example, 6 images
     * give 3 children: child 2 holds images 0 and 1, so currentIndex is 2 and previousIndex is 1.
     * An odd last image is dropped. Fewer than 4 images disables flipping.
     */
    public final void setData(WorthbuyListMixJournalTab1Entity entity) {
        flipping = true;
        if (!WorthBuyUtils.isEmpty(entity.mImageList)) {
            if (entity.mImageList.size() < 4) {
                flipping = false;
            }
            this.removeAllViews();
            for (int i = entity.mImageList.size() / 2 - 1; i >= 0; i--) {
                View view = inflate(context, R.layout.view_flipper_item_view, null);

                SimpleDraweeView img1 = (SimpleDraweeView) view.findViewById(R.id.product_img1);
                SimpleDraweeView img2 = (SimpleDraweeView) view.findViewById(R.id.product_img2);
                img1.getLayoutParams().width = DPIUtil.getWidthByDesignValue720(228 - 32);
                img2.getLayoutParams().width = DPIUtil.getWidthByDesignValue720(228 - 32);

                addView(view);
                if (i == 0) {
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(GONE);
                }
                JDImageUtils.displayImage(entity.mImageList.get(i * 2), img1);
                JDImageUtils.displayImage(entity.mImageList.get(i * 2 + 1), img2);
            }
            currentIndex = getChildCount() - 1;
            previousIndex = currentIndex - 1;
        }
    }

    public final void scheduleFlip(Long delyTimeMills) {
        if (flipping) {
            int[] location = new int[2];
            this.getLocationOnScreen(location);
            //只在位于屏幕上半部分时翻转
            if (location[1] < DPIUtil.getHeight() >> 1) {
                flipping = false;
                this.postDelayed(new FlipRunnable(), delyTimeMills);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Resets both shared animations so no progress carries over; the same is done on detach.
        comeInAnimation.reset();
        goOutAnimation.reset();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        comeInAnimation.reset();
        goOutAnimation.reset();
        super.onDetachedFromWindow();
    }

    final class FlipRunnable implements Runnable {
        final ImageViewFliper flipper = ImageViewFliper.this;

        @Override
        public final void run() {
            View currentView = getChildAt(currentIndex);
            View previousView = getChildAt(previousIndex);
            if (currentView != null) {
                currentView.startAnimation(goOutAnimation);
            }
            if (previousView != null) {
                previousView.setVisibility(VISIBLE);
                previousView.startAnimation(comeInAnimation);
            }
            // The exit animation's listener receives the outgoing view. It is replaced on every
            // run because the same animation object is reused.
            ImageViewFliper.this.goOutAnimation.setAnimationListener(new FliperAnimationListener(this, currentView));
        }
    }
}
