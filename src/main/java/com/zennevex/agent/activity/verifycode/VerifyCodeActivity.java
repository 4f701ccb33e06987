/*
 * Runs the screen where a user enters a code sent to a phone number, for one of four flows picked
 * by an integer intent extra: 0 sets a password and logs in by phone, 1 sets a new password
 * through the find-password API, 2 changes the account phone directly, and 3 binds the phone and
 * then logs in. onCreate reads the extras and starts the resend countdown, then wires the
 * listeners and labels the button for the flow. The confirm button enables only at six code
 * characters. For every type but 2, a dialog collects a 6 to 20 character password, which is
 * md5-hashed before it is sent. Voice-code requests choose one of four endpoints by the same type
 * and restart the countdown, while presenter results arrive through showData and showResult.
 */
package com.zennevex.agent.activity.verifycode;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.activity.InviteCodeActivity;
import com.zennevex.agent.activity.PhoneLoginActivity;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.bean.BindInfo;
import com.zennevex.agent.bean.BindRsp;
import com.zennevex.agent.bean.ChgphoneBody;
import com.zennevex.agent.bean.FindpwdBody;
import com.zennevex.agent.bean.LoginInfo;
import com.zennevex.agent.bean.MobilePhoneLoginInfo;
import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.util.CodedError;
import com.zennevex.agent.util.MessageResolver;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.event.KeywordPayload;
import com.zennevex.agent.event.SavePayload;
import com.zennevex.agent.event.StopPayload;
import com.zennevex.agent.event.UpgradePayload;
import com.zennevex.agent.event.DismissPayload;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.BindModel;
import com.zennevex.agent.model.ChangePhoneModel;
import com.zennevex.agent.model.LoginModel;
import com.zennevex.agent.presenter.BindView;
import com.zennevex.agent.presenter.SessionCallback;
import com.zennevex.agent.presenter.TextResultView;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.service.FindPasswordApi;
import com.zennevex.agent.utils.CodeCountDownTimer;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.AutoLinkStyleTextView;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Nothing;
import io.swagger.client.model.Session;

/**
 * Serves as the contract's view and also as the SessionCallback for the type 0 phone login, so
 * that login reports back to onSession and onMessage below.
 */
public class VerifyCodeActivity extends BaseActivity implements VerifyCodeContract.VerifyCodeView, SessionCallback {

    private ImageView backButton;
    private EditText phoneEditText;
    private EditText codeEditText;
    private RelativeLayout registerButton;
    private TextView timeHintView;
    private AutoLinkStyleTextView clauseTextView;
    private TextView registerButtonText;
    /**
     * Drives the hint text in timeHintView; showData replaces it with a new instance and onDestroy
     * cancels whichever instance is current.
     */
    private CodeCountDownTimer countDownTimer;
    private String phoneNumber;
    /**
     * Holds -1 when the extra is absent; then no switch in this class matches, the button label is
     * empty, a voice request sends nothing and the password dialog dismisses without a request.
     */
    private int verifyCodeType;
    /**
     * Filled only for type 0, just before loginWithPhone sends it.
     */
    private MobilePhoneLoginInfo mobileLoginInfo;
    /**
     * Captured when the confirm button is clicked and read later by the password dialog's confirm
     * handler, so the dialog uses the code as it was at that click.
     */
    private String verifyCode;
    private ScrollView rootScrollView;
    private VerifyCodeContract.VerifyCodeNavigator presenter;

    private void initViews() {
        backButton = findViewById(R.id.iv_back_btn);
        phoneEditText = findViewById(R.id.et_phone_num);
        codeEditText = findViewById(R.id.et_verify_code);
        registerButton = findViewById(R.id.rl_register_btn);
        registerButtonText = findViewById(R.id.tv_register_btn_text);
        timeHintView = findViewById(R.id.tv_time_hint);
        clauseTextView = findViewById(R.id.tv_clause);
        rootScrollView = findViewById(R.id.root_scroll_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);

        // Resizing the window for the keyboard lets rootScrollView scroll the code field into view
        // (see the touch listener on codeEditText).
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        presenter = new VerifyCodePresenter(this);

        // Order matters: initData needs timeHintView from initViews, and refreshViewsForType reads
        // phoneNumber and verifyCodeType that initData sets.
        initViews();
        initData();
        bindBackButton();
        bindListeners();
        refreshViewsForType();
    }

