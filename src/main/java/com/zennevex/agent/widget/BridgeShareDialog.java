/*
 * Shares a page described by a BridgeBean to WeChat, taking the URL, title, description and image
 * from the bean. The QR code comes from a passed code image or, when none is given, from the share
 * URL. The homepage button is hidden and its action does nothing. Both WeChat actions go through
 * shareToWeChat, which marks that a share began so that dismiss() only tells the optional
 * DismissListener when no share was tried. When a share image is set, it is loaded through a Glide
 * target on the main thread, and the request is sent only after the image arrives.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zennevex.agent.activity.HouseDetailActivity;
import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.base.AppSetup;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.BridgeBean;
import com.zennevex.agent.util.Md5Hasher;
import com.zennevex.agent.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class BridgeShareDialog extends ShareBaseDialog {

  private BridgeBean bridgeBean;
  /**
   * Set at the start of every share attempt, even when WeChat turns out to be missing, and never
   * reset.
   */
  private boolean shareStarted;
  private DismissListener dismissListener;

  public BridgeShareDialog(Context context, BridgeBean bridgeBean) {
    this(context, bridgeBean, null);
  }

  /**
   * A non-empty qrCode is loaded as an image; a null or empty one falls back to drawing a QR code
   * from bridgeBean.shareUrl.
   */
  public BridgeShareDialog(Context context, BridgeBean bridgeBean, String qrCode) {
    super(context);
    this.bridgeBean = bridgeBean;

    if (!TextUtils.isEmpty(qrCode)) {
      loadQrImage(qrCode);
    } else {
      showQrCode(this.bridgeBean.shareUrl);
    }

    mTvBtnHomepage.setVisibility(View.GONE);
  }

  @Override
  void shareToWechatMoments() {
    shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
  }

  @Override
  void openHomepage() {
    //no op
  }

  @Override
  void shareToWechatFriends() {
    shareToWeChat(SendMessageToWX.Req.WXSceneSession);
  }

  /**
   * Loading dialog handling matches the other share dialogs: shown for HouseDetailActivity or
   * MainActivity hosts, and dismissed when WeChat is missing.
   */
  private void shareToWeChat(final int scene) {
    shareStarted = true;
    if (!AppSetup.getInstance().getWxApi().isWXAppInstalled()) { //判断是否安装微信
      if (context instanceof MainActivity) {
        ((MainActivity) context).showToast("没有安装微信，无法分享");
      }
      if (context instanceof HouseDetailActivity) {
        ((HouseDetailActivity) context).dismissLoadingDialog();
      } else if (context instanceof MainActivity) {
        ((MainActivity) context).dismissLoadingDialog();
      }
    } else {
      if (context instanceof HouseDetailActivity) {
        ((HouseDetailActivity) context).showLoadingDialog();
      } else if (context instanceof MainActivity) {
        ((MainActivity) context).showLoadingDialog();
      }
      WXWebpageObject webpage = new WXWebpageObject();
      webpage.webpageUrl = bridgeBean.shareUrl;
      final WXMediaMessage msg = new WXMediaMessage(webpage);
      // A null title or description becomes an empty string before the message is sent.
      msg.title = bridgeBean.shareTitle == null ? "" : bridgeBean.shareTitle;
      msg.description = bridgeBean.shareDescription == null ? "" : bridgeBean.shareDescription;

      final String icon = bridgeBean.shareImageUrl;
      if (!TextUtils.isEmpty(icon)) {
        Observable.OnSubscribe onSubscribe = new Observable.OnSubscribe() {
          @Override
          public void call(Object subscriber) {
            loadBitmap((Subscriber<? super Bitmap>) subscriber);
          }

          // into(Target) starts an asynchronous load; the callbacks below drive the subscriber
          // instead of a blocking get().
          public void loadBitmap(final Subscriber<? super Bitmap> subscriber) {
            try {
              Glide.with(IApplicationLike.getContext())
                  .load(icon)
                  .asBitmap()
                  .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bmp,
                        GlideAnimation<? super Bitmap> glideAnimation) {
                      // The bitmap is scaled to 120 by 120 here, ignoring aspect ratio, so
                      // sendThumbnail receives the final thumbnail.
                      Bitmap thumbBitmap = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                      subscriber.onNext(thumbBitmap);
                      subscriber.onCompleted();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                      // A failed load reaches onError with a non-null throwable, so no request is
                      // sent without the image.
                      subscriber.onError(e != null ? e : new Exception("image load failed"));
                    }
                  });
            } catch (Exception e) {
              e.printStackTrace();
              // Exceptions thrown while the load is being started also reach onError and its
              // toast.
              subscriber.onError(e);
            }
          }
        };

        // Subscribing on the main thread starts the Glide target load there, as Glide requires for
        // targets, and results are observed on the main thread too.
        Observable.create(onSubscribe)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Bitmap>() {
              @Override public void onNext(Bitmap bitmap) {
                sendThumbnail(bitmap);
              }

              @Override public void onCompleted() {

              }

              @Override public void onError(Throwable throwable) {
                // On failure the host's loading dialog is closed and a retry toast is shown; the
                // share is abandoned.
                if (context instanceof HouseDetailActivity) {
                  ((HouseDetailActivity) context).dismissLoadingDialog();
                } else if (context instanceof MainActivity) {
                  ((MainActivity) context).dismissLoadingDialog();
                }
                ToastUtils.showToast("分享失败请稍后重试");
              }

              public void sendThumbnail(Bitmap bitmap) {
                msg.setThumbImage(bitmap);
                SendMessageToWX.Req  req = new SendMessageToWX.Req();
                // The transaction id is the MD5 of the current millisecond time.
                req.transaction = Md5Hasher.md5(String.valueOf(System.currentTimeMillis()));
                req.message = msg;
                req.scene = scene;
                AppSetup.getInstance().getWxApi().sendReq(req);
              }
            });
      } else {
        // With no share image the request is sent immediately, without a thumbnail.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = Md5Hasher.md5(String.valueOf(System.currentTimeMillis()));
        req.message = msg;
        req.scene = scene;
        AppSetup.getInstance().getWxApi().sendReq(req);
      }

    }
  }

  @Override
  public void dismiss() {
    super.dismiss();

    // super.dismiss() runs first. The listener fires only when the dialog closes with no share
    // attempted, for example when it is dismissed before either WeChat action was tapped.
    if (!shareStarted && dismissListener != null) {
      dismissListener.onDismiss();
    }
  }

  public void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  /**
   * Callback for a dialog closed without any share attempt.
   */
  public interface DismissListener {
    void onDismiss();
  }
}
