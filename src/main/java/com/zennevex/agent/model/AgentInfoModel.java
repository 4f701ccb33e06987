/*
 * Asks the id query service for the record with the given id and reports the result to the
 * NoticeView given at construction. Failures are turned into display text by MessageResolver and
 * go to onMessage, and a success goes to showNotice.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.util.CodedError;
import com.zennevex.agent.util.MessageResolver;
import com.zennevex.agent.presenter.NoticeView;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.service.IdQueryApi;

public class AgentInfoModel extends BaseModel {
    /**
     * Typed as NoticeView so that the callbacks can call onMessage and showNotice directly.
     */
    NoticeView view;

    public  AgentInfoModel(Context mContext, NoticeView mView) {
        super(mContext, mView);
        view = mView;
    }

    public void fetchAgent(int id) {
        // The call returns at once, and the result arrives later through SimpleCallback.
        IdQueryApi.getInstance().fetchById(id, new SimpleCallback<StateDescribeBean<CodedError>>() {
            @Override
            public void onError(Object bean) {
                String string = MessageResolver.toMessage(bean);
                view.onMessage(string);
            }

            @Override
            public void onSuccess(Object bean) {
                // A null payload is ignored. A non-null payload only triggers showNotice with an
                // empty string, and its content is not read.
                if (bean != null) {
                    view.showNotice("");
                }
            }
        });
    }
}
