/*
 * Binds the single text view of this row into AddFollowUpFirstTvHolder.mTv, failing with the
 * quoted field name if the id is missing, and nulls it on unbind.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class AddFollowUpFirstTvHolder$$ViewBinder<T extends AddFollowUpFirstTvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_add_followup_first_tv_tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.holder_add_followup_first_tv_tv, "field 'mTv'");
  }

  @Override
  public void unbind(T target) {
    target.mTv = null;
  }
}
