/*
 * Requests a verification code for a phone number and code type through VerifyCodeApi. It reports
 * a resolved error message, or an empty success message, to the MessageView.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.util.CodedError;
import com.zennevex.agent.util.MessageResolver;
import com.zennevex.agent.presenter.MessageView;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.service.VerifyCodeApi;

public class VerifyCodeModel extends BaseModel {

    MessageView view;

    public VerifyCodeModel(Context context, MessageView view) {
        super(context, view);
        this.view = view;
    }

    public void requestVerify(String phone,int type){

       VerifyCodeApi.getInstance().sendVerifyCode(phone, type, new SimpleCallback<StateDescribeBean<CodedError>>() {
           @Override
           public void onError(Object o) {
               view.onMessage(MessageResolver.toMessage(o));
           }

           @Override
           public void onSuccess(Object o) {
                // Success is reported even for a null payload, since the payload is never
                // inspected.
                view.onSuccess("");
           }
       });
    }
}
