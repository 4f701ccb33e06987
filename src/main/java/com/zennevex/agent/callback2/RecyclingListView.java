/*
 * Display callbacks for a paged GroupRecyclingInfo list, with replace and append plus refresh and
 * load-more hooks, on top of BaseView.
 */
package com.zennevex.agent.callback2;

import io.swagger.client.model.GroupRecyclingInfo;

import java.util.List;

public interface RecyclingListView extends BaseView {

    void showRecycling(List<GroupRecyclingInfo> data);

    void appendRecycling(List<GroupRecyclingInfo> data);

    void onRefresh();

    void onLoadMore();
}
