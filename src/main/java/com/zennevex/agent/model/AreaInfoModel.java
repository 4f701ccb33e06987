/*
 * Fetches area details by id through AreaInfoApi, using the Context held by BaseModel. It pushes
 * either the AreaInfoBean or a readable error to the AreaView.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.bean.AreaInfoBean;
import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.util.MessageResolver;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.service.AreaInfoApi;
import com.zennevex.agent.presenter.AreaView;

public class AreaInfoModel extends BaseModel {


    private AreaView view;

    public AreaInfoModel(Context context, AreaView view) {
        super(context, view);
        this.view = view;
    }

    public void getAreaInfo(String id) {
        AreaInfoApi.getInstance().fetchAreaInfo(getContext(), id, new SimpleCallback<StateDescribeBean<AreaInfoBean>>() {
            @Override
            public void onSuccess(Object success) {
                if (success != null) {
                    // A null result is dropped without calling the view. Otherwise the object is
                    // cast straight to AreaInfoBean.
                    AreaInfoBean areaInfo = (AreaInfoBean) success;
                    view.showAreaInfo(areaInfo);
                }
            }

            @Override
            public void onError(Object message) {
                //request error
                String msg = MessageResolver.toMessage(message);
                // The same text reaches the view twice, once through onMessage and once through
                // showMessage.
                view.onMessage(msg);
                view.showMessage(msg);
            }
        });
    }
}
