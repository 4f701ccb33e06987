/*
 * Binds GroupMemberProfileFragment's view fields by finding each required view in the source by
 * resource id and storing it in the matching field. Views with a specific field type go through
 * castView, and three views get debounced click listeners that all call the fragment's onClick.
 * bind must run before the fragment reads any of these fields. unbind nulls each field that bind
 * set, so the fragment keeps no views after its layout is gone. The description strings only name
 * the field or method in the error raised when a view is missing.
 */
package com.zennevex.agent.fragment.groupmember.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class GroupMemberProfileFragment$$ViewBinder<T extends GroupMemberProfileFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Views are looked up one at a time in a fixed order, and each lookup reuses the single local
   * variable. A layout that lacks any of these ids makes findRequiredView throw, and binding stops
   * at that id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.iv_avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.grtv_typeView, "field 'roleTypeView'");
    target.roleTypeView = finder.castView(view, R.id.grtv_typeView, "field 'roleTypeView'");
    view = finder.findRequiredView(source, R.id.tv_memberName, "field 'memberNameView'");
    target.memberNameView = finder.castView(view, R.id.tv_memberName, "field 'memberNameView'");
    view = finder.findRequiredView(source, R.id.tv_memberInfo, "field 'memberInfoView'");
    target.memberInfoView = finder.castView(view, R.id.tv_memberInfo, "field 'memberInfoView'");
    view = finder.findRequiredView(source, R.id.tv_vipInfo, "field 'vipInfoView'");
    target.vipInfoView = finder.castView(view, R.id.tv_vipInfo, "field 'vipInfoView'");
    // This view is both stored in a field and wired for clicks, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_helpAction, "field 'helpActionView' and method 'onClick'");
    target.helpActionView = finder.castView(view, R.id.tv_helpAction, "field 'helpActionView'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the main thread
    // re-enables it, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.gmdv_scoreView, "field 'scoreDataView'");
    target.scoreDataView = finder.castView(view, R.id.gmdv_scoreView, "field 'scoreDataView'");
    view = finder.findRequiredView(source, R.id.gmdv_unitView, "field 'unitDataView'");
    target.unitDataView = finder.castView(view, R.id.gmdv_unitView, "field 'unitDataView'");
    view = finder.findRequiredView(source, R.id.gmdv_clientView, "field 'clientDataView'");
    target.clientDataView = finder.castView(view, R.id.gmdv_clientView, "field 'clientDataView'");
    view = finder.findRequiredView(source, R.id.abc_actionContainer, "field 'actionContainerView'");
    target.actionContainerView = finder.castView(view, R.id.abc_actionContainer, "field 'actionContainerView'");
    // Fields declared as plain View take the found view directly, with no castView step.
    view = finder.findRequiredView(source, R.id.divider_data, "field 'dividerView'");
    target.dividerView = view;
    view = finder.findRequiredView(source, R.id.tv_notShowTip, "field 'tipView'");
    target.tipView = view;
    view = finder.findRequiredView(source, R.id.cl_infoContainer, "field 'infoContainerView' and method 'onClick'");
    target.infoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_container, "field 'vipContainerView'");
    target.vipContainerView = view;
    view = finder.findRequiredView(source, R.id.iv_arrowRight, "field 'arrowView'");
    target.arrowView = view;
    view = finder.findRequiredView(source, R.id.erl_refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.erl_refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.divider_bottom, "field 'bottomDivider'");
    target.bottomDivider = view;
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'vipView'");
    target.vipView = view;
    // The back button is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * This clears the same nineteen fields that bind assigned. The click listeners stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.avatarView = null;
    target.roleTypeView = null;
    target.memberNameView = null;
    target.memberInfoView = null;
    target.vipInfoView = null;
    target.helpActionView = null;
    target.scoreDataView = null;
    target.unitDataView = null;
    target.clientDataView = null;
    target.actionContainerView = null;
    target.dividerView = null;
    target.tipView = null;
    target.infoContainerView = null;
    target.vipContainerView = null;
    target.arrowView = null;
    target.refreshLayout = null;
    target.bottomDivider = null;
    target.vipView = null;
  }
}
