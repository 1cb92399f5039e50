/*
 * Process-wide holder for a follow state, a changed flag and the author id on the
 * second-generation album detail page. Every caller of getInstance reads and writes the same
 * public fields.
 */
package com.jd.lib.worthbuy.model.entity;

/**
 * 2代合集详情页的关注状态
 **/
public class AlbumDetail2gActivityFollowStateInstance {

    public boolean isFollowStateChanged;// 关注状态是否改变

    public boolean followState;

    public String authorId;// 状态所属的作者

    /** 静态内部类持有单例对象 **/
    private static class SingletonHolder {
        private static final AlbumDetail2gActivityFollowStateInstance singleton = new AlbumDetail2gActivityFollowStateInstance();
    }

    private AlbumDetail2gActivityFollowStateInstance() {
    }

    public static AlbumDetail2gActivityFollowStateInstance getInstance() {
        return AlbumDetail2gActivityFollowStateInstance.SingletonHolder.singleton;
    }


}
