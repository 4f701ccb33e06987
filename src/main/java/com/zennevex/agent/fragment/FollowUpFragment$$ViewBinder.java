/*
 * Fills FollowUpFragment's seven view fields from a layout by id, using ButterKnife's Finder. Each
 * is cast to its field type except the empty view, which stays a plain View. No click listeners
 * are attached here; the fragment sets its own in bindClickListeners. unbind nulls all seven
 * fields so no views stay referenced after unbinding.
 */
package com.zennevex.agent.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class FollowUpFragment$$ViewBinder<T extends com.zennevex.agent.fragment.FollowUpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails if its id is missing, so every one of these ids must exist in
    // the source layout. The quoted text only names the binding in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBackView'");
    target.mIvBackView = finder.castView(view, R.id.iv_back, "field 'mIvBackView'");
    view = finder.findRequiredView(source, R.id.unit_edit_iv_back_btn, "field 'mTvBackView'");
    target.mTvBackView = finder.castView(view, R.id.unit_edit_iv_back_btn, "field 'mTvBackView'");
    view = finder.findRequiredView(source, R.id.unit_edit_tv_save, "field 'mTvSaveView'");
    target.mTvSaveView = finder.castView(view, R.id.unit_edit_tv_save, "field 'mTvSaveView'");
    view = finder.findRequiredView(source, R.id.unit_edit_tv_title, "field 'mTvTitleView'");
    target.mTvTitleView = finder.castView(view, R.id.unit_edit_tv_title, "field 'mTvTitleView'");
    view = finder.findRequiredView(source, R.id.unit_edit_tv_title_desc, "field 'mTvSubTitleView'");
    target.mTvSubTitleView = finder.castView(view, R.id.unit_edit_tv_title_desc, "field 'mTvSubTitleView'");
    view = finder.findRequiredView(source, R.id.rv_followup_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_followup_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.v_followup_empty, "field 'mEmptyView'");
    // The empty view is typed as View, so it is stored without a cast.
    target.mEmptyView = view;
  }

  @Override
  public void unbind(T target) {
    target.mIvBackView = null;
    target.mTvBackView = null;
    target.mTvSaveView = null;
    target.mTvTitleView = null;
    target.mTvSubTitleView = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
