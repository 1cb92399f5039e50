/*
 * Binds an author card showing photo, name, role, inventory and follower counts and a follow
 * toggle, and keeps its follow state in step with other screens. A follow tap calls
 * FollowHelper.requestFollow with an AuthorCardFollowHandler, whose result is posted as a
 * FollowStateUpdater. That updater edits this holder's package-private fields (authorCard,
 * followIcon, followCount, followFormat, followCallback) and calls saveFollowState. As an
 * Observer, update applies a Boolean follow state pushed from elsewhere. Changes made inside
 * AlbumDetail2GActivity are stored in the AlbumDetail2gActivityFollowStateInstance singleton and
 * read back by bind, so bind must come before any click, update or posted result.
 */
package com.jd.lib.worthbuy.view.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.BooleanObservable;
import com.jd.lib.worthbuy.common.util.FollowHelper;
import com.jd.lib.worthbuy.model.entity.AlbumDetail2gActivityFollowStateInstance;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntityStyle1;
import com.jd.lib.worthbuy.view.activity.AlbumDetail2GActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Observable;
import java.util.Observer;

@SuppressWarnings("all")
public final class AuthorCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener, Observer {
    /**
     * Entity from the last bind, edited in place by follow results; it is null until bind, and
     * every entry point checks it through hasData.
     */
    AuthorCardEntityStyle1 authorCard;
    /**
     * Receives the bound follow state in bind and the request result in FollowStateUpdater.
     */
    BooleanObservable followCallback;
    BaseActivity activity;
    /**
     * Format string for the follower count, loaded in bind and reused by FollowStateUpdater, which
     * therefore needs bind to have run.
     */
    String followFormat;
    TextView followCount;
    private OnItemClickListener listener;
    private Context context;
    private SimpleDraweeView authorImage;
    private TextView authorName;
    private TextView articleCount;
    private TextView roleText;
    private String productFormat;
    SimpleDraweeView followIcon;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setFollowCallback(BooleanObservable followCallback) {
        this.followCallback = followCallback;
    }

    public AuthorCardHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        // The view's context must be a BaseActivity or this cast throws; its Handler carries
        // follow results back to the views.
        activity = (BaseActivity) itemView.getContext();
        authorImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_albumpage_author_img);
        followIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_albumpage_follow_icon);
        authorName = (TextView) itemView.findViewById(R.id.tv_zdm_albumpage_author_name);
        articleCount = (TextView) itemView.findViewById(R.id.tv_zdm_albumpage_total_article);
        followCount = (TextView) itemView.findViewById(R.id.tv_zdm_albumpage_total_follows);
        roleText = (TextView) itemView.findViewById(R.id.text_role);

        itemView.setOnClickListener(this);
        // The "itemView" tag lets onClick recognise the row itself, which is matched by tag rather
        // than by id.
        itemView.setTag("itemView");
        authorImage.setOnClickListener(this);
        authorName.setOnClickListener(this);
        followIcon.setOnClickListener(this);
    }

    public void bind(AuthorCardEntityStyle1 entity) {
        this.authorCard = entity;
        // A follow change made on AlbumDetail2GActivity overrides the server value, so cards bound
        // later for the same author show the latest state.
        if (AlbumDetail2gActivityFollowStateInstance.getInstance().isFollowStateChanged
                && TextUtils.equals(AlbumDetail2gActivityFollowStateInstance.getInstance().authorId, entity.authorId)) {
            this.authorCard.hasfollowed = AlbumDetail2gActivityFollowStateInstance.getInstance().followState ? 1 : 0;
        }
        if (hasData()) {
            JDImageUtils.displayImage(entity.authorPic, authorImage);

            authorName.setText(entity.authorName);
            authorName.setTextColor(context.getResources().getColor(com.weltetia.common.R.color.black));
            followFormat = itemView.getResources().getString(R.string.album_follow_all);
            productFormat = itemView.getResources().getString(R.string.album_product_all);
            articleCount.setText(String.format(productFormat, entity.getAuthorInventoryNum()));
            followCount.setText(String.format(followFormat, entity.getFollowNums()));
            // The icon's selected state mirrors hasfollowed, where 1 means followed and any other
            // value shows as not followed.
            followIcon.setSelected(1 == entity.hasfollowed);
            if (followCallback != null) {
                followCallback.updateValue(1 == entity.hasfollowed);
            }
            // Height rules apply only to style 0: stylePosition 1 wraps its content, and any other
            // position gets a fixed 119dp height with no top margin.
            if (entity.mStyle == 0) {
                if (entity.stylePosition == 1) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                } else {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    layoutParams.height = DPIUtil.dip2px(119);
                    layoutParams.topMargin=0;
                }
            }
            // findViewById returns null when the inflated layout has no text_role view, so the
            // role line is optional; an empty role hides it.
            if (roleText != null) {
                roleText.setText(entity.role);
                roleText.setVisibility(TextUtils.isEmpty(entity.role) ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!hasData()) {
            return;
        }
        int id = v.getId();
        // v.getTag() + "" turns a missing tag into "null", so TextUtils.equals never gets null;
        // the author photo, the name and the row all report as "item_view".
        if (id == R.id.iv_zdm_albumpage_author_img || id == R.id.tv_zdm_albumpage_author_name || TextUtils.equals("itemView", v.getTag() + "")) {
            v.setTag("item_view");

        } else if (id == R.id.iv_zdm_albumpage_follow_icon) {
            // 关注点击
            v.setTag("follow_view");
            // Returning here also skips the listener, so a follow tap without an activity is not
            // reported.
            if (activity == null) {
                return;
            }
            // 已关注时传2，否则传1
            int action = (1 == authorCard.hasfollowed ? 2 : 1);
            // This only sends the request; the card changes when the posted FollowStateUpdater
            // runs, not when the listener below is called.
            FollowHelper.requestFollow(activity, authorCard.authorId, action, new AuthorCardFollowHandler(this));
        }
        if (null != listener) {
            listener.onItemClick(v, authorCard);
        }
    }

    /**
     * Applies a follow state pushed from elsewhere, changing the card only on a real transition.
     * Example: with hasfollowed 0 and followNums 5, true gives 1 and 6. A second true finds
     * hasfollowed 1 and does nothing, as does false while not followed.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (!hasData()) {
            return;
        }
        if (arg instanceof Boolean) {
            boolean state = ((Boolean) arg).booleanValue();
            if (state && authorCard.hasfollowed == 0) {
                authorCard.hasfollowed = 1;
                authorCard.followNums += 1;
                followIcon.setSelected(true);
                saveFollowState(true);

            } else if (!state && 1 == authorCard.hasfollowed) {
                authorCard.hasfollowed = 0;
                authorCard.followNums -= 1;
                followIcon.setSelected(false);
                saveFollowState(false);
            }
        }
    }

    /**
     * Recorded only when the card lives in AlbumDetail2GActivity. The singleton then holds one
     * author's latest state, and any later bind for that author overrides the server's
     * hasfollowed.
     */
    void saveFollowState(boolean followState) {
        //在AlbumDetail2GActivity中记录关注状态的变化
        if (context instanceof AlbumDetail2GActivity) {
            AlbumDetail2gActivityFollowStateInstance.getInstance().isFollowStateChanged = true;
            AlbumDetail2gActivityFollowStateInstance.getInstance().followState = followState;
            AlbumDetail2gActivityFollowStateInstance.getInstance().authorId = authorCard.authorId;
        }
    }

    private boolean hasData() {
        return authorCard != null;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, AuthorCardEntityStyle1 styleAuthorCard);
    }
}
