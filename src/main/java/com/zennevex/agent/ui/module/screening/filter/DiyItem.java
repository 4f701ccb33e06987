/*
 * A screening option holding user-entered text and an int limit, shown with the item_diy_item
 * layout. The text can be replaced through setText, but the limit is fixed at construction.
 */
package com.zennevex.agent.ui.module.screening.filter;

import com.zennevex.agent.R;

public final class DiyItem extends ScreeningItem {

    private String text;
    private int limit;

    public DiyItem(String text, boolean isMulti, int limit) {
        super("输入范围", false, false, 1, isMulti);
        this.text = text;
        this.limit = limit;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_diy_item;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    public final int getLimit() {
        return limit;
    }


}
