/*
 * Declares the MVP roles for the group-info screen: Model returns Rx Observables for saving a
 * Group and quitting one by id, View2 supplies the group id, and Presenter takes the user's exit
 * and text-edit actions.
 */
package com.zennevex.agent.fragment.groupinfo;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.Group;
import io.swagger.client.model.Nothing;

import rx.Observable;

public interface GroupInfoContract {

    interface Model extends Mvp.Model {

        Observable<Group>  updateGroupInfo(Group info);
        Observable<Nothing> quitGroup(String groupId);
    }

    interface View2 extends Mvp.View2 {

        String getGroupId();
    }

    interface Presenter extends Mvp.Presenter {


        void exitGroup(Group group);
        void updateGroupName(String content);
        void updateBillboard(String content);

        void updateAgentName(String content);
    }
}
