/*
 * Logs an agent in through LoginApi, then stores the returned Session before telling the
 * SessionCallback. The LoginApi instance is kept in a field so cancelLogin can cancel the call in
 * flight. A second Rx step detects a switch to another agent, saves the session and auth token,
 * and only then hands the session to the view. Request errors are resolved to a message. Errors in
 * the storage step are logged and reported as an empty message.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.LoginInfo;
import com.zennevex.agent.util.MessageResolver;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.presenter.SessionCallback;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.service.LoginApi;

import io.swagger.client.HttpResult;
import io.swagger.client.model.Session;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;

public class LoginModel extends BaseModel {

    private SessionCallback view;
    private LoginApi request;

    public LoginModel(Context context, SessionCallback view) {
        super(context, view);
        this.view = view;
    }

    public void login(LoginInfo info) {
        request = LoginApi.getInstance();
        request.login(getContext(), info, new SimpleCallback<HttpResult<Session>>() {
            @Override
            public void onError(Object error) {
                view.onMessage(MessageResolver.toMessage(error));
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    // The success payload is cast to Session, so the callback must deliver that
                    // type. A null payload ends the flow with no view callback.
                    final Session loginSession = (Session) result;

                    //获取Session完毕，更新数据库
                    Observable.create(new Observable.OnSubscribe<Session>() {
                        @Override
                        public void call(Subscriber<? super Session> subscriber) {
                            // 这里判断如果currentSession不为空，而且currentSession中的agentId和loginSession中的agentId不相同，则为切换了一个新的用户，
                            // 将hasChange字段设为true
                            if (SessionManager.getAgentId() != null
                                    && !SessionManager.getAgentId().equals(loginSession.getAgent().getId())) {
                                IApplicationLike.sInstance.setHasChange(true);
                            }

                            // The session is saved and the token set before onNext, so onSession
                            // runs after SessionManager holds the new values.
                            SessionManager.saveSession(loginSession);

                            SessionManager.setAuthToken(loginSession.getAuthToken());


                            subscriber.onNext(loginSession);
                            subscriber.onCompleted();
                        }
                    }).compose(RxHelper.<Session>ioToMain()).subscribe(new Subscriber<Session>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            com.orhanobut.logger.Logger.e(throwable.toString());
                            view.onMessage("");
                        }

                        @Override
                        public void onNext(Session currentSession) {
                            view.onSession(loginSession);
                            com.orhanobut.logger.Logger.d("cache中的bean:" + SessionManager.getSession().toString());
                        }
                    });
                }
            }
        });
    }

    public void cancelLogin() {
        if (request != null) {
            // Does nothing before the first login call, or when LoginApi reports no current call.
            Call<HttpResult<Session>> call = request.getCurrentCall();
            if (call != null)
                call.cancel();
        }
    }
}
