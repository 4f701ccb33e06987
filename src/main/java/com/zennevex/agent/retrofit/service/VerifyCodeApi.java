/*
 * Chooses one of four phone-number endpoints by an integer type and sends the request
 * asynchronously. Each branch builds a fresh Retrofit through createRetrofit and reports to the
 * same callback.
 */
package com.zennevex.agent.retrofit.service;

import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.util.CodedError;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.api.AgentApi2;

import retrofit2.Call;

public class VerifyCodeApi extends ApiBase {

    public static final VerifyCodeApi instance = new VerifyCodeApi();

    public static VerifyCodeApi getInstance() {
        return instance;
    }

    /**
     * The type selects the endpoint: 0 is verifyPhone, 1 is getFindPwdStatus, 2 is
     * checkChangePhone and 3 is getBindInfoByPhone. For example, type 2 sends checkChangePhone for
     * the given number.
     */
    public void sendVerifyCode(String phoneNumber, int type, SimpleCallback<StateDescribeBean<CodedError>> callback){
        switch (type){
            case 0:{
                try{
                    Call<StateDescribeBean<CodedError>> call = createRetrofit().create(AgentApi2.class).verifyPhone(phoneNumber);
                    call.enqueue(callback);
                }catch(Exception e){
                    // onFailure gets null in every branch because call is declared inside the try
                    // block and cannot be reached from the catch.
                    callback.onFailure(null, e);
                }
                break;
            }
            case 1:{
                try{
                    Call<StateDescribeBean<CodedError>> call = createRetrofit().create(AgentApi2.class).getFindPwdStatus(phoneNumber);
                    call.enqueue(callback);
                }catch(Exception e){
                    callback.onFailure(null, e);
                }
                break;
            }
            case 2:{
                try{
                    Call<StateDescribeBean<CodedError>> call = createRetrofit().create(AgentApi2.class).checkChangePhone(phoneNumber);
                    call.enqueue(callback);
                }catch(Exception e){
                    callback.onFailure(null, e);
                }
                break;
            }
            case 3:{
                try{
                    Call<StateDescribeBean<CodedError>> call = createRetrofit().create(AgentApi2.class).getBindInfoByPhone(phoneNumber);
                    call.enqueue(callback);
                }catch(Exception e){
                    callback.onFailure(null, e);
                }
                break;
            }
            // Any other type, such as -1 or 4, sends nothing and never calls the callback, so a
            // caller waiting on it is never notified.
            default:
                break;
        }
    }
}
