/*
 * Manages the account's login phone, public display phone and login password, starting from the
 * profile cached in SessionManager. onCreate inflates the layout, then initView looks up the views
 * and loads the profile, and only when the profile exists fills the texts and wires the three
 * buttons. The display-phone and password dialogs check input in their positive buttons before
 * calling ProfileModel or ChangePasswordModel. The activity registers with EventBusHelper in
 * initView and unregisters in onDestroy; a KeywordPayload posted while registered both updates the
 * bound-phone text and finishes the screen.
 */
package com.zennevex.agent.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.constant.FlagChecks;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.bean.ChgpwdBody;
import com.zennevex.agent.bean.ProfileResponse;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.event.DismissPayload;
import com.zennevex.agent.event.KeywordPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.ChangePasswordModel;
import com.zennevex.agent.model.ProfileModel;
import com.zennevex.agent.presenter.ProfileView;
import com.zennevex.agent.presenter.TextActionView;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.utils.KeyboardUtils;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Profile;
import io.swagger.client.model.ProfileForVisitor;

import org.greenrobot.eventbus.Subscribe;

public class SetPhoneActivity extends BaseTitleActivity implements Observer {

    /**
     * Visitor-facing part of the session agent's profile. Its phone2 is edited in place by
     * showProfileInfo and savePhone, and it is replaced with the server copy after a successful
     * save.
     */
    private ProfileForVisitor visitorProfile;
    private TextView bindStateText;
    private TextView bindHintText;
    private RelativeLayout nextButtonLayout;
    private TextView nextButtonText;
    private RelativeLayout changePwdLayout;
    private TextView changePwdText;
    private RelativeLayout showPhoneLayout;
    private TextView showPhoneText;
    private Agent agent;
    /**
     * Built once in initView and reused for every save. It is not cancelable, so only the save
     * callbacks close it.
     */
    private ProgressDialog progressDialog;
    /**
     * Most recent display-phone dialog, kept so the save success callback can close it.
     */
    private AlertDialog alertDialog;

