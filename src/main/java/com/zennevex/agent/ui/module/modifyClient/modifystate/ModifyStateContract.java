/*
 * Defines MVP roles for changing a client's state. The view supplies a state id, a state name and
 * a client name, and the presenter submits. The model sends a CustomerState and emits a
 * CustomerInfo.
 */
package com.zennevex.agent.ui.module.modifyClient.modifystate;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.CustomerInfo;
import io.swagger.client.model.CustomerState;

import rx.Observable;

public interface ModifyStateContract extends Mvp {

    interface View2 extends Mvp.View2 {

        int getStateId();

        String getStateName();

        String getClientName();
    }


    interface Model extends Mvp.Model {
        Observable<CustomerInfo> modifyClientState(CustomerState mCustomerState);
    }

    interface Presenter extends Mvp.Presenter {

        void submit();
    }
}
