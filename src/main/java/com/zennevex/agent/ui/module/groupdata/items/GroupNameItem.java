/*
 * Wraps one GroupReportInfo as a list row. Its layout, item_group_name_list, is the same one
 * GroupNameBinder returns, and the position argument is ignored.
 */
package com.zennevex.agent.ui.module.groupdata.items;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

import io.swagger.client.model.GroupReportInfo;

public class GroupNameItem implements MultiTypeAdapter.ItemLayoutProvider {

    private final GroupReportInfo reportInfo;

    public GroupNameItem(GroupReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    public GroupReportInfo getReportInfo() {
        return reportInfo;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_group_name_list;
    }
}
