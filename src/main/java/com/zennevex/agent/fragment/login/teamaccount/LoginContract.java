/*
 * Defines the team-account login screen's roles. The view supplies the typed account and password
 * and shows dialogs. The presenter validates input and runs login or a password change. The model
 * makes the network calls and stores the session.
 */
package com.zennevex.agent.fragment.login.teamaccount;

import android.support.annotation.NonNull;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.Nothing;
import io.swagger.client.model.Session;

import rx.Observable;

public interface LoginContract extends Mvp {

    interface LoginView extends Mvp.View2 {
        void showMessage(int resId);

        @NonNull
        String getAccount();

        @NonNull
        String getPassword();

        void showLoginFailed(String msg);

        void showRetryDialog(String msg);

        /**
         * The session and credentials given here come back unchanged as the arguments of
         * changePassword once the user confirms a new password.
         */
        void showPasswordDialog(Session session, String account, String password);
    }

    interface LoginPresenter extends Mvp.Presenter {

        boolean isPasswordValid(String password);

        void login();

        void changePassword(Session session, String account, String oldPassword, String newPassword);
    }

    interface LoginModel extends Mvp.Model {

        Observable<Session> login(String account, String password);

        Observable<Nothing> changePassword(String account, String oldPassword, String newPassword);

        void saveSession(Session session);
    }
}
