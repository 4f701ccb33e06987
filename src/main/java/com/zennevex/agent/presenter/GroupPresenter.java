/*
 * Validates and submits a new group through GroupModel and reports each outcome to GroupView as a
 * dialog or a toast. createGroup checks, in order, that no create is pending, that the current
 * agent is a member, and that the trimmed name is non-empty and at most seven characters; only
 * then does it send the request.
 */
package com.zennevex.agent.presenter;

import android.text.TextUtils;

import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.GroupModel;
import com.zennevex.agent.model.ResultCallback;
import com.zennevex.agent.retrofit.ServerException;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.callback2.GroupView;

import io.swagger.client.model.Group;

public class GroupPresenter {


    private boolean saving = false;
    private GroupModel model;
    private GroupView view;

    public GroupPresenter() {
        this.model = new GroupModel();
    }

    public void setView(GroupView view) {
        this.view = view;
    }


    public void toggleCreateMode(String currentTitle) {
        this.view.toggleCreateMode(currentTitle);
    }


    public void createGroup(String name, int groupType) {

        // saving is reset when the request finishes, so only calls made while a create is in
        // flight are ignored.
        if (saving)
            return;

        if (!SessionManager.isCurrentAgentMember()) {
            this.showMemberRequiredError();
            return;
        }

        // Emptiness and length are judged after trimming, so "  abc  " is sent as "abc" and a name
        // of spaces alone counts as empty.
        name = name.trim();
        if (TextUtils.isEmpty(name)) {
            this.showEmptyNameError();
            return;
        }

        // Seven characters pass and eight fail, e.g. an eight-character name opens the group limit
        // dialog.
        if (name.length() > 7) {
            this.showNameTooLongError();
            return;
        }

        // Set before the call and cleared in both callbacks, so a failed request does not block
        // later attempts.
        saving = true;
        Group group = new Group();
        group.setName(name);
        group.setGroupType(groupType);
        model.createGroup(group, new ResultCallback<Group>() {

            @Override
            public void onSuccess(Group result) {
                saving = false;
                // A null result is ignored.
                if (null != result) {
                    onGroupCreated(result);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                saving = false;
                String error = throwable.getMessage();
                // Server errors show their own error message; other failures show the throwable's
                // message.
                if (throwable instanceof ServerException) {
                    error = ((ServerException)throwable).getError_msg();
                }
                ToastUtils.showToast(error);
            }
        });
    }


    private void showEmptyNameError() {
        view.showCannotCreateDialog();
    }

    private void showNameTooLongError() {
        view.showGroupLimitDialog();
    }

    private void showMemberRequiredError() {
        view.showMemberRequiredDialog();
    }

    private void onGroupCreated(Group group) {
        view.showGroupCreatedDialog(group);
    }
}
