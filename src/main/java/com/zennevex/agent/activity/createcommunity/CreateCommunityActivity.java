/*
 * Lets the user place a community on a map and fill in its details, either creating a new one or
 * editing the one whose id the intent carries. onCreate binds the views and runs setUpPage, which
 * reads the intent and builds the title bar, map, name field and input filters; in edit mode it
 * also fetches the stored record. Each finished camera move bounces the centre pin and
 * reverse-geocodes the camera target. That fills address, district and adCode, resets the subarea
 * when adCode changes and gates the save button. Save builds a NewCommunity and either creates it,
 * then opens the house editor, or updates it and stores the result in Realm.
 */
package com.zennevex.agent.activity.createcommunity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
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
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.dao.CommunitiesRm;
import com.zennevex.agent.event.ClosePayload;
import com.zennevex.agent.event.LocationPayload;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.dialog.WheelViewDialog;
import com.zennevex.agent.ui.dialog.subarea.SubareaPickerContract;
import com.zennevex.agent.ui.dialog.subarea.SubareaPresenter;
import com.zennevex.agent.utils.click.ClickGuard;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.utils.UnitSyncConverter;
import com.zennevex.agent.widget.SquareMapLayout;

import io.realm.Realm;
import io.swagger.client.model.AreaInfo;
import io.swagger.client.model.NewCommunity;
import io.swagger.client.model.PoisNearBy;
import io.swagger.client.model.PropertyInfo;
import io.swagger.client.model.School;
import io.swagger.client.model.SubareaConfig;
import io.swagger.client.model.UnitCommunityForSync;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 选择地图地址 选择房子分区信息等
 */

public class CreateCommunityActivity extends BaseTitleActivity implements LocationSource, SubareaPickerContract.View2 {

