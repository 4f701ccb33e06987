/*
 * Saves an edited unit by id through UnitUpdateApi and reports to the UnitDetailView2 given at
 * construction. The saved Unit goes to showUnitDetail, and an error becomes text for onMessage.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.util.MessageResolver;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.service.UnitUpdateApi;
import com.zennevex.agent.presenter.UnitDetailView2;

public class UnitModel extends BaseModel {


    private UnitDetailView2 view;

    public UnitModel(Context context, UnitDetailView2 view) {
        super(context, view);
        this.view = view;
    }

    public void updateUnit(String unitId, Unit unit) {

        UnitUpdateApi.getInstance().updateUnit(unitId, unit, new SimpleCallback<StateDescribeBean<Unit>>() {

            @Override
            public void onError(Object message) {
                //save failed
                String msg = MessageResolver.toMessage(message);
                view.onMessage(msg);
            }

            @Override
            public void onSuccess(Object success) {
                //save success
                if (success != null) {
                    // A null result produces no view call. A non-null one is cast straight to
                    // Unit, not to the StateDescribeBean wrapper named in the callback type.
                    Unit savedUnit = (Unit) success;
                    view.showUnitDetail(savedUnit);
                }


            }
        });
    }
}
