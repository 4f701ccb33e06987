package com.zennevex.agent.callback2;

import io.swagger.client.model.Group;

/**
 * Callbacks of the create-group screen: switching between group and store mode, the three dialogs
 * for a group that cannot be created, and the dialog for a created group.
 */
public interface GroupView {

    void showCannotCreateDialog();

    void showGroupLimitDialog();

    void showMemberRequiredDialog();

    void toggleCreateMode(String currentTitle);

    void showGroupCreatedDialog(Group group);
}
