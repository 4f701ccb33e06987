/*
 * Shows whether the account is bound to WeChat and lets the user bind through WeChat's
 * authorization flow or unbind through AgentInfoModel. initView looks up the views, registers the
 * WeChat API, and loads the visitor profile from SessionManager or, if absent, from AgentManager,
 * then sets the texts and listeners. The bound, phone and name flags derived from the profile
 * drive both the texts and what the main button does. onResume refreshes only the QR-code label
 * from the session, and a successful unbind saves the cleared profile, posts two events and closes
 * the screen.
 */
package com.zennevex.agent.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.event.FlagTogglePayload;
import com.zennevex.agent.event.NotifyPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.callback.ResultCallback;
import com.zennevex.agent.presenter.NoticeView;
import com.zennevex.agent.manager.AgentManager;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.AgentInfoModel;
import com.zennevex.agent.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.swagger.client.model.Agent;
import io.swagger.client.model.ProfileForVisitor;

public class SetWechatActivity extends BaseTitleActivity implements Observer {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI wxApi;
    private ProfileForVisitor visitorProfile;
    /**
     * These three flags start false and are recomputed from visitorProfile by updateBindFlags.
     */
    private boolean wechatBound;
    private boolean phoneBound;
    private boolean hasWechatName;

    private TextView bindStateText;
    private TextView bindHintText;
    private RelativeLayout nextButtonLayout;
    private TextView nextButtonText;
    private RelativeLayout wechatNameLayout;
    private TextView wechatNameText;
    private ProgressDialog progressDialog;

    private void initViews() {
        bindStateText = (TextView) findViewById(R.id.tv_bind_state);
        bindHintText = (TextView) findViewById(R.id.tv_bind_hint);
        nextButtonLayout = (RelativeLayout) findViewById(R.id.rl_next_btn);
        nextButtonText = (TextView) findViewById(R.id.tv_next_btn);
        wechatNameLayout = (RelativeLayout) findViewById(R.id.rl_set_wechat_name_btn);
        wechatNameText = (TextView) findViewById(R.id.tv_set_wechat_name_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wechat);
        initView();
    }

    private void initView() {
        initViews();
        setBackButtonVisible(true);
        setTitleText("微信号");
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在保存...");
        initWechat();
        // When loadProfile had to fetch, this runs before the answer arrives, so the screen first
        // shows the unbound state and is redrawn in the fetch callback.
        refreshBindState();
        setClickListeners();
    }

