/*
 * A like, follow or collect button with a count; the mode passed to bindData() sets the label
 * resource, text color and selector image. A click sends the request through WorthbuyLikeHelper
 * with the pre-click state. For a logged-in user, the click also flips the entity's state and
 * count at once and animates the icon. bindData() must come before any click, and the hosting
 * context must implement IMyActivity.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.LikeAnimHelper;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyConfig;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.model.entity.CardEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.sdk.platform.lib.utils.FontsUtils;

public class CommonLikeView extends FrameLayout implements View.OnClickListener {

    private Context context;

    private View rootView;
    private ImageView likeImage;
    private TextView likeNumberText;

    private int likeMode; //1表示 喜欢 2表示关注 3表示收藏
    private boolean loggedIn;
    private boolean compactMode;

    CardEntity entity;
    private int likeType;
    private int likeNumberResId = R.string.worthbuy_collect_number;
    //初始值的判断
    private int likedState;//默认是未赞, 大于0表示点赞
    int initialLikedState;

    public CommonLikeView(Context context) {
        this(context, null);
    }

    public CommonLikeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The layout is inflated without a parent, so layout_ attributes on its root are not
        // applied; addView then gives it FrameLayout's default parameters.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.super_album_collect_layout, null);
        addView(rootView);
        likeNumberText = (TextView) rootView.findViewById(R.id.text_collect_number);
        likeImage = (ImageView) rootView.findViewById(R.id.img_normal);
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void bindData(CardEntity entity, int likeMode, int likeType) {
        this.entity = entity;
        this.likeType = likeType;
        this.likeMode = likeMode;
        // Modes other than 1, 2 or 3 keep the previous label resource, color and image. On a first
        // bind, that means the collect label and the layout's own image and color.
        if (this.likeMode == 1) {
            likeNumberResId = R.string.worthbuy_like_number;
            likeNumberText.setTextColor(Color.parseColor("#FB6E5A"));
            // On the album page type, the like mode uses the album button selector instead.
            boolean isAlbymPage = TextUtils.equals(WorthbuyConfig.getInstance().pageType, "album");
            likeImage.setImageResource(isAlbymPage ? R.drawable.album_zan_button_selector : R.drawable.worthbuyalbum_zan_button_selector);
        } else if (this.likeMode == 2) {
            likeNumberResId = R.string.worthbuy_follow_num;
            likeNumberText.setTextColor(Color.parseColor("#F12C2C"));
            likeImage.setImageResource(R.drawable.follow_button_selector);
        } else if (this.likeMode == 3) {
            likeNumberResId = R.string.worthbuy_collect_number;
            likeNumberText.setTextColor(Color.parseColor("#F12C2C"));
            likeImage.setImageResource(R.drawable.collect_button_selector);
        }
        likeImage.setSelected(1 == this.entity.hasLiked);
        updateLikeNumber();

        // Any hasLiked value other than 1 is stored as 0. initialLikedState keeps this bind-time
        // value, and onClick never changes it.
        likedState = entity.hasLiked == 1 ? 1 : 0;

        initialLikedState = likedState;

    }

    @Override
    public void onClick(View v) {
        v.setTag("item_zan");
        if (listener != null) {
            listener.onLikeClicked(v);
        }
        String id = WorthBuyUtils.getSecondPart(entity.id);
        // Login state is sampled before the request, and the toggle below checks it again
        // separately.
        loggedIn = LoginUserBase.hasLogin();
        int likeStateValue = entity.hasLiked;
        final IMyActivity act = (IMyActivity) getContext();
        // The request gets the state from before the toggle, so it reflects what the user saw when
        // clicking.
        WorthbuyLikeHelper.requestLike(act, likeType, id, likeStateValue, new FollowStateListener(this));

        if (LoginUserBase.hasLogin()) {
            // Example: hasLiked 0 with likeNum 4 becomes hasLiked 1 with likeNum 5.
            if (1 == entity.hasLiked) {
                entity.likeNum = entity.likeNum - 1;
                entity.hasLiked = 0;
            } else {
                entity.likeNum = entity.likeNum + 1;
                entity.hasLiked = 1;
            }
            // With showCollect set, a new like plays the collect animation, while an unlike only
            // deselects the icon. Otherwise the like animation plays either way, and the selection
            // follows the new state.
            if (WorthbuyConfig.getInstance().showCollect) {
                if (entity.hasLiked == 1) {
                    LikeAnimHelper.playCollectAnimation(likeImage);
                } else {
                    likeImage.setSelected(false);
                }
            } else {
                LikeAnimHelper.playLikeAnimation(likeImage);
                likeImage.setSelected(1 == entity.hasLiked);
            }
            updateLikeNumber();
        }
    }

    private void updateLikeNumber() {
        // 数字小于或等于0时，只显示文案中"人"之后的部分
        if (entity.likeNum <= 0) {
            String str = context.getResources().getString(likeNumberResId);
            // If the text has no "人", indexOf returns -1 and the whole string is shown.
            String value = str.substring(str.indexOf("人") + 1);
            likeNumberText.setText(value);
        } else if (compactMode) {
            String likeNumberStr = WorthBuyUtils.formatCount(entity.likeNum + "", 99999, 0);
            likeNumberText.setText(likeNumberStr);
            likeNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            FontsUtils.changeTextFont(likeNumberText, 4099);
        } else {
            String likeNumberStr = WorthBuyUtils.formatCount(entity.likeNum + "", 99999, 0);
            likeNumberText.setText(context.getResources().getString(likeNumberResId, likeNumberStr));
        }
    }

    LikeListener listener;

    public final void setListener(LikeListener listener) {
        this.listener = listener;
    }

    public interface LikeListener {
        void onLikeChanged();

        void onLikeClicked(View v);
    }

    public final void setCompactMode() {
        // No method clears this flag, so compact mode lasts for the life of the view and applies
        // from the next count update.
        compactMode = true;
    }
}
