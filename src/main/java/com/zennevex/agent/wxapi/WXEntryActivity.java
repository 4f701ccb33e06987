/*
 * Turns WeChat SDK responses, mainly login authorization results, into WechatResultPayload events
 * on the event bus and then closes itself. Launches and relaunches both send the intent through
 * handleIntent, which rebuilds a SendAuth.Resp from the intent extras. Responses that come through
 * the IWXAPIEventHandler callback go through onResp, which uses the same mapping. Denied becomes
 * -4, cancelled becomes -2, and success becomes 0 with the authorization code as the message. Any
 * other error code is passed through unchanged.
 */
package com.zennevex.agent.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.zennevex.agent.event.WechatResultPayload;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.manager.EventBusHelper;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private final String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The intent that started the activity carries the response, so it is handled right away
        // instead of waiting for a callback.
        handleIntent(getIntent());
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch of the existing instance delivers a new response here, and it is mapped the
        // same way as in onCreate.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // The response is rebuilt from the extras as an auth response whatever its real type, so
        // on success resp.code is read straight from that bundle.
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                WechatResultPayload resultDenied = new WechatResultPayload().setCode(-4);
                resultDenied.setResponse(resp);
                EventBusHelper.post(resultDenied);
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                WechatResultPayload resultCancel = new WechatResultPayload().setCode(-2);
                resultCancel.setResponse(resp);
                EventBusHelper.post(resultCancel);
                break;

            case BaseResp.ErrCode.ERR_OK:
                String code = resp.code;
                // On success the authorization code travels in the message field, so subscribers
                // must read it from there rather than from the response.
                WechatResultPayload resultOk = new WechatResultPayload().setCode(0).setMessage(code);
                resultOk.setResponse(resp);
                EventBusHelper.post(resultOk);
                break;

            default:
                WechatResultPayload resultOther = new WechatResultPayload().setCode(resp.errCode);
                resultOther.setResponse(resp);
                EventBusHelper.post(resultOther);
        }
        // Finishing after each post keeps this activity from staying on screen, since its only job
        // is to relay one result.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are only logged; no event is posted and the activity is not finished.
        Logger.d(tag, "do here");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                WechatResultPayload resultDenied = new WechatResultPayload().setCode(-4);
                resultDenied.setResponse(baseResp);
                EventBusHelper.post(resultDenied);
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                WechatResultPayload resultCancel = new WechatResultPayload().setCode(-2);
                resultCancel.setResponse(baseResp);
                EventBusHelper.post(resultCancel);
                break;

            case BaseResp.ErrCode.ERR_OK:
                // The cast requires every successful response that reaches this handler to be a
                // SendAuth.Resp.
                String code = ((SendAuth.Resp) baseResp).code;
                WechatResultPayload resultOk = new WechatResultPayload().setCode(0).setMessage(code);
                resultOk.setResponse(baseResp);
                EventBusHelper.post(resultOk);
                break;

            default:
                WechatResultPayload resultOther = new WechatResultPayload().setCode(baseResp.errCode);
                resultOther.setResponse(baseResp);
                EventBusHelper.post(resultOther);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