    private void refreshViewsForType() {
        String registerString = "";
        switch (verifyCodeType) {
            case 0:
                registerString = "注册";
                break;
            case 1:
                registerString = "登录";
                break;
            case 2:
                registerString = "修改";
                break;
            case 3:
                registerString = "绑定";
                break;
        }
        // Type 0 yields the register label, 1 login, 2 modify and 3 bind; the same word is spliced
        // into the clause sentence, whose privacy-statement phrase is then made the clickable
        // link.
        registerButtonText.setText(registerString);
        clauseTextView.setText("轻触" + registerString + "即表示你同意我们的隐私声明");
        clauseTextView.setLinkText("隐私声明");

        // Starts disabled; only the code field's TextWatcher enables it, and setting the phone
        // text below does not fire that watcher.
        registerButton.setEnabled(false);
        phoneEditText.setText(phoneNumber);
        phoneEditText.clearFocus();
        codeEditText.requestFocus();
        KeyboardUtils.showKeyboard(this);

        // Reads the same flag as initData: when set, the user is offered a voice code right away
        // instead of waiting for the countdown.
        boolean hasOutNum = getIntent().getBooleanExtra("key_message_verify_out_limit", false);
        if (hasOutNum) {
            showVoiceCodeDialog();
        }
    }

    private void initData() {
        phoneNumber = getIntent().getStringExtra(AppConstants.KEY_PHONE_NUM);
        verifyCodeType = getIntent().getIntExtra("key_verify_code_type", -1);
        mobileLoginInfo = new MobilePhoneLoginInfo();
        countDownTimer = new CodeCountDownTimer(timeHintView);
        boolean hasOutNum = getIntent().getBooleanExtra("key_message_verify_out_limit", false);
        if (hasOutNum) {
            // With the limit flag set, the timer is not started; onFinish is called directly and
            // the voice dialog opens from refreshViewsForType.
            countDownTimer.onFinish();
        } else {
            countDownTimer.start();
        }
    }

