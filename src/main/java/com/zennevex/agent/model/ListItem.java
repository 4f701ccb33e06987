/*
 * Holds one row's state in public mutable fields. Only itemType is set by the constructor, and
 * getItemType returns it unchanged.
 */
package com.zennevex.agent.model;

/**
 * 动态列表的item，用于在同一个列表中混合显示多中类型的view
 */

public class ListItem implements com.chad.library.adapter.base.entity.MultiItemEntity {

    public int itemType;

    public String title;
    public String subtitle;
    //详情信息
    public String detail;

    public String hint;

    public boolean selected;

    public ListItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
