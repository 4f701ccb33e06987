/*
 * Binds the twelve annotated fields of the selection fragment to views of its inflated layout and
 * sends taps on the back and save views to the fragment's single onClick. Each lookup is a
 * required find, so a layout missing one of these ids fails binding with an error that names the
 * field. castView converts each found view to its field's declared type. unbind sets every field
 * back to null so the fragment holds no view references once its views are gone.
 */
package com.zennevex.agent.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class SelectCommFragment$$ViewBinder<T extends SelectCommFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.unit_edit_iv_back_btn, "field 'mTvBackView' and method 'onClick'");
    target.mTvBackView = finder.castView(view, R.id.unit_edit_iv_back_btn, "field 'mTvBackView'");
    // The debouncing listener lets only the first of a burst of rapid taps through, so a double
    // tap on back runs onClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.unit_edit_tv_save, "field 'mTvSaveView' and method 'onClick'");
    target.mTvSaveView = finder.castView(view, R.id.unit_edit_tv_save, "field 'mTvSaveView'");
    // Same debounced routing as the back view; onClick tells the two apart by view id.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.unit_edit_tv_title, "field 'mTvTitleView'");
    target.mTvTitleView = finder.castView(view, R.id.unit_edit_tv_title, "field 'mTvTitleView'");
    view = finder.findRequiredView(source, R.id.unit_edit_tv_title_desc, "field 'mTvSubTitleView'");
    target.mTvSubTitleView = finder.castView(view, R.id.unit_edit_tv_title_desc, "field 'mTvSubTitleView'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmptyView'");
    target.mTvEmptyView = finder.castView(view, R.id.tv_empty, "field 'mTvEmptyView'");
    view = finder.findRequiredView(source, R.id.rl_side, "field 'mRlSideView'");
    target.mRlSideView = finder.castView(view, R.id.rl_side, "field 'mRlSideView'");
    view = finder.findRequiredView(source, R.id.sb_side, "field 'mSbSideView'");
    target.mSbSideView = finder.castView(view, R.id.sb_side, "field 'mSbSideView'");
    view = finder.findRequiredView(source, R.id.ll_az_list, "field 'mLLazView'");
    // No cast is needed because this field is declared as a plain View.
    target.mLLazView = view;
    view = finder.findRequiredView(source, R.id.elv_list, "field 'mLlParentView'");
    target.mLlParentView = finder.castView(view, R.id.elv_list, "field 'mLlParentView'");
    view = finder.findRequiredView(source, R.id.rv_list1, "field 'mRvList1View'");
    target.mRvList1View = finder.castView(view, R.id.rv_list1, "field 'mRvList1View'");
    view = finder.findRequiredView(source, R.id.rv_list2, "field 'mRvList2View'");
    target.mRvList2View = finder.castView(view, R.id.rv_list2, "field 'mRvList2View'");
  }

  @Override
  public void unbind(T target) {
    target.mTvBackView = null;
    target.mTvSaveView = null;
    target.mTvTitleView = null;
    target.mTvSubTitleView = null;
    target.mRecyclerView = null;
    target.mTvEmptyView = null;
    target.mRlSideView = null;
    target.mSbSideView = null;
    target.mLLazView = null;
    target.mLlParentView = null;
    target.mRvList1View = null;
    target.mRvList2View = null;
  }
}
