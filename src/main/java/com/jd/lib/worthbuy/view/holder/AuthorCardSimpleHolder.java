/*
 * Binds a compact author card with photo, name, role and a follow toggle, without counts or layout
 * changes. A follow tap calls FollowHelper.requestFollow with a SimpleFollowHandler, whose result
 * is posted as a SimpleFollowStateUpdater that writes back into this holder's package-private
 * fields and calls saveFollowState. As an Observer, update applies a Boolean follow state from
 * elsewhere. State changed inside AlbumDetail2GActivity is shared with other cards through the
 * AlbumDetail2gActivityFollowStateInstance singleton, which bind reads. Clicks are reported
 * through AuthorCardHolder.OnItemClickListener, so one listener can serve both author holders.
 */
package com.jd.lib.worthbuy.view.holder;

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

import java.util.Observable;
import java.util.Observer;

/**
 * 值得买 -- 作者信息简繁展示
 */
public final class AuthorCardSimpleHolder extends RecyclerView.ViewHolder implements View.OnClickListener, Observer {

    /**
     * Package-private so SimpleFollowStateUpdater can set its selected state and start the like
     * animation on it.
     */
    SimpleDraweeView followIcon;
    BooleanObservable followCallback;
    BaseActivity activity;
    /**
     * Last bound entity, updated in place by follow results; it is null until bind.
     */
    AuthorCardEntityStyle1 authorCard;
    private AuthorCardHolder.OnItemClickListener listener;
    private SimpleDraweeView authorImage;
    private TextView authorName;
    private TextView roleText;

    public void setOnItemClickListener(AuthorCardHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setFollowCallback(BooleanObservable followCallback) {
        this.followCallback = followCallback;
    }

    public AuthorCardSimpleHolder(View itemView) {
        super(itemView);
        // Requires a BaseActivity context; the cast throws otherwise.
        activity = (BaseActivity) itemView.getContext();

        authorImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_albumpage_author_img);
        followIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_albumpage_follow_icon);
        authorName = (TextView) itemView.findViewById(R.id.tv_zdm_albumpage_author_name);
        roleText = (TextView) itemView.findViewById(R.id.text_role);

        itemView.setOnClickListener(this);
        // Marks the row so onClick can identify it by tag.
        itemView.setTag("itemView");
        authorImage.setOnClickListener(this);
        authorName.setOnClickListener(this);
        followIcon.setOnClickListener(this);
    }

    public void bind(AuthorCardEntityStyle1 entity) {
        this.authorCard = entity;
        // A follow change recorded inside AlbumDetail2GActivity for the same author replaces the
        // server's hasfollowed before anything is shown.
        if (AlbumDetail2gActivityFollowStateInstance.getInstance().isFollowStateChanged && TextUtils.equals(AlbumDetail2gActivityFollowStateInstance.getInstance().authorId, entity.authorId)) {
            this.authorCard.hasfollowed = AlbumDetail2gActivityFollowStateInstance.getInstance().followState ? 1 : 0;
        }
        if (hasData()) {
            JDImageUtils.displayImage(entity.authorPic, authorImage);
            authorName.setText(entity.authorName);
            // roleText is used here without a null check, so this holder's layout must contain
            // text_role.
            roleText.setText(entity.role);
            roleText.setVisibility(TextUtils.isEmpty(entity.role) ? View.GONE : View.VISIBLE);
            // 1 means followed; any other value shows the icon unselected.
            followIcon.setSelected((1 == entity.hasfollowed));
            if (followCallback != null) {
                followCallback.updateValue(1 == entity.hasfollowed);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!hasData()) {
            return;
        }
        int id = v.getId();
        // The string concatenation turns a null tag into "null"; photo, name and row taps all
        // become "item_view".
        if (id == R.id.iv_zdm_albumpage_author_img || id == R.id.tv_zdm_albumpage_author_name || TextUtils.equals("itemView", v.getTag() + "")) {
            v.setTag("item_view");

        } else if (id == R.id.iv_zdm_albumpage_follow_icon) {
            // 关注点击
            v.setTag("follow_view");
            // The early return also skips the listener.
            if (activity == null) {
                return;
            }
            // 已关注时传2，否则传1
            int action = (1 == authorCard.hasfollowed ? 2 : 1);
            // This only sends the request; the icon and hasfollowed change later in
            // SimpleFollowStateUpdater.
            FollowHelper.requestFollow(activity, authorCard.authorId, action, new SimpleFollowHandler(this));
        }
        if (null != listener) {
            listener.onItemClick(v, authorCard);
        }
    }

    /**
     * Only a real transition changes the card. True while hasfollowed is 0 sets it to 1 and adds
     * one follower, false while it is 1 does the reverse, and repeated values are ignored.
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

    void saveFollowState(boolean followState) {
        //在AlbumDetail2GActivity中记录关注状态的变化
        if (itemView.getContext() instanceof AlbumDetail2GActivity) {
            AlbumDetail2gActivityFollowStateInstance.getInstance().isFollowStateChanged = true;
            AlbumDetail2gActivityFollowStateInstance.getInstance().followState = followState;
            AlbumDetail2gActivityFollowStateInstance.getInstance().authorId = authorCard.authorId;
        }
    }

    private boolean hasData() {
        return authorCard != null;
    }

}
