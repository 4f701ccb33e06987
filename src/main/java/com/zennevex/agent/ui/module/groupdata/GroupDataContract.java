/*
 * Declares the view, presenter and model roles for a group report screen, each extending the
 * matching Mvp base role. The view supplies a query name and a start and end date and shows a list
 * of adapter items. The presenter reacts to refresh and date-picking actions. The model turns the
 * name and dates into a report query emitted as an RxJava Observable. The view's @NonNull getters
 * line up with the model's @NonNull parameters.
 */
package com.zennevex.agent.ui.module.groupdata;

import android.support.annotation.NonNull;

import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;
import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.GroupReportList;

import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;

public interface GroupDataContract extends Mvp {

    interface View2 extends Mvp.View2 {

        /**
         * 显示项目经纪人或者公司人员数据信息
         *
         * @param items 数据
         */
        void showReportList(List<MultiTypeAdapter.ItemLayoutProvider> items);

        /**
         * 获取查询的名字
         *
         * @return 名字
         */
        @NonNull
        String getQueryName();

        /**
         * 获取开始时间
         *
         * @return 开始时间
         */
        @NonNull
        DateTime getStartDate();

        /**
         * 获取结束时间
         *
         * @return 结束时间
         */
        @NonNull
        DateTime getEndDate();

    }

    interface Presenter extends Mvp.Presenter {

        /**
         * 刷新
         */
        void refresh();

        /**
         * 选择开始时间
         */
        void selectStartDate();

        /**
         * 选择结束时间
         */
        void selectEndDate();

        /**
         * Unlike its neighbours it carries no Javadoc, so the range it loads is left to the
         * implementing presenter.
         */
        void loadLastWeek();

        /**
         * 结束时间变化
         */
        void onEndDateChanged();


    }

    interface Model extends Mvp.Model {

        /**
         * 查询经纪人或者公司人员数据
         *
         * @param name      项目名字或者经纪人名字
         * @param startDate 开始时间
         * @param endDate   结束时间
         */
        Observable<GroupReportList> queryGroupReport(@NonNull String name, @NonNull DateTime startDate, @NonNull DateTime endDate);
    }

}
