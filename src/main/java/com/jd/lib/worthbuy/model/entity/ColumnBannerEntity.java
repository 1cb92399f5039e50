/*
 * Turns one response object into up to two display rows in list: a journal row first, then a
 * column row, always in that order. A row is added only if it ended up with at least one item, so
 * list holds 0, 1 or 2 entries. The outer class is not an IWBEntity; only its two row types are,
 * each with its own view type.
 */
package com.jd.lib.worthbuy.model.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表顶部的专栏区（接口 columnBanner）：期刊轮播一行、专栏一行，解析后成为 list 中的行
 */
public class ColumnBannerEntity {
    public List<IWBEntity> list = new ArrayList<>();

    public void parseData(JDJSONObject json) {
        // The list is cleared before the null check, so parsing null also empties a previously
        // filled list.
        list.clear();
        if (json == null) {
            return;
        }
        JDJSONArray journals = json.optJSONArray("journalList");
        if (journals != null && journals.size() > 0) {
            JournalEntityList row = new JournalEntityList();
            for (int i = 0; i < journals.size(); i++) {
                JDJSONObject item = journals.optJSONObject(i);
                if (item != null) {
                    WorthbuyListJournalEntity journal = new WorthbuyListJournalEntity();
                    // Journals are parsed by WorthbuyListJournalEntity.parseData, while columns
                    // below are bound from their JSON text. The two rows take different parsing
                    // paths.
                    journal.parseData(item);
                    row.JournalEntityList.add(journal);
                }
            }
            // A journalList holding only non-object entries yields an empty row, which is dropped
            // here. The same rule applies to the column row.
            if (!row.JournalEntityList.isEmpty()) {
                list.add(row);
            }
        }
        JDJSONArray columns = json.optJSONArray("columnList");
        if (columns != null && columns.size() > 0) {
            ColumnEntities row = new ColumnEntities();
            for (int i = 0; i < columns.size(); i++) {
                JDJSONObject item = columns.optJSONObject(i);
                if (item != null) {
                    row.columnEntityList.add(JDJSON.parseObject(item.toString(), ColumnEntity.class));
                }
            }
            if (!row.columnEntityList.isEmpty()) {
                list.add(row);
            }
        }
    }

    public boolean isLegal() {
        return !list.isEmpty();
    }

    /** 期刊轮播行 **/
    public static class JournalEntityList implements IWBEntity {
        /**
         * This field has the same name as its enclosing type, so row.JournalEntityList refers to
         * this list.
         */
        public List<WorthbuyListJournalEntity> JournalEntityList = new ArrayList<>();

        @Override
        public int getType() {
            return 52494498;
        }
    }

    /** 专栏行 **/
    public static class ColumnEntities implements IWBEntity {
        public List<ColumnEntity> columnEntityList = new ArrayList<>();

        @Override
        public int getType() {
            return 52494499;
        }
    }

    /** 一个专栏 **/
    public static class ColumnEntity implements java.io.Serializable {
        public String id;
        public String columnId;
        public String topColumnId;
        public String columnName;
        public String columnSummary;
        public String columnBg;
        public String skuCover;
    }
}
