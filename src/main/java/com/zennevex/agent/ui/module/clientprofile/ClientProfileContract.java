/*
 * Defines the client profile screen's contract, in which every model call returns an Observable
 * for saving, loading by state, updating, deleting or finding a customer. The presenter receives
 * edit, submit, back and customer-change events from the view. The view refreshes the profile and
 * supplies the customer id and name.
 */
package com.zennevex.agent.ui.module.clientprofile;

import android.support.annotation.NonNull;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.CustomerInfo;
import io.swagger.client.model.CustomerState;
import io.swagger.client.model.Nothing;

import rx.Observable;

public interface ClientProfileContract extends Mvp {
    interface Model extends Mvp.Model {
        Observable<Nothing> saveProfile(@NonNull CustomerInfo customer);

        Observable<CustomerInfo> loadByState(CustomerState state);

        /**
         * Update and find take the client id together with a state string, while delete takes only
         * the id.
         */
        Observable<Nothing> updateCustomer(String clientId, String state);

        Observable<Nothing> deleteCustomer(String clientId);

        Observable<CustomerInfo> findCustomer(String clientId, String state);

    }

    interface Presenter extends Mvp.Presenter {
        void onEdit();

        void onSubmit(@NonNull CustomerInfo customerInfo);

        void onBack();

        void onCustomerChanged(CustomerInfo data);

        /**
         * Unlike the other presenter methods, this returns an Observable to the caller instead of void.
         */
        Observable<Nothing> removeCustomer(String id);

    }

    interface View2 extends Mvp.View2 {
        void refreshProfile();

        String getCustomerId();

        String getCustomerName();
    }
}
