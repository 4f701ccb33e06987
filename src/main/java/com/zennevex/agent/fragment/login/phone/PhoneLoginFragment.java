/*
 * Phone-number login form with two flows, chosen by the login type argument. The next button stays
 * disabled until the number has 11 characters and the password at least 6. Type 1 creates a
 * session, asks the password API to merge the agent with the phone account, confirms by dialog
 * when the server asks, and logs in by password once the merge succeeds. Other types log in by
 * password directly through LoginModel under a 10-second countdown dialog. Results return through
 * onSession and onMessage, which close the dialog, re-enable the button and route to the next
 * screen or dialog.
 */
package com.zennevex.agent.fragment.login.phone;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.activity.RegisterPhoneActivity;
import com.zennevex.agent.activity.verifycode.VerifyCodeActivity;
import com.zennevex.agent.event.UpgradePayload;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.util.ErrorMessages;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.presenter.SessionCallback;
import com.zennevex.agent.presenter.MessageView;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.LoginModel;
import com.zennevex.agent.model.VerifyCodeModel;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.utils.ToastUtils;

import io.swagger.client.model.AccountMergeInfo;
import io.swagger.client.model.AccountMergeResp;
import io.swagger.client.model.Agent;
import io.swagger.client.model.LoginInfo;
import io.swagger.client.model.MobilePhoneLoginInfo;
import io.swagger.client.model.Session;

public class PhoneLoginFragment extends BaseFragment implements SessionCallback {


    private EditText phoneNumberInput;
    private EditText passwordInput;
    private RelativeLayout nextButton;
    private TextView timeHint;
    /**
     * The countdown dialog for password login; onSession and onMessage dismiss it, and its
     * dismissal cancels the timer.
     */
    private AlertDialog loginDialog;
    /**
     * Copied from the arguments in onActivityCreated. 1 selects the session-and-merge flow at the
     * next button; any other value selects direct password login.
     */
    private int loginType;


    /**
     * @param type 0 表示普通登录  1 表示微信登录
     */
    public static PhoneLoginFragment newInstance(int type,String phone) {
        // Values go in with putSerializable and come back with getInt and getString. This works
        // because the Bundle keeps the boxed Integer and the String as given.
        PhoneLoginFragment fragment = new PhoneLoginFragment();
        Bundle args = new Bundle();
        args.putSerializable(AppConstants.KEY_PHONE_NUM, phone);
        args.putSerializable("key_phone_login_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View view) {
        phoneNumberInput = (EditText) view.findViewById(R.id.et_phone_num);
        passwordInput = (EditText) view.findViewById(R.id.et_password);
        nextButton = (RelativeLayout) view.findViewById(R.id.rl_btn_next);
        timeHint = (TextView) view.findViewById(R.id.tv_time_hint);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_login,container,false);
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up here, before onActivityCreated uses them in setupListeners.
        bindViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        // Both inputs start empty, so the button starts disabled; the text watchers enable it once
        // both length rules hold.
        disableNextButton();
        setupListeners();
    }

    private void readArguments() {
        loginType = getArguments().getInt("key_phone_login_type", 0);
    }

    private void disableNextButton() {
        nextButton.setEnabled(false);
    }

