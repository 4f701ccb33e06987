/*
 * Hosts the team-account login form and acts as the view for TeamAccountLoginPresenter. Text
 * changes in either field decide whether the login button is enabled. A click hands control to the
 * presenter, which reads the fields back through getAccount and getPassword and answers with
 * alerts, the new-password prompt or showData. Views are bound in onViewCreated, watched from
 * initView and unwatched before unbinding in onDestroyView.
 */
package com.zennevex.agent.fragment.login.teamaccount;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.event.UpgradePayload;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.ui.base.activity.BaseMvpFragment;
import com.zennevex.agent.ui.base.mvp.Mvp;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.utils.DialogUtils;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Session;

public class TeamAccountLoginFragment extends BaseMvpFragment implements TextWatcher, LoginContract.LoginView {

    @Bind(R.id.et_login_account)
    EditText etLoginAccount;
    @Bind(R.id.et_login_password)
    EditText etLoginPassword;
    @Bind(R.id.btn_login)
    View btnLogin;

    public static TeamAccountLoginFragment newInstance() {
        TeamAccountLoginFragment fragment = new TeamAccountLoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Mvp.Presenter createPresenter() {
        return createLoginPresenter();
    }

    /**
     * Kept apart from createPresenter so the result is typed as a LoginPresenter; the presenter
     * receives this fragment as its view and builds its own model.
     */
    public LoginContract.LoginPresenter createLoginPresenter() {
        return new TeamAccountLoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_account_login;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // Listeners must be removed before unbind, because unbind nulls these fields and swapping
        // the order would throw a NullPointerException here.
        etLoginAccount.removeTextChangedListener(this);
        etLoginPassword.removeTextChangedListener(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void initView() {
        etLoginAccount.addTextChangedListener(this);
        etLoginPassword.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is enabled only when the trimmed account is non-empty and the untrimmed
        // password has 6 to 20 characters. For example, account "123" with password "abc12" stays
        // disabled until a sixth character is typed. The digits-only account rule is checked
        // later, at login.
        btnLogin.setEnabled(!TextUtils.isEmpty(getAccount()) && ((LoginContract.LoginPresenter) getPresenter()).isPasswordValid(etLoginPassword.getText().toString()));
    }

    @OnClick(R.id.btn_login)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                ((LoginContract.LoginPresenter) getPresenter()).login();
                break;

            default:
                break;
        }
    }

    @Override
    @NonNull
    public String getAccount() {
        return etLoginAccount.getText().toString().trim();
    }

    @Override
    @NonNull
    public String getPassword() {
        return etLoginPassword.getText().toString();
    }

    @Override
    public void showMessage(int resId) {
        // Skips the dialog when the host activity is already finishing, so no dialog is attached
        // to a closing window. The other two alert methods use the same guard.
        if (!getActivity().isFinishing()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dialog_title_hint)
                    .setMessage(resId)
                    .setPositiveButton(R.string.dialog_bt_positive, null)
                    .show();
        }
    }

    @Override
    public void showLoginFailed(String msg) {
        if (!getActivity().isFinishing()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.login_failed)
                    .setMessage(msg)
                    .setNegativeButton(R.string.dialog_bt_negative, null)
                    .show();
        }
    }

    @Override
    public void showRetryDialog(String msg) {
        // The presenter picks this variant over showLoginFailed when the server reports the
        // enterprise code as invalid.
        if (!getActivity().isFinishing()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.login_failed)
                    .setMessage(msg)
                    .setPositiveButton(R.string.input_again, null)
                    .show();
        }
    }

    @Override
    public void showPasswordDialog(final Session session, final String account, final String password) {
        // Shown after an initial-session login. account and password are the values the presenter
        // used to log in, so password is already hashed and is passed on as the old password.
        DialogUtils.showTextInputDialog(getActivity(), getString(R.string.title_input_team_login_password), new DialogUtils.InputDialogCallback() {
            @Override
            public boolean onConfirm(Dialog dialog, Object input) {
                return onPasswordInput(dialog, (String) input);
            }

            @Override
            public boolean onCancel(Dialog dialog, Object input) {
                return rejectVoidInput(dialog, (Void) input);
            }

            public boolean rejectVoidInput(Dialog dialog, Void input) {
                return false;
            }

            // Returning true keeps the dialog open when the new password is invalid
            public boolean onPasswordInput(Dialog dialog, String newPassword) {
                // An invalid entry starts no request. A valid entry hands the session and
                // credentials to the presenter, which saves the session only after the change
                // succeeds.
                if (((LoginContract.LoginPresenter) getPresenter()).isPasswordValid(newPassword)) {
                    ((LoginContract.LoginPresenter) getPresenter()).changePassword(session, account, password, newPassword);
                } else {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showData(Object data) {
        // Only a Session is handled; any other data is ignored and the activity stays open.
        if (data != null && data instanceof Session) {
            Session session = (Session) data;
            String lastAgentId = SessionManager.getAgentId();
            Agent agent = session.getAgent();
            // When the agent id held by SessionManager matches the session's agent, the
            // application instance is flagged as changed.
            if (lastAgentId != null && lastAgentId.equals(agent.getId())) {
                IApplicationLike.sInstance.setHasChange(true);
            }
            // An agent with no visitor nickname goes to invite-code entry without being marked
            // logged in. Otherwise the login is recorded and an UpgradePayload is posted.
            if (TextUtils.isEmpty(agent.getProfile().getForVisitor().getNickName()))
                Navigator.openInviteCode(getActivity(), agent);
            else {
                SessionManager.setLoggedIn(true);
                EventBusHelper.post(new UpgradePayload());
            }
            // Runs on both branches, including right after starting the invite-code screen.
            getActivity().finish();
        }
    }

}
