/*
 * Resets the password for a phone number through AgentApi2.resetPassword and forwards the outcome
 * to the caller's callback.
 */
package com.zennevex.agent.retrofit.service;

import com.zennevex.agent.bean.FindpwdBody;
import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.util.CodedError;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.api.AgentApi2;

import retrofit2.Call;

public class FindPasswordApi extends ApiBase {

    public static final FindPasswordApi instance = new FindPasswordApi();

    public static FindPasswordApi getInstance() {
        return instance;
    }

    /**
     * Neither argument is checked for null before the request is built. Any exception during setup
     * goes to onFailure with a null call, because the local call variable is out of scope in the
     * catch.
     */
    public void findPassword(String phoneNumber, FindpwdBody body, SimpleCallback<StateDescribeBean<CodedError>> callback) {
        try{
            Call<StateDescribeBean<CodedError>> call = createRetrofit().create(AgentApi2.class).resetPassword(phoneNumber, body);
            call.enqueue(callback);
        }catch(Exception e){
            callback.onFailure(null, e);
        }
    }
}
