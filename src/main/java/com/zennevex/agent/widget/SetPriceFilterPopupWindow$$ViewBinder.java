/*
 * Connects SetPriceFilterPopupWindow's annotated fields to the views of an inflated price-sort
 * layout, and clears them again. bind looks up six radio buttons, their radio group and a bottom
 * view by resource id. unbind nulls the same eight fields, so bind must run before the popup
 * touches these fields.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class SetPriceFilterPopupWindow$$ViewBinder<T extends SetPriceFilterPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails here with the quoted field name in the error.
    // castView then checks the found view against the field's declared type.
    view = finder.findRequiredView(source, R.id.popupwindow_price_sell_high2low, "field 'mRbSellHigh2Low'");
    target.mRbSellHigh2Low = finder.castView(view, R.id.popupwindow_price_sell_high2low, "field 'mRbSellHigh2Low'");
    view = finder.findRequiredView(source, R.id.popupwindow_price_sell_low2high, "field 'mRbSellLow2High'");
    target.mRbSellLow2High = finder.castView(view, R.id.popupwindow_price_sell_low2high, "field 'mRbSellLow2High'");
    view = finder.findRequiredView(source, R.id.popupwindow_price_rent_high2low, "field 'mRbRentHigh2Low'");
    target.mRbRentHigh2Low = finder.castView(view, R.id.popupwindow_price_rent_high2low, "field 'mRbRentHigh2Low'");
    view = finder.findRequiredView(source, R.id.popupwindow_price_rent_low2high, "field 'mRbRentLow2High'");
    target.mRbRentLow2High = finder.castView(view, R.id.popupwindow_price_rent_low2high, "field 'mRbRentLow2High'");
    view = finder.findRequiredView(source, R.id.popupwindow_price_percent_high2low, "field 'mRbPercentHigh2Low'");
    target.mRbPercentHigh2Low = finder.castView(view, R.id.popupwindow_price_percent_high2low, "field 'mRbPercentHigh2Low'");
    view = finder.findRequiredView(source, R.id.popupwindow_price_percent_low2high, "field 'mRbPercentLow2High'");
    target.mRbPercentLow2High = finder.castView(view, R.id.popupwindow_price_percent_low2high, "field 'mRbPercentLow2High'");
    view = finder.findRequiredView(source, R.id.popupwindow_price_rg, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.popupwindow_price_rg, "field 'mRg'");
    // The bottom area is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.popupwindow_view_bottom, "field 'mBottom'");
    target.mBottom = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the popup's references into the view tree; until another
    // bind, these fields read as null.
    target.mRbSellHigh2Low = null;
    target.mRbSellLow2High = null;
    target.mRbRentHigh2Low = null;
    target.mRbRentLow2High = null;
    target.mRbPercentHigh2Low = null;
    target.mRbPercentLow2High = null;
    target.mRg = null;
    target.mBottom = null;
  }
}
