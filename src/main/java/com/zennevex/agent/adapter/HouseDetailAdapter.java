package com.zennevex.agent.adapter;

import com.quick.recycler.adapter.base.BaseViewHolder;
import com.quick.recycler.adapter.base.ItemViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.HouseDetailBean;

import java.util.List;

/**
 * Shows one name and description pair per row, with no click handling.
 */
public class HouseDetailAdapter extends BaseViewHolder<HouseDetailBean,ItemViewHolder>{


    public HouseDetailAdapter(List<HouseDetailBean> data) {
        super(R.layout.item_house_detail, data);
    }

    @Override
    protected void convert(ItemViewHolder helper, HouseDetailBean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_desc_hint, item.desc);
    }

}
