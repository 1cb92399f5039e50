/*
 * Builds a pill-shaped button of an icon and a count label, choosing follow, collect or like
 * artwork and wording from WorthbuyConfig, checked in that order. bindModel stores the id and
 * shows the count and state. A tap hands the id, subPosition and current state to
 * WorthbuyLikeHelper.requestLike together with a RoundLikeIconListener. Results come back through
 * applyLikeResult, which runs a LikeStateTask on the main thread, either directly or by posting
 * it.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.model.entity.LikeIconModel;
import com.weltetia.common.frame.IMyActivity;

/**
 * Round floating like (or follow / collect, as the page is configured) button of the detail pages:
 * an icon and the count. A tap sends the like or unlike request; the result updates the icon and
 * is passed to the page's callback with the new state.
 */
public class RoundLikeIcon extends LinearLayout implements View.OnClickListener {

    /**
     * Told after a like request finished, with the id, the new count and the new state.
     */
    public interface LikeButtonCallback {
        void onLikeClick(LikeIconModel model);
    }

    /**
     * Kept so onClick can check whether the host is an IMyActivity, which the like request needs.
     */
    final Context context;
    private final ImageView iconView;
    private final TextView countView;
    LikeButtonCallback listener;
    /**
     * The id sent with the next request; it stays null until a non-null model is bound.
     */
    String id;
    int count;
    private int subPosition;
    /**
     * Decides the request sent on a tap: liked sends 1, otherwise 0.
     */
    private boolean liked;

    public RoundLikeIcon(Context context) {
        super(context);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(padding, dp(6), padding, dp(6));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(20));
        // The stroke width 1 is in raw pixels, not dp.
        background.setStroke(1, Color.parseColor("#E5E5E5"));
        setBackgroundDrawable(background);

        iconView = new ImageView(context);
        // updateLikeState checks the flags in the same order, so the label wording matches the
        // icon.
        if (WorthbuyConfig.getInstance().isFollowFlag()) {
            iconView.setImageResource(R.drawable.follow_button_selector);
        } else if (WorthbuyConfig.getInstance().showCollect) {
            iconView.setImageResource(R.drawable.collect_button_selector);
        } else {
            iconView.setImageResource(R.drawable.worthbuydetail_zan_button_selector);
        }
        addView(iconView, new LayoutParams(dp(20), dp(20)));

        countView = new TextView(context);
        countView.setTextColor(Color.parseColor("#333333"));
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        countView.setSingleLine();
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(4);
        addView(countView, textParams);

        setOnClickListener(this);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public final void setLikeButtonCallback(LikeButtonCallback callback) {
        this.listener = callback;
    }

    /**
     * Shows the model's state; subPosition is the channel the like request is sent for.
     */
    public final void bindModel(int subPosition, LikeIconModel model) {
        this.subPosition = subPosition;
        // subPosition is kept even for a null model, while the id and the shown state stay as they
        // were.
        if (model == null) {
            return;
        }
        this.id = model.id;
        updateLikeState(model.likeCount, model.hasLike);
    }

    final void updateLikeState(int count, boolean liked) {
        this.count = count;
        this.liked = liked;
        // The selected state makes the selector show its liked image.
        iconView.setSelected(liked);
        String countText = WorthBuyUtils.formatCount(String.valueOf(count), 99999, 0);
        if (WorthbuyConfig.getInstance().isFollowFlag()) {
            // A count of 0 or less uses the string without a number instead of showing 0.
            countView.setText(count > 0 ? getResources().getString(R.string.worthbuy_follow_num, countText) : getResources().getString(R.string.worthbuy_follow_num0));
        } else if (WorthbuyConfig.getInstance().showCollect) {
            countView.setText(count > 0 ? getResources().getString(R.string.worthbuy_collect_number, countText) : getResources().getString(R.string.worthbuy_collect_number0));
        } else {
            countView.setText(count > 0 ? getResources().getString(R.string.worthbuy_like_number, countText) : getResources().getString(R.string.worthbuy_like_number0));
        }
    }

    /**
     * Applies a like request result (see LikeStateTask); off the main thread it is posted.
     */
    final void applyLikeResult(int state) {
        LikeStateTask task = new LikeStateTask(this, state);
        // Views must be changed on the main thread, so a result delivered on another thread is
        // posted to this view's queue instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing unless the view was created with an IMyActivity context.
        if (!(context instanceof IMyActivity)) {
            return;
        }
        // The tapped view goes to the listener along with this button, which the listener uses to
        // apply the result.
        WorthbuyLikeHelper.requestLike((IMyActivity) context, subPosition, id, liked ? 1 : 0, new RoundLikeIconListener(this, view));
    }
}
