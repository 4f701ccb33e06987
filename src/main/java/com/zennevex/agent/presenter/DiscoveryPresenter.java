/*
 * Drives a paged discovery feed. refresh shows the cached feed at once, then fetches the first
 * page and caches it. reloadFirstPage fetches the first page without touching the cache, and
 * loadNextPage appends the page named by nextId. Every response goes through handleResult, which
 * turns themes and articles into one list of typed rows and stores the next page id. nextId and
 * loadMode are shared with the asynchronous callback, so a response is handled under the mode set
 * by the latest call, not the one that sent it. setView must be called before any load, since
 * every path calls the view.
 */
package com.zennevex.agent.presenter;

import android.text.TextUtils;

import com.zennevex.agent.bean.TransformArticleInfo;
import com.zennevex.agent.callback2.ThemeArticleView;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.DiscoveryListModel;
import com.zennevex.agent.model.ResultCallback;

import io.swagger.client.HttpResult;
import io.swagger.client.model.ArticleInfo;
import io.swagger.client.model.Discovery;
import io.swagger.client.model.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryPresenter {

    /**
     * Page cursor sent with each request. "0" asks for the first page, and a returned "0" or empty
     * value means there is no next page.
     */
    private String nextId;
    private ThemeArticleView view;
    private DiscoveryListModel discoveryModel;

    /**
     * 0 for refresh, 1 for page append, 2 for reloadFirstPage; only 1 appends and only 0 writes
     * the cache.
     */
    private int loadMode;

    public DiscoveryPresenter() {
        this.loadMode = 0;
        this.nextId = "0";
        this.discoveryModel = new DiscoveryListModel();
    }

    public void setView(ThemeArticleView view) {
        this.view = view;
    }

    private void beginLoading() {
        view.onLoadStarted();
    }

    private void finishLoading() {
        view.onLoadFinished();
        view.finishRefresh();
    }

    public void refresh() {
        beginLoading();

        // load cache data
        Discovery discovery = SessionManager.getDiscoveryData();
        // The cache is rendered before nextId is reset, because handleResult overwrites nextId
        // with the cached nextid; resetting afterwards makes the request start at the first page.
        handleResult(discovery);

        nextId = "0";
        loadMode = 0;
        requestDiscovery();
    }

    public void reloadFirstPage() {
        beginLoading();

        nextId = "0";
        loadMode = 2;
        requestDiscovery();
    }

    private void requestDiscovery() {

        discoveryModel.getDiscoveryList2(nextId, new ResultCallback<HttpResult<Discovery>>() {
            @Override
            public void onSuccess(HttpResult<Discovery> response) {
                if (response != null) {
                    Discovery message = response.getMessage();
                    // Only refresh responses (mode 0) replace the cache; reloadFirstPage and page
                    // appends do not.
                    if (loadMode == 0) {
                        SessionManager.saveDiscoveryData(message);
                    }
                    handleResult(message);
                }
                // Loading ends on success, on a null response and on error, so the spinner and
                // refresh indicator are dismissed on every outcome.
                finishLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                finishLoading();
            }
        });
    }

    private void handleResult(Discovery result) {
        if (result == null)
            return;

        // Stored before the rows are built, so the append check below and later loadNextPage calls
        // see this page's cursor.
        nextId = result.getNextid();
        List<ThemeInfo> themes = result.getThemes();
        List<TransformArticleInfo> articles = new ArrayList<>();
        if (themes != null && themes.size() > 0) {
            // A single placeholder row with itemType 6 stands for the theme block, and the themes
            // themselves go to the view separately. For example, themes present plus articles of
            // types 2 and null give rows 6, 2, 0.
            TransformArticleInfo article = new TransformArticleInfo();
            article.itemType = 6;
            articles.add(article);
            view.showThemes(themes);
        }

        List<ArticleInfo> articleInfos = result.getArticles();
        if (articleInfos != null && articleInfos.size() > 0) {
            for (ArticleInfo info : articleInfos) {
                Integer articleType = info.getType();
                TransformArticleInfo article = new TransformArticleInfo();
                article.articleInfo = info;
                article.itemType = articleType == null ? 0 : articleType;
                articles.add(article);
            }
        }
        // Page loads append; refresh and reloadFirstPage replace the list.
        if (loadMode == 1) {
            view.appendArticles(articles);

            // An empty or "0" cursor after an append tells the view there is nothing more to load.
            if (TextUtils.isEmpty(nextId) || nextId.equals("0")) {
                view.finishLoadMore();
            }
        } else {
            view.showArticles(articles);
        }
    }

    public void loadNextPage() {
        loadMode = 1;
        // loadMode is set before this check, so it stays 1 even when no request is sent.
        if (TextUtils.isEmpty(nextId) || nextId.equals("0")) {
            view.finishLoadMore();
            return;
        }
        beginLoading();
        requestDiscovery();
    }
}
