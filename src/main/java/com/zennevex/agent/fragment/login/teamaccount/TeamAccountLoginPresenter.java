/*
 * Validates the team login form, hashes the password with MD5 and runs the login through the
 * model. The view then either completes the login or, for a session that FlagChecks marks as
 * initial, asks for a new password. changePassword finishes that second step: the original login
 * session is saved and shown only after the server accepts the change. Each request is registered
 * with addSubscription, and both login and changePassword show loading while it runs.
 */
package com.zennevex.agent.fragment.login.teamaccount;

import com.zennevex.agent.R;
import com.zennevex.agent.constant.FlagChecks;
import com.zennevex.agent.util.ErrorMessages;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.retrofit.ServerException;
import com.zennevex.agent.ui.base.mvp.BasePresenter;

import io.swagger.client.model.Nothing;
import io.swagger.client.model.Session;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeamAccountLoginPresenter extends BasePresenter<LoginContract.LoginModel, LoginContract.LoginView> implements LoginContract.LoginPresenter {

    /**
     * The account must be 1 to 20 ASCII digits. The password may be 6 to 20 characters of any
     * kind, whitespace included, so "12345" fails and "1234 6" passes.
     */
    public static String accountRegex = "^\\d{1,20}$";
    public static String passwordRegex = "^[\\s\\S]{6,20}$";
    private Pattern accountPattern = Pattern.compile(accountRegex);
    private Pattern passwordPattern = Pattern.compile(passwordRegex);

    public TeamAccountLoginPresenter(LoginContract.LoginView view) {
        super(new TeamAccountLoginModel(), view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public boolean isPasswordValid(String password) {
        Matcher mc = passwordPattern.matcher(password);
        return mc.matches();
    }

    @Override
    public void login() {
        final String account = getView2().getAccount();
        final String password = getView2().getPassword();

        // Checks run in order and only the first failure is reported. For example, account "12a"
        // shows the account message even when the password is also too short.
        if (!isAccountValid(account)) {
            getView2().showMessage(R.string.illegal_team_account);
        } else if (!isPasswordValid(password)) {
            getView2().showMessage(R.string.illegal_login_password);
        } else {
            getView2().showLoading(0);
            // The server receives the hash, not the typed text. The hash is also kept for the
            // password dialog, where it becomes the old password.
            final String encryptedPassword = StringUtils.md5(password);
            addSubscription(getModel2().login(account, encryptedPassword).subscribe(new ProgressSubscriber<Session>() {
                @Override
                protected void onBind(Session data) {
                    // An initial session is not saved here; only changePassword's success path
                    // saves it.
                    if (FlagChecks.isSessionInitial(data)) {
                        getView2().showPasswordDialog(data, account, encryptedPassword);
                    } else {
                        getModel2().saveSession(data);
                        getView2().showData(data);
                    }
                    getView2().hideLoading();
                }

                @Override
                protected void onFailure(String msg) {
                    getView2().showResult(msg);
                    getView2().hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    // Server errors become dialogs chosen by error code. Any other throwable goes
                    // to ProgressSubscriber's default handling.
                    if (e instanceof ServerException) {
                        getView2().hideLoading();
                        ServerException serverException = (ServerException) e;
                        if (ErrorMessages.getInstance().isEnterpriseCodeInvalid(serverException.getError_code())) {
                            getView2().showRetryDialog(serverException.getError_msg());
                        } else {
                            getView2().showLoginFailed(serverException.getError_msg());
                        }
                    } else {
                        super.onError(e);
                    }
                }
            }));
        }
    }

    public boolean isAccountValid(String account) {
        Matcher mc = accountPattern.matcher(account);
        return mc.matches();
    }

    @Override
    public void changePassword(final Session session, String account, String oldPassword, final String newPassword) {
        getView2().showLoading(0);
        // Only the new password is hashed here. oldPassword must already be hashed, as it is when
        // it comes from login.
        addSubscription(getModel2().changePassword(account, oldPassword, StringUtils.md5(newPassword))
                .subscribe(new ProgressSubscriber<Nothing>() {
                    @Override
                    protected void onBind(Nothing data) {
                        getModel2().saveSession(session);
                        getView2().showData(session);
                        getView2().hideLoading();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        getView2().showResult(msg);
                        getView2().hideLoading();
                    }
                }));
    }
}
