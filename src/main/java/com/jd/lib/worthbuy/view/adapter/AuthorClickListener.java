/*
 * Forwards a click on an author-recommendation item to the owning adapter's listener, passing the
 * entity captured at bind time. The listener is read at click time, and a null listener makes the
 * click do nothing.
 */
package com.jd.lib.worthbuy.view.adapter;

import android.view.View;

import com.jd.lib.worthbuy.model.entity.AuthorRecommendEntity;

final class AuthorClickListener implements View.OnClickListener {
    final AuthorRecommendAdapter owner;
    final AuthorRecommendEntity.AuthorRecommendListEntity entity;

    AuthorClickListener(AuthorRecommendAdapter owner, AuthorRecommendEntity.AuthorRecommendListEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onAuthorClick(this.entity);
        }
    }
}
