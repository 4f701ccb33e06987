/*
 * Defines MVP roles for a follow-up record. The view shows a FollowUpRecordNew and the presenter
 * saves one. The model deletes a follow-up by a string key, emitting Void.
 */
package com.zennevex.agent.ui.module.houseprofile.followup;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.FollowUpRecordNew;

import rx.Observable;

public interface FollowUpContract extends Mvp {

    interface View2 extends Mvp.View2 {
        void showFollowUp(FollowUpRecordNew followUpRecord);
    }


    interface Model extends Mvp.Model {
        Observable<Void> deleteFollowUp(String followUp);
    }

    interface Presenter extends Mvp.Presenter {
        void saveFollowUp(FollowUpRecordNew followUpRecord);
    }
}
