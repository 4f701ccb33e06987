/*
 * Defines MVP roles for matching customers to a unit. The model queries a CustomerList using a
 * filter, a cursor and a flag. The view supplies a keyword, a load-more state and a flag-dependent
 * title, and shows results with a success flag.
 */
package com.zennevex.agent.ui.module.unitmatchclient;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.CustomerFilter;
import io.swagger.client.model.CustomerList;

import rx.Observable;

public interface UnitMatchClientContract extends Mvp {

    interface View2 extends Mvp.View2 {

        String getCustomerTitle(boolean flag);

        void showCustomers(boolean success, CustomerList customerList);

        String getKeyword();

        boolean isLoadMore();
    }


    interface Model extends Mvp.Model {
        Observable<CustomerList> queryCustomers(CustomerFilter filter, String cursor, boolean flag);
    }

    interface Presenter extends Mvp.Presenter {

        void setRefreshing(boolean refreshing);
    }
}
