package com.zennevex.agent.ui.dialog.subarea;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.SubareaConfig;

import rx.Observable;

/**
 * The view supplies the city and district adcodes that the model looks up.
 */
public interface SubareaPickerContract extends Mvp {

    interface Model extends Mvp.Model {

        Observable<SubareaConfig> loadSubarea(String cityAdCode, String districtAdCode, int version);

        /**
         * Unlike loadSubarea, this takes no version and returns the config directly.
         */
        SubareaConfig getSubarea(String cityAdCode, String districtAdCode);

        void saveSubarea(SubareaConfig config);
    }

    interface Presenter extends Mvp.Presenter {
        void onSubareaSelected(String cityAdCode, String districtAdCode);
    }

    interface View2 extends Mvp.View2 {
        String getDistrictAdCode();

        String getCityAdCode();
    }
}
