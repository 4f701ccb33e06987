/*
 * Builds the share dialog for the signed-in agent's own page. That page URL is the agents base URL
 * plus the session agent id. It is shown as a QR code when the dialog is built, and the homepage
 * action opens it in AgentWebActivity. The two WeChat actions differ only in the scene they pass
 * to shareToWeChat. That method checks that WeChat is installed, toggles the host activity's
 * loading dialog and builds a web page message titled with the agent's nickname, fetching the head
 * photo first as a thumbnail when one is set.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.activity.HouseDetailActivity;
import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.base.AppSetup;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.util.Md5Hasher;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public class AgentShareDialog extends ShareBaseDialog{

    /**
     * Fixed at construction from the session agent id, so later session changes do not reach it,
     * although shareToWeChat reads the id from the session again.
     */
    private final String homeUrl;

    public AgentShareDialog(Context context) {
        super(context);
        String agentId = SessionManager.getAgent().getId();
        homeUrl = AppConstants.AGENTS_URL + agentId;
        showQrCode(homeUrl);
    }

    @Override
    void shareToWechatMoments() {
        shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
    }

    @Override
    void openHomepage() {
        //打开中介主页
        Intent openHomepageIntent = new Intent(context, AgentWebActivity.class);
        // AgentWebActivity reads the page to load from this extra key.
        openHomepageIntent.putExtra("key_anmo_web_url", homeUrl);
        context.startActivity(openHomepageIntent);
    }

    @Override
    void shareToWechatFriends() {
        shareToWeChat(SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * The scene selects the WeChat target: WXSceneTimeline posts to moments and WXSceneSession to
     * a chat. When WeChat is missing, only a MainActivity host gets the toast, the loading dialog
     * of either known host is dismissed, and nothing is sent.
     */
    private void shareToWeChat(final int scene) {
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
            // The loading dialog is shown only for the two known host activity types; any other
            // context shows nothing.
            if (context instanceof HouseDetailActivity) {
                ((HouseDetailActivity) context).showLoadingDialog();
            } else if (context instanceof MainActivity) {
                ((MainActivity) context).showLoadingDialog();
            }
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = AppConstants.AGENTS_URL + SessionManager.getAgent().getId();
            //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = SessionManager.getAgent().getProfile().getForVisitor().getNickName() + "的看房日记";
            String icon = SessionManager.getAgent().getProfile().getForVisitor().getHeadPhoto();
            if (!TextUtils.isEmpty(icon)) {
                // The thumbnail address joins a fixed image host, the agent id, a path separator,
                // the head photo name and a fixed suffix.
                final String photoUrl = "http://img-bucket.example/" + SessionManager.getAgent().getId()
                    + File.separator
                    + icon + "@160h_160w_0e_60Q";
                Observable.OnSubscribe onSubscribe = new Observable.OnSubscribe() {
                    @Override
                    public void call(Object subscriber) {
                        loadBitmap((Subscriber<? super Bitmap>) subscriber);
                    }

                    public void loadBitmap(Subscriber<? super Bitmap> subscriber) {
                        // get() blocks until Glide has the 500 by 500 bitmap or fails. A caught
                        // failure is printed and leaves bmp null, so onNext still fires and the
                        // share goes out without a thumbnail.
                        Bitmap bmp = null;
                        try {
                            bmp = Glide.with(IApplicationLike.getContext())
                                .load(photoUrl)
                                .asBitmap()
                                .into(500, 500)
                                .get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        subscriber.onNext(bmp);
                        subscriber.onCompleted();
                    }
                };
                // The threads for the load and for onNext are chosen by the RxHelper.ioToMain
                // transformer.
                Observable.create(onSubscribe)
                    .compose(RxHelper.ioToMain())
                    .subscribe(new Subscriber<Bitmap>() {
                        @Override public void onNext(Bitmap bitmap) {
                            sendThumbnail(bitmap);
                        }

                        @Override public void onCompleted() {

                        }

                        @Override public void onError(Throwable throwable) {
                            ToastUtils.showToast("分享失败请稍后重试");
                        }

                        public void sendThumbnail(Bitmap bitmap) {
                            if (bitmap != null) {
                                // The scale ignores aspect ratio, so a 500 by 300 bitmap becomes a
                                // stretched 120 by 120 thumbnail; a null bitmap sends the message
                                // with no thumbnail.
                                Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                                msg.setThumbImage(thumbBitmap);
                            }
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The transaction id is the MD5 of the current millisecond timestamp
                            // and tags this request for the WeChat API.
                            req.transaction = Md5Hasher.md5(String.valueOf(System.currentTimeMillis()));
                            req.message = msg;
                            req.scene = scene;
                            AppSetup.getInstance().getWxApi().sendReq(req);
                        }
                    });
            } else {
                // Without a head photo the message is sent at once, with no thumbnail.
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = Md5Hasher.md5(String.valueOf(System.currentTimeMillis()));
                req.message = msg;
                req.scene = scene;
                AppSetup.getInstance().getWxApi().sendReq(req);
            }
        }
    }
}
