/*
 * Connects SharePicTagItemHolder to its layout: bind finds the required text view by its id and
 * casts it into mTv, and unbind sets mTv back to null so the holder drops the view.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class SharePicTagItemHolder$$ViewBinder<T extends com.zennevex.agent.holder.SharePicTagItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_share_pic_tag_item_tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.holder_share_pic_tag_item_tv, "field 'mTv'");
  }

  @Override public void unbind(T target) {
    target.mTv = null;
  }
}
