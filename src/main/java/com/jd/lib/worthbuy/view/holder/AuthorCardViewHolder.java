/*
 * Binds an AuthorCardEntity into the card's views and handles taps on both the card and the follow
 * icon through one onClick, telling them apart by view identity. A follow tap sends the request
 * through FollowHelper with a FollowResult bound to the current entity, then notifies the
 * AuthorCardListener. When the reply arrives, FollowResult posts itself to the item view and
 * updates the entity's hasFollowed. If the holder still shows that entity, it also updates the
 * icon.
 */
package com.jd.lib.worthbuy.view.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.FollowHelper;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;

/**
 * A followed author in the "my likes" author tab (view_card_author): avatar, name, introduction
 * and follow icon. A tap on the card is reported with tag "item_view"; a tap on the icon follows
 * or unfollows the author and is reported with tag "follow_view".
 */
public final class AuthorCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final BaseActivity activity;
    private final SimpleDraweeView authorImage;
    final SimpleDraweeView followIcon;
    private final TextView authorName;
    private final TextView authorDesc;
    private AuthorCardListener listener;
    /**
     * Package-visible so that FollowResult can check whether the holder still shows its author. It
     * is null until the first bind, and clicks are ignored until then.
     */
    AuthorCardEntity entity;

    /**
     * The item view must be inflated with the BaseActivity as context, which the follow request
     * needs.
     */
    public AuthorCardViewHolder(View itemView) {
        super(itemView);
        activity = (BaseActivity) itemView.getContext();
        authorImage = itemView.findViewById(R.id.iv_zdm_wac_author_pic);
        followIcon = itemView.findViewById(R.id.iv_zdm_wac_follow_icon);
        authorName = itemView.findViewById(R.id.iv_zdm_wac_author_name);
        authorDesc = itemView.findViewById(R.id.iv_zdm_wac_author_desc);
        itemView.setOnClickListener(this);
        followIcon.setOnClickListener(this);
    }

    public void setListener(AuthorCardListener listener) {
        this.listener = listener;
    }

    public void bind(AuthorCardEntity entity) {
        this.entity = entity;
        JDImageUtils.displayImage(entity.authorPic, authorImage, new JDDisplayImageOptions().setPlaceholder(18));
        authorName.setText(entity.authorName);
        authorDesc.setText(entity.authorDesc);
        authorDesc.setVisibility(TextUtils.isEmpty(entity.authorDesc) ? View.GONE : View.VISIBLE);
        // The icon's selected state is what shows an author as followed.
        followIcon.setSelected(entity.hasFollowed);
    }

    @Override
    public void onClick(View v) {
        if (entity == null) {
            return;
        }
        if (v == followIcon) {
            // The tag goes on the clicked view itself, so the listener can read it from the view
            // it receives.
            v.setTag("follow_view");
            // 已关注时传2（取消关注），否则传1
            FollowHelper.requestFollow(activity, entity.authorId, entity.hasFollowed ? 2 : 1, new FollowResult(this));
        } else {
            v.setTag("item_view");
        }
        // The listener also hears follow taps, right after the request is sent and before
        // hasFollowed changes.
        if (listener != null) {
            listener.onAuthorCardClick(v, entity);
        }
    }

    public interface AuthorCardListener {
        void onAuthorCardClick(View view, AuthorCardEntity entity);
    }

    /**
     * The reply may come off the main thread; the card is updated on it. A result of 1 means
     * followed, 0 not followed.
     */
    static final class FollowResult implements FollowHelper.FollowCallback, Runnable {
        private final AuthorCardViewHolder holder;
        private final AuthorCardEntity entity;
        private int result;

        FollowResult(AuthorCardViewHolder holder) {
            this.holder = holder;
            // Captured at tap time, so a reply updates the author that was tapped even if the
            // holder has since been bound to another.
            this.entity = holder.entity;
        }

        @Override
        public void onResult(int result) {
            this.result = result;
            holder.itemView.post(this);
        }

        @Override
        public void run() {
            // Any result other than 1 counts as not followed. For example, 0 sets hasFollowed to
            // false, and the next tap sends 1 again.
            entity.hasFollowed = result == 1;
            // A recycled holder showing another author keeps its own icon.
            if (holder.entity == entity) {
                holder.followIcon.setSelected(entity.hasFollowed);
            }
        }
    }
}
