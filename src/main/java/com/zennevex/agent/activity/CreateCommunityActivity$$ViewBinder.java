/*
 * Connects the community form screen to its layout. bind looks up nineteen views by resource id in
 * the given source, casts each to the declared type of its matching field and stores it on the
 * target. unbind sets the same nineteen fields back to null. bind must run after the layout is
 * inflated, because every lookup is required, and the target's fields hold views only between bind
 * and unbind.
 */
package com.zennevex.agent.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

/**
 * The type parameter lets one binder fill the activity or any subclass of it, since it touches
 * only fields declared on the activity.
 */
public class CreateCommunityActivity$$ViewBinder<T extends com.zennevex.agent.activity.CreateCommunityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn; each pair of lines overwrites it before the
    // cast, so no view outlives its own assignment here.
    View view;
    // A required lookup fails instead of returning null when the id is missing from the source.
    // The quoted field description is the text ButterKnife puts in that failure, so it should name
    // the field being filled.
    view = finder.findRequiredView(source, R.id.map_waiting_background, "field 'mMapWaitingBackground'");
    // The cast targets the field's declared type, so a layout element of the wrong kind makes bind
    // fail here rather than at first use in the activity.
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
    // The map view is bound last; the activity forwards its saved state to it only after bind has
    // returned.
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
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
  }
}
