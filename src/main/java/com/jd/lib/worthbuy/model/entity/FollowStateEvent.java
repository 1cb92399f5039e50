/*
 * All four fields are final and set once in the constructor, so a receiver gets an event that
 * cannot change after it is posted.
 */
package com.jd.lib.worthbuy.model.entity;

/**
 * 详情页关注/点赞状态变化，经 EventBus 通知列表同步：type 为 TYPE_ACTION_FOLLOW / TYPE_ACTION_CANCEL_FOLLOW
 */
public class FollowStateEvent {
    public final String type;
    public final String id;
    public final int subPosition;
    public final int source;

    public FollowStateEvent(String type, String id, int subPosition, int source) {
        this.type = type;
        this.id = id;
        this.subPosition = subPosition;
        this.source = source;
    }
}
