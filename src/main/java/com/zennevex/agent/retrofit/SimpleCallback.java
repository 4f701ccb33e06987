/*
 * Retrofit callback that turns the server's response envelopes into two outcomes: onSuccess with
 * the unwrapped message, or onError with an error object or a string. It accepts StateDescribeBean
 * and HttpResult bodies, where type "ok" means success and any other type means an error. An error
 * with code 201 in either envelope also marks the session logged out and posts a SavePayload
 * before the error is reported. Network failures, and any other body including null, become a
 * fixed connection or server error string.
 */
package com.zennevex.agent.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.util.CodedError;
import com.zennevex.agent.event.SavePayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;

import io.swagger.client.HttpResult;
import io.swagger.client.model.ErrorModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class SimpleCallback<T> implements Callback<T> {

    private Gson gson = new GsonBuilder()
            .enableComplexMapKeySerialization()
            .setDateFormat("yyyy-MM-dd")
            .serializeNulls()
            .disableHtmlEscaping()
            .setPrettyPrinting()
            .create();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // A null body fails both instanceof checks and falls through to the final else.
        if (body instanceof StateDescribeBean) {
            StateDescribeBean bean = (StateDescribeBean) body;
            if (!TextUtils.isEmpty(bean.getType()) && "ok".equals(bean.getType())) {
                onSuccess(bean.getMessage());
            } else {
                // A non-ok StateDescribeBean whose message is not a CodedError gets the generic
                // server-error message.
                Object message = bean.getMessage();
                if (!(message instanceof CodedError)) {
                    onError("服务器异常，请稍后重试！");
                    return;
                }
                CodedError error = (CodedError) message;
                // code 201: mark the session as logged out and notify
                if (error.getCode()==201) {
                    SessionManager.setLoggedIn(false);
                    EventBusHelper.post(new SavePayload());
                    Log.d("LogoutNotifyEvent", "SimpleCallback:"+"LogoutNotifyEvent");
                }
                // This branch passes the whole CodedError to onError, while the HttpResult branch
                // passes only the errmsg string. Implementations of onError must accept both.
                onError(error);
            }
        } else if (body instanceof HttpResult) {
            HttpResult result = (HttpResult) body;
            if (!TextUtils.isEmpty(result.getType()) && "ok".equals(result.getType())) {
                onSuccess(result.getMessage());
            } else {
                Object message = result.getMessage();
                if (!(message instanceof ErrorModel)) {
                    onError("服务器异常，请稍后重试！");
                    return;
                }
                ErrorModel error = (ErrorModel) message;
                if (error.getCode()==201) {
                    SessionManager.setLoggedIn(false);
                    EventBusHelper.post(new SavePayload());
                    Log.d("LogoutNotifyEvent", "SimpleCallback:"+"LogoutNotifyEvent");
                }
                onError(error.getErrmsg());
            }
        } else {
            onError("服务器异常，请稍后重试！");
        }
    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Transport failures, such as having no connection, are logged and mapped to a fixed
        // network message, whatever the cause.
        Logger.e("SimpleCallBack:"+t.toString());
        onError("无法连接服务器，请检查你的网络设置");
    }

    public abstract void onError(Object bean);

    public abstract void onSuccess(Object bean);

}
