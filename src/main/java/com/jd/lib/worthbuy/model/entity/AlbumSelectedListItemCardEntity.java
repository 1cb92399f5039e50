/*
 * Plain data card for the selected-album list, with a fixed view type and no parsing logic of its
 * own. Description is a non-static inner class, so creating one needs an enclosing card instance,
 * while Content is static.
 */
package com.jd.lib.worthbuy.model.entity;

import com.weltetia.common.entity.JumpEntity;

import java.util.List;

/**
 * 精选合集列表卡片
 */
public class AlbumSelectedListItemCardEntity implements IWBEntity {
    //合集Id
    public String id;
    //跳转
    public JumpEntity jump;
    //创作者头像
    public String authorPic;
    //创作者姓名
    public String authorName;
    //合集主标题
    public String mainTitle;
    //指数名字
    public String indexName;
    //指数等级
    public String subPosition;
    //埋点信息
    public int maidian_position = 0;
    //合集内容详描述
    public List<Description> description;
    //模板类型
    public String modelType;

    @Override
    public int getType() {
        return 52494472;
    }

    @Override
    public boolean isLegal() {
        return true;
    }

    /**
     * Pairs a type string with one Content. Being non-static, it holds a reference to its
     * enclosing card.
     */
    public class Description {
        public String type;
        public Content content;
    }

    public static class Content {
        public List<String> imgList;
        public String price;
        public String skuId;
        public String title;
    }
}
