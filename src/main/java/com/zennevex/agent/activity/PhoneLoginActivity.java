/*
 * Phone-number and password login screen with two flows, chosen by the "key_phone_login_type"
 * extra. In the default flow, loginWithProgress hands the credentials to LoginModel and shows a
 * ten-second countdown dialog. The SessionCallback methods onSession or onMessage then close it
 * and route the user. With type 1, loginWithPhoneSession first creates a session through the
 * generated API, and checkAccountMerge asks the merge endpoint about the current agent and that
 * phone account. A confirmation dialog then calls doMergeAccount, and a successful merge continues
 * into the default login. The login button stays disabled from submit until a callback re-enables
 * it.
 */
package com.zennevex.agent.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.activity.verifycode.VerifyCodeActivity;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.util.ErrorMessages;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.event.SavePayload;
import com.zennevex.agent.event.UpgradePayload;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.LoginModel;
import com.zennevex.agent.model.VerifyCodeModel;
import com.zennevex.agent.presenter.MessageView;
import com.zennevex.agent.presenter.SessionCallback;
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

/**
 * <p>手机号登录</p>
 */
public class PhoneLoginActivity extends BaseActivity implements SessionCallback {
    private ImageView backButton;
    private EditText phoneInput;
    private EditText passwordInput;
    private RelativeLayout loginButton;
    private TextView timeHintView;

