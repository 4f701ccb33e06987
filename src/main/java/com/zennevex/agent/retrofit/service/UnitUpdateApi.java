/*
 * Updates an existing sales unit by id through AgentApi2.updateForSalesUnit and returns the result
 * through the caller's callback.
 */
package com.zennevex.agent.retrofit.service;

import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.api.AgentApi2;

import retrofit2.Call;

public class UnitUpdateApi extends ApiBase {

    public static final UnitUpdateApi instance = new UnitUpdateApi();

    public static UnitUpdateApi getInstance() {
        return instance;
    }

    /**
     * No argument is checked, so the id and unit go into the request as given. Any exception
     * before enqueueing is reported through onFailure.
     */
    public void updateUnit(String salesunitID, Unit unit, SimpleCallback<StateDescribeBean<Unit>> callback) {
        Call<StateDescribeBean<Unit>> call = null;
        try{
            call = createRetrofit().create(AgentApi2.class).updateForSalesUnit(salesunitID, unit);
            call.enqueue(callback);
        }catch(Exception e){
            callback.onFailure(call, e);
        }
    }
}
