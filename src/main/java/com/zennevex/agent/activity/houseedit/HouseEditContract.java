/*
 * Declares the roles of an MVP screen for editing a Unit. The presenter handles save and back
 * input, and the view supplies and shows the Unit, its photos and a progress state. The model
 * checks login, saves or uploads a Unit, and compresses photos into a stream of photo and number
 * pairs.
 */
package com.zennevex.agent.activity.houseedit;

import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.ui.base.mvp.Mvp;

import java.util.ArrayList;

import kotlin.Pair;
import rx.Observable;

public interface HouseEditContract extends Mvp {
    interface Presenter extends com.zennevex.agent.ui.base.mvp.Mvp.Presenter {
        void onSaveClicked();
        void onBackPressed();
    }

    interface View extends Mvp.View2 {

        Unit getUnit();
        void showUnit(Unit unit);

        ArrayList<UnitPhoto> getUnitPhotos();
        void showProgress();
        void hideProgress();

        void onSaved(long remaining);
    }

    interface Model extends Mvp.Model {
        boolean isLoggedIn();
        void saveUnit(Unit unit);
        void uploadUnit(Unit unit);

        Observable<Pair<UnitPhoto, Long>> compressImage(ArrayList<UnitPhoto> photos);
    }
}
