package com.zennevex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.houseedit.HousesEditActivity;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.event.LocationPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SelectedPhotoManager;
import com.zennevex.agent.model.NearbyCommunityModel;
import com.zennevex.agent.presenter.NearbyPoisView;
import com.zennevex.agent.utils.location.StatsTracker;

import io.swagger.client.model.PoisNearBy;

import java.util.ArrayList;
import java.util.List;

/**
 * The map step of creating a unit: the chosen photos are kept for the editor, the map centres on
 * the device's location and lists the communities near the map's centre. Picking one, or one found
 * through MapSearchActivity, opens HousesEditActivity for it.
 */
public class GaodeMapViewActivity extends BaseActivity implements NearbyPoisView, View.OnClickListener {

    private static final int REQUEST_SEARCH = 1;
    private MapView mapView;
    private AMap aMap;
    private ListView nearbyList;
    private final List<PoisNearBy> pois = new ArrayList<>();
    private NearbyCommunityModel model;
    private AMapLocationClient locationClient;
    private double lat, lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaode_map_view);
        ArrayList<UnitPhoto> photos = (ArrayList<UnitPhoto>) getIntent().getSerializableExtra("key_unit_photo_list");
        SelectedPhotoManager.getInstance().setPhotos(photos == null ? new ArrayList<UnitPhoto>() : photos);
        // Photos with camera data but no position: the tip says the place must be picked here.
        findViewById(R.id.tv_tip).setVisibility(getIntent().getBooleanExtra("params1", false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        model = new NearbyCommunityModel(this, this);
        nearbyList = (ListView) findViewById(R.id.lv_nearby);
        nearbyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoisNearBy poi = pois.get(position);
                openHousesEdit(poi.getId(), poi.getName(), poi.getAddress(), poi.getLat(), poi.getLng(), poi.getHasRoomDetail());
            }
        });
        mapView = (MapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                lat = cameraPosition.target.latitude;
                lng = cameraPosition.target.longitude;
                EventBusHelper.post(new LocationPayload(lat, lng));
                model.loadNearby(lat, lng);
            }
        });
        startLocation();
    }

    private void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null && location.getErrorCode() == 0) {
                    StatsTracker.getInstance().setLocation(location.getLatitude(), location.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
                }
            }
        });
        locationClient.startLocation();
    }

    @Override
    public void showPois(List<PoisNearBy> list) {
        pois.clear();
        List<String> names = new ArrayList<>();
        if (list != null) {
            pois.addAll(list);
            for (PoisNearBy poi : list) names.add(poi.getName());
        }
        nearbyList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onMessage(String message) {
        showToast(message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else {
            Intent intent = new Intent(this, MapSearchActivity.class);
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            intent.putExtra("params1", true);
            startActivityForResult(intent, REQUEST_SEARCH);
        }
    }

    private void openHousesEdit(String id, String name, String address, Double lat, Double lng, Integer hasRoomDetail) {
        Intent intent = new Intent(this, HousesEditActivity.class);
        intent.putExtra("communityId", id);
        intent.putExtra("commuName", name);
        intent.putExtra("address", address);
        intent.putExtra("posLatitude", lat == null ? 0 : lat);
        intent.putExtra("posLongitude", lng == null ? 0 : lng);
        intent.putExtra("hasRoomDetail", hasRoomDetail == null ? 0 : hasRoomDetail);
        intent.putExtra("params2", getIntent().getBooleanExtra("params2", false));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SEARCH) return;
        if (resultCode == RESULT_OK && data != null) {
            openHousesEdit(data.getStringExtra("id"), data.getStringExtra("name"), null,
                    data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0), 0);
        } else if (resultCode == 9003) {
            // The new community's editor was opened by CreateCommunityActivity.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        locationClient.onDestroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
