/*
 * Binds the team login fragment's views from its layout. The account field, the password field and
 * the login button are looked up as required views and stored in the fragment's fields. unbind
 * clears all three fields.
 */
package com.zennevex.agent.fragment.login.teamaccount;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class TeamAccountLoginFragment$$ViewBinder<T extends TeamAccountLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_account, "field 'etLoginAccount'");
    target.etLoginAccount = finder.castView(view, R.id.et_login_account, "field 'etLoginAccount'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
    target.etLoginPassword = finder.castView(view, R.id.et_login_password, "field 'etLoginPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = view;
    // Button clicks reach the fragment's onClick through a debouncing listener, so a rapid burst
    // of taps does not start several logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etLoginAccount = null;
    target.etLoginPassword = null;
    target.btnLogin = null;
  }
}
