/*
 * Binds five required views of a push-message list item, by resource id, to JPushListItemHolder's
 * fields. These are three TextViews for name, time and content, one TextView for the unread count
 * and one ImageView. unbind nulls all five fields. findRequiredView fails on an id absent from the
 * layout, and castView fails on a view whose type does not match its field.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class JPushListItemHolder$$ViewBinder<T extends JPushListItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_jpush_list_item_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.holder_jpush_list_item_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.holder_jpush_list_item_tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.holder_jpush_list_item_tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.holder_jpush_list_item_tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.holder_jpush_list_item_tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.holder_jpush_list_item_tv_unread_count, "field 'mTvUnread'");
    target.mTvUnread = finder.castView(view, R.id.holder_jpush_list_item_tv_unread_count, "field 'mTvUnread'");
    // The image view is cast like the text views, so the field's declared type decides what the
    // view with this id must be.
    view = finder.findRequiredView(source, R.id.holder_jpush_list_item_iv, "field 'mIV'");
    target.mIV = finder.castView(view, R.id.holder_jpush_list_item_iv, "field 'mIV'");
  }

  /**
   * After unbind the holder must not touch these fields until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvUnread = null;
    target.mIV = null;
  }
}
