/*
 * RecyclerView holder for a home unit-filter item; it shows the bean's value in a title TextView
 * and skips the text when the layout lacks that view.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.HomeUnitFilterBean;

public class UnitFilterHolder extends BaseViewHolder<HomeUnitFilterBean> {

    private TextView titleView;

    public UnitFilterHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.tv_item_unit_filter_title);
    }

    @Override
    protected void onBind(HomeUnitFilterBean data) {
        if (titleView != null) {
            titleView.setText(data.value);
        }
    }
}
