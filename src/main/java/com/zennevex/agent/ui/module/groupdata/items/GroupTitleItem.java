/*
 * Holds the column titles for the group report header, reporting item_group_data_title, the layout
 * GroupTitleBinder returns. The list is kept as passed, not copied.
 */
package com.zennevex.agent.ui.module.groupdata.items;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

import java.util.List;

public class GroupTitleItem implements MultiTypeAdapter.ItemLayoutProvider {

    private List<String> names;

    public GroupTitleItem(List<String> names) {
        this.names = names;
    }

    public List<String> getNames() {
        return names;
    }

    @Override
    public int getItemLayout(int i) {
        return R.layout.item_group_data_title;
    }
}
