/*
 * A like button with a count that toggles on click. It sends the request through
 * WorthbuyLikeHelper and, when a user is logged in, updates the display at once. bindData() must
 * run before the first click, since onClick and updateLikeNumber read the entity it stores. The
 * hosting context must implement IMyActivity because onClick casts it.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.LikeAnimHelper;
import com.jd.lib.worthbuy.common.util.WorthBuyUtils;
import com.jd.lib.worthbuy.common.util.WorthbuyLikeHelper;
import com.jd.lib.worthbuy.model.entity.CommonV2Entity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;

public class CommonLikeV2View extends ConstraintLayout implements View.OnClickListener {
    private Context context;

    private ImageView likeImage;
    private TextView likeNumberText;

    CommonV2Entity entity;
    private int likeType;
    private int likeNumberResId = R.string.worthbuy_like_number;
    //初始值的判断
    int likedState;//默认是未赞

    public CommonLikeV2View(Context context) {
        this(context, null);
    }

    public CommonLikeV2View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(this.context).inflate(R.layout.common_like_view_v2, this);

        likeImage = (ImageView) findViewById(R.id.like_img);
        likeNumberText = (TextView) findViewById(R.id.like_num_tv);
        setOnClickListener(this);
    }

    public final void bindData(CommonV2Entity entity, int likeType) {
        this.entity = entity;
        this.likeType = likeType;

        likeImage.setImageResource(R.drawable.inventory_v2_like_selector);
        // Only a hasLiked value of exactly 1 counts as liked; any other value shows the unselected
        // state.
        likeImage.setSelected(1 == this.entity.hasLiked);
        updateLikeNumber();

        likedState = entity.hasLiked == 1 ? 1 : 0;

    }

    @Override
    public void onClick(View v) {
        v.setTag("item_zan");
        if (listener != null) {
            listener.onLikeClicked(v);
        }
        String id = WorthBuyUtils.getSecondPart(entity.id);
        // The state is read before the local toggle below, so the request carries the state the
        // user saw when clicking.
        int likeStateValue = entity.hasLiked;
        final IMyActivity act = (IMyActivity) getContext();
        WorthbuyLikeHelper.requestLike(act, likeType, id, likeStateValue, new LikeV2RequestCallback(this));

        // When logged out, the entity and display stay unchanged and only the request above is
        // made. When logged in, hasLiked 1 with likeNum 10, for example, becomes hasLiked 0 with
        // likeNum 9.
        if (LoginUserBase.hasLogin()) {
            if (1 == entity.hasLiked) {
                entity.likeNum = entity.likeNum - 1;
                entity.hasLiked = 0;
            } else {
                entity.likeNum = entity.likeNum + 1;
                entity.hasLiked = 1;
            }
            LikeAnimHelper.playLikeAnimation(likeImage);
            likeImage.setSelected(1 == entity.hasLiked);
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
        } else {
            // A positive count is formatted by formatCount and shown alone, without the resource
            // text.
            String likeNumberStr = WorthBuyUtils.formatCount("" + entity.likeNum, 99999, 0);
            likeNumberText.setText(likeNumberStr);
        }
    }

    LikeV2Listener listener;

    public final void setListener(LikeV2Listener listener) {
        this.listener = listener;
    }

    public interface LikeV2Listener {
        void onLikeChanged();

        void onLikeClicked(View v);
    }
}
