/*
 * Connects the create-community screen's layout to its activity. bind looks up each view by its
 * resource id, casts it to the type of the field that receives it and stores it on the target. It
 * then attaches debounced click handlers to the area and property rows, which forward to the
 * activity's onClick. unbind clears the same view fields afterward. bind must run after the layout
 * has been set, because every lookup here is required and fails when its id is absent.
 */
package com.zennevex.agent.activity.createcommunity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

/**
 * Typed on the activity so it can write the activity's package-visible view fields directly; any
 * subclass of that activity can be bound by the same binder.
 */
public class CreateCommunityActivity$$ViewBinder<T extends com.zennevex.agent.activity.createcommunity.CreateCommunityActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Reused for each lookup. Each pair of lines finds a view and then casts it to the declared
    // field type, and the quoted text names the field in the error raised if the view is missing
    // or of the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.map_waiting_background, "field 'mMapWaitingBackground'");
    target.mMapWaitingBackground = finder.castView(view, R.id.map_waiting_background, "field 'mMapWaitingBackground'");
    view = finder.findRequiredView(source, R.id.map_waiting_text, "field 'mMapWaitingText'");
    target.mMapWaitingText = finder.castView(view, R.id.map_waiting_text, "field 'mMapWaitingText'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_land_take_year, "field 'mEtLandTakeYear'");
    target.mEtLandTakeYear = finder.castView(view, R.id.et_land_take_year, "field 'mEtLandTakeYear'");
    view = finder.findRequiredView(source, R.id.et_build_year, "field 'mEtBuildYear'");
    target.mEtBuildYear = finder.castView(view, R.id.et_build_year, "field 'mEtBuildYear'");
    view = finder.findRequiredView(source, R.id.et_floor_area, "field 'mEtFloorArea'");
    target.mEtFloorArea = finder.castView(view, R.id.et_floor_area, "field 'mEtFloorArea'");
    view = finder.findRequiredView(source, R.id.et_build_area, "field 'mEtBuildArea'");
    target.mEtBuildArea = finder.castView(view, R.id.et_build_area, "field 'mEtBuildArea'");
    view = finder.findRequiredView(source, R.id.et_households, "field 'mEtHouseholds'");
    target.mEtHouseholds = finder.castView(view, R.id.et_households, "field 'mEtHouseholds'");
    view = finder.findRequiredView(source, R.id.et_parking_space, "field 'mEtParkingSpace'");
    target.mEtParkingSpace = finder.castView(view, R.id.et_parking_space, "field 'mEtParkingSpace'");
    view = finder.findRequiredView(source, R.id.et_mid_school, "field 'mEtMidSchool'");
    target.mEtMidSchool = finder.castView(view, R.id.et_mid_school, "field 'mEtMidSchool'");
    view = finder.findRequiredView(source, R.id.cb_mid_key, "field 'mCbMidKey'");
    target.mCbMidKey = finder.castView(view, R.id.cb_mid_key, "field 'mCbMidKey'");
    view = finder.findRequiredView(source, R.id.et_pri_school, "field 'mEtPriSchool'");
    target.mEtPriSchool = finder.castView(view, R.id.et_pri_school, "field 'mEtPriSchool'");
    view = finder.findRequiredView(source, R.id.cb_pri_key, "field 'mCbPriKey'");
    target.mCbPriKey = finder.castView(view, R.id.cb_pri_key, "field 'mCbPriKey'");
    view = finder.findRequiredView(source, R.id.et_green_rate, "field 'mEtGreenRate'");
    target.mEtGreenRate = finder.castView(view, R.id.et_green_rate, "field 'mEtGreenRate'");
    view = finder.findRequiredView(source, R.id.et_capacity_rate, "field 'mEtCapacityRate'");
    target.mEtCapacityRate = finder.castView(view, R.id.et_capacity_rate, "field 'mEtCapacityRate'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.map_layout, "field 'mMapLayout'");
    target.mMapLayout = finder.castView(view, R.id.map_layout, "field 'mMapLayout'");
    view = finder.findRequiredView(source, R.id.root_scroll_view, "field 'mRootScrollView'");
    target.mRootScrollView = finder.castView(view, R.id.root_scroll_view, "field 'mRootScrollView'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mSubareaTV'");
    target.mSubareaTV = finder.castView(view, R.id.tv_area, "field 'mSubareaTV'");
    view = finder.findRequiredView(source, R.id.tv_communityName, "field 'mCommunityNameTV'");
    target.mCommunityNameTV = finder.castView(view, R.id.tv_communityName, "field 'mCommunityNameTV'");
    view = finder.findRequiredView(source, R.id.tv_property, "field 'mUnitPropertyTV'");
    target.mUnitPropertyTV = finder.castView(view, R.id.tv_property, "field 'mUnitPropertyTV'");
    // The two rows have no field of their own. Their views are looked up only to attach a click
    // handler, so the description names the method rather than a field.
    view = finder.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Passes the clicked view through so onClick can tell the two rows apart by their ids.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_property, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mMapWaitingBackground = null;
    target.mMapWaitingText = null;
    target.mEtName = null;
    target.mEtLandTakeYear = null;
    target.mEtBuildYear = null;
    target.mEtFloorArea = null;
    target.mEtBuildArea = null;
    target.mEtHouseholds = null;
    target.mEtParkingSpace = null;
    target.mEtMidSchool = null;
    target.mCbMidKey = null;
    target.mEtPriSchool = null;
    target.mCbPriKey = null;
    target.mEtGreenRate = null;
    target.mEtCapacityRate = null;
    target.mTvAddress = null;
    target.mMapLayout = null;
    target.mRootScrollView = null;
    target.mMapView = null;
    target.mSubareaTV = null;
    target.mCommunityNameTV = null;
    target.mUnitPropertyTV = null;
  }
}
