/*
 * Lets the user pick a residential community's location on a map, fill in its details, and then
 * either create it on the server or update an existing record. The intent decides the mode: with a
 * community id the screen loads that record, locks the name and saves through modifyCommunity;
 * without one it saves through addCommunity and then opens the house editor. A marker pinned near
 * the map's middle marks the chosen point. Each finished camera move bounces that marker and
 * reverse-geocodes the camera target into the address, district and adcode fields that
 * buildCommunity later reads. The save button's state follows the name length, and each geocode
 * result also requires a valid address.
 */
package com.zennevex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.houseedit.HousesEditActivity;
import com.zennevex.agent.event.CommunityUpdatedEvent;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.dao.CommunitiesRm;
import com.zennevex.agent.rx.ApiSubscriber;
import com.zennevex.agent.rx.RxSchedulers;
import com.zennevex.agent.manager.EventBus;
import com.zennevex.agent.manager.UserManager;
import com.zennevex.agent.retrofit.ApiClient;
import com.zennevex.agent.utils.AppUtils;
import com.zennevex.agent.utils.DataConverter;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.utils.click.ClickGuard;
import com.zennevex.agent.widget.SquareMapLayout;

import io.realm.Realm;
import io.swagger.client.model.NewCommunity;
import io.swagger.client.model.PoisNearBy;
import io.swagger.client.model.School;
import io.swagger.client.model.UnitCommunityForSync;

import java.util.ArrayList;
import java.util.List;

/**
 * LocationSource is implemented with empty callbacks only; the map's own location layer is
 * switched off in initMapListeners.
 */
public class CreateCommunityActivity extends BaseTitleActivity implements LocationSource {
    /**
     * Intent extra keys read by readIntentExtras. A missing id extra selects create mode, and
     * missing coordinates default to 0.
     */
    private static final String KEY_CREATE_COM_LAT = "key_create_com_lat";
    private static final String KEY_CREATE_COM_LNG = "key_create_com_lng";
    private static final String KEY_CREATE_COM_NAME = "key_create_com_name";
    private static final String KEY_CREATE_COM_ID = "key_create_com_id";

    /**
     * Pinned to a screen position by placeCenterMarker. buildCommunity reads its geographic
     * position, so saving needs the map's first layout pass to have completed.
     */
    private Marker screenMarker = null;
    private AMap aMap = null;
    /**
     * Start point for the camera: taken from the intent, or in edit mode replaced by the loaded
     * community's coordinates.
     */
    private double centerLat, centerLng;
    private String presetName;
    private String communityId;
    /**
     * address, adCode and district are written only by a successful reverse geocode and stay null
     * until one arrives; buildCommunity sends whatever they hold at save time.
     */
    private String address;
    private String adCode;
    private String district;
    /**
     * True when no community id was passed; it chooses the title, the save endpoint and whether
     * the name can be edited.
     */
    private boolean isCreating;

