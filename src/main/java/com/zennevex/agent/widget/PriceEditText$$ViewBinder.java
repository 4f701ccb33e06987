/*
 * Looks up the price widget's image view and text field in the inflated layout, casts them into
 * the target's two fields, and nulls both fields again on unbind.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

// Generated code from Butter Knife. Do not modify!
public class PriceEditText$$ViewBinder<T extends com.zennevex.agent.widget.PriceEditText> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is not in the layout, so a
    // missing view shows up at bind time.
    view = finder.findRequiredView(source, R.id.widget_price_edittext_iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.widget_price_edittext_iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.widget_price_edittext_et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.widget_price_edittext_et, "field 'mEt'");
  }

  @Override public void unbind(T target) {
    target.mIv = null;
    target.mEt = null;
  }
}
