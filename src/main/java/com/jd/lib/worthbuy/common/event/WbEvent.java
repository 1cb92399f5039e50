/*
 * Carries one event from a source with a key, both passed to BaseEvent, and the constructor that
 * is chosen fills one payload: an author, a bottom model, a list with or without a position, share
 * info with a flag, a price entity, text, or an entity. Fields that a constructor does not set
 * keep their defaults, so their getters return null, false or 0. A receiver must read only the
 * payload that matches the key it handles.
 */
package com.jd.lib.worthbuy.common.event;

import com.jd.lib.worthbuy.model.entity.AuthorEntity;
import com.jd.lib.worthbuy.model.entity.DetailPageBottomModel;
import com.jd.lib.worthbuy.model.entity.HuaXianPriceEntity;
import com.jd.lib.worthbuy.model.entity.IWBEntity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.ShareInfo;

import java.util.List;

public final class WbEvent extends BaseEvent {
    private AuthorEntity author;
    private DetailPageBottomModel bottomModel;
    private IWBEntity entity;
    /**
     * Set only by the two ShareInfo constructors, from their isTitle argument.
     */
    private boolean flag;
    private List<?> list;
    private HuaXianPriceEntity priceEntity;
    private int position;
    private ShareInfo shareInfo;
    private String text;
    /**
     * Public and without a getter. Only the ShareInfo-with-selection constructor and the
     * text-with-value constructor set it; every other event leaves it at 0.
     */
    public int value;

    public WbEvent(String from, String key, AuthorEntity authorEntity) {
        super(from, key);
        this.author = authorEntity;
    }

    public WbEvent(String from, String key, DetailPageBottomModel model) {
        super(from, key);
        this.bottomModel = model;
    }

    public WbEvent(String from, String key, List<?> lists, int position) {
        super(from, key);
        this.list = lists;
        this.position = position;
    }

    /**
     * Sets only position, so getList returns null, unlike the list-and-position constructor.
     */
    public WbEvent(String from, String key, int position) {
        super(from, key);
        this.position = position;
    }

    public WbEvent(String from, String key, List<?> lists) {
        super(from, key);
        this.list = lists;
    }

    public WbEvent(String from, String key, ShareInfo info, boolean isTitle) {
        super(from, key);
        this.shareInfo = info;
        this.flag = isTitle;
    }

    /**
     * Same as the four-argument ShareInfo constructor, plus a selected position that goes into
     * value rather than position, so getPosition stays 0 for this event.
     */
    public WbEvent(String from, String key, ShareInfo info, boolean isTitle, int selectPosition) {
        super(from, key);
        this.shareInfo = info;
        this.flag = isTitle;
        this.value = selectPosition;
    }

    public WbEvent(String from, String key, HuaXianPriceEntity huaXianPriceEntity) {
        super(from, key);
        this.priceEntity = huaXianPriceEntity;
    }

    public WbEvent(String from, String key) {
        super(from, key);
    }

    public final int getPosition() {
        return this.position;
    }

    public final List<?> getList() {
        return this.list;
    }

    public final ShareInfo getShareInfo() {
        return this.shareInfo;
    }

    public final boolean isFlag() {
        return this.flag;
    }

    public final AuthorEntity getAuthor() {
        return this.author;
    }

    public final DetailPageBottomModel getBottomModel() {
        return this.bottomModel;
    }

    public final String getText() {
        return this.text;
    }

    public WbEvent(String from, String key, String text, int value) {
        super(from, key);
        this.text = text;
        this.value = value;
    }

    public WbEvent(String from, String key, String text) {
        super(from, key);
        this.text = text;
    }

    public WbEvent(String from, String key, IWBEntity wbEntity) {
        super(from, key);
        this.entity = wbEntity;
    }

    public final IWBEntity getEntity() {
        return this.entity;
    }

    public final HuaXianPriceEntity getPriceEntity() {
        return this.priceEntity;
    }
}
