/*
 * Binds three required LinearLayouts from the holder's inflated view to FilterTagHolder's tag-row
 * fields by resource id, and unbind sets them back to null. findRequiredView fails when an id is
 * absent, and castView fails when the view has the wrong type, so the layout must contain all
 * three views.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class FilterTagHolder$$ViewBinder<T extends FilterTagHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_tag_layout_one, "field 'mLlTagLayoutOne'");
    target.mLlTagLayoutOne = finder.castView(view, R.id.ll_tag_layout_one, "field 'mLlTagLayoutOne'");
    view = finder.findRequiredView(source, R.id.ll_tag_layout_two, "field 'mLlTagLayoutTwo'");
    target.mLlTagLayoutTwo = finder.castView(view, R.id.ll_tag_layout_two, "field 'mLlTagLayoutTwo'");
    view = finder.findRequiredView(source, R.id.ll_tag_layout, "field 'mLlTagLayout'");
    target.mLlTagLayout = finder.castView(view, R.id.ll_tag_layout, "field 'mLlTagLayout'");
  }

  /**
   * Clearing the fields drops the holder's references to the views. Any later use of them before
   * another bind sees null.
   */
  @Override public void unbind(T target) {
    target.mLlTagLayoutOne = null;
    target.mLlTagLayoutTwo = null;
    target.mLlTagLayout = null;
  }
}
