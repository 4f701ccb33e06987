/*
 * Display callbacks for a screen with ThemeInfo themes beside a paged TransformArticleInfo article
 * list, covering replace and append, refresh and load-more completion, and load start and finish.
 */
package com.zennevex.agent.callback2;

import com.zennevex.agent.bean.TransformArticleInfo;

import io.swagger.client.model.ThemeInfo;

import java.util.List;

public interface ThemeArticleView {

    void showThemes(List<ThemeInfo> themes);

    void showArticles(List<TransformArticleInfo> articles);

    void appendArticles(List<TransformArticleInfo> articles);

    void finishRefresh();

    void finishLoadMore();

    void onLoadStarted();

    void onLoadFinished();
}
