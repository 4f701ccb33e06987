/*
 * Adds a sales unit through AgentApi2.addForSalesUnit and reports the saved Unit back to the
 * caller's callback.
 */
package com.zennevex.agent.retrofit.service;

import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.api.AgentApi2;

import retrofit2.Call;

public class UnitApi extends ApiBase {

    public static final UnitApi instance = new UnitApi();

    public static UnitApi getInstance() {
        return instance;
    }

    /**
     * A null unit is ignored without calling the callback. Setup exceptions reach onFailure, with
     * a null call when creation failed.
     */
    public void saveUnit(Unit unit, SimpleCallback<StateDescribeBean<Unit>> callback) {
        Call<StateDescribeBean<Unit>> call = null;
        if(unit == null){
            return;
        }
        try{
            call = createRetrofit().create(AgentApi2.class).addForSalesUnit(unit);
            call.enqueue(callback);
        }catch(Exception e){
            callback.onFailure(call, e);
        }
    }

}
