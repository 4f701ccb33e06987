/*
 * Turns the presenter's login and password-change requests into session-API and password-API
 * calls, each passed through RxHelper.handleHttpResult, and stores sessions through
 * SessionManager. Password values arrive already hashed by the presenter and are sent as given.
 */
package com.zennevex.agent.fragment.login.teamaccount;

import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.base.mvp.BaseApiModel;

import io.swagger.client.model.ChgTeamPwdBody;
import io.swagger.client.model.LoginInfo;
import io.swagger.client.model.Nothing;
import io.swagger.client.model.Session;
import io.swagger.client.model.TeamLoginInfo;

import rx.Observable;

class TeamAccountLoginModel extends BaseApiModel implements LoginContract.LoginModel {

    @Override
    public Observable<Session> login(String account, String password) {
        // The account is sent as the agent code inside the team part of LoginInfo.
        return ApiManager.getInstance().getSessionApi().createLoginSession(new LoginInfo().team(new TeamLoginInfo().agentCode(account).passWord(password)))
                .compose(RxHelper.handleHttpResult());
    }

    @Override
    public Observable<Nothing> changePassword(String account, String oldPassword, String newPassword) {
        return ApiManager.getInstance().getPasswdApi().changeAgentPwd(new ChgTeamPwdBody().agentCode(account).oldPwd(oldPassword).newPwd(newPassword))
                .compose(RxHelper.handleHttpResult());
    }

    @Override
    public void saveSession(Session data) {
        SessionManager.saveSession(data);
        // A null session stores an empty auth token rather than null.
        SessionManager.setAuthToken(null == data ? "" : data.getAuthToken());
    }
}