    /**
     * These fields are filled by the view binder when ButterKnife.bind runs in onCreate, and they
     * are nulled again on unbind.
     */
    @Bind(R.id.map_layout)
    SquareMapLayout mMapLayout;
    @Bind(R.id.root_scroll_view)
    ScrollView mRootScrollView;
    @Bind(R.id.map_view)
    TextureMapView mMapView;
    @Bind(R.id.map_waiting_background)
    ImageView mMapWaitingBackground;
    @Bind(R.id.map_waiting_text)
    ImageView mMapWaitingText;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_land_take_year)
    EditText mEtLandTakeYear;
    @Bind(R.id.et_build_year)
    EditText mEtBuildYear;
    @Bind(R.id.et_floor_area)
    EditText mEtFloorArea;
    @Bind(R.id.et_build_area)
    EditText mEtBuildArea;
    @Bind(R.id.et_capacity_rate)
    EditText mEtCapacityRate;
    @Bind(R.id.et_green_rate)
    EditText mEtGreenRate;
    @Bind(R.id.et_households)
    EditText mEtHouseholds;
    @Bind(R.id.et_parking_space)
    EditText mEtParkingSpace;
    @Bind(R.id.et_mid_school)
    EditText mEtMidSchool;
    @Bind(R.id.cb_mid_key)
    CheckBox mCbMidKey;
    @Bind(R.id.et_pri_school)
    EditText mEtPriSchool;
    @Bind(R.id.cb_pri_key)
    CheckBox mCbPriKey;

    /**
     * Rounds to the nearest pixel: 30 dp at density 2.75 gives 30 × 2.75 + 0.5 = 83.0, which casts
     * to 83.
     */
    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_community);
        ButterKnife.bind(this);
        // The texture map view needs the activity's lifecycle forwarded, starting with onCreate
        // and the saved state. The overrides near the end forward resume, pause, destroy and state
        // saving.
        mMapView.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Must run first, because the title, the name lock and the map's start point all depend on
        // isCreating and the coordinates it sets.
        readIntentExtras();
        initTitleBar();
        initMap();
        // Runs before initInputListeners, so filling in the preset name does not pass through the
        // name watcher.
        applyPresetName();
        initInputListeners();
    }

    private void initTitleBar() {
        showBackButton(true);
        setTitle(isCreating ? "创建小区" : "修改小区资料");
        setSubtitle("拖拽地图定位小区,选填小区信息");
        rightButton.setText(R.string.save);
        rightButton.setVisibility(View.VISIBLE);
        // The click re-reads isCreating each time, so the same button drives both create and
        // update.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCreating) {
                    createCommunity();
                } else {
                    updateCommunity();
                }
            }
        });
    }

    private void updateCommunity() {
        NewCommunity community = buildCommunity();
        // Edit mode sends the same form payload with the loaded id attached, so the server changes
        // that record.
        community.setId(communityId);
        ApiClient.getInstance().getService()
                .modifyCommunity(community)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<UnitCommunityForSync>() {
                    @Override
                    protected void onSuccess(UnitCommunityForSync unitCommunityForSync) {
                        // On success the returned record is converted and upserted into the
                        // default Realm by primary key. The finally block cancels a transaction
                        // left open if convert or copy throws, and it always closes the instance.
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            CommunitiesRm rm = DataConverter.convert(unitCommunityForSync);
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(rm);
                            realm.commitTransaction();
                        } finally {
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            realm.close();
                        }
                        // Other screens are notified and this one closes only if the local write
                        // did not throw.
                        EventBus.post(new CommunityUpdatedEvent());
                        finish();
                    }

                    @Override
                    protected void onError(String msg) {
                        // A failed update leaves the screen open with the form unchanged, so the
                        // user can retry.
                        ToastUtils.showToast("保存失败请稍后重试");
                    }
                });
    }

    private void createCommunity() {
        // Declared final so the success callback can pass the submitted adcode on to the house
        // editor.
        final NewCommunity community = buildCommunity();
        ApiClient.getInstance().getService()
                .addCommunity(community)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<PoisNearBy>(this, "创建中...") {
                    @Override
                    protected void onSuccess(PoisNearBy poisNearBy) {
                        // The server reply describes the new point of interest; openHousesEdit
                        // takes its id, name and coordinates from it, and takes only the adcode
                        // from the local community.
                        openHousesEdit(poisNearBy, community);
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtils.showToast("创建失败,请稍后重试");
                    }
                });
    }

    /**
     * Collects the form into a request. Blank text fields become null after trimming, the
     * coordinates come from the pinned marker, and the address parts come from the latest reverse
     * geocode.
     */
    private NewCommunity buildCommunity() {
        NewCommunity community = new NewCommunity();
        community.setName(readText(mEtName));
        community.setLat(screenMarker.getPosition().latitude);
        community.setLng(screenMarker.getPosition().longitude);
        community.setAddress(address);
        community.setArea(district);
        community.setAdcode(adCode);
        community.setLandTakeYear(readText(mEtLandTakeYear));
        community.setBuildYear(readText(mEtBuildYear));
        community.setBuildArea(readText(mEtBuildArea));
        community.setFloorArea(readText(mEtFloorArea));
        community.setGreenRate(readText(mEtGreenRate));
        community.setCapacityRate(readText(mEtCapacityRate));
        community.setHouseholds(readText(mEtHouseholds));
        community.setParkingSpace(readText(mEtParkingSpace));
        community.setTmpSchools(buildSchools());
        return community;
    }

    /**
     * Adds one school for each non-blank name, typed "mid" or "pri", with isKey set to 1 or 0 from
     * its checkbox. For example, entering only a primary school name gives a one-element list.
     * With both names blank it returns null rather than an empty list.
     */
    private List<School> buildSchools() {
        List<School> schools = new ArrayList<>();
        String midSchoolName = readText(mEtMidSchool);
        if (!TextUtils.isEmpty(midSchoolName)) {
            School school = new School();
            school.setName(midSchoolName);
            school.setIsKey(checkedValue(mCbMidKey));
            school.setType("mid");
            schools.add(school);
        }
        String priSchoolName = readText(mEtPriSchool);
        if (!TextUtils.isEmpty(priSchoolName)) {
            School school = new School();
            school.setName(priSchoolName);
            school.setIsKey(checkedValue(mCbPriKey));
            school.setType("pri");
            schools.add(school);
        }
        return schools.isEmpty() ? null : schools;
    }

    private void initInputListeners() {
        // In edit mode the name field keeps its click handling but loses its key listener, so it
        // cannot be typed into. A click shows a notice at most once per 1500 ms, as ClickGuard
        // decides for that view id.
        if (!isCreating) {
            mEtName.setKeyListener(null);
            mEtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isThrottled(mEtName.getId(), 1500L)) {
                        Toast.makeText(CreateCommunityActivity.this
                                , "小区名称不可修改", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Enables save whenever the name has 1 to 20 characters, the same cap
                // applyPresetName applies. The geocode callback re-checks this range together with
                // the address.
                rightButton.setEnabled(length > 0 && length <= 20);
            }
        });

        // Capacity rate: at most two integer digits and two decimals
        mEtCapacityRate.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source,
                                               int start, int end, Spanned dest, int dstart, int dend) {
                        // The filter returns replacement text for the inserted source: null keeps
                        // the input and "" drops it. A "." typed into an empty field becomes "0.".
                        if (source.equals(".") && ((dest.toString()).length() == 0)) {
                            return "0.";
                        }
                        // Refuses a second leading zero, so typing "0" then "0" leaves "0".
                        if (source.equals("0") && (dest.toString()).equals("0")) {
                            return "";
                        }
                        // Once the field reads "99", every further input, including ".", is
                        // refused.
                        if ((dest.toString()).equals("99")) {
                            return "";
                        }
                        // With a point present, sub is the point plus its decimals. At two
                        // decimals further input is dropped: "1.25" gives ".25", which has length
                        // 3.
                        if ((dest.toString()).contains(".")) {
                            int index = (dest.toString()).indexOf(".");
                            String sub = (dest.toString()).substring(index);
                            if (sub.length() == 3) {
                                return "";
                            }
                        } else {
                            // Without a point, two integer digits block anything but ".". For
                            // example, "12" refuses "3" but accepts "." to give "12.", which then
                            // takes at most two decimals.
                            if ("99".length() == (dest.toString()).length()
                                    && (!source.equals("."))) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });
    }

    /**
     * Cuts a preset name to its first 20 characters (a 25-character name keeps characters 0 to
     * 19). The save button follows only whether a name was given.
     */
    private void applyPresetName() {
        boolean hasName = !TextUtils.isEmpty(presetName);
        if (hasName) {
            if (presetName.length() > 20) {
                presetName = presetName.substring(0, 20);
            }

            mEtName.setText(presetName);
        }
        rightButton.setEnabled(hasName);
    }

    private void initMap() {
        mMapLayout.setScrollView(mRootScrollView);

        // Waits for the first layout so the map has a measured height, places the marker at its
        // vertical middle, then removes itself so later layout passes do not recreate the marker.
        mMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int mapHeight = mMapView.getMeasuredHeight();
                placeCenterMarker(mapHeight / 2);
                mMapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // initMap can also be reached from the edit-mode fetch callback; this guard reuses an
        // existing map object.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        showMapWaiting();
        // Listeners are registered before the camera moves, so the first finished move already
        // triggers a bounce and an address lookup.
        initMapListeners();

        // Zooms to the start point; with no coordinates in the intent that is latitude 0,
        // longitude 0.
        moveCameraTo(centerLat, centerLng);
    }

    private void readIntentExtras() {
        centerLat = getIntent().getDoubleExtra(KEY_CREATE_COM_LAT, 0);
        centerLng = getIntent().getDoubleExtra(KEY_CREATE_COM_LNG, 0);
        presetName = getIntent().getStringExtra(KEY_CREATE_COM_NAME);
        communityId = getIntent().getStringExtra(KEY_CREATE_COM_ID);
        // TextUtils.isEmpty treats both a missing id and an empty id as create mode.
        isCreating = TextUtils.isEmpty(communityId);

        if (!isCreating) {
            ApiClient.getInstance().getService()
                    .getCommunity(communityId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<NewCommunity>(this, "加载中...") {
                        @Override
                        protected void onSuccess(NewCommunity community) {
                            // The loaded coordinates replace the intent's. If the map exists the
                            // camera simply moves; otherwise initMap builds the map around them.
                            centerLat = community.getLat();
                            centerLng = community.getLng();
                            if (aMap != null) {
                                moveCameraTo(centerLat, centerLng);
                            } else {
                                initMap();
                            }
                            // The loaded name goes through applyPresetName, so it gets the same
                            // 20-character cap and save enablement as a name passed in the intent.
                            presetName = community.getName();
                            applyPresetName();
                            fillFormFields(community);
                        }

                        // A failed fetch shows a toast and closes the screen, so an unloaded form
                        // is never saved.
                        @Override
                        protected void onError(String msg) {
                            ToastUtils.showToast(msg);
                            finish();
                        }
                    });
        }
    }

    /**
     * Fills only fields that have a value and leaves blank ones untouched. A school with a null
     * isKey counts as 0 and leaves its box unchecked, and types other than "mid" and "pri" are
     * skipped.
     */
    private void fillFormFields(NewCommunity community) {
        setTextIfNotEmpty(mEtLandTakeYear, community.getLandTakeYear());
        setTextIfNotEmpty(mEtBuildYear, community.getBuildYear());
        setTextIfNotEmpty(mEtBuildArea, community.getBuildArea());
        setTextIfNotEmpty(mEtFloorArea, community.getFloorArea());
        setTextIfNotEmpty(mEtGreenRate, community.getGreenRate());
        setTextIfNotEmpty(mEtCapacityRate, community.getCapacityRate());
        setTextIfNotEmpty(mEtHouseholds, community.getHouseholds());
        setTextIfNotEmpty(mEtParkingSpace, community.getParkingSpace());

        for (School school : community.getTmpSchools()) {
            String type = school.getType();
            int isKey = school.getIsKey() == null ? 0 : school.getIsKey();
            if (TextUtils.equals("mid", type)) {
                setTextIfNotEmpty(mEtMidSchool, school.getName());
                mCbMidKey.setChecked(isKey == 1);
            } else if (TextUtils.equals("pri", type)) {
                setTextIfNotEmpty(mEtPriSchool, school.getName());
                mCbPriKey.setChecked(isKey == 1);
            }
        }
    }

    private String readText(EditText editText) {
        // Trims before the emptiness check, so whitespace-only input also becomes null.
        String text = editText.getText().toString().trim();
        return TextUtils.isEmpty(text) ? null : text;
    }

    private void setTextIfNotEmpty(EditText editText, String text) {
        // A null or empty value leaves the field's current text in place.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        }
    }

    private int checkedValue(CheckBox checkBox) {
        // Encodes the box as the 1 or 0 that School's isKey uses; fillFormFields reads it back the
        // same way, treating 1 as checked.
        return checkBox.isChecked() ? 1 : 0;
    }

    private void moveCamera(LatLng latlng) {
        // Animates to the point at zoom level 18. The finished move reaches onCameraChangeFinish
        // and so starts a new address lookup.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 18));
    }

    private void moveCameraTo(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        moveCamera(latLng);
    }

    /**
     * Fades the waiting text and the waiting background from opaque to transparent over 2000 ms
     * each, then sets each one GONE so it no longer covers the map. A view whose field is null is
     * skipped.
     */
    private void showMapWaiting() {
        if (mMapWaitingText != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            alphaAnimation.setDuration(2000);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mMapWaitingText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            alphaAnimation.start();
            mMapWaitingText.startAnimation(alphaAnimation);
        }

        if (mMapWaitingBackground != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            alphaAnimation.setDuration(2000);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mMapWaitingBackground.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            alphaAnimation.start();
            mMapWaitingBackground.startAnimation(alphaAnimation);
        }
    }

    /**
     * Decodes the pin bitmap only to learn its height. The marker is fixed to screen pixels: x is
     * half the screen width and y is the map's middle plus a third of the pin height. For example,
     * a 900-pixel-tall map and a 90-pixel pin give y = 450 + 30 = 480. Any earlier marker is
     * removed first, so only one pin exists.
     */
    public void placeCenterMarker(int visibleCenter) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_pin);
        int height = bitmap.getHeight();

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin));
        markerOptions.draggable(true);
        markerOptions.setFlat(true);
        markerOptions.period(60);

        if (screenMarker != null) {
            screenMarker.remove();
        }

        screenMarker = aMap.addMarker(markerOptions);
        int offset = visibleCenter + (height / 3);
        int horizonCenter = getResources().getDisplayMetrics().widthPixels / 2;
        screenMarker.setPositionByPixels(horizonCenter, offset);
        screenMarker.showInfoWindow();
    }

    private void initMapListeners() {
        if (null != aMap) {
            aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent event) {
                    // A touch that starts on the map hides the keyboard opened for the name field.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        KeyboardUtils.hideKeyboard(CreateCommunityActivity.this, mEtName);
                    }
                }
            });

            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }

                // Only finished camera moves matter: each one bounces the pin and reverse-geocodes
                // the new camera target, while intermediate changes are ignored.
                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    bounceMarker();
                    LatLng latLng = cameraPosition.target;
                    double latitude = latLng.latitude;
                    double longitude = latLng.longitude;
                    searchAddress(latitude, longitude);
                }
            });
            UiSettings setting = aMap.getUiSettings();
            setting.setZoomControlsEnabled(false);//是否显示缩放按钮
            setting.setCompassEnabled(true);//是否显示指南针
            setting.setMyLocationButtonEnabled(false);//是否显示定位按钮
            aMap.setMyLocationEnabled(false);//是否可触发定位并显示定位层
            aMap.setMyLocationType(2);
            setting.setScaleControlsEnabled(true);//比例尺
        }
    }

    private void searchAddress(double latitude, double longitude) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        LatLonPoint point = new LatLonPoint(latitude, longitude);
        // 第一个参数表示一个Latlng(经纬度)，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(point
                , 10, GeocodeSearch.AMAP);
        // The label shows a loading text until the callback replaces it with an address or an
        // error.
        mTvAddress.setText("获取地址中...");
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult
                            .getRegeocodeAddress();
                    adCode = regeocodeAddress.getAdCode();
                    address = regeocodeAddress.getFormatAddress();
                    String province = regeocodeAddress.getProvince();
                    String city = regeocodeAddress.getCity();
                    String district = regeocodeAddress.getDistrict();
                    String addrPre = province + city + district;
                    // Strips the province, city and district prefix when the formatted address
                    // starts with it; for example, prefix "ABC" and address "ABCD Rd 5" leave "D
                    // Rd 5". The district alone is kept for the request's area field.
                    if (address.startsWith(addrPre)) {
                        address = address.substring(addrPre.length());
                    }
                    CreateCommunityActivity.this.district = district;
                    boolean regeocodeValid = true;
                    // An empty remaining address or a missing adcode makes the result invalid, and
                    // the label then asks the user to drag the map to the right place.
                    if (TextUtils.isEmpty(address) || TextUtils.isEmpty(adCode)) {
                        regeocodeValid = false;
                    }
                    if (regeocodeValid) {
                        mTvAddress.setText(address);
                    } else {
                        mTvAddress.setText("请将地图拖动到正确的位置");
                    }
                    int nameLength = mEtName.getText().length();
                    boolean hasName = nameLength > 0 && nameLength <= 20;
                    // Save is enabled only when the lookup is valid and the name field holds 1 to
                    // 20 characters. A failed lookup always disables it.
                    rightButton.setEnabled(regeocodeValid && hasName);
                } else {
                    // Any non-success code shows the location failure string in place of an
                    // address.
                    mTvAddress.setText(AppUtils.getString(R.string.location_fail));
                    rightButton.setEnabled(false);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Bounces the pin. The animation's target is the geographic point 30 dp above the marker on
     * screen, and the interpolator runs the fraction 0 → 0.5 → 0 over 600 ms. The pin rises part
     * of the way toward that point and returns to where it started.
     */
    public void bounceMarker() {
        if (screenMarker != null) {
            final LatLng target = screenMarker.getPosition();
            Projection proj = aMap.getProjection();
            Point targetPoint = proj.toScreenLocation(target);
            int offset = dpToPx(this, 30);
            targetPoint.y -= offset;
            LatLng startLatLng = aMap.getProjection().fromScreenLocation(targetPoint);

            com.amap.api.maps.model.animation.Animation translateAnimation =
                    new TranslateAnimation(startLatLng);
            //设置插值器
            translateAnimation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // Rising half: 0.5 − 2(0.5 − t)², so t = 0.25 gives 0.375 and t = 0.5 gives
                    // 0.5. Falling half: 0.5 − √((t − 0.5)(1.5 − t)), so t = 0.75 gives about
                    // 0.067 and t = 1 gives 0.
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });

            // 整个移动所需要的时间
            translateAnimation.setDuration(600);

            //执行Marker动画
            screenMarker.setAnimation(translateAnimation);

            screenMarker.startAnimation();
        } else {
            Log.e("ama", "screenMarker is null");
        }
    }

    /**
     * Left empty because this screen never supplies location updates to the map.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
    }

    @Override
    public void deactivate() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after the activity's own teardown; the other lifecycle
        // overrides forward in the same way.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    public void openHousesEdit(PoisNearBy poi, NewCommunity community) {
        // A null reply opens nothing and the screen stays as it is. The extras carry the
        // server-side point of interest, and request code 12 pairs with onActivityResult.
        if (poi != null) {
            Intent intent = new Intent(this, HousesEditActivity.class);
            intent.putExtra("posLatitude", poi.getLat());
            intent.putExtra("posLongitude", poi.getLng());
            intent.putExtra("commuName", poi.getName());
            intent.putExtra("address", poi.getAddress());
            intent.putExtra("communityId", poi.getId());

            intent.putExtra("hasRoomDetail", poi.getHasRoomDetail());
            intent.putExtra("fromPage", 1);

            try {
                // The adcode is encoded through UserManager; if encoding throws, the editor starts
                // without an adCode extra.
                String encodedAdCode = UserManager.encodeAdCode(community.getAdcode());
                intent.putExtra("adCode", encodedAdCode);
            } catch (Exception e) {
                // Ignored
            }

            startActivityForResult(intent, 12);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 12 from openHousesEdit is handled. A RESULT_OK from the house editor is
        // passed on to this screen's caller and the screen closes; any other result leaves it
        // open.
        switch (requestCode) {
            case 12:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;

            default:
                break;
        }
    }
}
