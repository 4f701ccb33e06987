/*
 * ButterKnife binder for MemberCustomerFragment. bind looks up each bound view by id with
 * findRequiredView, which fails with the quoted field description when the id is missing, and
 * casts it into its field. It also gives the back button a debounced listener that calls the
 * fragment's onClick. unbind nulls the four view fields.
 */
package com.zennevex.agent.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;

public class MemberCustomerFragment$$ViewBinder<T extends com.zennevex.agent.fragment.MemberCustomerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_list, "field 'mRecyclerView'"), R.id.rcv_list, "field 'mRecyclerView'");
    target.mErlRefreshView = (EasyRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.erl_refresh, "field 'mErlRefreshView'"), R.id.erl_refresh, "field 'mErlRefreshView'");
    target.tvTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.base_tv_title, "field 'tvTitleView'"), R.id.base_tv_title, "field 'tvTitleView'");
    target.mPbLoadingView = (View) finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoadingView'");
    // The back button is not kept in a field, and unbind leaves its listener in place.
    view = (View) finder.findRequiredView(source, R.id.base_iv_back_btn, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(final T target) {
    target.mRecyclerView = null;
    target.mErlRefreshView = null;
    target.tvTitleView = null;
    target.mPbLoadingView = null;
  }
}
