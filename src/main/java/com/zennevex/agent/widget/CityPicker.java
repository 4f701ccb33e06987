/*
 * A bottom-anchored, full-width dialog with two side-by-side wheels for province and city, filled
 * from SessionManager's province list. The constructor sets up the window, binds the views, sizes
 * each wheel to half the screen and sets both wheels to the city passed in, matched by adcode.
 * Scrolling the province wheel reloads the city wheel. Confirm reads both wheel indexes back
 * against the province list, passes the chosen city to the listener if one is set, then closes.
 */
package com.zennevex.agent.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.widget.wheelview.WheelView;

import io.swagger.client.model.City;
import io.swagger.client.model.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

public class CityPicker extends Dialog {
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.wv_prov)
    WheelView mWvProv;
    @Bind(R.id.wv_city)
    WheelView mWvCity;

    private Context context;
    private City selectedCity;
    private OnCitySelectedListener listener;

    public CityPicker(@NonNull Context context, City city) {
        super(context);
        this.context = context;
        this.selectedCity = city;
        // Android requires requestWindowFeature to run before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_city_picker);
        // setupWindow ends with ButterKnife.bind, so it must run after setContentView and before
        // mWvProv and mWvCity are used below.
        setupWindow();
        ViewGroup.LayoutParams layoutParams = mWvProv.getLayoutParams();
        // Each wheel gets half the screen width: a 1080 px wide screen gives 540 px to each.
        layoutParams.width = DisplayUtils.getScreenWidth(context) / 2;
        mWvProv.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = mWvCity.getLayoutParams();
        layoutParams1.width = DisplayUtils.getScreenWidth(context) / 2;
        mWvCity.setLayoutParams(layoutParams1);

        populateWheels();
    }

    private void populateWheels() {
        final List<ProvinceInfo> provinces = SessionManager.getProvinceList();
        List<String> pNames = getProvinceNames(provinces);
        // Falls back to the first province and its first city when no city matches.
        int[] indexes = findSelectedIndices(provinces, selectedCity);
        mWvProv.setOffset(2);
        mWvCity.setOffset(2);
        mWvProv.setItems(pNames);
        // The city wheel starts with the cities of the province that holds the initial city, so
        // indexes[1] is a position in that list.
        List<City> city = provinces.get(indexes[0]).getCities();
        mWvCity.setItems(getCityNames(city));
        mWvProv.setSelection(indexes[0]);
        mWvCity.setSelection(indexes[1]);
        mWvProv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String text) {
                // Only a position inside the province list reloads the cities, and the city wheel
                // then returns to its first entry.
                if (position < provinces.size()) {
                    List<City> cities = provinces.get(position).getCities();
                    List<String> cityNames = getCityNames(cities);
                    mWvCity.setItems(cityNames);
                    mWvCity.setSelection(0);
                }
            }
        });
        // A city change needs no action here, because confirmSelection reads the city wheel's
        // index directly.
        mWvCity.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String text) {
                super.onSelected(position, text);
            }
        });
    }

    /**
     * Scans the provinces in order, comparing adcodes with TextUtils.equals, and returns the first
     * match. A match at province 3, city 5 gives {3, 5}.
     */
    private int[] findSelectedIndices(List<ProvinceInfo> provinces, City city) {
        int provinceIndex = 0;
        int cityIndex = 0;
        for (int i = 0; i < provinces.size(); i++) {
            List<City> cities = provinces.get(i).getCities();
            for (int j = 0; j < cities.size(); j++) {
                if (TextUtils.equals(city.getAdcode(), cities.get(j).getAdcode())) {
                    provinceIndex = i;
                    cityIndex = j;
                    return new int[]{provinceIndex, cityIndex};
                }
            }
        }
        return new int[]{provinceIndex, cityIndex};
    }

    private List<String> getProvinceNames(List<ProvinceInfo> provinces) {
        List<String> names = new ArrayList<>();
        if (provinces == null || provinces.isEmpty())
            return names;
        for (ProvinceInfo info : provinces) {
            names.add(info.getName());
        }
        return names;
    }

    private List<String> getCityNames(List<City> allCities) {
        List<String> names = new ArrayList<>();
        if (allCities == null || allCities.isEmpty())
            return names;
        for (City city : allCities) {
            names.add(city.getName());
        }
        return names;
    }

    /**
     * Makes the window full width and as tall as its content, pins it to the bottom and uses the
     * AnimBottom animation.
     */
    private void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        // An empty ColorDrawable draws nothing, so the window background is transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                confirmSelection();
                break;
            default:
                break;
        }
    }

    private void confirmSelection() {
        if (listener != null) {
            // Starts from the initial city, which is kept if either wheel index is out of range
            // for the current list.
            City result = selectedCity;
            List<ProvinceInfo> provinces = SessionManager.getProvinceList();
            int provinceIndex = mWvProv.getSeletedIndex();
            int cityIndex = mWvCity.getSeletedIndex();
            if (provinceIndex >= 0 && provinceIndex < provinces.size()) {
                List<City> cities = provinces.get(provinceIndex).getCities();
                if (cityIndex >= 0 && cityIndex < cities.size()) {
                    result = cities.get(cityIndex);
                }
            }

            listener.onCitySelected(result);
        }
        // The dialog closes whether or not a listener is set.
        dismiss();
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCitySelectedListener {
        void onCitySelected(City city);
    }
}
