/*
 * Holder for one poster tag: createView inflates the item layout and binds mTv, and bindData
 * writes the tag string into that text view. createView must run first, or mTv is still null.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;

// 分享海报-标签Holder(item)
public class SharePicTagItemHolder extends BaseHolder<String> {

  @Bind(R.id.holder_share_pic_tag_item_tv)
  protected TextView mTv;

  @Override
  protected View createView() {
    View root = View.inflate(IApplicationLike.getContext(), R.layout.holder_share_pic_tag_item, null);
    ButterKnife.bind(this, root);
    return root;
  }

  @Override
  protected void bindData(String data) {
    mTv.setText(data);
  }
}
