/*
 * Copies the two list views from the inflated layout into SelectedCityActivity's fields by
 * resource id when bound, and sets both fields back to null when unbound.
 */
package com.zennevex.agent.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class SelectedCityActivity$$ViewBinder<T extends SelectedCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so a layout
    // missing either list fails at bind time.
    view = finder.findRequiredView(source, R.id.province_list, "field 'mProvinceList'");
    target.mProvinceList = finder.castView(view, R.id.province_list, "field 'mProvinceList'");
    view = finder.findRequiredView(source, R.id.city_list, "field 'mCityList'");
    target.mCityList = finder.castView(view, R.id.city_list, "field 'mCityList'");
  }

  @Override public void unbind(T target) {
    target.mProvinceList = null;
    target.mCityList = null;
  }
}
