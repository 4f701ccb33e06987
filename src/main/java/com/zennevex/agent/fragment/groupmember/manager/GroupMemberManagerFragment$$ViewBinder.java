/*
 * Connects GroupMemberManagerFragment's annotated fields and click handler to the inflated layout.
 * bind looks up the title, list and action container by id, requiring each one to exist, then
 * casts and assigns them. It also sends debounced back-button clicks to the fragment's onClick,
 * and unbind clears the three fields again.
 */
package com.zennevex.agent.fragment.groupmember.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;
import com.zennevex.agent.widget.Action2BottomContainer;

public class GroupMemberManagerFragment$$ViewBinder<T extends GroupMemberManagerFragment>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.titleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'titleView'"), R.id.tv_title, "field 'titleView'");
    target.memberListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_member_list, "field 'memberListView'"), R.id.rv_member_list, "field 'memberListView'");
    target.actionContainer = (Action2BottomContainer) finder.castView((View) finder.findRequiredView(source, R.id.abc_actionContainer, "field 'actionContainer'"), R.id.abc_actionContainer, "field 'actionContainer'");

    ((View) finder.findRequiredView(source, R.id.ib_back, "method 'onClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.memberListView = null;
    target.actionContainer = null;
  }
}
