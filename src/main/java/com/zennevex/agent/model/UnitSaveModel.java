/*
 * Sends a Unit to the unit service to be saved and reports the result to the UnitView given at
 * construction. Errors become resolved text passed to onMessage, and a saved unit goes to
 * showUnit.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.util.MessageResolver;
import com.zennevex.agent.presenter.UnitView;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.service.UnitApi;

public class UnitSaveModel extends BaseModel {
    private UnitView view;

    public UnitSaveModel(Context mContext, UnitView mView) {
        super(mContext, mView);
        view = mView;
    }

    public void submitUnit(Unit unit) {
        UnitApi.getInstance().saveUnit(unit, new SimpleCallback<StateDescribeBean<Unit>>() {
            @Override
            public void onError(Object object) {
                String string = MessageResolver.toMessage(object);
                view.onMessage(string);
            }

            @Override
            public void onSuccess(Object object) {
                // The payload is the message that SimpleCallback unwraps on success, and it is
                // cast to Unit. A null payload is dropped without calling the view.
                if (object != null) {
                    Unit data = (Unit) object;
                    view.showUnit(data);
                }
            }
        });
    }
}
