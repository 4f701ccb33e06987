/*
 * Generic listener: onSuccess receives the typed data, onFailure an error message.
 */
package com.zennevex.agent.callback;

public interface ResultCallback <T>{
    void onSuccess(T data);

    void onFailure(String errorMsg);

}
