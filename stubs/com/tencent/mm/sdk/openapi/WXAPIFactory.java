// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): WeChat is installed and answers as WeChat does, by starting the app's .wxapi.WXEntryActivity: a sign-in with a code (one WeChat user per install, so the same code each time), a share (logged with its title, description, thumbnail's size and link) as sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.util.UUID;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                BaseResp resp;
                if (req instanceof SendAuth.Req) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    SharedPreferences user = context.getSharedPreferences("com.tencent.mm", Context.MODE_PRIVATE);
                    if (!user.contains("code")) user.edit().putString("code", UUID.randomUUID().toString().replace("-", "")).commit();
                    auth.code = user.getString("code", null);
                    auth.state = ((SendAuth.Req) req).state;
                    resp = auth;
                } else if (req instanceof SendMessageToWX.Req) {
                    SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                    WXMediaMessage.IMediaObject media = share.message.mediaObject;
                    Log.i("WeChat", "share to " + (share.scene == SendMessageToWX.Req.WXSceneTimeline ? "moments" : "chat") + ": title " + share.message.title
                            + ", description " + share.message.description + (share.message.thumbData != null ? ", thumbnail " + share.message.thumbData.length + " bytes" : "") + ", link " + (media instanceof WXWebpageObject ? ((WXWebpageObject) media).webpageUrl
                            : media instanceof WXImageObject ? ((WXImageObject) media).imagePath : null));
                    resp = new SendMessageToWX.Resp();
                } else {
                    return false;
                }
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.transaction = req.transaction;
                Bundle answer = new Bundle();
                resp.toBundle(answer);
                context.startActivity(new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity")
                        .putExtras(answer).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
        };
    }
}
