/*
 * View contract that adds showBindResult, which receives a BindRsp response, to MessageCallback.
 */
package com.zennevex.agent.presenter;

import com.zennevex.agent.bean.BindRsp;

public interface BindView extends MessageCallback {

    void showBindResult(BindRsp response);

}
