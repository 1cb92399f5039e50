/*
 * Shows a "more" panel with a like/follow/collect control and a go-home entry. initView inflates
 * the layout, picks the icon drawable from WorthbuyConfig and routes the like and go-home clicks
 * to onClick. setData copies the model's liked state, count and subPosition into the views. A like
 * tap calls WorthbuyLikeHelper.requestLike with a MoreViewStateListener, and the onLike* methods
 * then change the shared model and refresh the icon and count text.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.LikeAnimHelper;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.model.entity.LikeIconModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

public class DetailPageMoreView extends LinearLayout implements View.OnClickListener{

    private LinearLayout likeLayout;
    SimpleDraweeView likeIcon;
    TextView likeText;
    private LinearLayout goHomeLayout;
    private TextView goHomeText;
    BaseActivity activity;
    /**
     * Both listener and model come from setData; onClick reads model without a null check, so
     * setData must run before a like tap.
     */
    MoreActionListener listener;
    LikeIconModel model;
    /**
     * Taken from the model in setData and passed unchanged to requestLike.
     */
    private int subPosition;

    public interface MoreActionListener{

        void onLikeChanged(boolean b);
        void onGoHomeClick();
    }

    public DetailPageMoreView(Context context) {
        super(context);
        initView();
    }

    public DetailPageMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailPageMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ImageUtil.inflate(DetailPageMoreView.this.getContext(),R.layout.view_bottommore,this);
        setOrientation(LinearLayout.VERTICAL);
        likeLayout = (LinearLayout) findViewById(R.id.like_layout);
        likeText = (TextView) findViewById(R.id.like_text);
        likeIcon = (SimpleDraweeView) findViewById(R.id.like_icon);
        // The follow flag wins over showCollect, and the like selector is the fallback;
        // setSelected later switches the selector's state.
        if (WorthbuyConfig.getInstance().isFollowFlag()) {
            likeIcon.setImageResource(R.drawable.follow_button_selector);
        } else if (WorthbuyConfig.getInstance().showCollect) {
            likeIcon.setImageResource(R.drawable.collect_button_selector);
        } else {
            likeIcon.setImageResource(R.drawable.worthbuydetail_zan_button_selector);
        }
        goHomeLayout = (LinearLayout) findViewById(R.id.go_home_layout);
        goHomeText = (TextView) findViewById(R.id.go_home_text);

        // The layout and text views of both entries route to this listener, so the checks in
        // onClick can match either id of a pair.
        likeLayout.setOnClickListener(this);
        goHomeLayout.setOnClickListener(this);
        goHomeText.setOnClickListener(this);
        likeText.setOnClickListener(this);
    }

    /**
     * Makes the view visible and replaces the activity, model and listener on every call, so the
     * like state shown always comes from the latest model.
     */
    public final void setData(BaseActivity activity,LikeIconModel model,MoreActionListener listener){
        this.setVisibility(View.VISIBLE);
        this.activity = activity;
        this.listener = listener;
        this.model = model;
        this.likeIcon.setSelected(this.model.hasLike);
        likeText.setText(getLikeCountText());
        subPosition = this.model.subPosition;
    }

    /**
     * Uses the numbered string with the formatted count when likeCount is above 0, otherwise the
     * zero-count string, in the same follow, collect, like order as the icon.
     */
    final String getLikeCountText() {
        return model.likeCount > 0 ? getResources().getString(WorthbuyConfig.getInstance().isFollowFlag() ? R.string.worthbuy_follow_num :
                WorthbuyConfig.getInstance().showCollect ?R.string.worthbuy_collect_number : R.string.worthbuy_like_number,
                WorthBuyUtils.formatCount(model.likeCount + "", 99999, 0)) :

                getResources().getString(WorthbuyConfig.getInstance().isFollowFlag() ? R.string.worthbuy_follow_num0 :
                        WorthbuyConfig.getInstance().showCollect ? R.string.worthbuy_collect_number0 : R.string.worthbuy_like_number0);

    }

    public final void setGoHomeText(String text){
        goHomeText.setText(text);
    }

    /**
     * Replaces whatever background the layout gave the go-home entry with one solid colour parsed
     * from the literal.
     */
    public final void setGoHomeBackground(){
        int whitePinkColor = Color.parseColor("#f2302f");
        goHomeLayout.setBackgroundColor(whitePinkColor);
    }

    // like added: count up, play the effect and mark the icon selected
    void onLikeAdded() {
        // The count is raised before the text refresh, so 0 becomes 1 and the text switches from
        // the zero-count string to the numbered one.
        model.likeCount = model.likeCount + 1;
        model.hasLike = true;
        likeText.setText(getLikeCountText());
        if (WorthbuyConfig.getInstance().showCollect) {
            LikeAnimHelper.playCollectAnimation(likeIcon);
        } else {
            LikeAnimHelper.playLikeAnimation(likeIcon);
        }
        likeIcon.setSelected(true);
    }

    // already liked on the server: mark selected and tell the user
    void onAlreadyLiked() {
        model.hasLike = true;
        likeIcon.setSelected(true);
        if (WorthbuyConfig.getInstance().showCollect) {
            LikeAnimHelper.playCollectAnimation(likeIcon);
        } else {
            LikeAnimHelper.playLikeAnimation(likeIcon);
        }
        ToastUtils.longToast(getContext(), getResources().getString(R.string.worthbuy_like_success_repeat));
    }

    // like removed: count down and unselect the icon
    void onLikeRemoved() {
        // Going from 1 to 0 makes getLikeCountText fall back to the zero-count string.
        model.likeCount--;
        model.hasLike = false;
        likeText.setText(getLikeCountText());
        likeIcon.setSelected(false);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // A go-home tap reaches the listener only when one is set, while like taps go to the
        // helper even without a listener.
        if (listener != null && (viewId == R.id.go_home_layout || viewId == R.id.go_home_text)){
            listener.onGoHomeClick();
        }
        if (viewId == R.id.like_layout || viewId == R.id.like_text || viewId == R.id.like_icon){
            // Sends 1 when the item is already liked and 0 when it is not, so the request carries
            // the state before the tap.
            int star = model.hasLike ? 1 : 0;
            WorthbuyLikeHelper.requestLike(activity, this.subPosition,model.id, star, new MoreViewStateListener(this,view));
        }
    }

}
