/*
 * Starts a login by posting LoginInfo to AgentApi2.createSession. The most recent Call is kept in
 * the singleton so getCurrentCall can return it after login has been invoked.
 */
package com.zennevex.agent.retrofit.service;

import android.content.Context;

import com.zennevex.agent.bean.LoginInfo;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.api.AgentApi2;

import io.swagger.client.HttpResult;
import io.swagger.client.model.Session;

import retrofit2.Call;

public class LoginApi extends ApiBase {

    public static final LoginApi instance = new LoginApi();

    private Call<HttpResult<Session>> currentCall;
    public static LoginApi getInstance() {
        return instance;
    }

    /**
     * currentCall is cleared first, so getCurrentCall returns null after a null loginInfo or after
     * a failure before the call was created. Each new login replaces the previous call.
     */
    public void login(Context context, LoginInfo loginInfo, SimpleCallback<HttpResult<Session>> callback) {
        currentCall = null;
        if(loginInfo == null){
            return;
        }
        try{
            currentCall = createRetrofit().create(AgentApi2.class).createSession(loginInfo);
            currentCall.enqueue(callback);
        }catch(Exception e){
            callback.onFailure(currentCall, e);
        }
    }

    public Call<HttpResult<Session>> getCurrentCall(){
        return currentCall;
    }
}
