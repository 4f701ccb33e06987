/*
 * Pushes an updated Profile through AgentApi2.updateProfile and delivers the ProfileResponse,
 * wrapped in StateDescribeBean, to the caller's callback.
 */
package com.zennevex.agent.retrofit.service;

import com.zennevex.agent.bean.ProfileResponse;
import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.api.AgentApi2;

import io.swagger.client.model.Profile;

import retrofit2.Call;

public class ProfileApi extends ApiBase {
    public static final ProfileApi instance = new ProfileApi();

    public static ProfileApi getInstance(){
        return instance;
    }


    /**
     * A null profile returns at once and the callback is never invoked. Otherwise the call is
     * enqueued, and an exception during setup is passed to onFailure.
     */
    public void updateProfile(Profile profile, SimpleCallback<StateDescribeBean<ProfileResponse>> callback){
        Call<StateDescribeBean<ProfileResponse>> call = null;
        if(profile == null){
            return;
        }
        try{
            call = createRetrofit().create(AgentApi2.class).updateProfile(profile);
            call.enqueue(callback);
        }catch(Exception e){
            callback.onFailure(call, e);
        }
    }
}
