/*
 * Defines the client list screen's contract. The presenter takes keyword changes and load requests
 * that carry a filter map. The model holds the search text and filters and returns customer pages
 * as an Observable. The view receives each page with a flag that tells whether all data is loaded.
 */
package com.zennevex.agent.ui.module.clientmanager;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.CustomerFilter;
import io.swagger.client.model.CustomerList;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import rx.Observable;

public interface ClientManagerContract extends Mvp {
    interface Model extends Mvp.Model {
        /**
         * 加载搜索结果
         */
        Observable<CustomerList> loadCustomers(CustomerFilter customerFilter, String id);

        String getSearchText();

        /**
         * Filters map a category key to its selected values, and LinkedHashMap keeps the keys in
         * insertion order.
         */
        void setFilters(LinkedHashMap<String, ArrayList<String>> customerFilter);

        void setSearchText(String searchText);

        int getClientType();

        String getScreeningJson();

        LinkedHashMap<String, ArrayList<String>> getFilters();
    }

    interface Presenter extends Mvp.Presenter {
        void onKeywordChanged(String keywordText);

        void onLoad(boolean search, LinkedHashMap<String, ArrayList<String>> customerFilter);

        LinkedHashMap<String, ArrayList<String>> getFilters();

        int getClientType();

        String getSearchKeyword();

        String getScreeningJson();
    }

    interface View2 extends Mvp.View2 {
        void showCustomers(boolean isAllLoaded, CustomerList body);

        String getEmptyText(boolean isLoading);
    }


}
