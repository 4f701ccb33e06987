/*
 * Shows each City as one text row: a fixed search prefix followed by the city name.
 */
package com.zennevex.agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;

import io.swagger.client.model.City;

import java.util.List;

public class SearchCityAdapter extends BaseQuickAdapter<City,BaseViewHolder> {
    public SearchCityAdapter(List<City> data) {
        super(R.layout.item_search_city,data);
    }

    @Override protected void convert(BaseViewHolder holder, City model) {
        holder.setText(R.id.tv_name,"搜索周边："+model.getName());
    }
}
