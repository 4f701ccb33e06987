package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.bean.AreaInfoBean;
import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.util.MessageResolver;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.service.AreaInfoApi;
import com.zennevex.agent.presenter.AreaView;

public class AreaInfoModel extends BaseModel {


    private AreaView callback5;

    public AreaInfoModel(Context context, AreaView callback5) {
        super(context, callback5);
        this.callback5 = callback5;
    }

    public void getAreaInfo(String id) {
        AreaInfoApi.getInstance().fetchAreaInfo(getContext(), id, new SimpleCallback<StateDescribeBean<AreaInfoBean>>() {
            @Override
            public void onSuccess(Object success) {
                if (success != null) {
                    AreaInfoBean f = (AreaInfoBean) success;
                    callback5.showAreaInfo(f);
                }
            }

            @Override
            public void onError(Object message) {
                //request error
                String msg = MessageResolver.toMessage(message);
                callback5.onMessage(msg);
                callback5.showMessage(msg);
            }
        });
    }
}
