package com.zennevex.agent.ui.module.houseprofile.detail;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.Nothing;

import rx.Observable;

/**
 * Changes a group unit's show status on the server, then in the local cache, and tells the view
 * the new status.
 */
public interface HouseDetailContract extends Mvp {

    interface View2 extends Mvp.View2 {
        void onShowStatusModified(String groupUnitId, int showStatus);
    }


    interface Model extends Mvp.Model {

        Observable<Nothing> modifyGroupUnitShowStatus(String groupUnitId, int showStatus);

        void saveShowStatus(String groupUnitId, int showStatus);
    }

    interface Presenter extends Mvp.Presenter {
        void modifyShowStatus(String groupUnitId, int showStatus);
    }
}
