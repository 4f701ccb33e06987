/*
 * Collects a phone number, asks the server for a verification code and then opens the code-entry
 * screen. The mode comes from the "key_verify_code_type" extra. Mode 2 changes the bound phone,
 * with its own title and hint and a same-number check. Mode 3 logs the session out on exit and
 * sends bound-number errors straight to phone login. A missing extra gives -1, for which no
 * request is sent. VerifyCodeModel replies through onSuccess or onMessage, and StopPayload or
 * KeywordPayload events from the bus close the page.
 */
package com.zennevex.agent.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.event.KeywordPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.SavePayload;
import com.zennevex.agent.event.StopPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.VerifyCodeModel;
import com.zennevex.agent.presenter.MessageView;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

public class RegisterPhoneActivity extends BaseActivity implements Observer, MessageView {
    private ImageView backButton;
    private EditText  phoneInput;
    private RelativeLayout nextButton;

    /**
     * Mode read from the intent, -1 when the extra is absent; 2 and 3 change behaviour in several
     * methods below.
     */
    private int verifyCodeType;
    /**
     * True only when verifyCodeType is 2; set once in readIntentExtras.
     */
    private boolean changingPhone;
    private TextView titleView;
    private TextView hintView;
    /**
     * Prefilled number from the intent; may be null or empty, in which case the field starts
     * blank.
     */
    private String initialPhone;

