/*
 * Connects GroupInfoFragment's eight view fields to their layout ids and clears them again. bind
 * looks each view up in source and casts it to the field's type. For the six list rows it also
 * installs a listener that forwards taps to the fragment's single onClick, which then switches on
 * the view id. unbind nulls every field so the fragment keeps no references to views after
 * teardown.
 */
package com.zennevex.agent.fragment.groupinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

// Generated code from Butter Knife. Do not modify!
public class GroupInfoFragment$$ViewBinder<T extends GroupInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the field, when the id is absent from the inflated layout, so
   * the layout and these ids must change together. The quoted strings only feed that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContentView'");
    target.mLlContentView = finder.castView(view, R.id.ll_content, "field 'mLlContentView'");
    view = finder.findRequiredView(source, R.id.mll_group_info_member, "field 'mMllMemberView' and method 'onClick'");
    target.mMllMemberView = finder.castView(view, R.id.mll_group_info_member, "field 'mMllMemberView'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap opens one editor rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mll_group_info_name, "field 'mMllNameView' and method 'onClick'");
    target.mMllNameView = finder.castView(view, R.id.mll_group_info_name, "field 'mMllNameView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mll_group_info_notice, "field 'mMllNoticeView' and method 'onClick'");
    target.mMllNoticeView = finder.castView(view, R.id.mll_group_info_notice, "field 'mMllNoticeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mll_group_info_transfer, "field 'mMllTransferView' and method 'onClick'");
    target.mMllTransferView = finder.castView(view, R.id.mll_group_info_transfer, "field 'mMllTransferView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mll_group_info_person, "field 'mMllPersonView' and method 'onClick'");
    target.mMllPersonView = finder.castView(view, R.id.mll_group_info_person, "field 'mMllPersonView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The tip text and ll_content get no listener here; taps on them are handled by the clickable
    // span and the tag rows the fragment builds itself.
    view = finder.findRequiredView(source, R.id.tv_group_info_tip, "field 'mTvTipView'");
    target.mTvTipView = finder.castView(view, R.id.tv_group_info_tip, "field 'mTvTipView'");
    view = finder.findRequiredView(source, R.id.mll_group_info_delete, "field 'mMllDeleteView' and method 'onClick'");
    target.mMllDeleteView = finder.castView(view, R.id.mll_group_info_delete, "field 'mMllDeleteView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mLlContentView = null;
    target.mMllMemberView = null;
    target.mMllNameView = null;
    target.mMllNoticeView = null;
    target.mMllTransferView = null;
    target.mMllPersonView = null;
    target.mTvTipView = null;
    target.mMllDeleteView = null;
  }
}
