/*
 * View contract that adds showText, which receives a single string, to MessageCallback.
 */
package com.zennevex.agent.presenter;

public interface TextActionView extends MessageCallback {

	void showText(String text);
}
