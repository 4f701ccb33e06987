/*
 * Fetches a group's report for a date range from the agent API. It packs the group id and both
 * DateTimes into a query parameter object, calls the API, and composes the response through
 * RxHelper.handleHttpResult, which yields the GroupReportList values the presenter consumes.
 */
package com.zennevex.agent.ui.module.groupdata;

import android.support.annotation.NonNull;

import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.base.mvp.BaseApiModel;

import io.swagger.client.model.GroupReportList;
import io.swagger.client.model.GroupReportQueryParam;

import org.joda.time.DateTime;

import rx.Observable;

public class GroupReportModel extends BaseApiModel implements GroupDataContract.Model {

    @Override
    public Observable<GroupReportList> queryGroupReport(@NonNull String groupId,
                                                        @NonNull DateTime startDate,
                                                        @NonNull DateTime endDate) {
        GroupReportQueryParam param = new GroupReportQueryParam();
        param.setGid(groupId);
        param.setStartTime(startDate);
        param.setEndTime(endDate);
        // The API instance is obtained from the ApiManager singleton on every call.
        return ApiManager.getInstance().getAgentApi().getMyGroupReportData(param)
                .compose(RxHelper.handleHttpResult());
    }
}
