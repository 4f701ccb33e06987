package com.zennevex.agent.callback2;

import io.swagger.client.model.Group;

/**
 * Callbacks a group screen implements for loading, empty, error and selection states.
 */
public interface GroupView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void onError(String msg);

    void onGroupSelected(Group group);
}
