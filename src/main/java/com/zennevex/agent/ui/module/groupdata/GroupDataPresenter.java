/*
 * Loads group reports for a date range and turns them into adapter rows. Each public entry point
 * either computes a start and end from the current day or reads them from the view. loadReport
 * then orders the two dates, shows a loading state, queries the model with the view's group id,
 * drops null results, and builds one title row followed by one row per report entry. Failures go
 * to onError as runtime exceptions.
 */
package com.zennevex.agent.ui.module.groupdata;

import android.support.annotation.NonNull;

import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter.ItemLayoutProvider;
import com.zennevex.agent.ui.base.mvp.BasePresenter;
import com.zennevex.agent.ui.module.groupdata.items.GroupNameItem;
import com.zennevex.agent.ui.module.groupdata.items.GroupTitleItem;

import io.swagger.client.model.GroupReportInfo;
import io.swagger.client.model.GroupReportList;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

import rx.functions.Func1;

public class GroupDataPresenter extends BasePresenter<GroupDataContract.Model, GroupDataContract.View2>
        implements GroupDataContract.Presenter {

    public GroupDataPresenter(GroupDataContract.Model model, GroupDataContract.View2 view) {
        super(model, view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void refresh() {
        // Start and end are both today's midnight, so the report covers today alone.
        final DateTime date = DateTime.now().withTimeAtStartOfDay();
        loadReport(date, date);
    }

    @Override
    public void selectStartDate() {
        // Both ends are yesterday's midnight, so the report covers yesterday alone.
        final DateTime date = DateTime.now().withTimeAtStartOfDay().minusDays(1);
        loadReport(date, date);
    }

    @Override
    public void selectEndDate() {
        final DateTime date = DateTime.now().withTimeAtStartOfDay();
        // Passed as today and then this week's Monday; loadReport swaps them. For example, on a
        // Thursday this loads Monday through Thursday, and on a Monday both ends are the same day.
        loadReport(date, date.withDayOfWeek(DateTimeConstants.MONDAY));
    }

    @Override
    public void loadLastWeek() {
        // Previous ISO week. For example, if this week's Monday is the 15th, the range is the 8th
        // to the 14th.
        final DateTime monday = DateTime.now().withTimeAtStartOfDay().withDayOfWeek(DateTimeConstants.MONDAY);
        loadReport(monday.minusDays(7), monday.minusDays(1));
    }

    @Override
    public void onEndDateChanged() {
        // Uses whatever range the view currently holds in its date tags.
        loadReport(getView2().getStartDate(), getView2().getEndDate());
    }

    private void loadReport(@NonNull DateTime startDate, @NonNull DateTime endDate) {
        // Orders the pair so the start is never after the end; equal dates swap with no effect.
        if (!startDate.isBefore(endDate)) {
            DateTime temp = startDate;
            startDate = endDate;
            endDate = temp;
        }
        getView2().showLoading(0);
        addSubscription(getModel2().queryGroupReport(getView2().getQueryName(), startDate, endDate)
                .filter(new Func1<GroupReportList, Boolean>() {
                    @Override
                    public Boolean call(GroupReportList groupReportList) {
                        // Null report lists are filtered out, so onBind never receives null.
                        return groupReportList != null;
                    }
                })
                .subscribe(new ProgressSubscriber<GroupReportList>() {
                    @Override
                    protected void onBind(GroupReportList arg) {
                        final List<ItemLayoutProvider> result = new ArrayList<>();
                        // The title row is added unconditionally, even when the title list is null
                        // or there are no entries.
                        final List<String> title = arg.getTitle();
                        result.add(new GroupTitleItem(title));
                        final List<GroupReportInfo> list = arg.getGroupReportInfo();
                        // Null or empty entries leave a result containing only the title row.
                        if (list != null && !list.isEmpty()) {
                            for (GroupReportInfo info : list) {
                                result.add(new GroupNameItem(info));
                            }
                        }
                        getView2().showReportList(result);
                        getView2().hideLoading();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // The failure message is wrapped in a RuntimeException and handed to
                        // onError.
                        onError(new RuntimeException(msg));
                    }
                }));
    }

}
