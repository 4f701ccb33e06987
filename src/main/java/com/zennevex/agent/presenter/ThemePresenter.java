/*
 * Loads discovery themes page by page, with "0" as the first-page cursor. refresh resets the
 * cursor and replaces the list; loadMore appends the page after nextId, or tells the view there is
 * no more data when the cursor is empty or "0". Each success or error callback ends both the
 * refresh and load-more indicators.
 */
package com.zennevex.agent.presenter;

import android.text.TextUtils;

import com.zennevex.agent.model.DiscoveryThemeModel;
import com.zennevex.agent.model.ResultCallback;
import com.zennevex.agent.callback2.ThemeListView;

import io.swagger.client.HttpResult;
import io.swagger.client.model.ThemeInfo;
import io.swagger.client.model.ThemeList;

import java.util.List;

public class ThemePresenter {

    private DiscoveryThemeModel model;
    private ThemeListView view;
    private String nextId;
    /**
     * 0 while the next response replaces the list, 1 once loadMore has run; only refresh sets it
     * back to 0.
     */
    private int page;

    public ThemePresenter() {
        this.nextId = "0";
        this.page = 0;
        this.model = new DiscoveryThemeModel();
    }

    public void setView(ThemeListView view) {
        this.view = view;
    }

    private void showLoading() {
        this.view.showLoading();
    }

    private void hideLoading() {
        this.view.stopRefresh();
        this.view.stopLoadMore();
    }


    public void refresh() {
        this.showLoading();
        this.nextId = "0";
        this.page = 0;
        this.fetchThemes();
    }


    private void fetchThemes() {
        ResultCallback<HttpResult<ThemeList>> subscriber = new ResultCallback<HttpResult<ThemeList>>() {
            @Override
            public void onSuccess(HttpResult<ThemeList> result) {
                if (null != result) {
                    ThemeList list = result.getMessage();
                    if (null != list) {
                        // The cursor advances before the page is shown, so it is current for the
                        // next loadMore.
                        ThemePresenter.this.nextId = list.getNextid();

                        List<ThemeInfo> themes = list.getThemes();
                        if (ThemePresenter.this.page == 1) {
                            ThemePresenter.this.view.appendList(themes);
                            // After an appended page, an empty or "0" next id marks the end right
                            // away rather than on the next loadMore.
                            if (TextUtils.isEmpty(ThemePresenter.this.nextId) || ThemePresenter.this.nextId.equals("0")) {
                                ThemePresenter.this.view.setNoMoreData();
                            }
                        } else {
                            ThemePresenter.this.view.setList(themes);
                        }
                    }
                }
                // Runs whether or not a list arrived.
                ThemePresenter.this.hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                ThemePresenter.this.hideLoading();
            }
        };

        this.model.getThemeList(this.nextId, subscriber);
    }

    public void loadMore() {
        this.page = 1;
        // No request is sent at the end of the list; setNoMoreData is called again on each further
        // loadMore.
        if (TextUtils.isEmpty(this.nextId) || this.nextId.equals("0")) {
            this.view.setNoMoreData();
        } else {
            this.showLoading();
            this.fetchThemes();
        }
    }
}
