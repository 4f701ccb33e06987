/*
 * Login screen with phone login, registration and WeChat login, which also reacts to WeChat
 * results and login events from the event bus. onCreate registers with EventBusHelper and
 * onDestroy unregisters, so the @Subscribe methods only receive events between those two calls.
 * onCreateView prepares the WeChat API, sends a stored session whose visitor nickname is empty to
 * the invite-code screen, and binds the three click targets. onWeChatRespEvent turns a successful
 * WeChat result into a LoginModel login, then either opens the invite-code screen for non-members
 * or marks the session logged in and posts an UpgradePayload, which onLoginEvent handles.
 */
package com.zennevex.agent.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennevex.agent.R;
import com.zennevex.agent.activity.InviteCodeActivity;
import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.activity.RegisterPhoneActivity;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.bean.LoginInfo;
import com.zennevex.agent.bean.WechatLoginInfo;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.UpgradePayload;
import com.zennevex.agent.event.WechatResultPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.LoginModel;
import com.zennevex.agent.presenter.SessionCallback;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.Navigator;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Session;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener, Observer {

  private ImageView wxLoginView;

  private RelativeLayout registerView;

  private RelativeLayout phoneLoginView;

  /**
   * Created once by initWxApi and reused; sendWechatAuth creates it again if it is still null.
   */
  private IWXAPI wxApi;

  /**
   * Shared by onWeChatRespEvent and the login callbacks; any earlier dialog is dismissed before a
   * new one is shown.
   */
  private ProgressDialog progressDialog;

  /**
   * Registers for WechatResultPayload and UpgradePayload events; onDestroy unregisters.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBusHelper.register(this);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    readArguments();
    View view = inflater.inflate(R.layout.fragment_login, container, false);
    initViews(view);
    initWxApi();
    // Runs on every onCreateView, so recreating the view repeats the redirect while the nickname
    // stays empty.
    checkLoginState();
    bindClicks();
    return view;
  }

  private void initWxApi() {
    if (wxApi == null) {
      wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
      wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
  }

  private void checkLoginState() {
    Session userSession = SessionManager.getSession();
    // Each link of the chain is null-checked. The redirect happens only when the visitor profile
    // exists and its nickname is null or empty.
    if (userSession != null && userSession.getAgent() != null && userSession.getAgent().getProfile() != null
        && userSession.getAgent().getProfile().getForVisitor() != null
        && TextUtils.isEmpty(userSession.getAgent().getProfile().getForVisitor().getNickName())) {
      openInviteCode(userSession.getAgent(), 0);
    }
  }

  private void initViews(View view) {
    phoneLoginView = (RelativeLayout) view.findViewById(R.id.rl_phone_num_login);
    registerView = (RelativeLayout) view.findViewById(R.id.rl_register_btn);
    wxLoginView = (ImageView) view.findViewById(R.id.iv_wx_login_btn);
  }

  private void bindClicks() {
    wxLoginView.setOnClickListener(this);
    registerView.setOnClickListener(this);
    phoneLoginView.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_register_btn:
        openRegister();
        break;
      case R.id.rl_phone_num_login:
        openPhoneLogin();
        break;
      case R.id.iv_wx_login_btn:
        loginWithWechat();
        break;
    }
  }

  private void openPhoneLogin() {
    Navigator.openLogin(getActivity());
  }

  private void openRegister() {
    Intent intent = new Intent(getActivity(), RegisterPhoneActivity.class);
    intent.putExtra("key_verify_code_type", 0);
    startActivity(intent);
  }

  private void loginWithWechat() {
    sendWechatAuth();
  }

  private void clearArguments() {
    getArguments();
  }

  private void readArguments() {
    getArguments();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    clearArguments();
  }

  @Override public void onDestroy() {
    EventBusHelper.unregister(this);
    super.onDestroy();
  }

  private void sendWechatAuth() {
    if (wxApi == null) initWxApi();
    // Without the WeChat app installed, only a toast is shown and no request is sent.
    if (!wxApi.isWXAppInstalled()) {
      showToast("未安装微信,请先安装微信");
    } else {
      SendAuth.Req req = new SendAuth.Req();
      req.scope = "snsapi_userinfo";
      req.state = "acmehouse_android";
      wxApi.sendReq(req);
      showToast("即将打开微信，确认登录");
    }
  }

  @Subscribe
  public void onLoginEvent(UpgradePayload payload) {
    // Also runs for the UpgradePayload that onWeChatRespEvent posts, because this fragment is
    // registered; the flag is then already true.
    SessionManager.setLoggedIn(true);
    if (getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).checkPendingActions();
    }
  }

  @Subscribe
  public void onWeChatRespEvent(WechatResultPayload payload) {
    // Results are ignored once logged in, so a repeated result cannot start a second login.
    if (!SessionManager.isLoggedIn()) {
      if (progressDialog != null) progressDialog.dismiss();
      // Code 0 starts the login with the payload message, -2 and -4 are only logged, and any other
      // code is ignored.
      int code = payload.getCode();
      if (code == 0) {
        progressDialog = ProgressDialog.show(getActivity(), "", "登录中...", true);
        //with wechat
        LoginModel loginModel = new LoginModel(getActivity(), new SessionCallback() {
          @Override public void onSession(Session session) {
            if (session != null) {
              // A wasmember of 0 opens the invite-code screen with type 2, and the session is not
              // marked logged in.
              if (session.getWasmember().intValue() == 0) {
                //非会员，打开邀请码页面
                openInviteCode(session.getAgent(), 2);
                if (progressDialog != null) progressDialog.dismiss();
              } else {
                ContextUtils.runOnMainThread(new Runnable() {
                  @Override public void run() {
                    progressDialog.dismiss();
                  }
                });
                SessionManager.setLoggedIn(true);
                // This post reaches this fragment's own onLoginEvent.
                EventBusHelper.post(new UpgradePayload());
              }
            }
          }

          // Only closes the dialog; the message text is not shown.
          @Override public void onMessage(String message) {
            ContextUtils.runOnMainThread(new Runnable() {
              @Override public void run() {
                progressDialog.dismiss();
              }
            });
          }
        });
        WechatLoginInfo wechatLoginInfo = new WechatLoginInfo(payload.getMessage());
        LoginInfo loginInfo = new LoginInfo(null, wechatLoginInfo, null);
        loginModel.login(loginInfo);
      } else if (code == -2) {
        Logger.d("result_code cancel:" + code);
      } else if (code == -4) {
        Logger.d("result_code denied:" + code);
      }
    }
  }

  /**
   * invitedType is 0 from checkLoginState and 2 from a WeChat login by a non-member.
   */
  private void openInviteCode(Agent agent, int invitedType) {
    Intent intent = new Intent(getActivity(), InviteCodeActivity.class);
    intent.putExtra("key_agent", agent);
    intent.putExtra("key_invite_from_type", invitedType);
    startActivity(intent);
  }
}
