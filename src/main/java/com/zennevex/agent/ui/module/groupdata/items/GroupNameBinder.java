/*
 * Fills one row of the group report list by position. The agent name goes into tv_name, and up to
 * six count strings from the report go into tv_data0 to tv_data5.
 */
package com.zennevex.agent.ui.module.groupdata.items;

import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

import java.util.List;

public class GroupNameBinder extends MultiTypeAdapter.ViewBinder<GroupNameItem> {

    @Override
    public int getLayoutId() {
        return R.layout.item_group_name_list;
    }

    @Override
    public void bind(MultiTypeAdapter<GroupNameItem> adapter, MultiTypeAdapter.ItemViewHolder holder, GroupNameItem item) {
        // Each view lookup is null-checked, so a layout without a given id simply skips that field
        // instead of failing.
        TextView name = (TextView) holder.findView(R.id.tv_name);
        if (name != null) {
            name.setText(item.getReportInfo().getAgentName());
        }
        // A null count list leaves all six data views untouched. With three counts, for example,
        // only tv_data0 to tv_data2 are set, and tv_data3 to tv_data5 keep their previous text.
        // Counts past the sixth are ignored.
        List<String> data = item.getReportInfo().getCounts();

        if (data != null) {
            TextView data0 = (TextView) holder.findView(R.id.tv_data0);
            if (data0 != null && data.size() > 0)
                data0.setText(data.get(0));

            TextView data1 = (TextView) holder.findView(R.id.tv_data1);
            if (data1 != null && data.size() > 1)
                data1.setText(data.get(1));

            TextView data2 = (TextView) holder.findView(R.id.tv_data2);
            if (data2 != null && data.size() > 2)
                data2.setText(data.get(2));

            TextView data3 = (TextView) holder.findView(R.id.tv_data3);
            if (data3 != null && data.size() > 3)
                data3.setText(data.get(3));

            TextView data4 = (TextView) holder.findView(R.id.tv_data4);
            if (data4 != null && data.size() > 4)
                data4.setText(data.get(4));

            TextView data5 = (TextView) holder.findView(R.id.tv_data5);
            if (data5 != null && data.size() > 5)
                data5.setText(data.get(5));
        }
    }
}
