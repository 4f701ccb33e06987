package com.zennevex.agent.model;

/**
 * 封装业务请求的响应结果
 */
public interface ResultCallback<T> {

    void onSuccess(T response);

    void onError(Throwable e);
}
