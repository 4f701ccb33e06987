/*
 * Connects ContributeFragment to its inflated layout. bind looks up the title view and the back
 * button in source and stores the title in the fragment. Back-button clicks go through a
 * debouncing listener to the fragment's onClick, and unbind clears the stored title reference.
 */
package com.zennevex.agent.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class ContributeFragment$$ViewBinder<T extends com.zennevex.agent.fragment.ContributeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_tv_title, "field 'tvTitleView'");
    target.tvTitleView = finder.castView(view, R.id.base_tv_title, "field 'tvTitleView'");
    // The back button is only given a listener and is not kept in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.base_iv_back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleView = null;
  }
}
