/*
 * Shows one house listing (a Unit taken from the launching Intent) as a scrolling detail screen.
 * The screen has a photo pager with a tag strip and photo badges, the title, price, area and
 * layout text, a status line for the deal state, visit and favorite counts fetched from the
 * server, and community, school and surrounding lists built from a CommunitiesRm record. onCreate
 * binds the views, then loadUnitData reads the extras, fills the community lists and starts the
 * count request, and refreshUnitInfo fills everything tied to the unit itself. The unit,
 * unitExtInfo and noCommunityDetail fields are shared across these steps. Later changes arrive
 * through UnitManager observer callbacks and EventBus events, which swap the unit and rerun the
 * refresh methods.
 */
package com.zennevex.agent.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennevex.agent.R;
import com.zennevex.agent.adapter.PhotoTagAdapter;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.HouseDetailBean;
import com.zennevex.agent.bean.HouseStruct;
import com.zennevex.agent.bean.PhotoMedia;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.callback.PercentCallback;
import com.zennevex.agent.callback.ProgressCallback;
import com.zennevex.agent.callback.UnitCallback;
import com.zennevex.agent.util.ErrorMessages;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.dao.CommunitiesRm;
import com.zennevex.agent.dao.SortedTagsRm;
import com.zennevex.agent.dao.StringRm;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.event.ClosePayload;
import com.zennevex.agent.event.HidePayload;
import com.zennevex.agent.event.LogoutPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.UnitStatePayload;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.widget.BottomOperationContainer;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.utils.UnitSyncConverter;
import com.zennevex.agent.widget.DetailSelectionDialog;
import com.zennevex.agent.widget.HouseDetailView;
import com.zennevex.agent.widget.HouseFeatureTextView;
import com.zennevex.agent.widget.HouseScrollView;
import com.zennevex.agent.widget.HouseViewPager;
import com.zennevex.agent.widget.PhotoExifPopupWindow;
import com.zennevex.agent.widget.UnitDetailList;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;

import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.model.UnitDetailReturnItem;
import io.swagger.client.model.UnitExtInfo;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

/**
 * This activity is its own click listener for the back, menu, address, tip and visit views. It
 * also observes UnitManager for upload results and serves as the progress, unit and percent
 * callback. refreshUnitInfo hands it to the scroll view as both its translucent listener and its
 * animation-change listener.
 */
