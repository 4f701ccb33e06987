package com.zennevex.agent.adapter;

import com.a.a.a.a.c_2;
import com.a.a.a.a.d_2;
import com.zennevex.agent.R;
import com.zennevex.agent.utils.ContextUtils;

import io.swagger.client.model.ProvinceInfo;

import java.util.List;

/**
 * Selectable city list.
 */
public class CityAdapter extends c_2<ProvinceInfo, d_2> {
    /**
     * Starts at 0, so the first row shows as selected until told otherwise.
     */
    private int selectedPosition;

    public CityAdapter(List<ProvinceInfo> data) {
        super(R.layout.item_selected_city, data);
    }

    @Override
    protected void a(d_2 helper, ProvinceInfo item) {
        helper.a(R.id.tv_name, item.getName());
        helper.b(R.id.tv_name, ContextUtils.getColor2(R.color.text_dark_primary));
        helper.c().setSelected(helper.getAdapterPosition() == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Full rebind so the previously selected row clears its state too.
        notifyDataSetChanged();
    }
}
