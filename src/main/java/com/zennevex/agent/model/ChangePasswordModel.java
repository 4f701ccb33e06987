/*
 * Submits a password change through ChangePasswordApi and turns the callback into TextActionView
 * calls. Errors become a resolved message, and any non-null success payload triggers showText with
 * an empty string.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.bean.ChgpwdBody;
import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.util.CodedError;
import com.zennevex.agent.util.MessageResolver;
import com.zennevex.agent.presenter.TextActionView;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.service.ChangePasswordApi;

public class ChangePasswordModel extends BaseModel {

    TextActionView view;

    public ChangePasswordModel(Context context, TextActionView view) {
        super(context, view);
        this.view = view;
    }

    public void changePassword(ChgpwdBody info){
        ChangePasswordApi.getInstance().changePassword(info, new SimpleCallback<StateDescribeBean<CodedError>>() {
            @Override
            public void onError(Object o) {
                view.onMessage(MessageResolver.toMessage(o));
            }

            @Override
            public void onSuccess(Object o) {
                // The success body's content is not inspected; only whether it is null decides
                // whether the view hears back.
                if(o!= null){
                    view.showText("");
                }
            }
        });
    }
}
