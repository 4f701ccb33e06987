/*
 * Submits account binding details through AgentApi2.bindInfo and reports the server's BindRsp
 * result to the caller's callback.
 */
package com.zennevex.agent.retrofit.service;

import com.zennevex.agent.bean.BindInfo;
import com.zennevex.agent.bean.BindRsp;
import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.api.AgentApi2;

import retrofit2.Call;

public class BindApi extends ApiBase {
    public static final BindApi instance = new BindApi();

    public static BindApi getInstance(){
        return instance;
    }


    /**
     * A null bindInfo returns silently, so the callback never fires. Otherwise the request is
     * enqueued and runs asynchronously, and any thrown exception is routed to onFailure.
     */
    public void bindAccount(BindInfo bindInfo, SimpleCallback<StateDescribeBean<BindRsp>> callback){
        Call<StateDescribeBean<BindRsp>> call = null;
        if(bindInfo == null){
            return;
        }
        try{
            call = createRetrofit().create(AgentApi2.class).bindInfo(bindInfo);
            call.enqueue(callback);
        }catch(Exception e){
            callback.onFailure(call, e);
        }
    }
}
