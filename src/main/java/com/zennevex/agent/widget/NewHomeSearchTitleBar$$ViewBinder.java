/*
 * Copies four views of the search title bar into the bar's fields by resource id, and clears them
 * again on unbind. Each lookup passes a description naming the field, which identifies it when the
 * view is absent. castView turns each view into the field's declared type.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class NewHomeSearchTitleBar$$ViewBinder<T extends com.zennevex.agent.widget.NewHomeSearchTitleBar> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_home_search_titlebar_filter, "field 'mRlFilterView'");
    // mRlFilterView is declared as a plain View, so no cast is needed.
    target.mRlFilterView = view;
    view = (View) finder.findRequiredView(source, R.id.tv_home_search_titlebar_comm, "field 'mTvSearchCommView'");
    target.mTvSearchCommView = (TextView) finder.castView(view, R.id.tv_home_search_titlebar_comm, "field 'mTvSearchCommView'");
    view = (View) finder.findRequiredView(source, R.id.et_home_search_titlebar_search, "field 'mEtSearchView'");
    target.mEtSearchView = (EditText) finder.castView(view, R.id.et_home_search_titlebar_search, "field 'mEtSearchView'");
    view = (View) finder.findRequiredView(source, R.id.iv_home_search_titlebar_close, "field 'mIvCloseView'");
    target.mIvCloseView = (ImageView) finder.castView(view, R.id.iv_home_search_titlebar_close, "field 'mIvCloseView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all four fields releases the views, and no listener code may use them after this.
    target.mRlFilterView = null;
    target.mTvSearchCommView = null;
    target.mEtSearchView = null;
    target.mIvCloseView = null;
  }
}
