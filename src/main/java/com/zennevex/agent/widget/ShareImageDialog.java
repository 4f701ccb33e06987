/*
 * Shows a dialog for sharing an image file on disk to WeChat, reusing the share base dialog but
 * hiding its upper description and homepage button and saying the image was saved to the album.
 * The Moments and Friends hooks both set shared and then call shareToWeChat with a different
 * scene. That method checks that WeChat is installed and the file exists, builds an image message
 * with a PNG thumbnail, and sends it through the app-wide WeChat API. dismiss() tells the
 * DismissListener only when no share button was tapped.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.zennevex.agent.activity.HouseDetailActivity;
import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.base.AppSetup;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.utils.BitmapUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareImageDialog extends ShareBaseDialog {

    private String imagePath;
    /**
     * Set on a share tap before any check runs, so it stays true even when shareToWeChat returns
     * early because WeChat is missing or the file is gone.
     */
    private boolean shared = false;
    private DismissListener listener;

    public ShareImageDialog(Context context, String imagePath) {
        super(context);
        this.imagePath = imagePath;
        // The preview is only loaded for a non-empty path; with an empty path the dialog opens
        // with no image.
        if (!TextUtils.isEmpty(imagePath)) {
            loadQrImage(imagePath);
        }
        mTvUpDesc.setVisibility(View.GONE);
        mTvBtnHomepage.setVisibility(View.GONE);
        mTvDownDesc.setText("图片已保存到相册");
    }

    @Override
    void shareToWechatMoments() {
        shared = true;
        shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
    }

    @Override
    void openHomepage() {

    }

    @Override
    void shareToWechatFriends() {
        shared = true;
        shareToWeChat(SendMessageToWX.Req.WXSceneSession);
    }

    private void shareToWeChat(int scene) {
        if (!AppSetup.getInstance().getWxApi().isWXAppInstalled()) {
            ToastUtils.showToast("没有安装微信，无法分享");
            // Only these two host activity types get their loading dialog closed on this path;
            // other contexts are left as they are.
            if (context instanceof HouseDetailActivity) {
                ((HouseDetailActivity) context).dismissLoadingDialog();
            } else if (context instanceof MainActivity) {
                ((MainActivity) context).dismissLoadingDialog();
            }
            return;
        }
        File file = new File(imagePath);
        if (!file.exists()) {
            ToastUtils.showToast("图片不存在");
            return;
        }
        WXImageObject wxImageObject = new WXImageObject();
        wxImageObject.setImagePath(imagePath);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxImageObject;
        // The thumbnail is decoded from the same file with a 150 by 150 target and then
        // PNG-encoded; the full image travels by path in the image object.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(file.getAbsolutePath(), 150, 150);
        byte[] thumb = compressBitmap(bitmap, true);  //设置缩略图
        wxMediaMessage.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the type prefix followed by the current time in milliseconds, for
        // example "img" plus the millis value.
        req.transaction = createTransaction("img");
        req.message = wxMediaMessage;
        req.scene = scene;
        AppSetup.getInstance().getWxApi().sendReq(req);
    }

    private String createTransaction(String type) {
        if (null == type) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return type + System.currentTimeMillis();
        }
    }

    // 把图片转为PNG字节数组
    private byte[] compressBitmap(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so the catch only guards the checked
            // signature.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void dismiss() {
        // The base dismissal runs first; the listener then fires only for a dialog closed without
        // a share attempt.
        super.dismiss();
        if (!shared && listener != null) {
            listener.onDismissed();
        }
    }

    public interface DismissListener {
        void onDismissed();
    }

    public void setDismissListener(DismissListener listener) {
        this.listener = listener;
    }
}
