/*
 * Connects SharePicPhotoItemHolder's image, tag and real-photo label fields to their views,
 * throwing from findRequiredView when an id is absent, and nulls all three in unbind.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class SharePicPhotoItemHolder$$ViewBinder<T extends SharePicPhotoItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_share_pic_item_photo_iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.holder_share_pic_item_photo_iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.holder_share_pic_item_photo_tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.holder_share_pic_item_photo_tv, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.holder_share_pic_item_photo_tv_true_photo, "field 'mTvTruePhoto'");
    target.mTvTruePhoto = finder.castView(view, R.id.holder_share_pic_item_photo_tv_true_photo, "field 'mTvTruePhoto'");
  }

  /**
   * After this runs, any access to the three holder fields finds null.
   */
  @Override public void unbind(T target) {
    target.mIv = null;
    target.mTv = null;
    target.mTvTruePhoto = null;
  }
}
