/*
 * Connects SharePicTagsHolder to its layout: bind finds the required container by id and casts it
 * into mTagsLayout, which populateTags fills later, and unbind clears that field again.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class SharePicTagsHolder$$ViewBinder<T extends com.zennevex.agent.holder.SharePicTagsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_share_pic_tags_container_first, "field 'mTagsLayout'");
    target.mTagsLayout = finder.castView(view, R.id.holder_share_pic_tags_container_first, "field 'mTagsLayout'");
  }

  @Override public void unbind(T target) {
    target.mTagsLayout = null;
  }
}