    private void setClickListeners() {
        nextButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button unbinds when bound and starts WeChat authorization otherwise,
                // matching the label set in refreshBindState.
                if (wechatBound) {
                    onUnbindClick();
                } else {
                    startWeChatAuth();
                }
            }
        });
        wechatNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWechatCode();
            }
        });
    }

    private void onUnbindClick() {
        // Unbinding requires a bound login phone, since afterwards only phone login remains.
        if (!phoneBound) {
            showMessage("解绑微信,需先绑定手机");
        } else {
            showConfirmDialog("确定要解绑微信吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    unbindWechat();
                    dialog.dismiss();
                }
            });
        }
    }

    // WeChat answers through WXEntryActivity; ProfileSettingActivity, the screen below, binds with its code
    private void startWeChatAuth() {
        if (!wxApi.isWXAppInstalled()) {
            showMessage("未安装微信,请先安装微信");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // Requests the user-info scope with a fixed state string, which comes back with
            // WeChat's response.
            req.scope = "snsapi_userinfo";
            req.state = "zennevex_android";
            wxApi.sendReq(req);
        }
    }

    private void refreshBindState() {
        bindStateText.setText(wechatBound ? "已绑微信" : "绑定微信");
        nextButtonText.setText(wechatBound ? "解除绑定" : "立即绑定");
        bindHintText.setText(wechatBound ? "解绑后,只能用手机号登录" : "绑定后可以用微信快捷登录");
        // The QR-code row only appears for a bound account.
        wechatNameLayout.setVisibility(wechatBound ? View.VISIBLE : View.GONE);
        wechatNameText.setText(hasWechatName ? R.string.my_rqxode_activity_already : R.string.my_rqxode_activity_no);
    }

    private void initWechat() {
        registerWxApi();
        loadProfile();
    }

    private void loadProfile() {
        Agent agent = SessionManager.getAgent();
        // A session missing the agent, its profile or the visitor part triggers a network fetch; a
        // failure or an incomplete answer shows a toast and closes the screen.
        if (agent == null || agent.getProfile() == null || agent.getProfile().getForVisitor() == null) {
            AgentManager.fetchAgentInfo(new ResultCallback<Agent>() {
                @Override
                public void onSuccess(Agent agent) {
                    if (agent != null && agent.getProfile() != null && agent.getProfile().getForVisitor() != null) {
                        visitorProfile = agent.getProfile().getForVisitor();
                        updateBindFlags();
                        refreshBindState();
                    } else {
                        ToastUtils.showToast("网络错误，请稍后重试");
                        finish();
                    }
                }

                @Override
                public void onFailure(String e) {
                    ToastUtils.showToast("网络错误，请稍后重试");
                    finish();
                }
            });
        } else {
            visitorProfile = agent.getProfile().getForVisitor();
            updateBindFlags();
        }
    }

    private void updateBindFlags() {
        wechatBound = !StringUtils.isEmptyOrZero(visitorProfile.getWechat());
        phoneBound = !StringUtils.isEmptyOrZero(visitorProfile.getPhone1());
        hasWechatName = !TextUtils.isEmpty(visitorProfile.getWechatName());
    }

    private void registerWxApi() {
        // The app id is passed to createWXAPI and then registered; startWeChatAuth relies on wxApi
        // being set here.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        wxApi.registerApp(WX_APP_ID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 打开我的二维码页面
     */
    private void openWechatCode() {
        Intent intent = new Intent(this, MyRQCodeActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Agent agent = SessionManager.getAgent();
        if (agent != null && agent.getProfile() != null && agent.getProfile().getForVisitor() != null) {
            // Unlike updateBindFlags, which checks the WeChat name, this takes the flag from the
            // profile's QR-code picture URL, so coming back from MyRQCodeActivity updates the
            // label.
            hasWechatName = !TextUtils.isEmpty(agent.getProfile().getForVisitor().getWechatCodePicUrl());
            setWechatNameText(hasWechatName ? R.string.my_rqxode_activity_already : R.string.my_rqxode_activity_no);
        }
    }

    private void setWechatNameText(int wechatName) {
        if (wechatNameText != null) {
            wechatNameText.setText(wechatName);
        }
    }

    private void unbindWechat() {
        new AgentInfoModel(this, new NoticeView() {
            @Override
            public void showNotice(String result) {
                // 在内存中标注微信号已经解绑
                visitorProfile.setWechat("0");
                // Name and picture URL are cleared too, and the profile is saved to the session
                // before the flags are recomputed from it.
                visitorProfile.setWechatName("");
                visitorProfile.setWechatCodePicUrl("");
                SessionManager.saveProfileForVisitor(visitorProfile);
                wechatBound = !StringUtils.isEmptyOrZero(visitorProfile.getWechat());
                phoneBound = !StringUtils.isEmptyOrZero(visitorProfile.getPhone1());
                // FlagTogglePayload with enabled set to false and NotifyPayload go out before this
                // screen closes.
                EventBusHelper.post(new FlagTogglePayload().setEnabled(false));
                EventBusHelper.post(new NotifyPayload());
                refreshBindState();
                ToastUtils.showToast("解绑成功");
                if (!isFinishing()) {
                    finish();
                }
            }

            @Override
            public void onMessage(String message) {
                showMessage(message);
            }
        }).fetchAgent(1);
    }
}
