/*
 * Runs the screen where the user enters a verification code for a phone number passed in the
 * Intent, then finishes one of four flows chosen by the integer verifyType extra: 0 logs in with
 * phone, code and a new password; 1 resets the password; 2 changes the account phone; 3 binds the
 * phone, then logs in. onCreate wires the views, reads the extras, starts the SMS countdown and
 * labels the screen for the chosen type. The submit button is enabled only while the code has
 * exactly six characters. Type 2 submits straight away; the other types first collect a password
 * in a dialog whose confirm button sends the request for that type. Tapping the countdown hint can
 * request a spoken code from an endpoint that depends on the same type, and the activity is itself
 * the LoginCallback for the type 0 login.
 */
package com.zennevex.agent.activity;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.constant.IntentKeys;
import com.zennevex.agent.event.BindSuccessEvent;
import com.zennevex.agent.event.LogoutEvent;
import com.zennevex.agent.event.LoginSuccessEvent;
import com.zennevex.agent.event.PhoneChangedEvent;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.bean.AgentResponse;
import com.zennevex.agent.bean.BindInfo;
import com.zennevex.agent.bean.BindRsp;
import com.zennevex.agent.bean.ChgphoneBody;
import com.zennevex.agent.bean.FindpwdBody;
import com.zennevex.agent.bean.LoginInfo;
import com.zennevex.agent.bean.LoginResponse;
import com.zennevex.agent.bean.MobilePhoneLoginInfo;
import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.common.helper.ApiResultType;
import com.zennevex.agent.common.helper.PasswordEncoder;
import com.zennevex.agent.common.helper.ResponseParser;
import com.zennevex.agent.callback.BindCallback;
import com.zennevex.agent.callback.ChangePhoneCallback;
import com.zennevex.agent.callback.LoginCallback;
import com.zennevex.agent.rx.ApiSubscriber;
import com.zennevex.agent.rx.RxSchedulers;
import com.zennevex.agent.manager.EventManager;
import com.zennevex.agent.manager.UserManager;
import com.zennevex.agent.model.BindModel;
import com.zennevex.agent.model.ChangePhoneModel;
import com.zennevex.agent.model.LoginModel;
import com.zennevex.agent.retrofit.ApiCallback;
import com.zennevex.agent.retrofit.ApiClient;
import com.zennevex.agent.retrofit.api.AccountApi;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.utils.SmsCountDown;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.AutoLinkStyleTextView;

import io.swagger.client.model.Nothing;

public class VerifyCodeActivity extends BaseActivity implements LoginCallback {

    private ImageView backButton;
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private RelativeLayout registerButton;
    private TextView registerButtonText;
    private TextView timeHintView;
    private AutoLinkStyleTextView clauseTextView;
    /**
     * Reused request object, filled only in the type 0 branch of the password dialog just before
     * loginWithPhone wraps it.
     */
    private MobilePhoneLoginInfo loginInfo;
    /**
     * Drives the hint text in timeHintView; it starts when the screen opens and restarts after
     * each successful voice-code request.
     */
    private SmsCountDown smsCountDown;