    private void bindListeners() {
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exactly six characters enable the button: five or seven disable it again, so the
                // empty check in the click handler only matters if this watcher is bypassed.
                registerButton.setEnabled(editable.length() == 6);
            }
        });

        registerButton.setOnClickListener(view -> {
            String phone = phoneEditText.getText().toString().trim();
            // The phone field stays editable, so a number edited after the code was sent is
            // rejected rather than submitted with a code for a different number.
            if (!TextUtils.equals(phone, phoneNumber)) {
                ToastUtils.showToast("当前手机号与接收验证码的手机号码不一致");
                return;
            }
            verifyCode = codeEditText.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showToast("请填写验证码");
                return;
            }
            // Changing the phone needs no password, so type 2 skips the dialog; every other type,
            // including an unknown one, goes through showSetPasswordDialog.
            if (verifyCodeType == 2) {
                changePhone(phone, verifyCode);
                return;
            }
            showSetPasswordDialog();
        });
        // The hint is clickable at any time, even while the countdown runs.
        timeHintView.setOnClickListener(view -> showVoiceCodeDialog());
        clauseTextView.setOnClickCallBack(new AutoLinkStyleTextView.OnLinkClickListener() {
            @Override
            public void onLinkClick(int currIdx) {
                Intent intent = new Intent(VerifyCodeActivity.this, AgentWebActivity.class);
                intent.putExtra("key_anmo_web_url", AppConstants.RULES_URL);
                startActivity(intent);
            }
        });
        // On the first touch of an unfocused code field, stops the parent from stealing the
        // gesture and scrolls to the bottom so the field sits above the keyboard; release or
        // cancel restores interception. Returning false leaves focus and cursor handling to the
        // EditText.
        codeEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!view.hasFocus()) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            rootScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * On success the agent from SessionManager is saved again and a KeywordPayload carrying the
     * new phone is posted before the screen closes; on failure the message is shown and the screen
     * stays.
     */
    private void changePhone(final String phone, String code) {
        ChgphoneBody chgphoneBody = new ChgphoneBody(phone, code);
        ChangePhoneModel model = new ChangePhoneModel(this, new TextResultView() {
            @Override
            public void showResult(String result) {
                ToastUtils.showToast("修改成功");
                SessionManager.saveAgent(SessionManager.getAgent());
                EventBusHelper.post(new KeywordPayload().setKeyword(phone));
                VerifyCodeActivity.this.finish();
            }

            @Override
            public void onMessage(String msg) {
                showError(msg);
            }
        });
        model.changePhone(chgphoneBody);
    }

    /**
     * Uses the phone field's current text rather than phoneNumber, so an emptied field shows an
     * error instead of opening the dialog.
     */
    private void showVoiceCodeDialog() {
        final String phone = phoneEditText.getText().toString().trim();
        if (phone.length() == 0) {
            showError("请输入手机号");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("发送语音验证");
            builder.setMessage("你将会接到由第三方平台打来的电话，请注意接听。");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("语音验证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    requestVoiceCode(phone);
                }
            });
            AlertDialog dialog = builder.show();
            // Touching outside the dialog does not close it; only its two buttons do.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Each case calls a different endpoint for its flow but handles the result the same way:
     * switch the timer to mode 2, restart it and tell the user to expect a call. Any other type
     * sends nothing.
     */
    private void requestVoiceCode(String phone) {
        switch (verifyCodeType) {
            case 0:
                ApiManager.getInstance().getSessionApi().reqPhoneVerifyTts(phone).compose(RxHelper.handleHttpResult()).subscribe(new ProgressSubscriber<Nothing>() {
                    @Override
                    protected void onBind(Nothing nothing) {
                        countDownTimer.setMode(2);
                        countDownTimer.start();
                        ToastUtils.showToast("验证码已发送,请注意接听电话");
                    }

                    @Override
                    protected void onFailure(String message) {
                        showError(message);
                    }
                });
                break;
            case 1:
                ApiManager.getInstance().getPasswdApi().requestFindPwdTts(phone).compose(RxHelper.handleHttpResult()).subscribe(new ProgressSubscriber<Nothing>() {
                    @Override
                    protected void onBind(Nothing nothing) {
                        countDownTimer.setMode(2);
                        countDownTimer.start();
                        ToastUtils.showToast("验证码已发送,请注意接听电话");
                    }

                    @Override
                    protected void onFailure(String message) {
                        showError(message);
                    }
                });
                break;
            case 2:
                ApiManager.getInstance().getPasswdApi().reqChangePhoneTts(phone).compose(RxHelper.handleHttpResult()).subscribe(new ProgressSubscriber<Nothing>() {
                    @Override
                    protected void onBind(Nothing nothing) {
                        countDownTimer.setMode(2);
                        countDownTimer.start();
                        ToastUtils.showToast("验证码已发送,请注意接听电话");
                    }

                    @Override
                    protected void onFailure(String message) {
                        showError(message);
                    }
                });
                break;
            case 3:
                ApiManager.getInstance().getPasswdApi().reqBindPhoneTts(phone).compose(RxHelper.handleHttpResult()).subscribe(new ProgressSubscriber<Nothing>() {
                    @Override
                    protected void onBind(Nothing nothing) {
                        countDownTimer.setMode(2);
                        countDownTimer.start();
                        ToastUtils.showToast("验证码已发送,请注意接听电话");
                    }

                    @Override
                    protected void onFailure(String message) {
                        showError(message);
                    }
                });
                break;
        }
    }

    private void bindBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitPage();
            }
        });
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * Both the back arrow and the system back key come here; leaving a bind flow marks the session
     * logged out and posts SavePayload before finishing.
     */
    private void exitPage() {
        if (verifyCodeType == 3) {
            SessionManager.setLoggedIn(false);
            EventBusHelper.post(new SavePayload());
        }
        finish();
    }

    private void showSetPasswordDialog() {


        View dialogView = LayoutInflater.from(VerifyCodeActivity.this).inflate(R.layout.dialog_pass_word_edit, null);
        EditText passwordEditText = dialogView.findViewById(R.id.et_password);
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    passwordEditText.setHint("请输入6-20位密码");
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(VerifyCodeActivity.this);
        builder.setCancelable(false);
        builder.setTitle("设置登录密码");
        builder.setView(dialogView);
        builder.setNegativeButton("取消", null);
        // Passing null here and attaching the real handler after show keeps the dialog open when
        // validation fails; getButton returns the button only once the dialog has been shown.
        builder.setPositiveButton("确定", null);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                passwordEditText.setFocusable(true);
                passwordEditText.setFocusableInTouchMode(true);
                passwordEditText.requestFocus();
                KeyboardUtils.showKeyboard(dialog.getContext());
            }
        });
        dialog.show();
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = passwordEditText.getText().toString();
                // The inclusive range is 6 to 20: a five-character password is rejected with a
                // field error and the dialog stays, while a twenty-character one passes.
                if (password.length() < 6 || password.length() > 20) {
                    passwordEditText.setError("请输入6-20位密码");
                    return;
                }
                // Posted for every flow before the dialog closes, even when the type then matches
                // no case.
                EventBusHelper.post(new StopPayload());
                dialog.dismiss();
                // Type 2 never reaches this switch, because the click handler routes it to
                // changePhone; any other unmatched type just closes the dialog.
                switch (verifyCodeType) {
                    case 0:
                        mobileLoginInfo.setPhoneNumber(phoneNumber);
                        mobileLoginInfo.setVerifyCode(verifyCode);
                        // Only the md5 hash of the password leaves this screen, here and in both
                        // other flows.
                        mobileLoginInfo.setPassWord(StringUtils.md5(password));
                        loginWithPhone();
                        break;
                    case 1:
                        FindpwdBody findPassWord = new FindpwdBody();
                        findPassWord.setNewPwd(StringUtils.md5(password));
                        findPassWord.setVerifyCode(verifyCode);
                        changePassword(phoneNumber, findPassWord);
                        break;
                    case 3:
                        // Binding runs in two steps: bind the phone with code and hashed password,
                        // then on success log in with phone and hash alone. A successful login
                        // marks the session logged in, posts UpgradePayload and closes; a failed
                        // login asks the user to log in again, marks logged out and posts
                        // SavePayload.
                        BindInfo bindInfo = new BindInfo();
                        bindInfo.setMobilephone(new MobilePhoneLoginInfo(phoneNumber, verifyCode, StringUtils.md5(password)));
                        BindModel model = new BindModel(VerifyCodeActivity.this, new BindView() {
                            @Override
                            public void showBindResult(BindRsp bindRsp) {
                                EventBusHelper.post(new DismissPayload());
                                ToastUtils.showToast("绑定成功");
                                LoginInfo loginInfo = new LoginInfo();
                                MobilePhoneLoginInfo mobileLoginInfo = new MobilePhoneLoginInfo();
                                mobileLoginInfo.setPhoneNumber(phoneNumber);
                                mobileLoginInfo.setPassWord(StringUtils.md5(password));
                                loginInfo.setMobilephone(mobileLoginInfo);
                                LoginModel model = new LoginModel(VerifyCodeActivity.this, new SessionCallback() {

                                    @Override
                                    public void onSession(Session session) {

                                        SessionManager.setLoggedIn(true);
                                        EventBusHelper.post(new UpgradePayload());
                                        VerifyCodeActivity.this.finish();
                                    }

                                    @Override
                                    public void onMessage(String msg) {
                                        ToastUtils.showToast("请重新登录");
                                        SessionManager.setLoggedIn(false);
                                        EventBusHelper.post(new SavePayload());
                                        VerifyCodeActivity.this.finish();
                                    }
                                });
                                model.login(loginInfo);
                            }

                            @Override
                            public void onMessage(String msg) {
                                showError(msg);
                            }
                        });
                        model.bindAccount(bindInfo);
                        break;
                }

            }
        });

        // Runs on every close, cancel or confirm, so focus is dropped and the keyboard hidden
        // before a request starts.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                passwordEditText.setFocusable(false);
                passwordEditText.setFocusableInTouchMode(false);
                passwordEditText.clearFocus();
                hideSoftKeyboard();
            }
        });
    }

    /**
     * Passes this activity as the callback, so the result lands in onSession or onMessage.
     */
    private void loginWithPhone() {
        LoginInfo info = new LoginInfo();
        info.setMobilephone(mobileLoginInfo);
        LoginModel model = new LoginModel(this, this);
        model.login(info);
    }

    private void gotoInviteCode(Agent agent) {
        Intent intent = new Intent(this, InviteCodeActivity.class);
        intent.putExtra("key_agent", agent);
        intent.putExtra("key_invite_from_type", 1);
        startActivity(intent);
    }

    /**
     * Success path of the type 0 login: the agent from the session is handed to the invite-code
     * screen as an extra, with from-type 1, and this screen closes.
     */
    @Override
    public void onSession(Session session) {
        registerButton.setEnabled(true);

        session.getAgent().getProfile().getForVisitor().getNickName();

        gotoInviteCode(session.getAgent());
        finish();
    }

    @Override
    public void onMessage(String msg) {
        // Re-enables the confirm button so the user can retry after a failed login.
        registerButton.setEnabled(true);
        showError(msg);
    }

    /**
     * Used by type 1; the error body is turned into text by MessageResolver, and on success the
     * user is told to log in with the new password before the screen closes.
     */
    public void changePassword(final String phone, FindpwdBody body) {
        FindPasswordApi.getInstance().findPassword(phone, body, new SimpleCallback<StateDescribeBean<CodedError>>() {

            @Override
            public void onError(Object response) {
                String msg = MessageResolver.toMessage(response);
                showError(msg);
            }

            @Override
            public void onSuccess(Object response) {
                ToastUtils.showToast("更改密码成功,请使用新密码登录");
                VerifyCodeActivity.this.finish();
            }
        });
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public int getVerifyCodeType() {
        return verifyCodeType;
    }

    /**
     * The data itself is ignored: each call builds a new timer on the same hint view and starts
     * it.
     */
    @Override
    public <D> void showData(D data) {
        countDownTimer = new CodeCountDownTimer(timeHintView);
        countDownTimer.start();
    }

    /**
     * Only Exception results are acted on; anything else, including null, is ignored. The two
     * exact already-bound messages send a bind flow straight to phone login and show a choice
     * dialog otherwise; any other message is displayed.
     */
    @Override
    public <E> void showResult(E result) {
        if (result != null && result instanceof Exception) {
            String errorMsg = ((Exception) result).getMessage();
            if ("手机号已绑定其他帐号，请检查后重试".equals(errorMsg) || "手机号已经被绑定，请更换后重试".equals(errorMsg)) {
                if (verifyCodeType == 3) {
                    gotoPhoneLogin();
                } else {
                    showPhoneBoundDialog();
                }
            } else {
                showError(errorMsg);
            }
        }
    }

    /**
     * Carries the phone field's text and login type 1 to the phone login screen, then closes this
     * one.
     */
    private void gotoPhoneLogin() {
        Intent loginIntentByCode = new Intent(this, PhoneLoginActivity.class);
        String phone = phoneEditText.getText().toString().trim();
        loginIntentByCode.putExtra(AppConstants.KEY_PHONE_NUM, phone);
        loginIntentByCode.putExtra("key_phone_login_type", 1);
        startActivity(loginIntentByCode);
        VerifyCodeActivity.this.finish();
    }

    /**
     * Not cancelable, so the user must choose: re-enter just closes the dialog, while go-to-login
     * hides the keyboard, opens phone login with the current number and closes this screen.
     */
    private void showPhoneBoundDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("你输入的手机号已绑定至一个已有账号，可以直接登录。");
        builder.setPositiveButton("重新输入", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("去登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                KeyboardUtils.hideKeyboard(VerifyCodeActivity.this, phoneEditText);
                Intent loginIntent = new Intent(VerifyCodeActivity.this, PhoneLoginActivity.class);
                loginIntent.putExtra(AppConstants.KEY_PHONE_NUM, phoneEditText.getText().toString().trim());
                startActivity(loginIntent);
                VerifyCodeActivity.this.finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Loading state is not shown here; progress for voice requests comes from ProgressSubscriber
     * instead.
     */
    @Override
    public void showLoading(int type) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        // The presenter and the current timer are released before the base class tears down the
        // activity.
        if (presenter != null) presenter.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();

        super.onDestroy();
    }

}
