/*
 * Binds an article row with a cover, title, author avatar, name, role and a follow icon, and
 * handles taps on the avatar, name and follow icon. Each tap tags the view so the
 * AuthorClickListener can tell which part was hit. A follow tap first sends a request through
 * FollowHelper, whose FollowResultCallback later posts a FollowRunnable that writes the result
 * into followObservable. As an Observer, update applies incoming Boolean follow states to the
 * entity and the icon, and bind pushes the bound state into followObservable.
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
import com.jd.lib.worthbuy.model.entity.ArticleImgAuthorTextEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;

import java.util.Observable;
import java.util.Observer;

public final class ArticleImgAuthorTextHolder extends RecyclerView.ViewHolder implements View.OnClickListener, Observer {
    private SimpleDraweeView image;
    private TextView title;
    private SimpleDraweeView authorHead;
    SimpleDraweeView followIcon;
    private TextView authorName;
    private TextView role;

    /**
     * Field initializers run after super(itemView), so itemView is already set here; the item view
     * must be inflated with a BaseActivity context or this cast throws.
     */
    BaseActivity activity = (BaseActivity) itemView.getContext();
    private ArticleImgAuthorTextEntity entity;
    /**
     * Shared follow state: bind pushes the entity's state into it, and FollowRunnable sets the
     * request result on it.
     */
    BooleanObservable followObservable;

    private AuthorClickListener listener;

    public void setListener(AuthorClickListener listener) {
        this.listener = listener;
    }

    public void setFollowObservable(BooleanObservable followObservable) {
        this.followObservable = followObservable;
    }

    public ArticleImgAuthorTextHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_img);
        title = itemView.findViewById(R.id.tv_title);
        authorHead = itemView.findViewById(R.id.iv_author_head);
        followIcon = itemView.findViewById(R.id.iv_follow_icon);
        authorName = itemView.findViewById(R.id.tv_author_name);
        role = itemView.findViewById(R.id.text_role);

        authorHead.setOnClickListener(this);
        authorName.setOnClickListener(this);
        followIcon.setOnClickListener(this);
    }

    /**
     * Binding null clears entity, so clicks and updates are ignored afterwards, but the views keep
     * their previous content.
     */
    public final void bind(ArticleImgAuthorTextEntity authorTextEntity) {
        entity = authorTextEntity;
        if (hasEntity()) {
            JDImageUtils.displayImage(entity.indexImage, image
                    , new JDDisplayImageOptions().setPlaceholder(19));
            title.setText(entity.title);
            JDImageUtils.displayImage(entity.authorPic, authorHead
                    , new JDDisplayImageOptions().setPlaceholder(18));
            authorName.setText(entity.authorName);
            // Only hasfollowed == 1 counts as followed; any other value shows the icon unselected.
            boolean isSelected = 1 == authorTextEntity.hasfollowed;
            followIcon.setSelected(isSelected);
            if (followObservable != null) {
                followObservable.updateValue(isSelected);
            }
            role.setText(entity.role);
            // The role line is hidden when the role is null or empty.
            role.setVisibility(TextUtils.isEmpty(entity.role) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (!hasEntity()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_author_head || id == R.id.tv_author_name) {
            // The tag is set before the listener runs so onAuthorClick can tell an author tap from
            // a follow tap on the same callback.
            v.setTag("author_view");
        } else if (id == R.id.iv_follow_icon) {
            v.setTag("follow_view");
            // With no activity, the follow tap returns before the listener is told.
            if (activity == null) {
                return;
            }
            // Type 2 when the entity is marked followed (hasfollowed 1), otherwise 1; for example,
            // hasfollowed 0 gives 1. FollowRunnable plays the like animation only for type 1.
            int followType = (1 == entity.hasfollowed) ? 2 : 1;
            // entity.hasfollowed is not changed here; it changes only when update later receives
            // the new state.
            FollowHelper.requestFollow(activity, entity.authorId, followType, new FollowResultCallback(this, followType));
        }
        if (listener !=null) {
            listener.onAuthorClick(v, entity);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Non-Boolean data and an unbound holder are ignored.
        if (hasEntity() && data instanceof Boolean) {
            boolean followed = (Boolean) data;
            // Only a real change is applied. For example, true with hasfollowed 0 sets it to 1,
            // while true with 1 does nothing. Values other than 0 and 1 are never changed here.
            if (followed && 0 == entity.hasfollowed) {
                entity.hasfollowed = 1;
                followIcon.setSelected(true);
            } else if (!followed && 1 == entity.hasfollowed) {
                entity.hasfollowed = 0;
                followIcon.setSelected(false);
            }
        }
    }

    private boolean hasEntity(){
        return entity != null;
    }

    public interface AuthorClickListener {
        void onAuthorClick(View view, ArticleImgAuthorTextEntity authorTextEntity);
    }

}
