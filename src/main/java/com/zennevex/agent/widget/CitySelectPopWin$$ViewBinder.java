/*
 * Wires CitySelectPopWin's two layout views into its fields. bind looks each view up by id in
 * source, fails if it is absent, and casts the list to RecyclerView; unbind nulls both fields so
 * the popup stops holding the views.
 */
package com.zennevex.agent.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class CitySelectPopWin$$ViewBinder<T extends CitySelectPopWin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.popupwindow_city_select_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.popupwindow_city_select_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.popupwindow_city_select_view, "field 'mBottom'");
    target.mBottom = view;
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mBottom = null;
  }
}
