/*
 * Holder that shows a QR code on the share poster: createView inflates the layout and binds mIv,
 * and bindData turns the given string into a bitmap through QrCodeUtils.createQrCode. The bitmap
 * is then set on mIv, so createView must run first.
 */
package com.zennevex.agent.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.utils.QrCodeUtils;

// 分享海报-二维码Holder
public class SharePicZXingHolder extends BaseHolder<String> {

  @Bind(R.id.holder_share_pic_zxing_iv)
  protected ImageView mIv;

  @Override
  protected View createView() {
    View root = View.inflate(IApplicationLike.getContext(), R.layout.holder_share_pic_zxing, null);
    ButterKnife.bind(this, root);
    return root;
  }

  @Override
  protected void bindData(String data) {
    Bitmap qrBitmap = QrCodeUtils.createQrCode(data);
    mIv.setImageBitmap(qrBitmap);
  }
}