    private void initViews() {
        bindStateText = (TextView) findViewById(R.id.tv_bind_state);
        bindHintText = (TextView) findViewById(R.id.tv_bind_hint);
        nextButtonLayout = (RelativeLayout) findViewById(R.id.rl_next_btn);
        nextButtonText = (TextView) findViewById(R.id.tv_next_btn);
        changePwdLayout = (RelativeLayout) findViewById(R.id.rl_change_pas_btn);
        changePwdText = (TextView) findViewById(R.id.tv_change_pas_btn);
        showPhoneLayout = (RelativeLayout) findViewById(R.id.rl_show_phone_btn);
        showPhoneText = (TextView) findViewById(R.id.tv_show_phone_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private void initView() {
        setBackButtonVisible(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在保存...");
        initViews();
        loadAgent();
        // loadAgent() finishes the activity when no profile is available
        if (visitorProfile != null) {
            showProfileInfo();
            setClickListeners();
        }
        // Registration happens even when loadAgent has called finish, because finish only
        // schedules the close; onDestroy then unregisters.
        EventBusHelper.register(this);
    }

    private void loadAgent() {
        agent = SessionManager.getAgent();
        // visitorProfile is assigned inside the condition and stays null when the agent or its
        // profile is missing, which is what initView checks.
        if (agent == null || agent.getProfile() == null || (visitorProfile = agent.getProfile().getForVisitor()) == null) {
            Logger.e("user data  is null");
            finish();
        }
    }

    private void showProfileInfo() {
        // Team accounts get a different title and bound-state text, have the login-phone button
        // hidden, and see a prompt instead of a number when no display phone is set.
        boolean isTeamAccount = FlagChecks.isAgentFlagOn(agent);
        setTitleText(getString(isTeamAccount ? R.string.team_account : R.string.phone));
        bindStateText.setText(isTeamAccount ? getString(R.string.my_team_account_format, visitorProfile.getAgentCode()) : getString(R.string.my_login_phone_format, visitorProfile.getPhone1()));
        if (isTeamAccount) {
            bindHintText.setText(R.string.team_account_unsupported_for_set_phone);
            nextButtonLayout.setVisibility(View.GONE);
        }

        String phone2Text;
        String phone2 = visitorProfile.getPhone2();
        if (TextUtils.isEmpty(phone2)) {
            if (isTeamAccount) {
                phone2Text = "设置展示手机号";
            } else {
                // For personal accounts with no display phone, the login phone is shown and copied
                // into phone2 in memory only, so the dialog later opens prefilled with it.
                phone2Text = "展示手机号:" + visitorProfile.getPhone1();
                visitorProfile.setPhone2(visitorProfile.getPhone1());
            }
        } else {
            phone2Text = "展示手机号:" + phone2;
        }
        showPhoneText.setText(phone2Text);
    }

    private void setClickListeners() {
        nextButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegisterPhone();
            }
        });

        changePwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangePwdDialog();
            }
        });

        showPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or showing the dialog is printed and the tap does
                // nothing further.
                try {
                    showPhoneDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showPhoneDialog() {
        // 设置展示手机号
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_show_phone, null);

        final EditText phoneInput = (EditText) view.findViewById(R.id.et_show_phone);
        // Limits typed input to the ten digits and asks for a numeric keyboard.
        phoneInput.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }

            @Override
            protected char[] getAcceptedChars() {
                return "0123456789".toCharArray();
            }
        });

        String phone = visitorProfile.getPhone2();
        // A value that StringUtils.isEmptyOrZero rejects is not prefilled, so the field starts
        // empty.
        if (!StringUtils.isEmptyOrZero(phone)) {
            phoneInput.setText(phone);
            phoneInput.setSelection(phone.length());
        }

        builder.setTitle("设置展示手机号");
        builder.setMessage("你可以设置一个专门用于别人联系你的电话号码");
        builder.setView(view);
        builder.setNegativeButton("取消", null);
        // A null listener here is replaced after show(), so tapping confirm does not auto-dismiss
        // the dialog and empty input can keep it open.
        builder.setPositiveButton("确定", null);
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Logger.d("onShow");
                phoneInput.setFocusable(true);
                phoneInput.setFocusableInTouchMode(true);
                phoneInput.requestFocus();
                KeyboardUtils.showKeyboard(alertDialog.getContext());
            }
        });
        // Focus and keyboard are released on every dismissal, whether by cancel, back or a
        // successful save.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Logger.d("onDismiss");
                phoneInput.setFocusable(false);
                phoneInput.setFocusableInTouchMode(false);
                phoneInput.clearFocus();
                hideKeyboard();
            }
        });
        alertDialog.show();

        // getButton only returns the button once the dialog has been shown, which is why this runs
        // after show().
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneText = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneText)) {
                    ToastUtils.showToast("请设置手机号码");
                } else {
                    savePhone(phoneText);
                }
            }
        });
    }

    private void savePhone(final String phone) {
        progressDialog.show();
        // phone2 is set before the request so the Profile carries the new number; old is put back
        // if the request reports a message.
        final String old = visitorProfile.getPhone2();
        visitorProfile.setPhone2(phone);
        // Only the visitor part is set on the new Profile passed to updateProfile.
        Profile profile = new Profile();
        profile.setForVisitor(visitorProfile);
        new ProfileModel(this, new ProfileView() {
            @Override
            public void showProfile(ProfileResponse result) {
                progressDialog.dismiss();
                // The display-phone dialog stays open on failure so the user can retry; it closes
                // only here.
                alertDialog.dismiss();
                ToastUtils.showToast("保存成功");
                visitorProfile = result.getForVisitor();
                String phone = result.getForVisitor().getPhone2();
                showPhoneText.setText("展示手机号:" + phone);
                // DismissPayload is posted for other subscribers after a successful save.
                EventBusHelper.post(new DismissPayload());
            }

            @Override
            public void onMessage(String message) {
                ToastUtils.showToast("网络原因，保存失败");
                progressDialog.dismiss();
                ToastUtils.showToast(message);
                // Only phone2 is rolled back; the displayed text changes only on success, so it
                // still shows the old number.
                visitorProfile.setPhone2(old);
            }
        }).updateProfile(profile);
    }

    private void showChangePwdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_change_pwd, null);

        builder.setTitle("修改登录密码");
        builder.setMessage("为保证账户安全，请先输入原密码再输入新密码，如果忘记原密码，可在退出登录后找回。");

        final EditText oldPwdInput = (EditText) view.findViewById(R.id.et_old_pwd);
        String oldPwdHint = "请输入原密码";
        oldPwdInput.setHint(oldPwdHint);

        final EditText newPwdInput = (EditText) view.findViewById(R.id.et_new_pwd);
        String newPwdHint = "请输入新密码";
        newPwdInput.setHint(newPwdHint);
        builder.setView(view);

        // Not cancelable, so the dialog closes only through its buttons.
        builder.setCancelable(false);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", null);

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Logger.d("onShow");
                oldPwdInput.setFocusable(true);
                oldPwdInput.setFocusableInTouchMode(true);
                oldPwdInput.requestFocus();
                KeyboardUtils.showKeyboard(dialog.getContext());
            }
        });

        dialog.show();

        // Checks the old password first, then the new one, focusing and flagging the first empty
        // field. Both are trimmed, so input of only spaces counts as empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String old = oldPwdInput.getText().toString().trim();
                if (TextUtils.isEmpty(old)) {
                    oldPwdInput.requestFocus();
                    oldPwdInput.setError("请输入原密码");
                } else {
                    String newPwd = newPwdInput.getText().toString().trim();
                    if (TextUtils.isEmpty(newPwd)) {
                        newPwdInput.requestFocus();
                        newPwdInput.setError("请输入新密码");
                    } else {
                        changePassword(old, newPwd);
                        // The dialog closes as soon as the request starts; the outcome is shown
                        // later through showMessage.
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Logger.d("onDismiss");
                oldPwdInput.setFocusable(false);
                oldPwdInput.setFocusableInTouchMode(false);
                oldPwdInput.clearFocus();
                hideKeyboard();
            }
        });
    }

    private void changePassword(String old, String newPwd) {
        // Both passwords are hashed with StringUtils.md5 before they go into ChgpwdBody.
        new ChangePasswordModel(this, new TextActionView() {
            @Override
            public void showText(String result) {
                showMessage("修改成功");
            }

            @Override
            public void onMessage(String message) {
                showMessage(message);
            }
        }).changePassword(new ChgpwdBody(StringUtils.md5(old), StringUtils.md5(newPwd)));
    }

    /**
     * 进入绑定手机页面
     */
    private void openRegisterPhone() {
        Intent intent = new Intent(this, RegisterPhoneActivity.class);
        // The verify-code type extra is fixed at 2 for this entry point.
        intent.putExtra("key_verify_code_type", 2);
        startActivity(intent);
    }

    /**
     * This method and changePhone both receive every KeywordPayload; the text update still runs
     * even if finishing has already begun.
     */
    @Subscribe
    public void onChangePhoneEvent(KeywordPayload event) {
        String phone = event.getKeyword();
        bindStateText.setText("已绑定手机号: " + phone);
    }

    //  更改手机号成功后关闭编辑手机号页面
    @Subscribe
    public void changePhone(KeywordPayload event) {
        // The isFinishing check avoids a second finish call when the screen is already closing.
        if (!isFinishing()) {
            finish();
        }
    }
}
