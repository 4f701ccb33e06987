/*
 * Sends a bind-info id to AgentApi2.unbindInfo and reports the CodedError result to the caller's
 * callback.
 */
package com.zennevex.agent.retrofit.service;

import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.util.CodedError;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.api.AgentApi2;

import retrofit2.Call;

public class IdQueryApi extends ApiBase {

    public static final IdQueryApi instance = new IdQueryApi();

    public static IdQueryApi getInstance() {
        return instance;
    }

    /**
     * An id of 0 is treated as absent and returns without calling the callback. Negative ids are
     * passed through, and setup exceptions go to onFailure.
     */
    public void fetchById(int bindInfoId, SimpleCallback<StateDescribeBean<CodedError>> callback) {
        Call<StateDescribeBean<CodedError>> call = null;
        if(bindInfoId == 0){
            return;
        }
        try{
            call = createRetrofit().create(AgentApi2.class).unbindInfo(bindInfoId);
            call.enqueue(callback);
        }catch(Exception e){
            callback.onFailure(call, e);
        }
    }
}