    private void setupListeners() {
        String phone=getArguments().getString(AppConstants.KEY_PHONE_NUM);
        // Runs 100 ms after posting. A prefilled number moves focus to the password field,
        // otherwise the number field takes focus, and the keyboard is shown in both cases. setText
        // also fires the number watcher below, which re-checks the button.
        phoneNumberInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (phone!=null&&!TextUtils.isEmpty(phone)){
                    phoneNumberInput.setText(phone);
                    passwordInput.requestFocus();
                }else {
                    phoneNumberInput.requestFocus();
                }
                KeyboardUtils.showKeyboard(getContext());
            }
        },100);

        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Counts raw, untrimmed characters. For example, 11 digits with a 6-character
                // password enables the button, while 10 digits or a 5-character password disables
                // it. The password watcher applies the same rule, so an edit in either field
                // re-checks both.
                if (s.length()==11&& passwordInput.getText().toString().length()>=6){
                    nextButton.setEnabled(true);
                }else {
                    nextButton.setEnabled(false);
                }

                // Reaching exactly 11 characters moves focus to the password field. Typing a
                // twelfth character does not repeat this, but deleting back to 11 does.
                if (s.length() == 11){
                    passwordInput.requestFocus();
                    KeyboardUtils.showKeyboard(getContext(),passwordInput);
                }
            }
        });



        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>=6&& phoneNumberInput.getText().toString().length()==11){
                    nextButton.setEnabled(true);
                }else {
                    nextButton.setEnabled(false);
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneNumberInput.getText().toString().trim();
                String password = passwordInput.getText().toString();

                // Only the leading digit is checked here, because the watchers already require 11
                // characters before the button is enabled. The 20-character password limit is
                // enforced only at this step.
                if (!phone.startsWith("1")){
                    showMessage("请输入正确的手机号");
                    return ;
                }
                if (password.length() < 6 || password.length() > 20) {
                    showMessage("请输入6-20位密码");
                    return;
                }

                // Disabled to block repeat submissions; the result callbacks of each flow
                // re-enable it.
                nextButton.setEnabled(false);
                if (loginType == 1) {
                    loginWithPhoneSession(phone, password);
                } else {
                    loginWithPassword(phone,password);
                }
                showLoading();
            }
        });

        timeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgotPasswordDialog();
            }
        });
    }

    private void showMessage(String message){
        // No dialog is shown when the host activity is finishing, since a dialog on a finishing
        // activity can fail with a window token error.
        if (!getActivity().isFinishing()){
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定",null)
                    .show();
        }
    }

    /**
     * Sends the number with an MD5 digest of the password, not the password itself. The
     * subscriber's onBind receives the created Session and onFailure gets an error message.
     */
    private void loginWithPhoneSession(final String phone, final String password) {
        LoginInfo loginInfo = new LoginInfo();
        MobilePhoneLoginInfo mobilephone = new MobilePhoneLoginInfo();
        mobilephone.setPhoneNumber(phone);
        mobilephone.setPassWord(StringUtils.md5(password));
        loginInfo.setMobilephone(mobilephone);

        ApiManager.getInstance()
                .getSessionApi()
                .createLoginSession(loginInfo)
                .compose(RxHelper.<Session>handleHttpResult())
                .subscribe(new ProgressSubscriber<Session>() {
                    @Override
                    protected void onBind(Session session) {
                        AccountMergeInfo accountMergeInfo=new AccountMergeInfo();
                        // The merge request pairs the agent id held by SessionManager with the
                        // visitor phone from the new session's agent profile.
                        accountMergeInfo.setLoginAgentId(SessionManager.getAgentId());
                        String phone = session.getAgent().getProfile().getForVisitor().getPhone1();
                        accountMergeInfo.setBindingPhone(phone);
                        mergeAccounts(accountMergeInfo);

                        // Re-enabled as soon as the merge request is sent, without waiting for its
                        // result.
                        nextButton.setEnabled(true);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        showMessage(errorMsg);
                        nextButton.setEnabled(true);
                    }
                });
    }

    private void mergeAccounts(final AccountMergeInfo accountInfo) {
        ApiManager.getInstance()
                .getPasswdApi()
                .accountsMerge(accountInfo)
                .compose(RxHelper.<AccountMergeResp>handleHttpResult())
                .subscribe(new ProgressSubscriber<AccountMergeResp>() {
                    @Override
                    protected void onBind(AccountMergeResp resp) {
                        // The merge token is saved into the same AccountMergeInfo, so either
                        // confirm dialog resends it through doMergeAccounts.
                        accountInfo.setMergeToken(resp.getMergeToken());
                        Integer resultCode =resp.getResultCode();
                        if (resultCode == null){
                            ToastUtils.showToast("合并失败,请稍候重试");
                        }else {
                            // Any other code, including 0, ends the flow here with no message.
                            switch (resultCode){
                                case 600:  //  待确认合并
                                    showMergeConfirmDialog(accountInfo);
                                    break;
                                case 601:   //  绑定冲突
                                    showBindConflictDialog(accountInfo);
                                    break;
                                default:
                                    break;
                            }

                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        ToastUtils.showToast("合并失败,请稍候重试");
                    }
                });
    }

    /**
     * This dialog and the merge-confirm dialog both call doMergeAccounts with the token-bearing
     * info and differ only in wording; cancelling just closes the dialog.
     */
    private void showBindConflictDialog(final AccountMergeInfo info) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setTitle("绑定失败");
        builder.setMessage("你登录的手机号已绑定至其他微信，继续绑定将会解除之前的微信关联。");
        builder.setNegativeButton("取消",null);
        builder.setPositiveButton("绑新微信并合并", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doMergeAccounts(info);
            }
        });
        builder.show();
    }

    private void showMergeConfirmDialog(final AccountMergeInfo info) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setTitle("合并账户");
        builder.setMessage("微信创建的房源将合并至手机号账户，成功后将会收到系统通知。");
        builder.setNegativeButton("取消",null);
        builder.setPositiveButton("合并账户", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doMergeAccounts(info);
            }
        });
        builder.show();
    }

    private void doMergeAccounts(final AccountMergeInfo info){
        // Resends the same request, now carrying the merge token; this subscriber is given the
        // context and a label.
        ApiManager.getInstance().getPasswdApi()
                .accountsMerge(info)
                .compose(RxHelper.<AccountMergeResp>handleHttpResult())
                .subscribe(new ProgressSubscriber<AccountMergeResp>(getContext(),"合并中") {
                    @Override
                    protected void onBind(AccountMergeResp accountMergeResp) {
                        Integer resultCode = accountMergeResp.getResultCode();
                        if (resultCode == null){
                            ToastUtils.showToast("合并失败,请稍候重试");
                        }else {
                            // 0 means merged. The number and password are read again from the
                            // fields and used for a normal password login, which then ends in
                            // onSession or onMessage.
                            if (resultCode==0){
                                ToastUtils.showToast("合并成功");
                                String phone = phoneNumberInput.getText().toString().trim();
                                String password = passwordInput.getText().toString();
                                loginWithPassword(phone,password);
                            }else {
                                ToastUtils.showToast("合并失败,请稍候重试");
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        ToastUtils.showToast("合并失败,请稍候重试");
                    }
                });
    }

    /**
     * Builds the app's own bean types, unlike the swagger types in the session flow, and sends an
     * MD5 digest of the password. LoginModel reports back through this fragment's SessionCallback
     * methods.
     */
    private void loginWithPassword(String phone, String password) {
        com.zennevex.agent.bean.LoginInfo loginInfo = new com.zennevex.agent.bean.LoginInfo();
        com.zennevex.agent.bean.MobilePhoneLoginInfo mobilephone = new com.zennevex.agent.bean.MobilePhoneLoginInfo();
        mobilephone.setPhoneNumber(phone);
        mobilephone.setPassWord(StringUtils.md5(password));
        loginInfo.setMobilephone(mobilephone);

        LoginModel loginModel = new LoginModel(getContext(),PhoneLoginFragment.this);
        loginModel.login(loginInfo);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog is non-cancelable, so back cannot close it; it closes only through onSession,
        // onMessage or the timeout.
        builder.setCancelable(false);
        View view = View.inflate(ContextUtils.getContext(), R.layout.dialog_login, null);
        final TextView hintText = (TextView) view.findViewById(R.id.dialog_login_hint);
        builder.setView(view);
        loginDialog = builder.create();
        loginDialog.show();

        // Runs 10000 ms with a tick every 1000 ms. The hint counts down in whole seconds, e.g.
        // 9400 ms left shows 9 after integer division. At the end the dialog is dismissed and the
        // login cancelled.
        final CountDownTimer timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                hintText.setText("正在登录 " + millisUntilFinished / 1000 + " ...");
            }

            @Override
            public void onFinish() {
                loginDialog.dismiss();
                loginModel.cancelLogin();
            }
        };
        timer.start();

        // Every dismissal, whether from a result callback or the timeout, cancels the timer, so
        // the countdown does not keep running after a result closes the dialog.
        loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timer.cancel();
            }
        });

    }

    private void showForgotPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("忘记密码");
        builder.setMessage("你可以用自己的手机号验证短信之后重新设置密码");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("发送验证码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String phone = phoneNumberInput.getText().toString().trim();
                // Needs a leading 1 and exactly 11 characters after trimming. For example, 11
                // digits starting with 1 pass, while 10 digits or a leading 2 show an error.
                if (phone.startsWith("1") && phone.length() ==11) {
                    checkPhoneRegistered(phone);
                } else {
                    showMessage("请输入正确的手机号");
                }
            }
        });
        builder.show();
    }

    private void checkPhoneRegistered(final String phone) {
        VerifyCodeModel verifyCodeModel = new VerifyCodeModel(getContext(), new MessageView() {
            @Override
            public void onMessage(String message) {
                // A not-registered message is matched by its exact text and becomes the register
                // prompt; any other message is shown as it is.
                if (TextUtils.equals(message , "手机号尚未注册，请注册后重试")){
                    showRegisterDialog(phone);
                }else {
                    showMessage(message);
                }
            }

            @Override
            public void onSuccess(String message) {
                goToVerifyCode(phone);
            }
        });
        verifyCodeModel.requestVerify(phone, 1);
    }

    private void goToVerifyCode(String phone) {
        // Clears the password before leaving for code verification; the type extra 1 matches the
        // type passed to requestVerify.
        passwordInput.getText().clear();

        Intent intent = new Intent(getActivity(), VerifyCodeActivity.class);
        intent.putExtra(AppConstants.KEY_PHONE_NUM, phone);
        intent.putExtra("key_verify_code_type", 1);
        startActivity(intent);
    }

    @Override
    public void onSession(Session session) {
        nextButton.setEnabled(true);
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        // An empty visitor nickname opens the invite-code screen without setting the logged-in
        // flag; otherwise the flag is set and UpgradePayload is posted. Both paths finish the host
        // activity.
        if (TextUtils.isEmpty(session.getAgent().getProfile().getForVisitor().getNickName())) {
            goToAgentProfile(session.getAgent());
        } else {
            SessionManager.setLoggedIn(true);
            EventBusHelper.post(new UpgradePayload());
        }
        getActivity().finish();
    }

    private void goToAgentProfile(Agent agent) {
        Navigator.openInviteCode(getActivity(),agent);
    }

    @Override
    public void onMessage(String message) {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        nextButton.setEnabled(true);
        // Messages are matched by exact text in this order: network error, unregistered phone,
        // then any text ErrorMessages classes as a login failure. Anything else gets a plain
        // alert.
        if (TextUtils.equals(message, "无法连接服务器，请检查你的网络设置")) {
            showErrorDetailDialog(message);
        } else if (TextUtils.equals(message , "手机号尚未注册，请注册后重试")){
            showRegisterDialog(phoneNumberInput.getText().toString().trim());
        } else if (ErrorMessages.getInstance().isLoginFailedMessage(message)) {
            showRetryInputDialog(message);
        } else {
            showMessage(message);
        }
    }

    private void showRetryInputDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("重新输入", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the user back to the password field, since the retry dialog follows a
                // failed login.
                passwordInput.requestFocus();
                KeyboardUtils.showKeyboard(getContext(), passwordInput);
            }
        });
        builder.show();
    }

    private void showRegisterDialog(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("手机号未注册");
        builder.setMessage("请检查是否输入正确，或者可以去注册一个新账号。");
        builder.setNegativeButton("重新输入", null);
        builder.setPositiveButton("去注册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToRegister(phone);
            }
        });
        builder.show();
    }

    private void goToRegister(final String phone) {
        final Intent intent = new Intent(getActivity(), RegisterPhoneActivity.class);
        intent.putExtra("key_verify_code_type", 0);
        intent.putExtra(AppConstants.KEY_PHONE_NUM,phone);
        startActivity(intent);
        // Finishing the host removes the login screen from the back stack behind registration.
        getActivity().finish();
    }

    private void showErrorDetailDialog(final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the page Navigator provides for details of the network error.
                Navigator.openWebsite(getActivity());
            }
        });
        builder.show();
    }

}
