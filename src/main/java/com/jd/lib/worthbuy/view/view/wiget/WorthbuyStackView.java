/*
 * A FrameLayout that shows cards as a stack and cycles them. Each run of ShiftRunnable fades the
 * top (last-drawn) child over 800 ms. At the same time every middle child animates its scale and
 * translationY to those of the child above it, and the bottom child stays still.
 * StackAnimatorListener then moves the faded view to the bottom and posts the runnable again, so
 * the cycle repeats on a main-thread handler. The adapter, currentIndex, shiftRunnable and
 * recycledViews fields are package-visible for that listener. Detaching drops pending posts and
 * resets the index.
 */
package com.jd.lib.worthbuy.view.view.wiget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetia.jdsdk.utils.DPIUtil;

public class WorthbuyStackView extends FrameLayout {

    public interface StackAdapter {
        // 获取item数量
        int getItemCount();

        // 获取view
        View obtainView();
    }

    StackAdapter adapter;
    /**
     * Bound to the main looper so delayed shifts touch views on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    int currentIndex;
    ShiftRunnable shiftRunnable;
    /**
     * Only the R.id.imageView key is used, so it holds at most the one view being moved.
     */
    SparseArray<View> recycledViews = new SparseArray<>();
    private boolean animating = false;
    private boolean stackEnabled = true;
    private Context context;

    public WorthbuyStackView(Context context) {
        this(context, null);
    }

    public WorthbuyStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorthbuyStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Static values shared by all stacks; for a child count k the listener places a re-added view
     * at translationY (k-1)*offsetY and scale 1-(k-1)*0.08.
     */
    public static final class StackConfig {
        //展示Item的数量，default 3
        public static int visibleCount = 3;
        //每个Item相对于另个Item向下平移的距离（px）
        public static int offsetY = DPIUtil.getWidthByDesignValue720(25);
        //每个Item的缩放比例因子，当前Item相对于上一个Item
        public static float scaleStep = 0.08f;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        shiftRunnable = null;
        // Drops any pending shift so nothing restarts on a detached view; currentIndex returns to
        // the first item.
        handler.removeCallbacksAndMessages(null);
        animating = false;
        currentIndex = 0;
    }

    final class ShiftRunnable implements Runnable {
        WorthbuyStackView stack;

        /**
         * Works only through its stack field, which must be assigned before it runs; children are
         * walked from top (last) down to bottom.
         */
        public final void run() {
            //为每个Item执行平移动画
            for (int i = stack.getChildCount() - 1; i >= 0; --i) {
                Object animatorSet;
                final View itemView = stack.getChildAt(i);
                if (i == stack.getChildCount() - 1) {
                    final ObjectAnimator alpha = ObjectAnimator.ofFloat(itemView, "alpha", 1.0F, 0.0F);
                    alpha.setDuration(800);
                    alpha.start();
                    // Added after start, which still works because an 800 ms animation cannot end
                    // before the next frame.
                    alpha.addListener(new StackAnimatorListener(stack));
                } else if (i != 0) {
                    //最后一个执行渐隐动画，其余上移
                    final View preView = stack.getChildAt(i + 1);
                    final ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(
                            itemView, "scaleX", itemView.getScaleX(), preView.getScaleX()
                    );
                    final ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(
                            itemView, "scaleY", itemView.getScaleY(), preView.getScaleY()
                    );
                    final ObjectAnimator translateAnimatorY = ObjectAnimator.ofFloat(
                            itemView, "translationY", itemView.getTranslationY(),
                            preView.getTranslationY());
                    animatorSet = new AnimatorSet();
                    ((AnimatorSet) animatorSet).play(scaleAnimatorX).with(scaleAnimatorY).with(translateAnimatorY);
                    ((AnimatorSet) animatorSet).setDuration(800L);
                    ((AnimatorSet) animatorSet).start();
                }
            }
        }
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content instead of taking FrameLayout's default
        // match_parent.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FrameLayout.LayoutParams(context, attrs);
    }
}
