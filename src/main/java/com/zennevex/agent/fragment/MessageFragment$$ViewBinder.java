package com.zennevex.agent.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

/**
 * All four ids must exist in fragment_message. No click listeners are bound here; MessageFragment
 * sets them itself.
 */
public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_jpush_list_iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.activity_jpush_list_iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.activity_jpush_list_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.activity_jpush_list_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.activity_jpush_list_tv_all_read, "field 'mTvAllRead'");
    target.mTvAllRead = finder.castView(view, R.id.activity_jpush_list_tv_all_read, "field 'mTvAllRead'");
    view = finder.findRequiredView(source, R.id.tel_message_empty, "field 'tabEmptyLayout'");
    target.tabEmptyLayout = finder.castView(view, R.id.tel_message_empty, "field 'tabEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. MessageFragment still keeps rootView and may reuse it in
    // onCreateView.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvAllRead = null;
    target.tabEmptyLayout = null;
  }
}
