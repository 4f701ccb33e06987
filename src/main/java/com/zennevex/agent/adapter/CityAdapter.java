/*
 * Binds province rows into a list where at most one row is marked selected through its view's
 * selected state, and every row's name uses the same dark text color.
 */
package com.zennevex.agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.utils.ContextUtils;

import io.swagger.client.model.ProvinceInfo;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<ProvinceInfo, BaseViewHolder> {
    /**
     * Index of the row drawn as selected; it starts at 0, so the first row is selected before any
     * call to setSelectedPosition.
     */
    private int selectedPosition;

    public CityAdapter(List<ProvinceInfo> data) {
        super(R.layout.item_selected_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setTextColor(R.id.tv_name, ContextUtils.getColor(R.color.text_dark_primary));
        helper.getConvertView().setSelected(helper.getAdapterPosition() == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is redrawn so the previously selected row is rebound and loses its selected
        // state.
        notifyDataSetChanged();
    }
}
