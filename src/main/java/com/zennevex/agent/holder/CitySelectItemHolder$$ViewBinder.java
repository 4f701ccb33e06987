/*
 * Binds the name text, current-city marker image and clickable container of a city row into
 * CitySelectItemHolder by resource id. A missing id fails with the quoted field name, and unbind
 * nulls the three fields.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class CitySelectItemHolder$$ViewBinder<T extends CitySelectItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_city_select_item_tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.holder_city_select_item_tv, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.holder_city_select_item_iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.holder_city_select_item_iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.holder_city_select_item_ll, "field 'mContainer'");
    // castView returns the container typed as the LinearLayout declared on the field.
    target.mContainer = finder.castView(view, R.id.holder_city_select_item_ll, "field 'mContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mTv = null;
    target.mIv = null;
    target.mContainer = null;
  }
}
