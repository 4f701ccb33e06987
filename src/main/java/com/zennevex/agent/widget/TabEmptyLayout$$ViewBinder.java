/*
 * Binds the empty-tab layout's icon, description and navigator views for ButterKnife. Only the
 * navigator gets a debouncing click listener, which forwards to target.onClick, and unbind nulls
 * the three fields.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class TabEmptyLayout$$ViewBinder<T extends TabEmptyLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_tab_empty_icon, "field 'mIvIconView'");
    target.mIvIconView = (ImageView) finder.castView(view, R.id.iv_tab_empty_icon, "field 'mIvIconView'");
    view = (View) finder.findRequiredView(source, R.id.tv_tab_empty_desc, "field 'mTvDescView'");
    target.mTvDescView = (TextView) finder.castView(view, R.id.tv_tab_empty_desc, "field 'mTvDescView'");
    // This id, like the other two, must exist in the source view, or findRequiredView fails with
    // the quoted description.
    view = (View) finder.findRequiredView(source, R.id.tv_tab_empty_navigator, "field 'mTvNavigatorView' and method 'onClick'");
    target.mTvNavigatorView = (TextView) finder.castView(view, R.id.tv_tab_empty_navigator, "field 'mTvNavigatorView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the target's references are dropped; listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mIvIconView = null;
    target.mTvDescView = null;
    target.mTvNavigatorView = null;
  }
}
