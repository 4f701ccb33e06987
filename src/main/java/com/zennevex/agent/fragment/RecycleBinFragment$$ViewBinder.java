/*
 * Wires the recycle bin fragment's two annotated fields to views in its inflated layout: bind
 * finds each required view by id, casts it to the field's type and assigns it, and unbind nulls
 * both fields so no view references outlive the views.
 */
package com.zennevex.agent.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class RecycleBinFragment$$ViewBinder<T extends RecycleBinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.erl_fra_recy, "field 'mErlRefreshView'");
    target.mErlRefreshView = finder.castView(view, R.id.erl_fra_recy, "field 'mErlRefreshView'");
    view = finder.findRequiredView(source, R.id.rv_fra_recy, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_fra_recy, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mErlRefreshView = null;
    target.mRecyclerView = null;
  }
}