public class HouseDetailActivity extends BaseActivity implements View.OnClickListener, Observer, ProgressCallback,
        UnitCallback, PercentCallback {

    private Toolbar toolbar;
    private ImageView menuImage;
    private TextView communityNameText, totalPriceText, unitPriceText, addressText, structOneText, structTwoText, areaNameText;
    private TextView areaTipText, statusText;
    private FlowLayout featureLayout;
    /**
     * The house being shown. It is first read from the "unit" extra, and the PhotoPagerAdapter
     * constructor rereads that extra if the field is still null. onUnitUploaded, onPostUnitEvent
     * and onUpdateCommEvent replace it later.
     */
    private Unit unit;

    private UnitDetailList schoolList, communityInfoList, surroundList;
    private HouseDetailView houseInfoView;
    private RelativeLayout titleLayout;
    private TextView detailTitleText, privateStateText;
    private HouseScrollView scrollView;
    private ImageView backImage, arrowImage;

    private View bottomNavLayout;
    /**
     * Shown by showLoading and closed by hideLoading, either by the 5 second timer or on resume
     * and pause. It cannot be cancelled by the user, so those code paths are the only way it
     * closes.
     */
    private ProgressDialog loadingDialog;
    /**
     * Built like loadingDialog and not cancelable by the user; onStart dismisses it whenever it is
     * showing at that point.
     */
    private ProgressDialog wechatDialog;
    private TextView realShotText, rentalOrLeaseText, totalRentalText, unitRentalText;
    private LinearLayout rentalLayout, priceLayout;
    private PhotoPagerAdapter photoAdapter;
    /**
     * Read from the "isFake" extra. When set, the menu is hidden and ignored, the community record
     * is built in memory rather than queried, the count request is skipped, and loadPhotos uses
     * the bundled resIds images.
     */
    private boolean isFakeUnit;
    /**
     * Stays null until the loadUnitExtCount request succeeds. Until then refreshUnitInfo skips the
     * visit count, favorite count, visit link and include tip.
     */
    private UnitExtInfo unitExtInfo;
    private TextView readCountText, favoriteCountText;
    private PhotoTagAdapter tagAdapter;
    /**
     * Holds one entry per photo, in pager order, with "" where a photo has no tag, so tag index
     * equals page index. PhotoTagAdapter is built once on this same list instance, so later
     * refreshes clear and refill it and then call notifyDataSetChanged.
     */
    List<String> tagList = new ArrayList<>();

    private BottomOperationContainer bottomContainer;
    private View divider, visitContainer;
    private PhotoExifPopupWindow exifPopup;
    private TextView includeTipText;
    /**
     * Read from the "is_group" extra. It is passed to the bottom container and the menu dialog,
     * and it decides which unit id and which extra argument the count request uses.
     */
    private boolean isGroup;
	
	/**
	 * Bundled images used in order for a unit marked by isFakeUnit. Photo i gets resIds[i], so
	 * with four entries a fifth photo or later is not shown.
	 */
	private int[] resIds = {
            R.drawable.sample_1, R.drawable.sample_2, R.drawable.sample_3, R.drawable.sample_4
    };
    /**
     * Written by refreshSchool and read by refreshSurround, so refreshSchool must run first, as
     * refreshAll does. It becomes true when the community record is missing or has no rows, and it
     * decides how the community and surround lists are joined or hidden.
     */
    private boolean noCommunityDetail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        // Every later step reads the view fields, so binding must come before initDialogs,
        // loadUnitData and refreshUnitInfo.
        bindViews();
        initDialogs();
        // This sets unit from the Intent before refreshUnitInfo reads it. The count request it may
        // start calls refreshUnitInfo again once it returns.
        loadUnitData();
        refreshUnitInfo();
        // Both registrations are undone in onDestroy, so events and upload callbacks stop reaching
        // a destroyed activity.
        EventBusHelper.register(this);
        UnitManager.getInstance().addObserver(this);
    }

    private void initDialogs() {
        // Both dialogs have a fixed message and ignore back press and outside touches, so they
        // close only through the hide and lifecycle code below.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在跳转微信");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        wechatDialog = new ProgressDialog(this);
        wechatDialog.setMessage("正在跳转微信...");
        wechatDialog.setCanceledOnTouchOutside(false);
        wechatDialog.setCancelable(false);

    }

    private void bindViews() {
        // Each lookup is cast to the widget type the code expects, so a layout whose view at that
        // id has another type throws ClassCastException here.
        titleLayout = (RelativeLayout) findViewById(R.id.activity_house_detail_ll_title);
        schoolList = (UnitDetailList) findViewById(R.id.udl_school);
        houseInfoView = (HouseDetailView) findViewById(R.id.hdl_house_info);
        communityInfoList = (UnitDetailList) findViewById(R.id.udl_community_info);
        surroundList = (UnitDetailList) findViewById(R.id.udl_community_surround);

        featureLayout = (FlowLayout) findViewById(R.id.layout_bright);
        toolbar = (Toolbar) findViewById(R.id.toolbar_house_edit);
        menuImage = (ImageView) findViewById(R.id.img_menu);

        communityNameText = (TextView) findViewById(R.id.tv_commity_name);
        totalPriceText = (TextView) findViewById(R.id.tv_totle_price);
        unitPriceText = (TextView) findViewById(R.id.tv_unit_price);

        addressText = (TextView) findViewById(R.id.tv_address);
        structOneText = (TextView) findViewById(R.id.tv_struct_1);
        structTwoText = (TextView) findViewById(R.id.tv_struct_2);
        areaNameText = (TextView) findViewById(R.id.tv_area_name);
        areaTipText = (TextView) findViewById(R.id.tv_area_tip);
        statusText = (TextView) findViewById(R.id.tv_status);

        detailTitleText = (TextView) findViewById(R.id.tv_detail_title);
        privateStateText = (TextView) findViewById(R.id.unit_private_state_tv);
        scrollView = (HouseScrollView) findViewById(R.id.scroll_detail);
        backImage = (ImageView) findViewById(R.id.img_nav_back);

        realShotText = (TextView) findViewById(R.id.tv_real_shot);
        rentalOrLeaseText = (TextView) findViewById(R.id.tv_rental_or_lease);

        totalRentalText = (TextView) findViewById(R.id.tv_totle_rental);
        unitRentalText = (TextView) findViewById(R.id.tv_unit_rental);

        rentalLayout = (LinearLayout) findViewById(R.id.ll_unit_rental);
        priceLayout = (LinearLayout) findViewById(R.id.ll_unit_price);


        readCountText = (TextView) findViewById(R.id.tv_read_count);
        favoriteCountText = (TextView) findViewById(R.id.tv_favorite_count);

        bottomContainer = (BottomOperationContainer) findViewById(R.id.boc);
        divider = findViewById(R.id.divider);
        bottomNavLayout = findViewById(R.id.layout_bottom_nav);
        visitContainer = findViewById(R.id.ll_visit_container);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow_right);

        includeTipText = (TextView) findViewById(R.id.tv_include_tip);
        // This is the only view wired to the click listener during binding. The back, menu,
        // address and visit views get the listener in refreshUnitInfo.
        includeTipText.setOnClickListener(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what onCreate registered, so no EventBus event or UnitManager callback
        // refreshes the views after destruction.
        EventBusHelper.unregister(this);
        UnitManager.getInstance().removeObserver(this);
    }

    private void loadUnitData() {
        // Missing extras default to false, so a plain launch shows a real, non-group unit.
        isFakeUnit = getIntent().getBooleanExtra("isFake", false);
        unit = (Unit) getIntent().getSerializableExtra("unit");
        isGroup = getIntent().getBooleanExtra("is_group", false);

        // Without a unit extra nothing below runs: no community lists, no count request, and no
        // data for the bottom container.
        if (unit != null) {


            String commId = unit.getCommonProperty().getUnitCommonForVisitor().getCommunityId();
            // A blank community id skips the community lists and the count request, but
            // setupBottomOperation still runs.
            if (!StringUtils.isBlank(commId)) {
                // The Realm instance stays open until after refreshAll, because refreshAll reads
                // the RealmLists of a managed CommunitiesRm. Realm rejects access to managed
                // objects once their instance is closed.
                Realm realm = Realm.getDefaultInstance();
                CommunitiesRm communitiesRm = null;
                // For a unit marked by isFakeUnit, an unmanaged CommunitiesRm is filled from the
                // unit's own community fields, with the surround, school and detail tags converted
                // to SortedTagsRm lists. It is not written to Realm.
                if (isFakeUnit) {
                    communitiesRm = new CommunitiesRm();
                    communitiesRm.realmSet$id(unit.getCommonProperty().getUnitCommonForVisitor().getCommunityId());
                    communitiesRm.realmSet$name(unit.getCommonProperty().getUnitCommonForVisitor().getCommuName());
                    communitiesRm.realmSet$area(unit.getCommonProperty().getUnitCommonForVisitor().getCommuArea());
                    communitiesRm.realmSet$subarea(unit.getCommonProperty().getUnitCommonForVisitor().getCommuSubarea());
                    communitiesRm.realmSet$address(unit.getCommonProperty().getUnitCommonForVisitor().getAddress());
                    communitiesRm.realmSet$lng(unit.getCommonProperty().getUnitCommonForVisitor().getLng());
                    communitiesRm.realmSet$lat(unit.getCommonProperty().getUnitCommonForVisitor().getLat());
                    communitiesRm.realmSet$pic(unit.getCommonProperty().getUnitCommonForVisitor().getCommuPic());
                    communitiesRm.realmSet$surround(UnitSyncConverter.toSortedTagsRealmFromBeans(unit.getCommonProperty().getUnitCommonForVisitor().getCommuSurround()));
                    communitiesRm.realmSet$school(UnitSyncConverter.toSortedTagsRealmFromBeans(unit.getCommonProperty().getUnitCommonForVisitor().getCommuSchool()));
                    communitiesRm.realmSet$detail(UnitSyncConverter.toSortedTagsRealmFromBeans(unit.getCommonProperty().getUnitCommonForVisitor().getCommuDetail()));
                } else {
                    // findFirst gives null when no community has this id; refreshSchool then sets
                    // noCommunityDetail and refreshSurround hides the lists.
                    communitiesRm = realm.where(CommunitiesRm.class).equalTo("id", commId).findFirst();

                    String unitId = unit.get_id();
                    // For a group listing owned by the signed-in agent that has a synced copy, the
                    // count request uses the id of the local copy found through UnitManager. If no
                    // such copy exists, the listing's own id is used.
                    if (isGroup && unit.getAgentId().equals(SessionManager.getAgentId()) && unit.getSyncUnitId() != null) {
                        Unit localUnit = UnitManager.getInstance().getUnitById(UnitRm.class, unit.getSyncUnitId());
                        if (localUnit != null)
                            unitId = localUnit.get_id();
                    }
                    // Ids that start with "local" get no request, so their counts and the include
                    // tip stay hidden.
                    if (!unitId.startsWith("local"))
                        loadUnitExtCount(unitId);

                }
                // The record passed here is the in-memory one, the queried one, or null; all three
                // are handled by refreshSchool and refreshSurround.
                refreshAll(communitiesRm);
                realm.close();
            }
            setupBottomOperation();
        }
    }

    /**
     * Decides whether the bottom container treats the unit as attached. An id that is null or
     * contains "local" counts as not attached.
     */
    private void setupBottomOperation() {
        try {
            boolean attached = (unit.get_id() != null && !unit.get_id().contains("local"));
            // A unit that is not attached drops the bottom nav margins. The change is posted so it
            // runs after the current layout pass and sets margins on the live
            // LinearLayout.LayoutParams.
            if (!attached)
                bottomNavLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        ((LinearLayout.LayoutParams) bottomNavLayout.getLayoutParams())
                                .setMargins(0, 0, 0, 0);
                    }
                });
            bottomContainer.setData(unit, attached, isGroup);
        } catch (Exception e) {
            bottomContainer.setData(unit, true, isGroup);
        }
    }

    /**
     * Fetches the visit and favorite counts for unitId and, on success, stores them and redraws
     * the header.
     */
    private void loadUnitExtCount(final String unitId) {

        String tmpId = null;
        // For a group listing owned by another agent, "1" is sent as the second argument;
        // otherwise null is sent.
        if (isGroup && !unit.getAgentId().equals(SessionManager.getAgentId())) {
            tmpId = "1";
        }

        ApiManager.getInstance()
                .getAgentApi()
                .getUnitExtCount(unitId, tmpId)
                .compose(RxHelper.<UnitExtInfo>handleHttpResult())
                .subscribe(new ProgressSubscriber<UnitExtInfo>() {
                    @Override
                    protected void onBind(UnitExtInfo response) {
                        // The result must be stored before the redraw, because refreshUnitInfo
                        // shows the counts only when unitExtInfo is non-null.
                        unitExtInfo = response;
                        refreshUnitInfo();
                    }

                    @Override
                    protected void onFailure(String message) {
                    }
                });
    }

    /**
     * Rebuilds everything tied to the unit. It runs from onCreate, after the count request, and
     * after each unit swap. Each run resets the photo pager, status line, feature tags, counts,
     * badges, title and price layouts. The community lists are not rebuilt here.
     */
    private void refreshUnitInfo() {
        // Nothing in the shown code makes the menu visible again for such a unit.
        if (isFakeUnit) {
            menuImage.setVisibility(View.GONE);
        }

        menuImage.setOnClickListener(this);
        scrollView.setTranslucentListener(this);
        scrollView.setAnimationChangeListener(this);
        backImage.setOnClickListener(this);

        // This runs even when unit is null; in that case loadPhotos leaves the adapter empty and
        // the pager shows no pages.
        setupPhotoPager();

        if (unit != null) {

            String communityName = unit.getCommonProperty().getUnitCommonForVisitor().getCommuName();
            HouseStruct houseStruct = unit.getCommonProperty().getUnitCommonForVisitor().getRawLayout();
            Integer room = null;
            if (houseStruct != null) {
                room = houseStruct.getSection();
            }
            double unitArea = unit.getCommonProperty().getUnitCommonForVisitor().getConstructionArea();
            // Example: name "A", area 89.6 and section 3 give "A 90平3房", since Math.round(89.6) is
            // 90. An area of 0 drops the area part, and a null layout drops the room part.
            String detailTitle = communityName + " " + (unitArea == 0 ? "" : (Math.round(unitArea) + "平")) + (room == null ? "" : (room + "房"));
            detailTitleText.setText(detailTitle);
            //status
            int state = unit.getOwnedProperty().getUnitOwnedForVisitor().getState();
            // States 0 and 1 hide the status line. From 2 upward a line is built from the state
            // change date and a label for the state.
            if (state >= 2) {
                statusText.setVisibility(View.VISIBLE);
                double dealPrice = unit.getOwnedProperty().getUnitOwnedForVisitor().getDealPrice();
                int create = unit.getOwnedProperty().getUnitOwnedForVisitor().getUploadTime();
                long modify = unit.getOwnedProperty().getUnitOwnedForVisitor().getStateModifyTime();
                if (state > 2) {
                    daysSince(create, (int) modify);
                } else {
                    daysSince(create, (int) (System.currentTimeMillis() / 1000));
                }

                // modify is in seconds, so it is multiplied by 1000 for the formatter. A change in
                // the current year is shown as month and day, and a change in another year as a
                // full year-month-day date.
                SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.CHINA);
                if (format.format(System.currentTimeMillis()).equalsIgnoreCase(format.format(modify * 1000))) {
                    format.applyPattern("M月d日");
                } else {
                    format.applyPattern("yyyy-M-d");
                }

                String modifyString = format.format(modify * 1000);
                // The deal price is formatted once. It is appended only in the sale states 3 and 4
                // (with 万) and the rental states 7 and 8 (per month), and only when it is above 0.
                String priceString = UnitHelper.formatNumber(dealPrice);
                StringBuilder statusBuilder = new StringBuilder();
                // State 2 hides the line again. States 5, 6 and 9 show the date with fixed text
                // and no price.
                switch (state) {
                    case 2:
                        statusText.setVisibility(View.GONE);
                        break;
                    case 3:
                        statusBuilder.append(modifyString);
                        statusBuilder.append("由我成交");
                        if (dealPrice > 0) {
                            statusBuilder.append(",");
                            statusBuilder.append("成交价");
                            statusBuilder.append(priceString);
                            statusBuilder.append("万");

                        }
                        statusText.setText(statusBuilder.toString());
                        break;
                    case 4:
                        statusBuilder.append(modifyString);
                        statusBuilder.append("他人出售");
                        if (dealPrice > 0) {
                            statusBuilder.append(",");
                            statusBuilder.append("成交价");
                            statusBuilder.append(priceString);
                            statusBuilder.append("万");
                        }
                        statusText.setText(statusBuilder.toString());
                        break;
                    case 5:
                        statusText.setText(modifyString + "业主不卖了");
                        break;
                    case 6:
                        statusText.setText(modifyString + "其他原因停止交易");
                        break;
                    case 7:
                        statusBuilder.append(modifyString);
                        statusBuilder.append("由我出租");
                        if (dealPrice > 0) {
                            statusBuilder.append(",");
                            statusBuilder.append("出租价");
                            statusBuilder.append(priceString);
                            statusBuilder.append("元/月");

                        }
                        statusText.setText(statusBuilder.toString());
                        break;
                    case 8:
                        statusBuilder.append(modifyString);
                        statusBuilder.append("他人出租");
                        if (dealPrice > 0) {
                            statusBuilder.append(",");
                            statusBuilder.append("出租价");
                            statusBuilder.append(priceString);
                            statusBuilder.append("元/月");

                        }
                        statusText.setText(statusBuilder.toString());
                        break;
                    case 9:
                        statusText.setText(modifyString + "业主不租了");
                        break;
                }
            } else {
                statusText.setVisibility(View.GONE);
            }

            // Cleared before showFeatureTags appends tags again, so a refresh does not stack
            // duplicates.
            featureLayout.removeAllViews();
                // Visit and favorite counts default to 0 when the server leaves them null.
                if (unitExtInfo != null) {
                    readCountText.setVisibility(View.VISIBLE);
                    Integer visitCount = unitExtInfo.getVisitCount();
                    readCountText.setText(String.valueOf(visitCount != null ? visitCount : 0));
                    Integer favoriteCount = unitExtInfo.getFavoriteCount();
                    if (favoriteCount == null)
                        favoriteCount = 0;
                    favoriteCountText.setText(String.valueOf(favoriteCount));

                    // The click listener is always attached here, but the container is enabled,
                    // with a red arrow, only when a visit URL is present. With no URL it is
                    // disabled and the arrow is gray.
                    visitContainer.setOnClickListener(this);
                    if (!TextUtils.isEmpty(unitExtInfo.getVisitUrl())) {
                        visitContainer.setEnabled(true);
                        arrowImage.setImageResource(R.drawable.ic_arrow_right_red);
                    } else {
                        visitContainer.setEnabled(false);
                        arrowImage.setImageResource(R.drawable.ic_arrow_right_gray);
                    }

                    includeTipText.setVisibility(View.VISIBLE);
                    // A pickStatus of 1 selects the included wording; any other value selects the
                    // not-included wording.
                    if (unit.getPickStatus() == 1) {
                        includeTipText.setText(getString(R.string.label_include_tip));
                    } else {
                        includeTipText.setText(getString(R.string.label_not_include_tip));
                    }
                } else {
                    // Only the read count is hidden here; the favorite count and the include tip
                    // keep their current state.
                    readCountText.setVisibility(View.GONE);
                }

            // privateState is null-checked before the comparison, so a missing value hides the
            // private badge.
            boolean isPrivateHouse = unit.privateState != null && unit.privateState == 1;
            privateStateText.setVisibility(isPrivateHouse ? View.VISIBLE : View.GONE);

            // This runs after the state switch, so for a signed-out user it replaces any status
            // text with the sign-in prompt.
            if (!SessionManager.isLoggedIn() && !isFakeUnit) {
                statusText.setText("登录后即可同步分享");
                statusText.setVisibility(View.VISIBLE);
            }

            //features
            ArrayList<String> features = unit.getOwnedProperty().getUnitOwnedForVisitor().getFeatureTags();
            // The layout was emptied above, and a null or empty list leaves it empty without
            // changing its visibility.
            if (features != null && features.size() > 0) {
                showFeatureTags(features);
            }

            //详情
            if (!TextUtils.isEmpty(communityName)) {
                // Names longer than 11 characters keep their first 11 and gain "..", so a
                // 14-character name shows 11 characters plus "..". An empty name leaves the
                // previous text.
                if (communityName.length() > 11) {
                    communityName = communityName.substring(0, 11) + "..";
                }
                communityNameText.setText(communityName);
            }
            addressText.setText(unit.getCommonProperty().getUnitCommonForVisitor().getAddress());
            addressText.setOnClickListener(this);

            HouseStruct rawLayout = unit.getCommonProperty().getUnitCommonForVisitor().getRawLayout();
            // UnitHelper splits the raw layout across the two struct views.
            UnitHelper.setLayoutText(rawLayout, structOneText, structTwoText);

            // 总 价 万
            UnitHelper.setInfoViews(unit, areaNameText, areaTipText, totalPriceText, unitPriceText, totalRentalText, unitRentalText);
            // A null visitor-owned part skips the photo badge and the rent and sale layouts, so
            // they keep their layout defaults.
            UnitOwnedForVisitor vistorOwned = unit.getOwnedProperty().getUnitOwnedForVisitor();
            if (vistorOwned != null) {
                int truePhoto = vistorOwned.getTruephoto();
                // Any truephoto value above 0 shows the real-photo badge.
                if (truePhoto > 0) {
                    realShotText.setVisibility(View.VISIBLE);
                } else {
                    realShotText.setVisibility(View.GONE);
                }

                Integer category = vistorOwned.getUnitType();
                // A unitType of null or 0 means sale only: the price row shows and the rental row
                // hides. 1 shows the rental row only, 2 shows both with the rent-and-sale label,
                // and other values change nothing.
                if (category != null && category != 0) {
                    if (category == 1) {
                        rentalOrLeaseText.setText("出租");
                        rentalOrLeaseText.setVisibility(View.VISIBLE);
                        priceLayout.setVisibility(View.GONE);
                        rentalLayout.setVisibility(View.VISIBLE);
                    } else if (category == 2) {
                        rentalOrLeaseText.setText("租售");
                        rentalOrLeaseText.setVisibility(View.VISIBLE);
                        rentalLayout.setVisibility(View.VISIBLE);
                        priceLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    rentalOrLeaseText.setVisibility(View.GONE);
                    rentalLayout.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds a new pager adapter on every call, so the pager returns to page 0 and reloads the
     * current photo list. The tag strip, counter and EXIF label are then set from that list.
     */
    private void setupPhotoPager() {
        final HouseViewPager photoPager = (HouseViewPager) findViewById(R.id.viewPager_detail);
        final TextView positionText = (TextView) findViewById(R.id.tv_position);
        final TextView tvExif = (TextView) findViewById(R.id.tv_extra);

        final RecyclerView photoTag = (RecyclerView) findViewById(R.id.rcv_tag);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The pager keeps a 4:3 frame: a 1080 px wide screen gives 1080 * 3 / 4 = 810 px of
        // height.
        int height = width * 3 / 4;
        photoPager.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        photoAdapter = new PhotoPagerAdapter();
        photoPager.setAdapter(photoAdapter);

        // Photos must be in the adapter before the count is read below.
        loadPhotos();

        final int photoCount = photoAdapter.getCount();
        // The position counter appears only with two or more photos and starts at "1/n".
        if (photoCount > 1) {
            positionText.setVisibility(View.VISIBLE);
            positionText.setText("1/" + photoCount);
        } else {
            positionText.setVisibility(View.GONE);
        }
        final List<PhotoMedia> list = photoAdapter.getPhotoList();
        // With no photos the method returns here, so no tags, no EXIF label and no listeners are
        // set up.
        if (list == null || list.size() == 0)
            return;
        tagList.clear();
        for (PhotoMedia photoMedia : list) {
            if (!TextUtils.isEmpty(photoMedia.getTag())) {
                tagList.add(photoMedia.getTag());
            } else {
                tagList.add("");
            }
        }
        photoTag.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoTag.setLayoutManager(linearLayoutManager);
        // The RecyclerView is found by the same id each time and keeps its adapter, so later calls
        // only notify the change to the refilled tagList.
        if (tagAdapter == null) {
            tagAdapter = new PhotoTagAdapter(tagList);
            photoTag.setAdapter(tagAdapter);
        } else {
            tagAdapter.notifyDataSetChanged();
        }
        // Highlights the first tag to match page 0 of the new adapter.
        tagAdapter.selectPosition(0);

        // Tapping a tag moves the pager, and the page listener below then updates the highlight,
        // counter and EXIF label.
        photoTag.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                photoPager.setCurrentItem(position);

            }
        });
        // The EXIF label for the opening page is set here, because onPageSelected fires only on
        // later page changes.
        showPhotoExif(tvExif, list.get(photoPager.getCurrentItem()));

        // On each page change the counter (using the count taken at setup), the tag highlight and
        // the EXIF label follow the new page. Index errors from a list that no longer matches the
        // pager are caught and ignored.
        photoPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                try {

                    positionText.setText((position + 1) + "/" + photoCount);
                    tagAdapter.selectPosition(position);

                    if (photoAdapter.getCount() > position) {
                        showPhotoExif(tvExif, list.get(position));
                    }

                } catch (IndexOutOfBoundsException e) {
                    // does't matter
                }
            }
        });
    }

    /**
     * Shows or updates photo capture info for the current page. A null media or a truePhoto of 0
     * hides the label and closes the popup. When the popup is open, it is refreshed with the EXIF
     * data and the distance text from UnitHelper. Otherwise the label is shown, using the
     * spot-shot wording for truePhoto 2 and the general wording for other positive values.
     */
    private void showPhotoExif(final TextView tvExif, final PhotoMedia currentMedia) {

        boolean showExif = currentMedia != null && currentMedia.getTruePhoto() > 0;
        // Logs true when the media or any of its EXIF, GPS or TIFF parts is missing.
        Logger.d("showExif truePhoto:" + (currentMedia == null || currentMedia.getPhotoExif() == null || currentMedia.getPhotoExif().getPhotoGPS() == null || currentMedia.getPhotoExif().getPhotoTiff() == null));
		
        if (!showExif) {
            if (exifPopup != null && exifPopup.isShowing()) {
                exifPopup.dismiss();
            }
            tvExif.setVisibility(View.GONE);
        } else {
            if (exifPopup != null && exifPopup.isShowing()) {
                exifPopup.updateExif(currentMedia.getPhotoExif(),
                        UnitHelper.getDistanceText(unit, currentMedia));
            } else {
                int truePhoto = currentMedia.getTruePhoto();
                boolean isSpotPhoto = truePhoto == 2;
                String exifText = isSpotPhoto ? "现场实拍" : "实拍";
                tvExif.setText(exifText);
                tvExif.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns two second-based timestamps into whole days using integer division. For example,
     * 172800 s apart gives 2 and 90000 s apart gives 1. A now of 0 returns 0.
     */
    private int daysSince(int last, int now) {
        if (now == 0)
            return 0;
        return (now - last) / 3600 / 24;
    }

    /**
     * Appends one small default-styled tag view per feature without clearing first; callers clear
     * featureLayout beforehand. A null or empty list hides the layout.
     */
    private void showFeatureTags(ArrayList<String> features) {
        if (features != null && !features.isEmpty()) {
            featureLayout.setVisibility(View.VISIBLE);
            for (String feature : features) {
                HouseFeatureTextView featureTextView = new HouseFeatureTextView(this);
                featureTextView.useSmallText().useDefaultBackground().setText(feature);
                featureLayout.addView(featureTextView);
            }
        } else {
            featureLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the pager adapter from the unit's photos. Any exception is logged, and the adapter
     * then keeps whatever list it had, so a new adapter shows no pages.
     */
    private void loadPhotos() {
        try {
            // A unit marked by isFakeUnit gets type-0 entries pointing at resIds, carrying each
            // photo's tag and EXIF string.
            if (isFakeUnit) {
                List<PhotoMedia> mediaList = new ArrayList<>();
                ArrayList<UnitPhoto> photos = unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos();
                for (int i = 0; i < photos.size(); i++) {
                    if (i < resIds.length) {
                        PhotoMedia photoMedia = new PhotoMedia();
                        photoMedia.setType(0);
                        photoMedia.setResId(resIds[i]);
                        photoMedia.setTag(photos.get(i).getTag());
                        photoMedia.setExif(photos.get(i).getExif());
                        mediaList.add(photoMedia);
                    }
                }
                photoAdapter.setPhotoList(mediaList);
            } else if (unit != null) {
                ArrayList<UnitPhoto> photos = unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos();
                List<PhotoMedia> mediaList = new ArrayList<>();
                if (photos != null && photos.size() > 0) {
                    for (UnitPhoto photo : photos) {
                        PhotoMedia photoMedia = new PhotoMedia();
                        photoMedia.setUrl(photo.getUrl());
                        photoMedia.setExif(photo.getExif());
                        photoMedia.setTag(photo.getTag());
                        photoMedia.setSize(photo.getSize());
                        photoMedia.setPhotoExif(photo.getPhotoExif());
                        photoMedia.setTruePhoto(photo.getTruePhoto());
                        mediaList.add(photoMedia);
                    }
                } else {
                    // no photos: fall back to the unit's cached cover file
                    PhotoMedia photoMedia = new PhotoMedia();
                    // The single fallback entry has type 3, so instantiateItem loads it through
                    // loadCover rather than from the URL.
                    photoMedia.setUrl(UnitHelper.getOrCreateUnitCacheFile(this, unit).getAbsolutePath());
                    photoMedia.setType(3);
                    mediaList.add(photoMedia);
                }
                photoAdapter.setPhotoList(mediaList);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Pager adapter over PhotoMedia entries. It is an inner class because it reads the activity's
     * unit and starts ShowImageActivity. Pages are plain ImageViews created on demand and removed
     * in destroyItem.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        List<PhotoMedia> photoList;
        private String agentId;

        public PhotoPagerAdapter() {
            // If the activity has not read the unit yet, it is taken from the Intent here. agentId
            // is captured once and is "" when there is no unit.
            if (unit == null && getIntent() != null && getIntent().getSerializableExtra(
                    "unit") != null) {
                unit = (Unit) getIntent().getSerializableExtra("unit");
            }
            agentId = unit != null ? unit.getAgentId() : "";
        }

        public List<PhotoMedia> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<PhotoMedia> photoList) {
            this.photoList = photoList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list means zero pages, so an adapter built before loadPhotos runs, or one
            // where loadPhotos failed, is empty.
            return photoList == null ? 0 : photoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, as returned from instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(IApplicationLike.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            final PhotoMedia media = photoList.get(position);
            String target = null;
            // Type 1 builds a sized URL from the media and the agent id, and types 2 and 3 use the
            // stored URL. Type 0 loads the bundled drawable and type 3 loads the cached cover, so
            // target is used only for the remaining types.
            switch (media.getType()) {
                case 1:
                    target = UnitHelper.getPhotoUrl(media, agentId, "@1080h_1080w_0e_70Q");
                    break;
                case 2:
                    target = media.getUrl();
                    break;
                case 3:
                    target = media.getUrl();
                    break;
            }
            //local res
            if (media.getType() == 0) {
                Glide.with(HouseDetailActivity.this).load(media.getResId())
                        .error(R.drawable.ic_placeholder_cover)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .into(imageView);

            } else if (media.getType() == 3) {
                loadCover(imageView, unit);
            } else {
                Glide.with(HouseDetailActivity.this)
                        .load(target)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.ic_placeholder_cover)
                        .dontAnimate()
                        .into(imageView);

            }

            // Tapping a page opens ShowImageActivity with the unit, the whole list and this page's
            // position. The list is passed as Serializable, which the ArrayList built in
            // loadPhotos satisfies.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(HouseDetailActivity.this, ShowImageActivity.class);

                    intent.putExtra("key_unit", unit);
                    intent.putExtra("key_media_list", (Serializable) photoList);
                    intent.putExtra("key_unit_photo_position", position);
                    intent.putExtra("key_agent_id", agentId);

                    startActivity(intent);

                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view added in instantiateItem is the page object, so removing it here releases
            // the page.
            container.removeView((View) object);
        }
    }

    @Override
    public void onPercent(float percent) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_nav_back:
                finish();
                break;
            case R.id.tv_address:
                // The map screen is opened only when a unit is present; it receives the
                // coordinates, community name and address.
                Intent breviaryIntent = new Intent(HouseDetailActivity.this, GaodeMapBreviary.class);
                if (unit != null) {
                    double lat = unit.getCommonProperty().getUnitCommonForVisitor().getLat();
                    double lng = unit.getCommonProperty().getUnitCommonForVisitor().getLng();
                    String commName = unit.getCommonProperty().getUnitCommonForVisitor().getCommuName();
                    String address = unit.getCommonProperty().getUnitCommonForVisitor().getAddress();
                    breviaryIntent.putExtra("lng", lng);
                    breviaryIntent.putExtra("lat", lat);
                    breviaryIntent.putExtra("HouseTitle", commName);
                    breviaryIntent.putExtra("HouseDesc", address);
                    startActivity(breviaryIntent);
                }
                break;
            case R.id.img_menu:
                // The menu dialog is never opened for a unit marked by isFakeUnit, which also
                // covers performClick from onPostSharePicErroEvent.
                if (!isFakeUnit) {
                    new DetailSelectionDialog(this, unit, isGroup).show();
                }
                break;
            case R.id.tv_include_tip:
                // The unit id is passed as the note_id query. This view is shown only after the
                // count request succeeds, which requires a unit.
                Navigator.openWebUrl(this, AppConstants.HOUSE_RULES_URL + "?note_id=" + unit.get_id());

                break;
            case R.id.ll_visit_container:
                Intent intent = new Intent(this, AgentWebActivity.class);
                // The listener is set only after unitExtInfo arrives, and the view is enabled only
                // when the URL is non-empty, so a click here sees a non-null unitExtInfo.
                intent.putExtra("key_anmo_web_url", unitExtInfo.getVisitUrl());
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Shows the unit's key/value detail rows under the fixed title. The view is hidden when there
     * is no unit or the list is empty.
     */
    private void refreshDetailList() {

        if (unit == null) {

            if (houseInfoView.getVisibility() == View.VISIBLE) {
                houseInfoView.setVisibility(View.GONE);
            }

            return;
        }

        List<UnitDetailReturnItem> unitDetailRspBeen = unit.getUnitDetailRsp();

        if (unitDetailRspBeen != null && unitDetailRspBeen.size() > 0) {
            final String titleTag = "房屋详情";
            if (houseInfoView.getVisibility() != View.VISIBLE) {
                houseInfoView.setVisibility(View.VISIBLE);
            }

            houseInfoView.setTitle(titleTag);
            List<HouseDetailBean> houseDetailBeanList = new ArrayList<>();
            // Each UnitDetailReturnItem becomes one row, with its key as the name and its value as
            // the description, in the same order.
            if (unitDetailRspBeen != null && !unitDetailRspBeen.isEmpty()) {
                for (int i = 0; i < unitDetailRspBeen.size(); i++) {
                    HouseDetailBean houseDetailBean = new HouseDetailBean();
                    houseDetailBean.name = unitDetailRspBeen.get(i).getKey();
                    houseDetailBean.desc = unitDetailRspBeen.get(i).getValue();
                    houseDetailBeanList.add(houseDetailBean);
                }
            }

            houseInfoView.setData(houseDetailBeanList);

        } else {
            if (houseInfoView.getVisibility() == View.VISIBLE) {

                houseInfoView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The separate school list is always hidden, because refreshSchool puts the school rows into
     * communityInfoList.
     */
    private void hideSchoolList() {
        schoolList.setVisibility(View.GONE);
    }

    /**
     * Fills the surrounding-area list from the community's surround tags. It also decides how this
     * list joins the community list, based on noCommunityDetail.
     */
    private void refreshSurround(CommunitiesRm communitiesRm) {
        surroundList.setTitle(null);
        if (communitiesRm == null || communitiesRm.realmGet$surround() == null
                || communitiesRm.realmGet$surround().isEmpty()) {

            // Without surround data, the list is hidden and emptied. The community list is hidden
            // too when it has no rows of its own.
            surroundList.setVisibility(View.GONE);
            surroundList.setData(new ArrayList<HouseDetailBean>());

            if (noCommunityDetail) {
                communityInfoList.setVisibility(View.GONE);
            }
        } else {
            RealmList<SortedTagsRm> surroundRealmList = communitiesRm.realmGet$surround();
            List<HouseDetailBean> houseDetailBeanList = new ArrayList<>();
            // Each tag group turns into one row per key, with the catalog name only on its first
            // row. For example, keys [a, b] under catalog C give rows (C, a) and ("", b).
            // values[i] supplies row i's hint, so values must have at least as many entries as
            // keys.
            for (SortedTagsRm sortedTags : surroundRealmList) {
                for (int i = 0; i < sortedTags.realmGet$keys().size(); i++) {

                    HouseDetailBean houseDetailBean = new HouseDetailBean();
                    houseDetailBean.name = (i == 0 ? sortedTags.realmGet$catalog() : "");
                    houseDetailBean.desc = sortedTags.realmGet$keys().get(i).realmGet$stringValue();
                    houseDetailBean.hint = sortedTags.realmGet$values().get(i).realmGet$stringValue();
                    houseDetailBeanList.add(houseDetailBean);
                }
            }

            if (!houseDetailBeanList.isEmpty()) {
                // With no community rows, the divider is dropped and the padding between the two
                // lists is removed so they read as one block. Otherwise only the surround list's
                // top padding and content margin are zeroed.
                if (noCommunityDetail) {
                    divider.setVisibility(View.GONE);
                    communityInfoList.setDetailListPadding(communityInfoList.getDetailPaddingLeft(), communityInfoList.getDetailPaddingTop(),
                            communityInfoList.getDetailPaddingRight(), 0);
                    surroundList.setDetailListPadding(surroundList.getDetailPaddingLeft(), 0,
                            surroundList.getDetailPaddingRight(), surroundList.getDetailPaddingBottom());
                } else {
                    surroundList.setDetailListPadding(surroundList.getDetailPaddingLeft(), 0,
                            surroundList.getDetailPaddingRight(), surroundList.getDetailPaddingBottom());
                    surroundList.setContentMargin(0);
                }

                // The community list's divider shows only when that list has rows of its own.
                communityInfoList.setDividerVisible(!noCommunityDetail);
                surroundList.setVisibility(View.VISIBLE);
                surroundList.setData(houseDetailBeanList);
            } else {
                surroundList.setVisibility(View.GONE);
                surroundList.setData(new ArrayList<HouseDetailBean>());

                if (noCommunityDetail) {
                    communityInfoList.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Fills the community list with one row per school group, then one row per detail group, using
     * only the first key and first value of each. It records in noCommunityDetail whether any row
     * was produced. A null record, or one with no school and no detail groups, leaves the list
     * data untouched.
     */
    private void refreshSchool(CommunitiesRm communitiesRm) {
        if (communitiesRm == null) {
            noCommunityDetail = true;
        } else {
            communityInfoList.setTitle(communitiesRm.realmGet$name());
            if ((communitiesRm.realmGet$detail() == null || communitiesRm.realmGet$detail().isEmpty())
                    && (communitiesRm.realmGet$school() == null || communitiesRm.realmGet$school().isEmpty())) {
                noCommunityDetail = true;
            } else {
                List<HouseDetailBean> houseDetailBeanList = new ArrayList<>();
                for (SortedTagsRm sortedTags : communitiesRm.realmGet$school() != null ? communitiesRm.realmGet$school() : new RealmList<SortedTagsRm>()) {
                    HouseDetailBean houseDetailBean = new HouseDetailBean();
                    houseDetailBean.name = sortedTags.realmGet$catalog();
                    RealmList<StringRm> keys = sortedTags.realmGet$keys();
                    if (!keys.isEmpty()) {
                        houseDetailBean.desc = keys.get(0).realmGet$stringValue();
                    }

                    RealmList<StringRm> values = sortedTags.realmGet$values();
                    if (!values.isEmpty()) {
                        houseDetailBean.hint = values.get(0).realmGet$stringValue();
                    }
                    houseDetailBeanList.add(houseDetailBean);
                }
                for (SortedTagsRm sortedTags : communitiesRm.realmGet$detail() != null ? communitiesRm.realmGet$detail() : new RealmList<SortedTagsRm>()) {
                    HouseDetailBean houseDetailBean = new HouseDetailBean();
                    houseDetailBean.name = sortedTags.realmGet$catalog();
                    RealmList<StringRm> keys = sortedTags.realmGet$keys();
                    if (!keys.isEmpty()) {
                        houseDetailBean.desc = keys.get(0).realmGet$stringValue();
                    }

                    RealmList<StringRm> values = sortedTags.realmGet$values();
                    if (!values.isEmpty()) {
                        houseDetailBean.hint = values.get(0).realmGet$stringValue();
                    }
                    houseDetailBeanList.add(houseDetailBean);
                }

                noCommunityDetail = houseDetailBeanList.isEmpty();
                communityInfoList.setData(houseDetailBeanList);
            }
        }
    }

    /**
     * Order matters: refreshSchool sets noCommunityDetail before refreshSurround reads it.
     */
    public void refreshAll(CommunitiesRm communitiesRm) {
        hideSchoolList();
        refreshDetailList();
        refreshSchool(communitiesRm);
        refreshSurround(communitiesRm);
    }

    @Override
    public void onProgress(float current, boolean ready) {
        if (ready && exifPopup != null && exifPopup.isShowing()) {
            exifPopup.dismiss();

        }
    }

    @Override
    public void onUnitSaved(Unit unit, boolean completed) {

    }

    @Override
    public void onUnitUploaded(Unit unit, boolean success) {
        if (TextUtils.equals(this.unit.get_id(), unit.get_id())) {
            this.unit = unit;
            refreshUnitInfo();
            refreshDetailList();

        }
    }

    @Override
    public void onError2(String context, int statusCode, String responseString, boolean error) {
        if (!TextUtils.isEmpty(responseString)
                && ErrorMessages.getInstance().isHouseGone(statusCode)) {
            finish();
        }
    }

    /**
     * Loads the unit's cover image. An existing non-empty cache file is loaded at once. Otherwise
     * the file is created on the IO scheduler and loaded on the main thread. A null path, or an
     * error during creation, leaves the view empty.
     */
    private void loadCover(final ImageView imageView, final Unit unit) {
        File file = UnitHelper.findUnitCacheFile(context, unit);
        if (file != null && file.exists() && file.length() > 0) {
            Glide.with(context)
                    .load(file)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_placeholder_cover)
                    .error(R.drawable.ic_placeholder_cover)
                    .into(imageView);
        } else {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    File file = UnitHelper.getOrCreateUnitCacheFile(context, unit);
                    if (file.exists()) {
                        subscriber.onNext(file.getAbsolutePath());
                    } else {
                        subscriber.onNext(null);
                    }
                    subscriber.onCompleted();
                }
            }).compose(RxHelper.ioToMain())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(String path) {
                            if (path != null) {
                                Glide.with(ContextUtils.getContext())
                                        .load(path)
                                        .centerCrop()
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(R.drawable.ic_placeholder_cover)
                                        .error(R.drawable.ic_placeholder_cover)
                                        .into(imageView);
                            }
                        }
                    });
        }

    }

    @Subscribe
    public void onPostUnitEvent(UnitStatePayload inputUnit) {
        this.unit = inputUnit.unit;
        refreshUnitInfo();
        refreshDetailList();
    }

    @Subscribe
    public void onPostDetailDialogToLoginEvent(HidePayload msg) {
        finish();
    }

    @Subscribe
    public void onPostSharePicErroEvent(LogoutPayload msg) {
        menuImage.performClick();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
        IApplicationLike.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 5 * 1000);
    }

    @Override
    public void hideLoading() {
        // The null and showing checks make this safe to call repeatedly from the timer, onResume
        // and onPause.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideLoading();
        Logger.d(getClass().getSimpleName() + ".onResume-->" + System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideLoading();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closes wechatDialog if it is still up when the activity becomes visible again.
        if (wechatDialog != null && wechatDialog.isShowing()) {
            wechatDialog.dismiss();
        }
        Logger.d(getClass().getSimpleName() + ".onStart-->" + System.currentTimeMillis());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCommEvent(ClosePayload event) {
        loadUnitData();
        String id = unit.get_id();
        Realm realm = Realm.getDefaultInstance();
        UnitRm rm = realm.where(UnitRm.class).equalTo("_id", id).findFirst();
        unit = UnitSyncConverter.toUnit(rm);
        realm.close();
        refreshUnitInfo();
    }

}
