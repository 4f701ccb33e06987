/*
 * View contract that adds showNotice, which receives a notice string, to MessageCallback.
 */
package com.zennevex.agent.presenter;

public interface NoticeView extends MessageCallback {

	void showNotice(String notice);
}
