/*
 * Shows a two-pane city picker: provinces from the session on the left, and the chosen province's
 * cities on the right, with the session's saved city preselected. onCreate binds the views, then
 * initViews runs toolbar, adapters, list setup, data load and listeners in that order, because
 * loadCities fills adapters that must already exist and be attached. A province tap swaps in that
 * province's cities and highlights the saved city if it lies there. A city tap becomes the new
 * selection and is saved straight to SessionManager.
 */
package com.zennevex.agent.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennevex.agent.R;
import com.zennevex.agent.adapter.CitySelectAdapter;
import com.zennevex.agent.adapter.CityAdapter;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.manager.SessionManager;

import io.swagger.client.model.City;
import io.swagger.client.model.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 *
 */
public class SelectedCityActivity extends BaseTitleActivity {
    @Bind(R.id.province_list)
    RecyclerView mProvinceList;

    @Bind(R.id.city_list)
    RecyclerView mCityList;

    private CityAdapter provinceAdapter;
    private CitySelectAdapter cityAdapter;

    /**
     * Last city picked: read from the session on load and replaced on each city tap. Province taps
     * use it to find the highlight in the newly shown list.
     */
    private City selectedCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_city);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        setupToolbar();
        initAdapters();
        setupRecyclerViews();
        initData();
        setupListeners();
    }

    private void initData() {
        loadCities();
    }

    /**
     * Expects at least one province and a non-null saved city, since the found index (0 by
     * default) is read with provinces.get and findSelectedIndices calls getAdcode on the city.
     */
    private void loadCities() {
        List<ProvinceInfo> provinces = SessionManager.getProvinceList();
        selectedCity = SessionManager.getSelectedCity();
        int[] indices = findSelectedIndices(provinces, selectedCity);
        int provinceSelectedIndex = indices[0];
        int cityIndex = indices[1];

        provinceAdapter.setNewData(provinces);
        ProvinceInfo provinceInfo = provinces.get(provinceSelectedIndex);
        provinceAdapter.setSelectedPosition(provinceSelectedIndex);
        List<City> cityInfoList = provinceInfo.getCities();
        cityAdapter.setNewData(cityInfoList);
        cityAdapter.setSelectedPosition(cityIndex);
    }

    /**
     * Matches by adcode across all provinces. The break leaves only the inner loop, so the scan
     * goes on and the last match wins. With no match both indices stay 0, and the first city of
     * the first province is highlighted.
     */
    private int[] findSelectedIndices(List<ProvinceInfo> provinces, City selectCity) {
        int[] indices = new int[2];
        for (int i = 0; i < provinces.size(); ++i) {
            ProvinceInfo provinceInfo = provinces.get(i);
            List<City> cities = provinceInfo.getCities();
            for (int j = 0; j < cities.size(); ++j) {
                City city = cities.get(j);
                if (TextUtils.equals(selectCity.getAdcode(), city.getAdcode())) {
                    indices[0] = i;
                    indices[1] = j;
                    break;
                }
            }
        }
        return indices;
    }

    /**
     * Returns -1 when the city is not in this province, and that value is passed straight to
     * setSelectedPosition.
     */
    private int indexOfCity(List<City> cities, City selectedCity) {
        for (City city: cities) {
            if (TextUtils.equals(selectedCity.getAdcode(), city.getAdcode())) {
                return cities.indexOf(city);
            }
        }
        return -1;
    }

    private void initAdapters() {
        // Empty lists let both RecyclerViews attach adapters before any data exists; loadCities
        // then swaps in real data with setNewData.
        provinceAdapter = new CityAdapter(new ArrayList<ProvinceInfo>());
        cityAdapter = new CitySelectAdapter(new ArrayList<City>());
    }

    private void setupRecyclerViews() {
        mProvinceList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProvinceList.setLayoutManager(layoutManager);
        mProvinceList.setAdapter(provinceAdapter);

        mCityList.setHasFixedSize(true);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCityList.setLayoutManager(layoutManager2);
        mCityList.setAdapter(cityAdapter);
    }

    private void setupToolbar() {
        setBackButtonVisible(true);
        setTitleText("选择城市");
    }

    private void setupListeners() {
        mProvinceList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter holder, View view, int position) {
                provinceAdapter.setSelectedPosition(position);
                List<City> cityInfoList = provinceAdapter.getData().get(position).getCities();
                cityAdapter.setNewData(cityInfoList);

                int cityIndex = indexOfCity(cityInfoList, selectedCity);
                cityAdapter.setSelectedPosition(cityIndex);
            }
        });

        mCityList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter holder, View view, int position) {
                // Saved at once, with no confirm step; the province highlight is left as it is.
                selectedCity = cityAdapter.getData().get(position);
                SessionManager.saveSelectedCity(selectedCity);
                cityAdapter.setSelectedPosition(position);
            }
        });
    }
}
