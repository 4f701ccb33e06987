/*
 * Base for the view-bound models: the constructor records a Context and a MessageCallback, and
 * subclasses read the Context back through getContext.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.presenter.MessageCallback;

public abstract class BaseModel {

    private Context context;
    private MessageCallback callback;

    public Context getContext() {
        return context;
    }


    public BaseModel(Context context, MessageCallback callback){
        this.callback = callback;
        this.context = context;
    }
}