    @Bind(R.id.map_waiting_background)
    ImageView mMapWaitingBackground;
    @Bind(R.id.map_waiting_text)
    ImageView mMapWaitingText;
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
    @Bind(R.id.et_green_rate)
    EditText mEtGreenRate;
    @Bind(R.id.et_capacity_rate)
    EditText mEtCapacityRate;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.map_layout)
    SquareMapLayout mMapLayout;
    @Bind(R.id.root_scroll_view)
    ScrollView mRootScrollView;
    @Bind(R.id.map_view)
    TextureMapView mMapView;
    @Bind(R.id.tv_area)
    TextView mSubareaTV;
    @Bind(R.id.tv_communityName)
    TextView mCommunityNameTV;
    @Bind(R.id.tv_property)
    TextView mUnitPropertyTV;

    /**
     * Pin placed over the map's centre by screen pixels, created in placeCenterMarker after the
     * first layout. buildCommunity saves its geographic position and initViews animates it.
     */
    private Marker screenMarker = null;
    /**
     * Map controller taken from mMapView in setUpMap and null until then. loadIntentData's
     * callback checks it to choose between moving the camera and running setUpMap.
     */
    private AMap aMap = null;
    /**
     * Camera start point. It is read from the intent (0 when absent) and replaced by the fetched
     * record in edit mode or by a LocationPayload; saving reads the pin's position instead.
     */
    private double latitude;
    private double longitude;
    private String communityName;
    /**
     * Subarea list for the current adCode. showData sets it, and it is reset to null when reverse
     * geocoding reports a different adCode; the area row opens a picker only while it is set.
     */
    private AreaInfo subareaInfo = null;
    private PropertyInfo propertyInfo = null;
    /**
     * Maps each property-right label to its stored value, in the order SessionManager returns
     * them. It is built lazily on the first property-row click, so until then it stays null and
     * the saved property right is null.
     */
    private Map<String, String> propertyRights = null;
    /**
     * Index of the last property right picked, passed to the picker as its preselected row.
     */
    private int propertyIndex = 0;

    /**
     * District code from the latest successful reverse geocode, or from the fetched record in edit
     * mode. It is saved with the community and used to match subarea config in showData.
     */
    private String adCode;
    /**
     * adCode rounded down to a multiple of 100, or null when adCode is empty or not all digits.
     */
    private String cityCode = null;
    private String communityId;
    private String address;
    private String district;
    /**
     * True when the intent carries no community id. It decides between create and update on save,
     * picks the title, and locks the name box when false.
     */
    private boolean isCreateMode;

    private SubareaPickerContract.Presenter areaPresenter;

    /**
     * Converts dp to pixels with rounding: at density 2.0, 30dp gives 30 * 2 + 0.5 = 60.5, which
     * the int cast turns into 60.
     */
    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_community);
        ButterKnife.bind(this);
        // The TextureMapView needs the activity's lifecycle calls forwarded to it. onCreate is
        // passed on here, before setUpPage touches the map, and the other callbacks are passed on
        // further down.
        mMapView.onCreate(savedInstanceState);

        setUpPage();
    }

    /**
     * Order matters: loadIntentData sets isCreateMode, the coordinates and the name, and the title
     * bar, map, name field and filters that run after it read those values.
     */
    private void setUpPage() {
        areaPresenter = new SubareaPresenter(this);

        loadIntentData();
        setUpTitleBar();
        setUpMap();
        fillCommunityName();
        setUpInputFilters();
    }

    private void setUpTitleBar() {
        setBackButtonVisible(true);
        setTitleText(isCreateMode ? "创建小区" : "修改小区资料");
        setSubTitle("拖拽地图定位小区,选填小区信息");

        rightButton.setText(R.string.save);
        rightButton.setVisibility(View.VISIBLE);
        // Saves by create or update depending on mode. The button's enabled state is set by the
        // name watcher, fillCommunityName and reverseGeocode.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCreateMode) {
                    createCommunity();
                } else {
                    updateCommunity();
                }
            }
        });
    }

    /**
     * EventBus handler for an outside location. It stores the coordinates and animates the camera
     * there, which ends in onCameraChangeFinish and a new reverse geocode.
     */
    @Subscribe
    public void MapMove(LocationPayload payload) {
        latitude = payload.latitude;
        longitude = payload.longitude;

        moveCamera(latitude, longitude);
    }

    private void updateCommunity() {
        final NewCommunity newCommunity = buildCommunity();
        // Same payload as for create plus the existing id, so the server changes that record.
        newCommunity.setId(communityId);

        ApiManager.getInstance().getCommunityApi().modifyCommunity(newCommunity)
                .compose(RxHelper.<UnitCommunityForSync>handleHttpResult())
                .subscribe(new ProgressSubscriber<UnitCommunityForSync>() {
                    @Override
                    protected void onBind(UnitCommunityForSync unitCommunity) {
                        Realm realm = Realm.getDefaultInstance();
                        CommunitiesRm communitiesRm = UnitSyncConverter.toCommunitiesRm(unitCommunity);

                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(communitiesRm);
                        realm.commitTransaction();
                        realm.close();

                        EventBusHelper.post(new ClosePayload());
                        finish();
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showToast("保存失败请稍后重试");
                    }
                });
    }

    private void createCommunity() {
        final NewCommunity newCommunity = buildCommunity();

        // Sends the form as a new community behind a progress dialog; the response describes the
        // created place and goes to openHousesEdit.
        ApiManager.getInstance().getCommunityApi().addCommunity(newCommunity)
                .compose(RxHelper.<PoisNearBy>handleHttpResult())
                .subscribe(new ProgressSubscriber<PoisNearBy>(this, "创建中...") {
                    @Override
                    protected void onBind(PoisNearBy poisNearBy) {
                        openHousesEdit(poisNearBy, newCommunity);
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showToast("创建失败,请稍后重试");
                    }
                });
    }

    /**
     * Coordinates come from the pin's position, not from the latitude and longitude fields.
     * Address, district and adCode come from the last reverse geocode, and getTrimmedText turns
     * empty text boxes into null. The property right is the value stored for the label shown, or
     * null if the picker map was never built.
     */
    private NewCommunity buildCommunity() {
        final NewCommunity newCommunity = new NewCommunity();
        newCommunity.setName(getTrimmedText(mEtName));
        newCommunity.setLat(screenMarker.getPosition().latitude);
        newCommunity.setLng(screenMarker.getPosition().longitude);
        newCommunity.setAddress(address);
        newCommunity.setArea(district);
        newCommunity.setAdcode(adCode);
        newCommunity.setSubarea(mSubareaTV.getText().toString());
        newCommunity.setPropertyRight(propertyRights != null ? propertyRights.get(mUnitPropertyTV.getText().toString())
                : null);
        newCommunity.setLandTakeYear(getTrimmedText(mEtLandTakeYear));
        newCommunity.setBuildYear(getTrimmedText(mEtBuildYear));
        newCommunity.setBuildArea(getTrimmedText(mEtBuildArea));
        newCommunity.setFloorArea(getTrimmedText(mEtFloorArea));
        newCommunity.setGreenRate(getTrimmedText(mEtGreenRate));
        newCommunity.setCapacityRate(getTrimmedText(mEtCapacityRate));
        newCommunity.setHouseholds(getTrimmedText(mEtHouseholds));
        newCommunity.setParkingSpace(getTrimmedText(mEtParkingSpace));

        newCommunity.setTmpSchools(buildSchools());

        return newCommunity;
    }

    /**
     * Returns up to two schools, middle first and then primary, each only when its name box has
     * non-blank text. The key flag comes from its checkbox as 1 or 0. Returns null instead of an
     * empty list when neither name is filled.
     */
    private List<School> buildSchools() {
        List<School> schooList = new ArrayList<>();

        final String midSchool = getTrimmedText(mEtMidSchool);
        if (!TextUtils.isEmpty(midSchool)) {
            School midSrc = new School();
            midSrc.setName(midSchool);
            midSrc.setIsKey(checkedFlag(mCbMidKey));
            midSrc.setType("mid");

            schooList.add(midSrc);
        }

        final String priSchool = getTrimmedText(mEtPriSchool);
        if (!TextUtils.isEmpty(priSchool)) {
            School priSrc = new School();
            priSrc.setName(priSchool);
            priSrc.setIsKey(checkedFlag(mCbPriKey));
            priSrc.setType("pri");

            schooList.add(priSrc);
        }

        return schooList.isEmpty() ? null : schooList;
    }

    private void setUpInputFilters() {
        // In edit mode the name box keeps its text but loses its key listener, so it cannot be
        // typed into. Tapping it shows a toast unless ClickGuard reports the tap as throttled
        // within 1500 ms.
        if (!isCreateMode) {
            mEtName.setKeyListener(null);
            mEtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isThrottled(mEtName.getId(), 1500L)) {
                        Toast.makeText(CreateCommunityActivity.this, "小区名称不可修改", Toast.LENGTH_SHORT)
                                .show();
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
            public void afterTextChanged(Editable editable) {
                // Save is enabled only for 1 to 20 characters: an empty box or a 21-character name
                // disables it.
                boolean isSatisfied = editable.length() > 0;
                isSatisfied = isSatisfied && editable.length() <= 20;

                rightButton.setEnabled(isSatisfied);
            }
        });

        // Limits capacity rate to at most two integer digits and two decimals. The checks look at
        // the whole current text (dest), not at where the insertion happens. Returning an empty
        // string rejects the input; returning null accepts it unchanged.
        mEtCapacityRate.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // A dot typed into an empty box becomes 0 followed by the dot, so the text never
                // starts with a bare dot.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }

                // Blocks a second zero: with a lone 0 already present another 0 is rejected, while
                // a dot is still accepted.
                if (source.equals("0")) {
                    if (dest.toString().equals("0")) {
                        return "";
                    }
                }

                // Once the text is exactly 99, nothing more is accepted, not even a dot.
                if (dest.toString().equals("99")) {
                    return "";
                }

                // With a dot present, the part from the dot onward is measured: 1.25 gives .25,
                // length 3, so any further input is rejected; 1.2 gives .2, length 2, and is still
                // accepted.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String temp = dest.toString().substring(index);
                    if (temp.length() == 3) {
                        return "";
                    }
                } else {
                    // Without a dot, two digits such as 12 accept only a dot next.
                    if (dest.toString().length() == 2) {
                        if (!source.equals(".")) {
                            return "";
                        }
                    }
                }
                return null;
            }
        }});
    }

    @Override
    @OnClick({R.id.ll_area, R.id.ll_property})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_area:
                // The area picker opens only after showData has found subarea config that matches
                // the current adCode; otherwise the tap does nothing.
                if (subareaInfo != null) {
                    // Preselects the subarea now shown. Text that is not in the list, including
                    // empty text, gives -1, which falls back to the first row.
                    int oldSelected = subareaInfo.getSubAreas().indexOf(mSubareaTV.getText().toString());
                    if (oldSelected < 0) {
                        oldSelected = 0;
                    }

                    new WheelViewDialog(this, subareaInfo.getAreaName(), subareaInfo.getSubAreas(), oldSelected,
                            new Function2<String, Integer, Unit>() {
                                @Override
                                public Unit invoke(String sub, Integer index) {
                                    mSubareaTV.setText(sub);
                                    return Unit.INSTANCE;
                                }
                            }).show();
                }
                break;
            case R.id.ll_property:
                if (propertyRights == null) {
                    // Built once from the session's unit properties. LinkedHashMap keeps their
                    // order, so the picker's index and propertyIndex stay aligned across openings.
                    propertyRights = new LinkedHashMap<>();
                    List<PropertyInfo> rights = SessionManager.getUnitProperties();
                    for (PropertyInfo info : rights) {
                        propertyRights.put(info.getKey(), info.getValue());
                    }
                }

                if (propertyRights != null && !propertyRights.isEmpty()) {
                    new WheelViewDialog(this, R.string.choose_unit_property, new ArrayList<>(propertyRights.keySet()),
                            propertyIndex, new Function2<String, Integer, Unit>() {
                        @Override
                        public Unit invoke(String rightName, Integer index) {
                            // Remembers the choice for the next opening, keeps the key and value
                            // in propertyInfo and shows the key. buildCommunity later turns the
                            // shown key back into its value through propertyRights.
                            propertyIndex = index;

                            propertyInfo = new PropertyInfo();
                            propertyInfo.setKey(rightName);
                            propertyInfo.setValue(propertyRights.get(rightName));

                            mUnitPropertyTV.setText(rightName);
                            return Unit.INSTANCE;
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Runs at setup and again after the edit-mode fetch. It puts the name into the box, cut to its
     * first 20 characters to match the watcher's limit, and enables save only when a name exists.
     * It then colours the last character of the name label with the color_F95E69 resource.
     */
    private void fillCommunityName() {
        boolean isSatisfied = !TextUtils.isEmpty(communityName);
        if (isSatisfied) {
            if (communityName.length() > 20) {
                communityName = communityName.substring(0, 20);
            }

            mEtName.setText(communityName);
        }

        rightButton.setEnabled(isSatisfied);

        SpannableString spannableString = new SpannableString(mCommunityNameTV.getText());
        int length = spannableString.length();
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F95E69)),
                length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCommunityNameTV.setText(spannableString);
    }

    /**
     * Hands the map layout its enclosing scroll view, then waits for the first layout so the map
     * has a measured height. The pin goes at half that height, and the listener removes itself so
     * later layouts do not recreate the pin. The method then takes the map once, fades out the
     * placeholders, wires the listeners and moves to the starting coordinates.
     */
    private void setUpMap() {
        mMapLayout.setScrollView(mRootScrollView);
        mMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int screenHeight = mMapView.getMeasuredHeight();
                placeCenterMarker(screenHeight / 2);

                mMapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        fadeOutWaitingViews();
        setUpMapListeners();

        moveCamera(latitude, longitude);
    }

    private void loadIntentData() {
        latitude = getIntent().getDoubleExtra("key_create_com_lat", 0);
        longitude = getIntent().getDoubleExtra("key_create_com_lng", 0);
        communityName = getIntent().getStringExtra("key_create_com_name");
        communityId = getIntent().getStringExtra("key_create_com_id");

        // A missing or empty id means create mode; the intent's coordinates and name are then the
        // only starting data.
        isCreateMode = TextUtils.isEmpty(communityId);
        if (!isCreateMode) {
            // Edit mode fetches the stored community. Its coordinates move the camera, or set up
            // the map if it does not exist yet. Its name and adCode replace the intent values, and
            // the form is filled. A failed fetch shows a toast and closes the screen.
            ApiManager.getInstance().getCommunityApi().getCommunity(communityId)
                    .compose(RxHelper.<NewCommunity>handleHttpResult())
                    .subscribe(new ProgressSubscriber<NewCommunity>(this, "加载中...") {
                        @Override
                        protected void onBind(NewCommunity newCommunity) {
                            latitude = newCommunity.getLat();
                            longitude = newCommunity.getLng();

                            if (aMap != null) {
                                moveCamera(latitude, longitude);
                            } else {
                                setUpMap();
                            }

                            communityName = newCommunity.getName();
                            adCode = newCommunity.getAdcode();

                            fillCommunityName();
                            fillForm(newCommunity);
                        }

                        @Override
                        protected void onFailure(String message) {
                            ToastUtils.showToast("加载失败,请稍后重试");
                            finish();
                        }
                    });
        }
    }

    /**
     * Copies the fetched record into the form, and empty values leave their boxes untouched. A
     * non-empty property right is shown with a unit character appended. For schools a null key
     * flag counts as 0, and only types mid and pri are used; a later school of the same type
     * overwrites an earlier one.
     */
    private void fillForm(NewCommunity newCommunity) {
        mSubareaTV.setText(newCommunity.getSubarea());
        String property = newCommunity.getPropertyRight();
        if (!TextUtils.isEmpty(property)) {
            mUnitPropertyTV.setText(property + "年");
        }
        setTextIfNotEmpty(mEtLandTakeYear, newCommunity.getLandTakeYear());
        setTextIfNotEmpty(mEtBuildYear, newCommunity.getBuildYear());
        setTextIfNotEmpty(mEtBuildArea, newCommunity.getBuildArea());
        setTextIfNotEmpty(mEtFloorArea, newCommunity.getFloorArea());
        setTextIfNotEmpty(mEtGreenRate, newCommunity.getGreenRate());
        setTextIfNotEmpty(mEtCapacityRate, newCommunity.getCapacityRate());
        setTextIfNotEmpty(mEtHouseholds, newCommunity.getHouseholds());
        setTextIfNotEmpty(mEtParkingSpace, newCommunity.getParkingSpace());

        for (School school : newCommunity.getTmpSchools()) {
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

    /**
     * Returns the trimmed text, or null when it is empty or only whitespace, so blank fields are
     * sent as null rather than as empty strings.
     */
    private String getTrimmedText(EditText editText) {
        String text = editText.getText().toString().trim();
        return TextUtils.isEmpty(text) ? null : text;
    }

    private void setTextIfNotEmpty(EditText editText, String text) {
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        }
    }

    /**
     * Encodes the checkbox as the 1 or 0 flag that School.setIsKey takes; fillForm reads 1 back as
     * checked.
     */
    private int checkedFlag(CheckBox checkBox) {
        return checkBox.isChecked() ? 1 : 0;
    }

    private void moveCamera(LatLng latLng) {
        // Animates the camera to the point at zoom level 16.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
    }

    private void moveCamera(double latitude, double longitude) {
        moveCamera(new LatLng(latitude, longitude));
    }

    /**
     * Fades each placeholder image from opaque to clear over 2 seconds and sets it GONE at the
     * end, so it no longer draws or receives touches.
     */
    private void fadeOutWaitingViews() {
        if (mMapWaitingText != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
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
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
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
     * Adds a new draggable, flat pin after removing any earlier one. It fixes the pin by screen
     * pixels at the horizontal centre and at centerY plus a third of the pin bitmap's height; for
     * a 90-pixel pin that is 30 pixels below centerY.
     */
    public void placeCenterMarker(int centerY) {

        int offset = 60;

        final Bitmap pinBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_map_pin);
        int scaleCoef = pinBitmap.getHeight() / 3;

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin));
        markerOption.draggable(true);
        markerOption.setFlat(true);
        markerOption.period(offset);

        if (screenMarker != null) {
            screenMarker.remove();
        }

        screenMarker = aMap.addMarker(markerOption);

        int screenPosition_x = this.getResources().getDisplayMetrics().widthPixels / 2;
        int screenPosition_y = centerY;

        screenMarker.setPositionByPixels(screenPosition_x, screenPosition_y + (scaleCoef));
        screenMarker.showInfoWindow();

    }

    /**
     * Returns early while the map is missing. A touch on the map hides the keyboard, and each
     * finished camera move runs initViews and then reverse-geocodes the new camera target. Zoom
     * buttons and the my-location layer are off; the compass and scale are on.
     */
    private void setUpMapListeners() {
        if (aMap == null) {
            return;
        }

        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.hideKeyboard(CreateCommunityActivity.this, mEtName);
                }
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                initViews();

                LatLng latLng = cameraPosition.target;
                final double latitude = latLng.latitude;
                final double longitude = latLng.longitude;

                reverseGeocode(latitude, longitude);
            }
        });

        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(true);

        mUiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);
        aMap.setMyLocationType(2);

        mUiSettings.setScaleControlsEnabled(true);

    }

    /**
     * Shows loading text, then asks AMap asynchronously for the address at the point; the result
     * arrives in onRegeocodeSearched.
     */
    private void reverseGeocode(double latitude, double longitude) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 10, GeocodeSearch.AMAP);
        mTvAddress.setText("获取地址中...");
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                boolean isSatisfied = false;

                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();

                    // A new adCode means the old subarea list and choice no longer apply, so both
                    // are cleared until showData finds a match for the new code.
                    if (!regeocodeAddress.getAdCode().equals(adCode)) {
                        subareaInfo = null;
                        mSubareaTV.setText(null);
                    }

                    adCode = regeocodeAddress.getAdCode();

                    // cityCode rounds the code down to hundreds: 110105 becomes 1101 * 100 =
                    // 110100.
                    if (!TextUtils.isEmpty(adCode) && TextUtils.isDigitsOnly(adCode)) {
                        int code = (Integer.parseInt(adCode) / 100) * 100;
                        cityCode = String.valueOf(code);
                    } else {
                        cityCode = null;
                    }
                    // Starts the subarea presenter only after adCode has been updated, so
                    // getDistrictAdCode already returns the new code.
                    areaPresenter.onStart();

                    address = regeocodeAddress.getFormatAddress();

                    String province = regeocodeAddress.getProvince();
                    String city = regeocodeAddress.getCity();
                    String subDistrict = regeocodeAddress.getDistrict();

                    // Removes the province, city and district from the front of the formatted
                    // address when they appear there, leaving the detail part: ABCRoad 1 with
                    // prefix ABC becomes Road 1.
                    String prefix = province + city + subDistrict;
                    // 获取详细地址
                    if (address.startsWith(prefix)) {
                        address = address.substring(prefix.length());
                    }

                    district = subDistrict;

                    // Save needs both a non-empty remaining address and a non-empty adCode;
                    // otherwise a prompt to move the map replaces the address.
                    isSatisfied = !TextUtils.isEmpty(address) && !TextUtils.isEmpty(adCode);

                    if (isSatisfied) {
                        mTvAddress.setText(address);
                    } else {
                        mTvAddress.setText("请将地图拖动到正确的位置");
                    }

                    boolean hasName = mEtName.length() > 0 && mEtName.length() <= 20;
                    // Uses the name box's current text, with the same 1 to 20 character limit as
                    // the name watcher.
                    rightButton.setEnabled(isSatisfied && hasName);
                } else {
                    // Any other result code shows a location failure and disables save.
                    mTvAddress.setText(ContextUtils.getString(R.string.location_fail));
                    rightButton.setEnabled(false);
                }
            }
        });

        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Does nothing; setUpMapListeners switches the my-location layer off.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    /**
     * Bounces the pin. It finds the screen point 30dp above the pin, converts that back to map
     * coordinates and plays a 600 ms translate toward it; with no pin yet it only logs.
     */
    public void initViews() {
        if (screenMarker != null) {

            int offset = 30;

            final LatLng markerLocation = screenMarker.getPosition();
            Point screenPosition = aMap.getProjection().toScreenLocation(markerLocation);
            screenPosition.y -= dpToPx(this, offset);
            LatLng target = aMap.getProjection().fromScreenLocation(screenPosition);

            com.amap.api.maps.model.animation.Animation animation = new TranslateAnimation(target);
            // The curve goes from 0 up to 0.5 and back to 0. Input 0.25 gives 0.5 - 2 * 0.0625 =
            // 0.375, input 0.5 gives 0.5, and input 1 gives 0.5 - sqrt(0.5 * 0.5) = 0. The pin
            // therefore rises halfway toward the target and lands where it started.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    if (input <= 0.5) {
                        return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });

            animation.setDuration(600);
            screenMarker.setAnimation(animation);
            screenMarker.startAnimation();
        } else {
            Log.e("ama", "screenMarker is null");
        }
    }

    /**
     * This callback and the three below forward the activity lifecycle to the map view, which
     * needs them to manage its rendering and saved state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    /**
     * Starts the house editor for the created community with request code 12, passing the server's
     * place data. A null response does nothing. If converting the adCode to a city code throws,
     * the adCode extra is left out and the editor still opens.
     */
    public void openHousesEdit(PoisNearBy poisNearBy, NewCommunity newCommunity) {
        if (poisNearBy != null) {
            Intent houseEditIntent = new Intent(this, HousesEditActivity.class);
            houseEditIntent.putExtra("posLatitude", poisNearBy.getLat());
            houseEditIntent.putExtra("posLongitude", poisNearBy.getLng());
            houseEditIntent.putExtra("commuName", poisNearBy.getName());
            houseEditIntent.putExtra("address", poisNearBy.getAddress());
            houseEditIntent.putExtra("communityId", poisNearBy.getId());
            houseEditIntent.putExtra("hasRoomDetail", poisNearBy.getHasRoomDetail());
            houseEditIntent.putExtra("fromPage", 1);
            try {
                houseEditIntent.putExtra("adCode", SessionManager.toCityCode(newCommunity.getAdcode()));
            } catch (Exception ignored) {
            }
            startActivityForResult(houseEditIntent, 12);
        }
    }

    /**
     * When the house editor returns OK, this screen reports OK to its own caller and closes; any
     * other result keeps it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 12:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }

    // 使用区域编号
    @Override
    public String getDistrictAdCode() {
        return adCode;
    }

    @Override
    public String getCityAdCode() {
        return null;
    }

    /**
     * Accepts only SubareaConfig and picks the first area whose alias equals the current adCode.
     * If none matches, subareaInfo keeps its value, which is null after an adCode change.
     */
    @Override
    public <D> void showData(D data) {
        if (data != null && data instanceof SubareaConfig) {
            List<AreaInfo> areaInfos = ((SubareaConfig) data).getAreas();
            if (areaInfos != null) {
                for (AreaInfo info : areaInfos) {
                    if (info.getAreaCodeAlias().equals(adCode)) {
                        subareaInfo = info;
                        break;
                    }
                }
            }
        }
    }

    /**
     * This callback and the two below do nothing on this screen.
     */
    @Override
    public <E> void showResult(E data) {

    }

    @Override
    public void showLoading(int resId) {

    }

    @Override
    public void hideLoading() {

    }
}
