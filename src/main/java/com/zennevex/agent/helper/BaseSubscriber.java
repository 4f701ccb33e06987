/*
 * Base RxJava subscriber that passes each emitted item to onBind and turns any error into one
 * user-facing message for onFailure. onError tests network availability first, then
 * ServerException, then SocketTimeoutException, and falls back to the throwable's toString.
 * Subclasses may also override onServerError to react to the server's numeric code.
 */
package com.zennevex.agent.helper;

import android.text.TextUtils;

import com.zennevex.agent.R;
import com.zennevex.agent.retrofit.ServerException;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.NetworkUtils;

import java.net.SocketTimeoutException;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        com.orhanobut.logger.Logger.e("RxBaseSubscribe error: " + e.toString());
        e.printStackTrace();
        // Network is checked first, so with no connectivity even a ServerException or timeout is
        // reported as the network-unavailable string.
        if (!NetworkUtils.isNetworkAvailable()) {
            onFailure(ContextUtils.getString(R.string.network_not_available));
        } else if (e instanceof ServerException) {
            String msg = ((ServerException) e).getError_msg();
            // An empty server message falls back to the exception's own message, yet onServerError
            // still gets the raw error_msg, empty or not.
            if (TextUtils.isEmpty(msg)) {
                onFailure(e.getMessage());
            } else {
                onFailure(msg);
            }
            onServerError(((ServerException) e).getError_code(), ((ServerException) e).getError_msg());
        } else if (e instanceof SocketTimeoutException) {
            onFailure(ContextUtils.getString(R.string.req_time_out));
        } else {
            onFailure(e.toString());
        }
    }

    @Override
    public void onNext(T t) {
        onBind(t);
    }

    protected abstract void onBind(T t);

    protected abstract void onFailure(String msg);

    protected void onServerError(int code, String error_msg) {
    }
}
