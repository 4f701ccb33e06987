/*
 * Looks up community data for a keyword through AgentApi2.getCommunity and delivers the parsed
 * StateDescribeBean to the caller's callback.
 */
package com.zennevex.agent.retrofit.service;

import android.content.Context;

import com.zennevex.agent.bean.AreaInfoBean;
import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.api.AgentApi2;

import retrofit2.Call;

public class AreaInfoApi extends ApiBase {

    public static final AreaInfoApi instance = new AreaInfoApi();

    public static AreaInfoApi getInstance() {
        return instance;
    }

    /**
     * The keyword is passed to getCommunity as given. An exception while building or enqueueing
     * goes to onFailure, with a null call if it happened before the call was created.
     */
    public void fetchAreaInfo(Context context, String keyword, SimpleCallback<StateDescribeBean<AreaInfoBean>> callback) {
        Call<StateDescribeBean<AreaInfoBean>> call = null;
        try {
            call = createRetrofit().create(AgentApi2.class)
                    .getCommunity(keyword);
            call.enqueue(callback);
        } catch (Exception e) {
            callback.onFailure(call, e);
        }
    }
}
