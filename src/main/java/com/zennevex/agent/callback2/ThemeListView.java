package com.zennevex.agent.callback2;

import io.swagger.client.model.ThemeInfo;

import java.util.List;

/**
 * View callbacks for a theme list with separate show and append entry points.
 */
public interface ThemeListView {

    void showThemes(List<ThemeInfo> themes);

    void appendThemes(List<ThemeInfo> empty);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();
}