    /**
     * Created anew by each loginWithProgress call and dismissed by the callbacks; null until the
     * first such call.
     */
    private AlertDialog loginDialog;
    /**
     * Read once in onCreate; 1 selects the merge flow on submit and makes leaving reset the
     * logged-in state.
     */
    private int loginType;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back_btn);
        phoneInput = (EditText) findViewById(R.id.et_phone_num);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton = (RelativeLayout) findViewById(R.id.rl_btn_next);
        timeHintView = (TextView) findViewById(R.id.tv_time_hint);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);

        initViews();
        bindBackButton();
        readLoginType();
        // Starts disabled; the text watchers enable it only once both fields pass their length
        // checks.
        disableLoginButton();

        setupListeners();
    }

    private void readLoginType() {
        // 登录类型，默认0；为1时走账户合并流程
        loginType = getIntent().getIntExtra("key_phone_login_type", 0);
    }

    private void disableLoginButton() {
        loginButton.setEnabled(false);
    }

    private void bindBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
    }

    /**
     * In the merge flow, leaving clears the logged-in flag and posts SavePayload before finishing;
     * otherwise the screen just closes. Both the back arrow and the system back key come here.
     */
    private void handleBack() {
        if (loginType == 1) {
            SessionManager.setLoggedIn(false);
            EventBusHelper.post(new SavePayload());
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void setupListeners() {

        final String phone = getIntent().getStringExtra(AppConstants.KEY_PHONE_NUM);
        // Focus and the soft keyboard are applied after a 100 ms delay instead of directly in
        // onCreate. A passed phone number is filled in and focus goes to the password; otherwise
        // the phone field gets focus.
        phoneInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (phone == null || TextUtils.isEmpty(phone)) {
                    phoneInput.requestFocus();
                } else {
                    phoneInput.setText(phone);
                    passwordInput.requestFocus();
                }
                KeyboardUtils.showKeyboard(PhoneLoginActivity.this);
            }
        }, 100);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button needs exactly 11 phone characters and at least 6 password characters;
                // for example, 11 digits with a 5-character password keeps it disabled. Each
                // watcher checks both fields because either may change last.
                boolean enable = s.length() == 11 && passwordInput.getText().toString().length() >= 6;
                loginButton.setEnabled(enable);

                // Reaching 11 characters moves focus on to the password field.
                if (s.length() == 11) {
                    passwordInput.requestFocus();
                    KeyboardUtils.showKeyboard(PhoneLoginActivity.this, passwordInput);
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
                boolean enable = s.length() >= 6 && phoneInput.getText().toString().length() == 11;
                loginButton.setEnabled(enable);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneInput.getText().toString().trim();
                String password = passwordInput.getText().toString();

                // The watchers have already required 11 characters, so this adds the leading-1
                // rule; the 20-character password cap is checked here, not by the watchers.
                if (!phone.startsWith("1")) {
                    showError("请输入正确的手机号");
                    return;
                }

                if (password.length() < 6 || password.length() > 20) {
                    showError("请输入6-20位密码");
                    return;
                }

                // 禁用登录按钮，等待回调
                loginButton.setEnabled(false);

                if (loginType == 1) {
                    loginWithPhoneSession(phone, password);
                } else {
                    // 正常登录
                    loginWithProgress(phone, password);
                }

                showLoading();
            }
        });

        timeHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgotPasswordDialog();
            }
        });
    }

    /**
     * Merge flow, step one: logs in with the phone account through the generated session API,
     * sending the MD5 of the password. On success it pairs the agent id already held by
     * SessionManager with the phone from the returned session's profile, then passes the pair to
     * checkAccountMerge. The button is re-enabled on both outcomes.
     */
    private void loginWithPhoneSession(String phone, String password) {
        LoginInfo loginInfo = new LoginInfo();
        MobilePhoneLoginInfo mobilePhoneLoginInfo = new MobilePhoneLoginInfo();
        mobilePhoneLoginInfo.setPhoneNumber(phone);
        mobilePhoneLoginInfo.setPassWord(StringUtils.md5(password));
        loginInfo.setMobilephone(mobilePhoneLoginInfo);

        ApiManager.getInstance()
                .getSessionApi()
                .createLoginSession(loginInfo)
                .compose(RxHelper.<Session>handleHttpResult())
                .subscribe(new ProgressSubscriber<Session>() {
                    @Override
                    protected void onBind(final Session session) {
                        AccountMergeInfo mergeInfo = new AccountMergeInfo();
                        mergeInfo.setLoginAgentId(SessionManager.getAgentId());
                        mergeInfo.setBindingPhone(session.getAgent().getProfile().getForVisitor().getPhone1());
                        PhoneLoginActivity.this.checkAccountMerge(mergeInfo);
                        loginButton.setEnabled(true);
                    }

                    @Override
                    protected void onFailure(String message) {
                        showError(message);
                        loginButton.setEnabled(true);
                    }
                });
    }

    /**
     * Step two: queries the merge endpoint and stores the returned merge token into the same
     * mergeInfo, so doMergeAccount sends it back. Result 600 opens the plain merge dialog and 601
     * the already-bound warning; any other code does nothing. A missing code or a failed request
     * shows the retry toast.
     */
    private void checkAccountMerge(final AccountMergeInfo mergeInfo) {
        ApiManager.getInstance()
                .getPasswdApi()
                .accountsMerge(mergeInfo)
                .compose(RxHelper.<AccountMergeResp>handleHttpResult())
                .subscribe(new ProgressSubscriber<AccountMergeResp>() {
                    @Override
                    protected void onBind(AccountMergeResp accountMergeResp) {
                        mergeInfo.setMergeToken(accountMergeResp.getMergeToken());
                        Integer resultCode = accountMergeResp.getResultCode();
                        if (resultCode == null) {
                            ToastUtils.showToast("合并失败,请稍候重试");
                            return;
                        }

                        switch (resultCode) {
                            case 600:
                                showMergeAccountDialog(mergeInfo);
                                break;
                            case 601:
                                showBindConflictDialog(mergeInfo);
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showToast("合并失败,请稍候重试");
                    }
                });
    }

    /**
     * Reached only for code 601; confirming runs the same doMergeAccount as the plain merge
     * dialog, and cancelling leaves the user on this screen.
     */
    private void showBindConflictDialog(final AccountMergeInfo mergeInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("绑定失败");
        builder.setMessage("你登录的手机号已绑定至其他微信，继续绑定将会解除之前的微信关联。");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("绑新微信并合并", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doMergeAccount(mergeInfo);
            }
        });
        builder.show();
    }

    private void showMergeAccountDialog(final AccountMergeInfo mergeInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("合并账户");
        builder.setMessage("微信创建的房源将合并至手机号账户，成功后将会收到系统通知。");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("合并账户", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doMergeAccount(mergeInfo);
            }
        });
        builder.show();
    }

    /**
     * Step three: sends mergeInfo, now carrying the merge token, to the same endpoint with a
     * "merging" progress indicator. Only result code 0 counts as success and continues into the
     * normal login. A null code, any other code, or a failed request shows the retry toast.
     */
    private void doMergeAccount(final AccountMergeInfo mergeInfo) {
        ApiManager.getInstance().getPasswdApi().accountsMerge(mergeInfo)
                .compose(RxHelper.<AccountMergeResp>handleHttpResult())
                .subscribe(new ProgressSubscriber<AccountMergeResp>(PhoneLoginActivity.this, "合并中") {
                    @Override
                    protected void onBind(AccountMergeResp accountMergeResp) {
                        Integer resultCode = accountMergeResp.getResultCode();
                        if (resultCode == null) {
                            ToastUtils.showToast("合并失败,请稍候重试");
                            return;
                        }
                        if (resultCode == 0) {
                            ToastUtils.showToast("合并成功");
                            // The credentials are read again from the fields at this moment, not
                            // kept from the submit click.
                            String phone = phoneInput.getText().toString().trim();
                            String password = passwordInput.getText().toString();
                            loginWithProgress(phone, password);
                        } else {
                            ToastUtils.showToast("合并失败,请稍候重试");
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showToast("合并失败,请稍候重试");
                    }
                });
    }

    /**
     * Normal login: builds the app's own LoginInfo bean with the MD5 password, not the generated
     * model used in loginWithPhoneSession. It then starts LoginModel, which reports back through
     * onSession or onMessage on this activity.
     */
    private void loginWithProgress(String phone, String password) {
        com.zennevex.agent.bean.LoginInfo loginInfo = new com.zennevex.agent.bean.LoginInfo();
        com.zennevex.agent.bean.MobilePhoneLoginInfo info = new com.zennevex.agent.bean.MobilePhoneLoginInfo();
        info.setPhoneNumber(phone);
        info.setPassWord(StringUtils.md5(password));
        loginInfo.setMobilephone(info);

        final LoginModel loginModel = new LoginModel(this, this);
        loginModel.login(loginInfo);

        // 追加加载框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        View loginView = View.inflate(ContextUtils.getContext(), R.layout.dialog_login, null);
        final TextView dialogHint = (TextView) loginView.findViewById(R.id.dialog_login_hint);
        builder.setView(loginView);
        loginDialog = builder.create();
        loginDialog.show();
        // Ten-second countdown ticking each second; the hint shows whole seconds left by integer
        // division, so 7400 ms remaining shows 7. At zero the dialog is dismissed and the pending
        // login is cancelled.
        final CountDownTimer timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                dialogHint.setText("正在登录 " + (millisUntilFinished / 1000) + " ...");
            }

            @Override
            public void onFinish() {
                loginDialog.dismiss();
                loginModel.cancelLogin();
            }
        };
        timer.start();

        // Any dismissal, including from onSession or onMessage, stops the countdown, so onFinish
        // cannot cancel a login that has already answered.
        loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timer.cancel();
            }
        });
    }

    private void showForgotPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("忘记密码");
        builder.setMessage("你可以用自己的手机号验证短信之后重新设置密码");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("发送验证码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String phone = phoneInput.getText().toString().trim();
                // Unlike submit, this path checks both the leading 1 and the 11-character length,
                // because the button state does not guard it.
                if (!(phone.startsWith("1") && phone.length() == 11)) {
                    showError("请输入正确的手机号");
                    return;
                }

                sendVerifyCode(phone);
            }
        });
        builder.show();
    }

    /**
     * 手机号未注册则弹出dialog，发送成功则跳转验证码页
     */
    private void sendVerifyCode(final String phone) {
        // The exact not-registered message text opens the register prompt, any other message is
        // shown as an error, and success opens the verification page.
        VerifyCodeModel model = new VerifyCodeModel(this, new MessageView() {
            @Override
            public void onMessage(String message) {
                if (TextUtils.equals(message, "手机号尚未注册，请注册后重试")) {
                    showNotRegisteredDialog(phone);
                } else {
                    PhoneLoginActivity.this.showError(message);
                }
            }

            @Override
            public void onSuccess(String message) {
                openVerifyCode(phone);
            }
        });

        model.requestVerify(phone, 1);
    }

    private void openVerifyCode(String phone) {
        // The old password is cleared before leaving for verification.
        passwordInput.getText().clear();

        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra(AppConstants.KEY_PHONE_NUM, phone);
        intent.putExtra("key_verify_code_type", 1);
        startActivity(intent);
    }

    /**
     * Login succeeded: re-enables the button, closes the countdown dialog and finishes this screen
     * in both branches. An empty nickname sends the agent to the invite-code page without marking
     * the session logged in. Otherwise the logged-in flag is set and UpgradePayload is posted.
     */
    @Override
    public void onSession(Session session) {
        loginButton.setEnabled(true);

        if (loginDialog != null) {
            loginDialog.dismiss();
        }

        if (TextUtils.isEmpty(session.getAgent().getProfile().getForVisitor().getNickName())) {
            openInviteCode(session.getAgent());
        } else {
            SessionManager.setLoggedIn(true);
            EventBusHelper.post(new UpgradePayload());
        }
        finish();
    }

    private void openInviteCode(Agent agent) {
        Intent intent = new Intent(this, InviteCodeActivity.class);
        intent.putExtra("key_agent", agent);
        // 登录来源
        intent.putExtra("key_invite_from_type", 1);
        startActivity(intent);
    }

    /**
     * Login failed: closes the dialog, re-enables the button and picks a follow-up by exact
     * message text. The connection-error text offers a details page, and the not-registered text
     * offers registration with the trimmed phone. Messages ErrorMessages recognises as login
     * failures offer password re-entry, and anything else is shown plainly.
     */
    @Override
    public void onMessage(String message) {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        loginButton.setEnabled(true);

        if (TextUtils.equals(message, "无法连接服务器，请检查你的网络设置")) {
            showNetworkErrorDialog(message);
        } else if (TextUtils.equals(message, "手机号尚未注册，请注册后重试")) {
            showNotRegisteredDialog(phoneInput.getText().toString().trim());
        } else if (ErrorMessages.getInstance().isLoginFailedMessage(message)) {
            showRetypeDialog(message);
        } else {
            showError(message);
        }
    }

    private void showRetypeDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("重新输入", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                passwordInput.requestFocus();
                KeyboardUtils.showKeyboard(PhoneLoginActivity.this, passwordInput);
            }
        });
        builder.show();
    }

    private void showNotRegisteredDialog(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("手机号未注册");
        builder.setMessage("请检查是否输入正确，或者可以去注册一个新账号。");
        builder.setNegativeButton("重新输入", null);
        builder.setPositiveButton("去注册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openRegister(phone);
            }
        });
        builder.show();
    }

    /**
     * Opens registration with verify-code type 0 and the phone number, and finishes this screen so
     * back does not return to it.
     */
    private void openRegister(String phone) {
        Intent intent = new Intent(PhoneLoginActivity.this, RegisterPhoneActivity.class);
        intent.putExtra("key_verify_code_type", 0);
        intent.putExtra(AppConstants.KEY_PHONE_NUM, phone);
        startActivity(intent);
        finish();
    }

    /**
     * The positive button hands off to Navigator.openWebsite; cancelling just closes the dialog.
     */
    private void showNetworkErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Navigator.openWebsite(PhoneLoginActivity.this);
            }
        });
        builder.show();
    }
}
