/*
 * Runs when the top card's fade-out ends and rotates the stack one step. It moves the faded last
 * child to index 0 and resets its alpha, translation and scale from the new child count. It then
 * advances currentIndex, wrapping at the adapter's item count, and posts the stack's shiftRunnable
 * again after 1500 ms, which keeps the cycle going.
 */
package com.jd.lib.worthbuy.view.view.wiget;

import android.animation.Animator;
import android.view.View;

import com.jd.lib.worthbuy.R;

final class StackAnimatorListener implements Animator.AnimatorListener {

    final WorthbuyStackView stack;

    public final void onAnimationStart(Animator animator) {
    }

    StackAnimatorListener(WorthbuyStackView stack) {
        super();
        this.stack = stack;
    }

    public final void onAnimationEnd(Animator animator) {
        final View lastChild = this.stack.getChildAt(this.stack.getChildCount() - 1);
        //将最后一个Item回收
        this.stack.recycledViews.put(R.id.imageView, lastChild);
        this.stack.removeViewInLayout(lastChild);
        //获取一个Item
        View recycledView = this.stack.recycledViews.get(R.id.imageView);
        if (recycledView == null) {
            recycledView = this.stack.adapter.obtainView();
        }
        //恢复动画属性
        recycledView.setAlpha(1);
        // With three children two remain after removal, so the re-added view gets one offsetY and
        // scale 0.92.
        recycledView.setTranslationY((this.stack.getChildCount() - 1) * WorthbuyStackView.StackConfig.offsetY);
        recycledView.setScaleX(1f - (this.stack.getChildCount() - 1) * WorthbuyStackView.StackConfig.scaleStep);
        recycledView.setScaleY(1f - (this.stack.getChildCount() - 1) * WorthbuyStackView.StackConfig.scaleStep);
        this.stack.addView(recycledView, 0, recycledView.getLayoutParams());
        this.stack.currentIndex++;
        // Wraps to the first item: with 5 items the index goes 4, then 5, then back to 0.
        if (this.stack.currentIndex == this.stack.adapter.getItemCount()) {
            this.stack.currentIndex = 0;
        }
        this.stack.handler.postDelayed(this.stack.shiftRunnable, 1500L);
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationRepeat(Animator animator) {
    }
}
