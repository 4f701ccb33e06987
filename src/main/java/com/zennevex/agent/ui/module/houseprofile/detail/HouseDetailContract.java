package com.zennevex.agent.ui.module.houseprofile.detail;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.Nothing;

import rx.Observable;

/**
 * Detail page driven by a URL and an int type code. The view receives the fetched body together
 * with a type.
 */
public interface HouseDetailContract extends Mvp {

    interface View2 extends Mvp.View2 {
        void showDetail(String body, int type);
    }


    interface Model extends Mvp.Model {

        Observable<Nothing> modifyGroupUnitShowStatus(String groupUnitId, int showStatus);

        void updateDetail(String url, int type);
    }

    interface Presenter extends Mvp.Presenter {
        void openDetail(String detailUrl, int type);
    }
}
