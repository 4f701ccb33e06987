package com.zennevex.agent.ui.module.clientprofile;

import android.support.annotation.NonNull;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.CustomerInfo;
import io.swagger.client.model.CustomerState;
import io.swagger.client.model.Nothing;

import rx.c_2;

public interface ClientProfileContract extends Mvp {
    interface Model extends Mvp.Model {
        c_2<Nothing> saveProfile(@NonNull CustomerInfo customer);

        c_2<CustomerInfo> loadByState(CustomerState state);

        /**
         * The state is a String here, whereas loadByState takes a CustomerState.
         */
        c_2<Nothing> updateCustomer(String clientId, String state);

        c_2<Nothing> deleteCustomer(String clientId);

        c_2<CustomerInfo> findCustomer(String clientId, String state);

    }

    interface Presenter extends Mvp.Presenter {
        void onEdit();

        void onSubmit(@NonNull CustomerInfo customerInfo);

        void onBack();

        void onCustomerChanged(CustomerInfo data);

        /**
         * Unlike the other presenter methods, this returns a c_2 to the caller instead of void.
         */
        c_2<Nothing> removeCustomer(String id);

    }

    interface View2 extends Mvp.View2 {
        void refreshProfile();

        String getCustomerId();

        String getCustomerName();
    }
}
