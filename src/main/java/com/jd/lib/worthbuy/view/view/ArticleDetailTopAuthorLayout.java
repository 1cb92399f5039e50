/*
 * Shows an author's avatar, name and a follow toggle at the top of an article detail page, and
 * keeps the follow state in sync through Observer. Clicks on the whole layout or on the follow
 * button go through handleClick. handleClick reports to the item listener and, for the follow
 * button, sends a follow request whose result goes to FollowResultCallback. bind pushes the
 * entity's follow state into the BooleanObservable callback, and update applies a state pushed
 * from elsewhere.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.common.util.BooleanObservable;
import com.jd.lib.worthbuy.common.util.FollowHelper;
import com.jd.lib.worthbuy.model.entity.AuthorCardEntityStyle1;
import com.jd.lib.worthbuy.view.holder.AuthorCardHolder;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDImageUtils;

import java.util.Observable;
import java.util.Observer;

public class ArticleDetailTopAuthorLayout extends LinearLayout implements Observer {

    Context context;
    private SimpleDraweeView authorImage;
    private TextView authorName;
    SimpleDraweeView followView;
    AuthorCardHolder.OnItemClickListener listener;
    AuthorCardEntityStyle1 entity;
    BooleanObservable callback;

    // 点击后通知外部监听；点击关注按钮时切换关注状态
    static void handleClick(ArticleDetailTopAuthorLayout layout, View view) {
        int followState = 1 == layout.entity.hasfollowed ? 2 : 1;
        if (layout.listener != null) {
            layout.listener.onItemClick(view, layout.entity);
        }
        if (view == layout.followView) {
            FollowHelper.requestFollow((IMyActivity) layout.context, layout.entity.authorId, followState, new FollowResultCallback(layout));
        }
    }

    public ArticleDetailTopAuthorLayout(Context context) {
        this(context, null);
    }

    public ArticleDetailTopAuthorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleDetailTopAuthorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        inflate(this.context, R.layout.article_detail_top_author_layout, this);
        authorImage = (SimpleDraweeView) findViewById(R.id.author_image);
        authorName = (TextView) findViewById(R.id.author_name);
        followView = (SimpleDraweeView) findViewById(R.id.follow_view);

        setOnClickListener(new TopAuthorClickListener(this));
        followView.setOnClickListener(new FollowClickListener(this));
    }

    /**
     * entity is assigned after the views are filled. Its follow state is then published to the
     * callback, if one is set.
     */
    public final void bind(AuthorCardEntityStyle1 entity, AuthorCardHolder.OnItemClickListener listener) {
        this.listener = listener;
        JDImageUtils.displayImage(entity.authorPic, authorImage);

        followView.setSelected(entity.hasfollowed == 1);
        authorName.setText(entity.authorName);

        this.entity = entity;

        if (callback != null) {
            callback.updateValue(1 == this.entity.hasfollowed);
        }
    }

    public final void setCallback(BooleanObservable callback) {
        this.callback = callback;
    }

    /**
     * Changes state only on a real transition, from 0 to 1 or from 1 to 0; any other hasfollowed
     * value is left as it is. A null entity or a non-Boolean argument is ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (entity == null || !(arg instanceof Boolean)) {
            return;
        }
        boolean hasFollowed = (boolean) arg;
        if (hasFollowed && entity.hasfollowed == 0) {
            entity.hasfollowed = 1;
            followView.setSelected(true);
        } else if (!hasFollowed && 1 == entity.hasfollowed) {
            entity.hasfollowed = 0;
            followView.setSelected(false);
        }
    }
}
