/*
 * Sends a password-change body through AgentApi2.changePassword and reports the CodedError result,
 * wrapped in StateDescribeBean, to the caller's callback.
 */
package com.zennevex.agent.retrofit.service;

import com.zennevex.agent.bean.ChgpwdBody;
import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.util.CodedError;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.api.AgentApi2;

import retrofit2.Call;

public class ChangePasswordApi extends ApiBase {

    public static final ChangePasswordApi instance = new ChangePasswordApi();

    public static ChangePasswordApi getInstance() {
        return instance;
    }

    /**
     * A null body returns without calling the callback. An exception while building or enqueueing
     * reaches onFailure, with call still null if creation itself failed.
     */
    public void changePassword(ChgpwdBody bind, SimpleCallback<StateDescribeBean<CodedError>> callback) {
        Call<StateDescribeBean<CodedError>> call = null;
        if(bind == null){
            return;
        }

        try{
            call = createRetrofit().create(AgentApi2.class).changePassword(bind);
            call.enqueue(callback);
        }catch(Exception e){
            callback.onFailure(call, e);
        }
    }
}
