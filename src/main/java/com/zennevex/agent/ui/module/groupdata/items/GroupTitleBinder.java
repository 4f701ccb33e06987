/*
 * Fills the header row of the group report. tv_name gets the fixed name string resource, and
 * tv_data0 to tv_data5 get the column titles from GroupTitleItem in order.
 */
package com.zennevex.agent.ui.module.groupdata.items;

import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

import java.util.List;

public class GroupTitleBinder extends MultiTypeAdapter.ViewBinder<GroupTitleItem> {

    @Override
    public int getLayoutId() {
        return R.layout.item_group_data_title;
    }

    @Override
    public void bind(MultiTypeAdapter<GroupTitleItem> adapter, MultiTypeAdapter.ItemViewHolder holder, GroupTitleItem item) {
        TextView name = (TextView) holder.findView(R.id.tv_name);
        if (name != null) {
            name.setText(R.string.name);
        }
        // Titles are placed by index into the same tv_data ids that GroupNameBinder fills. The
        // title order must therefore follow the count order for the columns to line up. A null
        // list leaves the six columns as the layout defines them.
        List<String> data = item.getNames();

        if (data != null) {
            TextView data0 = (TextView) holder.findView(R.id.tv_data0);
            // The size check stops a short list, for example four titles, from reaching get(4) and
            // get(5). Titles beyond the sixth are never shown.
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
