/*
 * Defines MVP roles for the house profile screen. The view supplies a house id and shows extra
 * info, and the model loads UnitExtInfo by id as an Observable.
 */
package com.zennevex.agent.ui.module.houseprofile;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.UnitExtInfo;

import rx.Observable;

public interface HouseProfileContract extends Mvp {

    interface View2 extends Mvp.View2 {
        String getHouseId();

        void showExtInfo(Object info);
    }


    interface Model extends Mvp.Model {

        Observable<UnitExtInfo> loadUnitExtInfo(String id);
    }

    interface Presenter extends Mvp.Presenter {

    }
}
