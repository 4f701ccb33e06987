/*
 * Offers four ways to share the session agent's page: opening a share-card screen with the given
 * tag data, sending a web-page link to a WeChat chat or to Moments, or copying the link to the
 * clipboard. Every tap first dismisses the dialog, then branches on the tapped icon's id. The
 * WeChat path checks that the app is installed and shows the host screen's loading state. When the
 * agent has a head photo, it downloads the photo in the background as the message thumbnail before
 * sending.
 */
package com.zennevex.agent.widget;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.HouseDetailActivity;
import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.activity.ShareAgentCardActivity;
import com.zennevex.agent.base.AppSetup;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.util.Md5Hasher;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import io.swagger.client.model.AgentShowTags;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public class ShareAgentCardDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.dialog_share_agent_card_iv_share_card) protected ImageView mIvShareCard;
    @Bind(R.id.dialog_share_agent_card_iv_share_wechat) protected ImageView mIvShareWechat;
    @Bind(R.id.dialog_share_agent_card_iv_share_moments) protected ImageView mIvShareMoment;
    @Bind(R.id.dialog_share_agent_card_iv_share_copy_link) protected ImageView mIvCopy;

    /**
     * context is kept for starting activities and for loading-state calls on the host screen,
     * which happen only when it is a HouseDetailActivity or a MainActivity.
     */
    protected ShareAgentCardDialog(Context context, AgentShowTags shareData){
        super(context);
        this.context = context;
        this.shareData = shareData;
    }

    private AgentShowTags shareData;
    private Context context;

    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the dialog for every icon, including ids that have
        // no case.
        dismiss();
        switch (v.getId()) {
            case R.id.dialog_share_agent_card_iv_share_card:
                Intent intent = new Intent(context, ShareAgentCardActivity.class);
                intent.putExtra("data",shareData);
                context.startActivity(intent);
                break;
            case R.id.dialog_share_agent_card_iv_share_wechat:
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.dialog_share_agent_card_iv_share_moments:
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.dialog_share_agent_card_iv_share_copy_link:
                // The link is AGENTS_URL followed by the current session agent's id, the same
                // address used for the WeChat web page.
                String link = AppConstants.AGENTS_URL + SessionManager.getAgent().getId();
                ClipboardManager clipboardManager = (ClipboardManager) IApplicationLike.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(link);
                ToastUtils.showToast("复制成功");
                break;
        }
    }

    /*
     * 微信分享
     */
    private void shareToWeChat(final int scene) {
        // Without WeChat installed, the notice goes through MainActivity's showMessage when
        // possible and a toast otherwise, and any loading state is cleared before returning.
        if (!AppSetup.getInstance().getWxApi().isWXAppInstalled()) {
            if (context instanceof MainActivity) {
                ((MainActivity)context).showMessage("没有安装微信，无法分享");
            } else {
                ToastUtils.showToast("没有安装微信，无法分享");
            }
            if(context instanceof HouseDetailActivity){
                ((HouseDetailActivity)context).hideLoading();
            }else if(context instanceof  MainActivity){
                ((MainActivity)context).dismissLoadingDialog();
            }
            return;
        }

        if (context instanceof HouseDetailActivity) {
            ((HouseDetailActivity) context).showLoading();
        } else if (context instanceof MainActivity) {
            ((MainActivity) context).showLoadingDialog();
        }
        WXWebpageObject mediaObject = new WXWebpageObject();
        mediaObject.webpageUrl = AppConstants.AGENTS_URL + SessionManager.getAgent().getId();
        final WXMediaMessage message = new WXMediaMessage(mediaObject);

        // The title is the agent's visitor-facing nickname plus a fixed suffix.
        message.title = SessionManager.getAgent().getProfile().getForVisitor().getNickName() + "的看房日记";

        String iconName = SessionManager.getAgent().getProfile().getForVisitor().getHeadPhoto();

        // With no head photo, the else branch sends the request at once without a thumbnail.
        if (!TextUtils.isEmpty(iconName)) {
            final String url = "http://photos.example/" + SessionManager.getAgent().getId() + File.separator + iconName + "@160h_160w_0e_60Q";
            Observable.create(new Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    Bitmap thumb = null;
                    try {
                        // Glide's get() blocks until the download finishes. A failure is caught
                        // and a null bitmap is still emitted, so the share goes out without a
                        // thumbnail rather than reaching onError.
                        thumb = Glide.with(IApplicationLike.getContext()).load(url).asBitmap().into(500,500).get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    subscriber.onNext(thumb);
                    subscriber.onCompleted();
                }
            }).compose(RxHelper.ioToMain()).subscribe(new Subscriber<Bitmap>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (context instanceof HouseDetailActivity) {
                        ((HouseDetailActivity) context).hideLoading();
                    } else if (context instanceof MainActivity) {
                        ((MainActivity) context).dismissLoadingDialog();
                    }
                    ToastUtils.showToast("网络错误");
                }

                @Override
                public void onNext(Bitmap bitmap) {
                    Bitmap thumb = bitmap;
                    if (thumb != null) {
                        // The bitmap is scaled to 120 by 120 pixels, whatever size the 500 by 500
                        // load returned, before it is attached as the thumbnail.
                        thumb = Bitmap.createScaledBitmap(thumb, 120, 120, true);
                        message.setThumbImage(thumb);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction is the MD5 of the current time in milliseconds, a per-call
                    // id built from the clock.
                    req.transaction = Md5Hasher.md5(String.valueOf(System.currentTimeMillis()));
                    req.message = message;
                    // scene is WXSceneSession for a chat or WXSceneTimeline for Moments, as passed
                    // from onClick.
                    req.scene = scene;
                    AppSetup.getInstance().getWxApi().sendReq(req);
                }
            });
        } else {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = Md5Hasher.md5(String.valueOf(System.currentTimeMillis()));
            req.message = message;
            req.scene = scene;
            AppSetup.getInstance().getWxApi().sendReq(req);
        }
    }
}
