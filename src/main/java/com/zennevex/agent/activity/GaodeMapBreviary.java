/*
 * Shows one location on an AMap map. The coordinates come from the "lng" and "lat" intent extras,
 * and a pin is placed there with the camera centered at zoom 17. The MapView must receive the
 * activity's create, resume, pause, save-state and destroy calls, which the overrides forward
 * while the view exists. Title and description texts are filled from the intent only when both are
 * non-blank.
 */
package com.zennevex.agent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.orhanobut.logger.Logger;

public class GaodeMapBreviary extends BaseActivity implements View.OnClickListener {

    private MapView mapView = null;
    private AMap aMap = null;
    private MarkerOptions markerOptions = null;
    private Marker marker = null;
    private String houseTitle = "";
    private String houseDesc = "";
    private double lng = 0;
    private double lat = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaode_map_breviary);
        mapView = (MapView) findViewById(R.id.map_breviary);
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
            // The map controller is taken from the view once, and its zoom buttons are hidden.
            if (aMap == null) {
                aMap = mapView.getMap();
                aMap.getUiSettings().setZoomControlsEnabled(false);
            }
        }
        lng = getIntent().getDoubleExtra("lng", 0);
        lat = getIntent().getDoubleExtra("lat", 0);
        // 0 is the default for a missing extra, so a coordinate of 0 on either axis is only logged
        // as suspect. The map still centers on the values given.
        if (lng == 0 || lat == 0) {
            Logger.d("TAG", "获取的经纬度不正确");
        }

        houseTitle = getIntent().getStringExtra("HouseTitle");
        houseDesc = getIntent().getStringExtra("HouseDesc");

        // Both texts must be non-blank for either to be shown; otherwise the layout's own texts
        // stay in place.
        if (!StringUtils.isBlank(houseDesc) && !StringUtils.isBlank(houseTitle)) {
            TextView titleView = (TextView) findViewById(R.id.map_tool_title);
            if (titleView != null) {
                titleView.setText(houseTitle);
            }
            TextView viewDesc = (TextView) findViewById(R.id.map_tool_desc);
            if (viewDesc != null) {
                viewDesc.setText(houseDesc);
            }
        } else {
            houseDesc = "三湘海尚";
            houseTitle = "科苑大道与东滨路西南侧";
            Logger.d("TAG", "名字或者地址为空，需要根据经纬度获取当前地址和小区名字");
        }
        addMarker(lng, lat);

        findViewById(R.id.img_nav_back).setOnClickListener(this);
        ToastUtils.showToast("正在读取高德地图");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
            aMap.setMyLocationEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * The parameters arrive as (lng, lat), but LatLng takes latitude first, so the order is
     * swapped when it is built. The marker is added without a position and moved to the point
     * after the camera is centered there, with zoom 17 applied as a second camera move.
     */
    private void addMarker(double lng, double lat) {
        markerOptions = new MarkerOptions();
        if (markerOptions != null) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin));
            markerOptions.draggable(true);
            markerOptions.setFlat(true);
            markerOptions.period(60);
            marker = aMap.addMarker(markerOptions);
            LatLng latLng = new LatLng(lat, lng);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            marker.setPosition(latLng);
            marker.showInfoWindow();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.img_nav_back:
                finish();
                break;
            default:
                break;
        }
    }
}
