/*
 * Display callbacks for a paged ThemeInfo list: replace, append, loading, no more data, and
 * stopping refresh or load-more.
 */
package com.zennevex.agent.callback2;

import io.swagger.client.model.ThemeInfo;

import java.util.List;

public interface ThemeListView {

    void setList(List<ThemeInfo> themes);

    void appendList(List<ThemeInfo> themes);

    void showLoading();

    void setNoMoreData();

    void stopRefresh();

    void stopLoadMore();
}
