/*
 * Binds each HouseDetailBean to an item_house_detail row, writing its name and desc fields into
 * two text views, with no state beyond the list handed to the base class.
 */
package com.zennevex.agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.HouseDetailBean;

import java.util.List;

public class HouseDetailAdapter extends BaseQuickAdapter<HouseDetailBean,BaseViewHolder>{


    public HouseDetailAdapter(List<HouseDetailBean> data) {
        super(R.layout.item_house_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDetailBean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_desc_hint, item.desc);
    }

}
