/*
 * Display callbacks for filter options, either as a flat list or as top-level items paired with a
 * child list for each item.
 */
package com.zennevex.agent.callback2;

import com.zennevex.agent.bean.FilterItemBean;

import java.util.ArrayList;

public interface FilterView extends BaseView {

    void showFilters(ArrayList<FilterItemBean> filterItems);

    void showFiltersWithChildren(ArrayList<FilterItemBean> filterItems, ArrayList<ArrayList<FilterItemBean>> subFilterItems);
}
