/*
 * Callback delivering a typed value on success or an error string on failure.
 */
package com.zennevex.agent.model;

/**
 * 封装业务请求的响应结果
 */
public interface MessageCallback<T> {

    void onSuccess(T message);

    void onFailure(String errorString);
}
