/*
 * Binds three views of AddFollowUpActivity by resource id: bind looks up each required view in the
 * source and casts it into the target's matching field, and unbind sets the same three fields back
 * to null.
 */
package com.zennevex.agent.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class AddFollowUpActivity$$ViewBinder<T extends AddFollowUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_add_follow_up_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.activity_add_follow_up_rv, "field \'mRecyclerView\'");
    view = finder.findRequiredView(source, R.id.activity_add_follow_up_tv_back, "field 'mTvBack'");
    target.mTvBack = finder.castView(view, R.id.activity_add_follow_up_tv_back, "field \'mTvBack\'");
    view = finder.findRequiredView(source, R.id.base_tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.base_tv_title, "field \'mTitleTv\'");
  }

  /**
   * Called through ButterKnife.unbind, which the activity runs in onDestroy, so the activity keeps
   * no view references after destruction.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTvBack = null;
    target.mTitleTv = null;
  }
}
