/*
 * Connects MyFavoriteFragment to its inflated layout. It looks up each required view by id, casts
 * it where the target field is narrower than View, and stores it into the fragment's
 * package-visible fields. Four clickable views get debouncing listeners that forward to the
 * fragment's single onClick. unbind clears the six view fields but does not detach those
 * listeners. The description string passed with each lookup names the field or method that needed
 * the view.
 */
package com.zennevex.agent.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;

/**
 * ButterKnife.bind(this, view) in the fragment reaches this binder, so a field renamed there must
 * be renamed here too.
 */
public class MyFavoriteFragment$$ViewBinder<T extends MyFavoriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id fails binding instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.rv_column_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_column_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.erl_column_refresh, "field 'mErlRefreshView'");
    target.mErlRefreshView = finder.castView(view, R.id.erl_column_refresh, "field 'mErlRefreshView'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoadingView'");
    // mPbLoadingView is declared as a plain View, so no cast is needed.
    target.mPbLoadingView = view;
    view = finder.findRequiredView(source, R.id.activity_tv_title, "field 'mTvTitleView'");
    target.mTvTitleView = finder.castView(view, R.id.activity_tv_title, "field 'mTvTitleView'");
    view = finder.findRequiredView(source, R.id.v_bottom, "field 'bottomDividerView'");
    target.bottomDividerView = view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'bottomView'");
    target.bottomView = view;
    view = finder.findRequiredView(source, R.id.activity_iv_back, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The menu button shares the same onClick, which tells the views apart by getId().
    view = finder.findRequiredView(source, R.id.img_menu, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Both share buttons also go through onClick, which maps each id to a separate share target.
    view = finder.findRequiredView(source, R.id.rl_share_wechat, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_share_moment, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; listeners stay on the views and still point at the
    // target.
    target.mRecyclerView = null;
    target.mErlRefreshView = null;
    target.mPbLoadingView = null;
    target.mTvTitleView = null;
    target.bottomDividerView = null;
    target.bottomView = null;
  }
}
