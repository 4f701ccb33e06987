/*
 * Supplies preset min/max ranges for quick range filters. getQuickSetValues picks one of three
 * fixed lists by type code, and each list is built entry by entry through createItem. Every call
 * builds a new list, so callers may change what they get.
 */
package com.zennevex.agent.model;

import com.zennevex.agent.bean.QuickSetValueItem;

import java.util.ArrayList;
import java.util.List;

public class QuickSetValueFactory {

    /** 快捷选项: 1. 面积范围, 2. 租金范围, 3. 售价范围 */
    public List<QuickSetValueItem> getQuickSetValues(int type) {
        // Any type other than 1, 2 or 3 returns null, not an empty list. Example:
        // getQuickSetValues(2) returns the nine rent items, running from 0–200 up to the item with
        // min 2000.
        if (type == 1) {
            return getAreaRangeItems();
        } else if (type == 2) {
            return getRentRangeItems();
        } else if (type == 3) {
            return getPriceRangeItems();
        }
        return null;
    }

    /** 租金范围快捷选项 */
    public List<QuickSetValueItem> getRentRangeItems() {
        List<QuickSetValueItem> list = new ArrayList<>();
        // Adjacent items share a bound, since each min equals the previous max, so the ranges tile
        // from 0 upward without gaps. The last item uses the top bound as min and 0 as max.
        QuickSetValueItem item = null;
        item = createItem("", 0, 200);
        list.add(item);
        item = createItem("", 200, 300);
        list.add(item);
        item = createItem("", 300, 400);
        list.add(item);
        item = createItem("", 400, 500);
        list.add(item);
        item = createItem("", 500, 800);
        list.add(item);
        item = createItem("", 800, 1000);
        list.add(item);
        item = createItem("", 1000, 1400);
        list.add(item);
        item = createItem("", 1400, 2000);
        list.add(item);
        item = createItem("", 2000, 0);
        list.add(item);
        return list;
    }

    /** 售价范围快捷选项 */
    public List<QuickSetValueItem> getPriceRangeItems() {
        List<QuickSetValueItem> list = new ArrayList<>();
        QuickSetValueItem item = null;
        // Nine items, from 0–1000 through 15000–20000, ending with min 20000 and max 0.
        item = createItem("", 0, 1000);
        list.add(item);
        item = createItem("", 1000, 2000);
        list.add(item);
        item = createItem("", 2000, 4000);
        list.add(item);
        item = createItem("", 4000, 6000);
        list.add(item);
        item = createItem("", 6000, 8000);
        list.add(item);
        item = createItem("", 8000, 10000);
        list.add(item);
        item = createItem("", 10000, 15000);
        list.add(item);
        item = createItem("", 15000, 20000);
        list.add(item);
        item = createItem("", 20000, 0);
        list.add(item);
        return list;
    }

    /** 面积范围快捷选项 */
    public List<QuickSetValueItem> getAreaRangeItems() {
        List<QuickSetValueItem> list = new ArrayList<>();
        QuickSetValueItem item = null;
        // Eight items, from 0–50 through 170–200, ending with min 200 and max 0.
        item = createItem("", 0, 50);
        list.add(item);
        item = createItem("", 50, 70);
        list.add(item);
        item = createItem("", 70, 90);
        list.add(item);
        item = createItem("", 90, 110);
        list.add(item);
        item = createItem("", 110, 140);
        list.add(item);
        item = createItem("", 140, 170);
        list.add(item);
        item = createItem("", 170, 200);
        list.add(item);
        item = createItem("", 200, 0);
        list.add(item);
        return list;
    }

    /**
     * Fields are set directly, with no check that min is below max; the closing item of each list
     * passes max 0.
     */
    public QuickSetValueItem createItem(String title, int min, int max) {
        QuickSetValueItem item = new QuickSetValueItem();
        item.max = max;
        item.min = min;
        item.title = title;
        return item;
    }

}
