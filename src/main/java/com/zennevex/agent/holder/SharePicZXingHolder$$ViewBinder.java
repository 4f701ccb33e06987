/*
 * Connects SharePicZXingHolder to its layout: bind finds the required image view by id and casts
 * it into mIv, and unbind sets mIv to null when the binding is released.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class SharePicZXingHolder$$ViewBinder<T extends com.zennevex.agent.holder.SharePicZXingHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_share_pic_zxing_iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.holder_share_pic_zxing_iv, "field 'mIv'");
  }

  @Override public void unbind(T target) {
    target.mIv = null;
  }
}
