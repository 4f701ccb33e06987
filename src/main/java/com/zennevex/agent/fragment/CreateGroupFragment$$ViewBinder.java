/*
 * Connects CreateGroupFragment to its layout. bind looks up eight views by id in source and stores
 * seven of them: six are cast to their field types, and the background view is kept as a plain
 * View. It attaches debouncing click listeners to the create button, the change-type text and the
 * back button. All three forward to the fragment's single onClick, which switches on the view id,
 * so the ids used here must match the cases there. unbind nulls each of the seven stored fields.
 */
package com.zennevex.agent.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class CreateGroupFragment$$ViewBinder<T extends com.zennevex.agent.fragment.CreateGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_tv_title, "field 'tvTitleView'");
    target.tvTitleView = finder.castView(view, R.id.base_tv_title, "field 'tvTitleView'");
    view = finder.findRequiredView(source, R.id.tv_create_group_title, "field 'tvTipTitleView'");
    target.tvTipTitleView = finder.castView(view, R.id.tv_create_group_title, "field 'tvTipTitleView'");
    view = finder.findRequiredView(source, R.id.tv_create_group_content, "field 'tvTipContentView'");
    target.tvTipContentView = finder.castView(view, R.id.tv_create_group_content, "field 'tvTipContentView'");
    view = finder.findRequiredView(source, R.id.et_create_group, "field 'etInputView'");
    target.etInputView = finder.castView(view, R.id.et_create_group, "field 'etInputView'");
    view = finder.findRequiredView(source, R.id.tv_create_group_btn, "field 'tvCreateView' and method 'onClick'");
    target.tvCreateView = finder.castView(view, R.id.tv_create_group_btn, "field 'tvCreateView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_create_group_btn, "field 'vCreateBgView'");
    // No castView is needed because the field is declared as a plain View.
    target.vCreateBgView = view;
    view = finder.findRequiredView(source, R.id.tv_create_group_change_type, "field 'tvChangeTypeView' and method 'onClick'");
    target.tvChangeTypeView = finder.castView(view, R.id.tv_create_group_change_type, "field 'tvChangeTypeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The back button gets only a listener and no field; in onClick its id matches no case and
    // falls to the default branch.
    view = finder.findRequiredView(source, R.id.base_iv_back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The back button has no stored field, so only seven references are cleared here.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleView = null;
    target.tvTipTitleView = null;
    target.tvTipContentView = null;
    target.etInputView = null;
    target.tvCreateView = null;
    target.vCreateBgView = null;
    target.tvChangeTypeView = null;
  }
}
