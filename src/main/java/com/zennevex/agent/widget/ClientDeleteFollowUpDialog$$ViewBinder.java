/*
 * Wires the delete-follow-up dialog's four views into its fields. Each id must exist in source or
 * binding fails with the quoted field name, and the three typed views are cast to their field
 * types. unbind nulls all four so the dialog releases them.
 */
package com.zennevex.agent.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class ClientDeleteFollowUpDialog$$ViewBinder<T extends ClientDeleteFollowUpDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.dialog_delete_followup_tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.dialog_delete_followup_tv_cancel, "field 'mTvCancel'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.dialog_delete_followup_tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.dialog_delete_followup_tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.dialog_delete_followup_v_divider, "field 'mVDivider'");
    target.mVDivider = view;
  }

  @Override public void unbind(T target) {
    target.mTvCancel = null;
    target.mRecyclerView = null;
    target.mTvAuthor = null;
    target.mVDivider = null;
  }
}
