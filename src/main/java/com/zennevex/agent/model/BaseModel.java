package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.view.BaseView;

public abstract class BaseModel {

    private Context context;
    private BaseView callback;

    public Context getContext() {
        return context;
    }


    public BaseModel(Context context, BaseView callback){
        this.callback = callback;
        this.context = context;
    }
}
