/*
 * Wires the login screen's views into a LoginActivity. bind looks up the indicator radio group and
 * the pager by id and stores them in the target's fields. It also puts a click listener on the
 * back button that forwards to the target's onClick. unbind clears only the two fields.
 */
package com.zennevex.agent.fragment.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class LoginActivity$$ViewBinder<T extends com.zennevex.agent.fragment.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_indicator, "field 'rgIndicator'");
    target.rgIndicator = finder.castView(view, R.id.rg_indicator, "field 'rgIndicator'");
    view = finder.findRequiredView(source, R.id.vp_login, "field 'vpLogin'");
    target.vpLogin = finder.castView(view, R.id.vp_login, "field 'vpLogin'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run the exit path twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rgIndicator = null;
    target.vpLogin = null;
  }
}
