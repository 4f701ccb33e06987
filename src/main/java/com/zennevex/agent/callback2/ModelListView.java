/*
 * Single callback that hands a list of ListItem models to the view.
 */
package com.zennevex.agent.callback2;

import com.zennevex.agent.model.ListItem;

import java.util.List;

public interface ModelListView {

    void showModels(List<ListItem> models);
}