    private void initViews() {
        titleView = (TextView) this.findViewById(R.id.iv_title);
        hintView = (TextView) this.findViewById(R.id.iv_hint);
        backButton = (ImageView) this.findViewById(R.id.iv_back_btn);
        phoneInput = (EditText) this.findViewById(R.id.et_phone_num);
        nextButton = (RelativeLayout) this.findViewById(R.id.rl_next_btn);
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register_phone);
        // Registered before anything else and unregistered in onDestroy, so the two @Subscribe
        // methods can close the page for as long as it exists.
        EventBusHelper.register(this);
        this.initViews();
        this.bindBackClick();
        // Must run before applyPhoneState and setupPhoneInput, which read changingPhone,
        // initialPhone and verifyCodeType filled here.
        this.readIntentExtras();
        this.applyPhoneState();
        this.setupPhoneInput();
    }

    private void applyPhoneState() {
        if(changingPhone) {
            titleView.setText("更换手机号");
            hintView.setVisibility(View.VISIBLE);
            hintView.setText("更换后,可用新手机登录");
        }
        if(! TextUtils.isEmpty(initialPhone)) {
            phoneInput.setText(initialPhone);
            // Places the cursor after the last digit, e.g. an 11-digit number gives selection
            // index 11.
            phoneInput.setSelection(initialPhone.length());
        }
    }

    private void readIntentExtras() {
        verifyCodeType = this.getIntent().getIntExtra("key_verify_code_type", - 1);
        initialPhone = this.getIntent().getStringExtra(AppConstants.KEY_PHONE_NUM);
        changingPhone = verifyCodeType == 2;
    }

    private void bindBackClick() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(final View v) {
                exitPage();
            }
        });
    }

    private void exitPage() {
        // In mode 3, leaving the page marks the session logged out and posts a SavePayload before
        // closing; other modes just finish.
        if(verifyCodeType == 3) {
            SessionManager.setLoggedIn(false);
            EventBusHelper.post(new SavePayload());
        }
        finish();
    }

    /**
     * The hardware back key goes through exitPage too, so the mode-3 logout also happens there,
     * not only on the back icon.
     */
    @Override public void onBackPressed() {
        exitPage();
    }

    private void setupPhoneInput() {
        // The button starts enabled only for a prefilled number of exactly 11 characters; the
        // watcher below applies the same length rule while typing.
        final boolean hasValidPhone = ! TextUtils.isEmpty(initialPhone) && initialPhone.length() == 11;
        nextButton.setEnabled(hasValidPhone);
        // Focus and the soft keyboard are requested 100 ms later through the view's message queue
        // rather than directly in onCreate.
        phoneInput.postDelayed(new Runnable() {

            @Override public void run() {
                phoneInput.requestFocus();
                KeyboardUtils.showKeyboard(RegisterPhoneActivity.this);
            }
        }, 100L);
        phoneInput.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                                    final int after) {
            }

            @Override public void onTextChanged(final CharSequence s, final int start, final int before,
                                                final int count) {
            }

            @Override public void afterTextChanged(final Editable s) {
                // Only length is checked here, e.g. 10 characters disables and 11 enables; content
                // is checked on click.
                nextButton.setEnabled(s.length() == 11);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(final View v) {
                // After trimming, the only content rule is a leading "1"; anything else shows an
                // error and sends nothing.
                final String phoneNum = phoneInput.getText().toString().trim();
                if(! phoneNum.startsWith("1")) {
                    showError("请输入正确的手机号");
                    return;
                }
                if(verifyCodeType == 2) {
                    // In mode 2 the number is compared with the agent profile's phone1, and an
                    // identical number is refused with a toast before any request.
                    final String currentPhone = SessionManager.getAgent().getProfile().getForVisitor().getPhone1();
                    if(! TextUtils.isEmpty(phoneNum) && TextUtils.equals(currentPhone, phoneNum)) {
                        ToastUtils.showToast("更换号码与当前号码相同,请填写一个其他号码来更换");
                        return;
                    }
                }
                // Disabled before sending so repeated taps cannot start a second request;
                // onSuccess and some onMessage branches enable it again.
                nextButton.setEnabled(false);
                requestVerifyCode(phoneNum);
            }
        });
    }

    private void requestVerifyCode(final String phoneNum) {
        // A request is made only when the intent supplied a mode.
        if(verifyCodeType != - 1) {
            final VerifyCodeModel model = new VerifyCodeModel(this, this);
            model.requestVerify(phoneNum, verifyCodeType);
        }
    }

    private void goToVerifyCode() {
        startVerifyCode(false);
    }

    /**
     * The number is re-read from the field; the flag tells the code screen whether the SMS sending
     * limit was hit, and the mode is passed through unchanged.
     */
    private void startVerifyCode(final boolean verifyCodeOutTimeLimit) {
        final String phoneNum = phoneInput.getText().toString().trim();
        final Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra(AppConstants.KEY_PHONE_NUM, phoneNum);
        intent.putExtra("key_message_verify_out_limit", verifyCodeOutTimeLimit);
        intent.putExtra("key_verify_code_type", verifyCodeType);
        this.startActivity(intent);
    }

    @Override public void onMessage(final String message) {
        // Either of these two server messages means the number is already bound: mode 3 goes
        // straight to phone login, other modes ask the user via a dialog.
        if("手机号已绑定其他帐号，请检查后重试".equals(message) || "手机号已经被绑定，请更换后重试".equals(message)) {
            if(verifyCodeType == 3) {
                goToPhoneLogin();
            }else {
                showAccountBoundDialog();
            }
            nextButton.setEnabled(true);
        }else if(ErrorMessages.getInstance().isSmsLimitMessage(message)) {
            startVerifyCode(true);
        }else if(TextUtils.equals(message, "无法连接服务器，请检查你的网络设置")) {
            showNetworkErrorDialog(message);
        }else {
            showError(message);
            nextButton.setEnabled(true);
        }
    }

    private void showNetworkErrorDialog(final String message) {
        // Skipped while the activity is finishing, so no dialog is shown on a page that is
        // closing.
        if(! isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage(message);
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("查看详情", new DialogInterface.OnClickListener() {

                @Override public void onClick(final DialogInterface dialog, final int which) {
                    Navigator.openWebsite(RegisterPhoneActivity.this);
                }
            });
            builder.show();
        }
    }

    private void goToPhoneLogin() {
        final Intent intent = new Intent(this, PhoneLoginActivity.class);
        final String phoneNum = phoneInput.getText().toString().trim();
        intent.putExtra(AppConstants.KEY_PHONE_NUM, phoneNum);
        intent.putExtra("key_phone_login_type", 1);
        this.startActivity(intent);
        // Finishing here removes this page, so returning from login does not come back to it.
        finish();
    }

    private void showAccountBoundDialog() {
        if(! isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("你输入的手机号已绑定至一个已有账号，可以直接登录。");
            // The positive "retry" button only dismisses and re-enables the next button so another
            // number can be tried.
            builder.setPositiveButton("重新输入", new DialogInterface.OnClickListener() {

                @Override public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    nextButton.setEnabled(true);
                }
            });
            // The negative button hides the keyboard, opens phone login with the entered number
            // and closes this page.
            builder.setNegativeButton("去登录", new DialogInterface.OnClickListener() {

                @Override public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    KeyboardUtils.hideKeyboard(RegisterPhoneActivity.this, phoneInput);
                    final Intent intent = new Intent(RegisterPhoneActivity.this, PhoneLoginActivity.class);
                    intent.putExtra(AppConstants.KEY_PHONE_NUM, phoneInput.getText().toString().trim());
                    RegisterPhoneActivity.this.startActivity(intent);
                    RegisterPhoneActivity.this.finish();
                }
            });
            // Not cancelable, so the dialog only closes through one of the two buttons and the
            // next button state is always settled.
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * The code screen opens with the out-limit flag false; re-enabling lets a new request be made
     * after coming back here.
     */
    @Override public void onSuccess(final String message) {
        goToVerifyCode();
        nextButton.setEnabled(true);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * The isFinishing check avoids calling finish() again on a page that is already closing.
     */
    @Subscribe public void finishPage(final StopPayload payload) {
        if(! isFinishing()) {
            finish();
        }
    }

    /**
     * A KeywordPayload closes the page the same way as a StopPayload.
     */
    @Subscribe public void changePhone(final KeywordPayload payload) {
        if(! isFinishing()) {
            finish();
        }
    }
}
