/*
 * Row in a city picker that shows a city's name and marks it when it matches the session's current
 * city. A tap anywhere on the container notifies an optional OnCitySelectListener, which is passed
 * no city or position.
 */
package com.zennevex.agent.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zennevex.agent.R;
import com.zennevex.agent.manager.SessionManager;

import io.swagger.client.model.City;

public class CitySelectItemHolder extends BaseViewHolder<City> {
    @Bind(R.id.holder_city_select_item_tv)
    protected TextView mTv;
    @Bind(R.id.holder_city_select_item_iv)
    protected ImageView mIv;
    @Bind(R.id.holder_city_select_item_ll)
    protected LinearLayout mContainer;

    private OnCitySelectListener listener;

    public CitySelectItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(City city) {
        mTv.setText(city.getName());
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCitySelect();
                }
            }
        });
        // Cities are matched by adcode with equals: a match shows the marker and colours the name
        // #F95E69, while any other city hides the marker (GONE) and uses #4C4C4C. Both branches
        // set both properties, so recycled rows keep no stale highlight.
        boolean isCurrentCity = city.getAdcode().equals(SessionManager.getCurrentCity().getAdcode());
        mIv.setVisibility(isCurrentCity ? View.VISIBLE : View.GONE);
        mTv.setTextColor(isCurrentCity ? Color.parseColor("#F95E69") : Color.parseColor("#4C4C4C"));
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    public interface OnCitySelectListener {
        void onCitySelect();
    }

}
