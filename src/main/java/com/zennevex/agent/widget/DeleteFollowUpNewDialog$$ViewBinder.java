/*
 * ButterKnife binder that looks up the four views of DeleteFollowUpNewDialog by resource id and
 * assigns them to its protected fields, then clears those fields on unbind.
 */
package com.zennevex.agent.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class DeleteFollowUpNewDialog$$ViewBinder<T extends DeleteFollowUpNewDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field name if the id is absent from the source;
   * castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_delete_followup_tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.dialog_delete_followup_tv_cancel, "field 'mTvCancel'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.dialog_delete_followup_tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.dialog_delete_followup_tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.dialog_delete_followup_v_divider, "field 'mVDivider'");
    // The divider field is a plain View, so no cast is needed.
    target.mVDivider = view;
  }

  /**
   * Drops every view reference so the dialog no longer holds the layout.
   */
  @Override public void unbind(T target) {
    target.mTvCancel = null;
    target.mRecyclerView = null;
    target.mTvAuthor = null;
    target.mVDivider = null;
  }
}
