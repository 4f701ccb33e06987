/*
 * View contract that adds showResult, which receives a single string key.
 */
package com.zennevex.agent.presenter;

public interface TextResultView extends MessageCallback {

    public void showResult(String key);

}
