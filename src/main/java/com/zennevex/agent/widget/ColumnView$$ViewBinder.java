/*
 * Wires ColumnView's title, more-link and list views from the inflated layout. Each id must be
 * present in source or binding fails naming the field, and each view is cast to its field's type.
 * unbind clears all three references.
 */
package com.zennevex.agent.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class ColumnView$$ViewBinder<T extends ColumnView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // source is the inflated layout_column view that ColumnView passes to ButterKnife.bind in
    // initView.
    view = finder.findRequiredView(source, R.id.tv_item_column_name, "field 'tvNameView'");
    target.tvNameView = finder.castView(view, R.id.tv_item_column_name, "field 'tvNameView'");
    view = finder.findRequiredView(source, R.id.tv_item_column_more, "field 'tvMoreView'");
    target.tvMoreView = finder.castView(view, R.id.tv_item_column_more, "field 'tvMoreView'");
    view = finder.findRequiredView(source, R.id.rv_item_column_list, "field 'rvListView'");
    target.rvListView = finder.castView(view, R.id.rv_item_column_list, "field 'rvListView'");
  }

  @Override public void unbind(T target) {
    target.tvNameView = null;
    target.tvMoreView = null;
    target.rvListView = null;
  }
}