    /**
     * Phone number taken from the Intent; the edited phone field must still match it before
     * anything is submitted.
     */
    private String phoneNumber;
    /**
     * Captured on submit click; the password dialog reads it later, so it must be set before
     * showPasswordDialog runs.
     */
    private String verifyCode;
    /**
     * Selects the flow in every switch below; stays -1 when the extra is missing, which matches no
     * case anywhere.
     */
    private int verifyType;
    private ScrollView rootScrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run first because every later step dereferences the view fields; initData
        // must precede refreshUi, which reads verifyType and phoneNumber.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        // Resizing the window for the soft keyboard lets the root ScrollView shrink so the code
        // field can be scrolled into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initViews();
        setupBackButton();
        initData();
        setupListeners();
        refreshUi();
    }


    /**
     * Maps verifyType to the verb shown on the button and inside the consent sentence; an unknown
     * type leaves both showing an empty verb.
     */
    private void refreshUi() {
        String verifyTypeString = "";
        switch (verifyType) {
            case 0:
                verifyTypeString = "注册";
                break;
            case 1:
                verifyTypeString = "登录";
                break;
            case 2:
                verifyTypeString = "修改";
                break;
            case 3:
                verifyTypeString = "绑定";
                break;
            default:
                break;

        }
        registerButtonText.setText(verifyTypeString);
        clauseTextView.setText("轻触" + verifyTypeString + "即表示你同意我们的隐私声明");
        // Marks the privacy-notice words as the clickable link; its click is handled by the
        // callback set in setupListeners.
        clauseTextView.setLinkText("隐私声明");
        // Starts disabled; only the text watcher on the code field can enable it.
        registerButton.setEnabled(false);
        phoneEdit.setText(phoneNumber);
        phoneEdit.clearFocus();
        // Focus moves to the code field because the phone is already filled in, and the keyboard
        // opens with it.
        verifyCodeEdit.requestFocus();
        KeyboardUtils.showKeyboard(this);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back_btn);
        phoneEdit = (EditText) findViewById(R.id.et_phone_num);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
        registerButton = (RelativeLayout) findViewById(R.id.rl_register_btn);
        registerButtonText = (TextView) findViewById(R.id.tv_register_btn_text);
        timeHintView = (TextView) findViewById(R.id.tv_time_hint);
        clauseTextView = (AutoLinkStyleTextView) findViewById(R.id.tv_clause);
        rootScrollView = (ScrollView) findViewById(R.id.root_scroll_view);
    }

    private void initData() {
        this.phoneNumber = getIntent().getStringExtra(IntentKeys.PHONE);
        // The default -1 keeps every flow inert when the caller omits the type.
        verifyType = getIntent().getIntExtra("key_verify_code_type", -1);
        loginInfo = new MobilePhoneLoginInfo();
        smsCountDown = new SmsCountDown(timeHintView);
        // The countdown starts as soon as the screen opens.
        smsCountDown.start();
    }

    private void setupListeners() {
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only at exactly six characters, e.g. 5 or 7 disables it; the click
                // handler trims later, so "12345 " passes here but submits "12345".
                registerButton.setEnabled(s.length() == 6);
            }
        });
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEdit.getText().toString().trim();
                // The phone field stays editable, so a changed number blocks submission instead of
                // sending a code that belongs to another number.
                if (!TextUtils.equals(phone, phoneNumber)) {
                    ToastUtils.showToast("当前手机号与接收验证码的手机号码不一致");
                    return;
                }
                verifyCode = verifyCodeEdit.getText().toString().trim();
                // Six spaces would enable the button yet trim to empty, which this check catches.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToast("请填写验证码");
                    return;
                }
                // Only type 2 skips the password; every other value, -1 included, opens the
                // password dialog, where an unknown type just dismisses it.
                if (verifyType == 2) {
                    changePhone(phone, verifyCode);
                } else {
                    showPasswordDialog();
                }
            }
        });
        timeHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the voice dialog on every tap; this listener does not check the countdown
                // state.
                showVoiceVerifyDialog();
            }
        });
        clauseTextView.setOnClickCallBack(new AutoLinkStyleTextView.OnClickCallBack() {
            @Override
            public void onClick(int index) {
                // The link index is ignored, so any link in the clause opens the same web page.
                Intent intent = new Intent(VerifyCodeActivity.this, AgentWebActivity.class);
                intent.putExtra("key_anmo_web_url", "https://www.app.example/about/rules");
                startActivity(intent);
            }
        });
        verifyCodeEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 未获得焦点时禁止父scrollview拦截触摸，并滚动到底部
                        if (!view.hasFocus()) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            rootScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Releases the intercept block once the gesture ends so the parent can
                        // scroll again on later touches.
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places the cursor normally.
                return false;
            }
        });

    }

    private void changePhone(final String phone, String verifyCode) {
        new ChangePhoneModel(this, new ChangePhoneCallback() {

            @Override
            public void onSuccess(String rsp) {
                // The cached agent is updated and saved before the event is posted, so subscribers
                // reading UserManager already see the new number.
                ToastUtils.showToast("修改成功");
                AgentResponse user = UserManager.getCurrentAgent();
                // The current agent, its profile and visitor section are dereferenced without null
                // checks, so an agent must already be stored.
                user.getProfile().getForVisitor().setPhone1(phone);
                UserManager.saveAgent(user);
                EventManager.post(new PhoneChangedEvent().setPhone(phone));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                showError(msg);
            }


        }).changePhone(new ChgphoneBody(phone, verifyCode));
    }


    private void showVoiceVerifyDialog() {
        // Reads the phone field rather than phoneNumber, so the voice code goes to whatever number
        // is typed at that moment.
        final String phone = phoneEdit.getText().toString().trim();
        if (phone.length() == 0) {
            showError("请输入手机号");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发送语音验证");
        builder.setMessage("你将会接到由第三方平台打来的电话，请注意接听。");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("语音验证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestVoiceCode(phone);

            }
        });
        builder.show();
    }

    private void requestVoiceCode(final String phone) {
        // Each flow type calls its own spoken-code endpoint (type 0 through the SMS API, types 1
        // to 3 through the user API) with identical handling: on success the countdown is set to
        // state 2 and restarted; on failure the message is shown. Any other type sends nothing.
        switch (verifyType) {
            case 0:
                ApiClient.getInstance().getSmsApi()
                        .reqPhoneVerifyTts(phone)
                        .compose(RxSchedulers.<Nothing>io())
                        .subscribe(new ApiSubscriber<Nothing>() {
                            @Override
                            protected void onSuccess(Nothing nothing) {
                                smsCountDown.setState(2);
                                smsCountDown.start();
                                ToastUtils.showToast("验证码已发送,请注意接听电话");
                            }

                            @Override
                            protected void onFailure(String msg) {
                                showError(msg);
                            }
                        });
                break;

            case 3:
                ApiClient.getInstance().getUserApi()
                        .reqBindPhoneTts(phone)
                        .compose(RxSchedulers.<Nothing>io())
                        .subscribe(new ApiSubscriber<Nothing>() {
                            @Override
                            protected void onSuccess(Nothing nothing) {
                                smsCountDown.setState(2);
                                smsCountDown.start();
                                ToastUtils.showToast("验证码已发送,请注意接听电话");
                            }

                            @Override
                            protected void onFailure(String msg) {
                                showError(msg);
                            }
                        });
                break;

            case 2:
                ApiClient.getInstance().getUserApi()
                        .reqChangePhoneTts(phone)
                        .compose(RxSchedulers.<Nothing>io())
                        .subscribe(new ApiSubscriber<Nothing>() {
                            @Override
                            protected void onSuccess(Nothing nothing) {
                                smsCountDown.setState(2);
                                smsCountDown.start();
                                ToastUtils.showToast("验证码已发送,请注意接听电话");
                            }

                            @Override
                            protected void onFailure(String msg) {
                                showError(msg);
                            }
                        });
                break;


            case 1:
                ApiClient.getInstance().getUserApi()
                        .requestFindPwdTts(phone)
                        .compose(RxSchedulers.<Nothing>io())
                        .subscribe(new ApiSubscriber<Nothing>() {
                            @Override
                            protected void onSuccess(Nothing nothing) {
                                smsCountDown.setState(2);
                                smsCountDown.start();
                                ToastUtils.showToast("验证码已发送,请注意接听电话");
                            }

                            @Override
                            protected void onFailure(String msg) {
                                showError(msg);

                            }
                        });
                break;
            default:
                break;
        }

    }

    private void setupBackButton() {
        // The toolbar arrow and the system back key both go through exitPage, so both leave the
        // screen the same way.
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

    private void exitPage() {
        // Leaving a bind screen without binding marks the user logged out and broadcasts
        // LogoutEvent before closing; other types just close.
        if (verifyType == 3) {
            UserManager.setLogin(false);
            EventManager.post(new LogoutEvent());
        }
        finish();

    }

    private void showPasswordDialog() {
        // The dialog's layout has no parent here, so it is inflated with a null root and handed to
        // the builder as its view.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pass_word_edit, null);
        final EditText passwordEdit = (EditText) view.findViewById(R.id.et_password);
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    passwordEdit.setHint("请输入6-20位密码");
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only Cancel or a valid confirm closes it and the dismiss listener
        // always runs on the way out.
        builder.setCancelable(false);
        builder.setTitle("设置登录密码");
        builder.setView(view);
        builder.setNegativeButton("取消", null);
        // A null listener here, with the real one attached after show(), keeps the dialog open on
        // an invalid password; AlertDialog's own button handler would dismiss it, and getButton
        // returns null before show().
        builder.setPositiveButton("确定", null);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                passwordEdit.setFocusable(true);
                passwordEdit.setFocusableInTouchMode(true);
                passwordEdit.requestFocus();
                // Focus and keyboard are requested in onShow because the field is not attached to
                // a window until the dialog is shown.
                KeyboardUtils.showKeyboard(dialog.getContext());
            }
        });
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String pass = passwordEdit.getText().toString();
                // Accepts lengths 6 to 20 inclusive: 5 shows the error, 6 and 20 pass, 21 shows
                // the error; no trimming is applied.
                if (!(pass.length() < 6 || pass.length() > 20)) {
                    // Dismissing first fires the dismiss listener, which hides the keyboard before
                    // the request starts.
                    dialog.dismiss();
                    switch (verifyType) {
                        case 0:
                            loginInfo.setPhoneNumber(phoneNumber);
                            loginInfo.setVerifyCode(verifyCode);
                            // The password is always run through PasswordEncoder before it is
                            // stored in any request body.
                            loginInfo.setPassWord(PasswordEncoder.encode(pass));
                            loginWithPhone();
                            break;
                        case 3:
                            // Binding sends the phone, code and encoded password; on success a
                            // second request logs in with the phone and encoded password only, and
                            // either login outcome finishes the screen.
                            BindInfo bindInfo = new BindInfo();
                            bindInfo.setMobilephone(new MobilePhoneLoginInfo(phoneNumber, verifyCode, PasswordEncoder.encode(pass)));
                            new BindModel(VerifyCodeActivity.this, new BindCallback() {
                                @Override
                                public void onSuccess(BindRsp rsp) {
                                    EventManager.post(new BindSuccessEvent());
                                    ToastUtils.showToast("绑定成功");
                                    LoginInfo loginInfo = new LoginInfo();
                                    MobilePhoneLoginInfo mobilePhoneLoginInfo = new MobilePhoneLoginInfo();
                                    mobilePhoneLoginInfo.setPhoneNumber(phoneNumber);
                                    // The login after binding carries no verification code, only
                                    // the password just set.
                                    mobilePhoneLoginInfo.setPassWord(PasswordEncoder.encode(pass));
                                    loginInfo.setMobilephone(mobilePhoneLoginInfo);
                                    new LoginModel(VerifyCodeActivity.this, new LoginCallback() {
                                        @Override
                                        public void onLoginSuccess(LoginResponse rsp) {
                                            UserManager.setLogin(true);
                                            EventManager.post(new LoginSuccessEvent());
                                            finish();
                                        }

                                        @Override
                                        public void onLoginFailure(String msg) {
                                            // A failed login after a successful bind is treated as
                                            // logged out, so the user is asked to log in again.
                                            ToastUtils.showToast("请重新登录");
                                            UserManager.setLogin(false);
                                            EventManager.post(new LogoutEvent());
                                            finish();
                                        }

                                    }).login(loginInfo);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    showError(msg);
                                }

                            }).bind(bindInfo);
                            break;

                        case 1:
                            // Type 1 sends the encoded new password and the code to the
                            // password-reset call; the phone goes as a separate argument.
                            FindpwdBody findpwdBody = new FindpwdBody();
                            findpwdBody.setNewPwd(PasswordEncoder.encode(pass));
                            findpwdBody.setVerifyCode(verifyCode);
                            resetPassword(phoneNumber, findpwdBody);
                            break;

                        default:
                            break;

                    }

                } else {
                    passwordEdit.setError("请输入6-20位密码");
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs after both Cancel and confirm; making the field unfocusable and clearing
                // focus before hiding the keyboard stops it from reclaiming focus and reopening
                // the keyboard.
                passwordEdit.setFocusable(false);
                passwordEdit.setFocusableInTouchMode(false);
                passwordEdit.clearFocus();
                hideKeyboard();
            }
        });
    }

    private void loginWithPhone() {
        // Wraps the shared phone login details in a LoginInfo; passing this activity as the
        // callback routes the result to onLoginSuccess or onLoginFailure.
        LoginInfo loginRequest = new LoginInfo();
        loginRequest.setMobilephone(loginInfo);
        new LoginModel(this, this)
                .login(loginRequest);
    }


    private void goInviteCode(AgentResponse agent) {
        // Passes the returned agent and an invite-origin value of 1 to the invite-code screen.
        Intent intent = new Intent(this, InviteCodeActivity.class);
        intent.putExtra("key_agent", agent);
        intent.putExtra("key_invite_from_type", 1);
        startActivity(intent);

    }

    @Override
    public void onLoginSuccess(LoginResponse rsp) {
        // Re-enables the submit button, then hands the returned agent to the invite-code screen
        // and closes this one.
        registerButton.setEnabled(true);
        rsp.getAgent().getProfile().getForVisitor().getNickName();
        goInviteCode(rsp.getAgent());
        finish();
    }

    @Override
    public void onLoginFailure(String msg) {
        // The screen stays open with the button re-enabled so the user can correct the code or
        // password and try again.
        registerButton.setEnabled(true);
        showError(msg);

    }

    /**
     * 找回密码提交api
     */
    public void resetPassword(String mobilephone, FindpwdBody findpwdBody) {
        // Failure responses are turned into readable text by ResponseParser before being shown; on
        // success the user is told to log in with the new password and the screen closes.
        AccountApi.getInstance().changePassword(mobilephone, findpwdBody, new ApiCallback<StateDescribeBean<ApiResultType>>() {
            @Override
            public void onFailure(Object response) {
                String message = ResponseParser.parse(response);
                showError(message);
            }

            @Override
            public void onSuccess(Object response) {
                ToastUtils.showToast("更改密码成功,请使用新密码登录");
                finish();
            }
        });
    }

}
