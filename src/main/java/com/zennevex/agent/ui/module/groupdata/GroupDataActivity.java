/*
 * Screen that shows a group's report for a date range. initViews binds the views, builds a
 * two-binder adapter, and seeds the start and end labels with the last seven days including today.
 * It also listens to a radio group whose checked index picks a presenter call. The start and end
 * TextViews keep the chosen dates in their tags; the date pickers, updateDateRange and the
 * presenter (through getStartDate and getEndDate) all read these tags, so they hold the current
 * range. Results arrive through showReportList, which replaces the adapter's items.
 */
package com.zennevex.agent.ui.module.groupdata;

import android.app.DatePickerDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.activity.BaseMvpActivity;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter.ItemLayoutProvider;
import com.zennevex.agent.ui.base.mvp.Mvp;
import com.zennevex.agent.ui.module.groupdata.items.GroupNameBinder;
import com.zennevex.agent.ui.module.groupdata.items.GroupTitleBinder;

import java.util.List;

import org.joda.time.DateTime;

public class GroupDataActivity extends BaseMvpActivity implements GroupDataContract.View2 {

    @Bind(R.id.tv_startDate)
    TextView startDateView;
    @Bind(R.id.tv_endDate)
    TextView endDateView;
    @Bind(R.id.rv_name)
    RecyclerView nameListView;
    @Bind(R.id.tv_title)
    TextView titleView;
    @Bind(R.id.rg_selection)
    RadioGroup rgSelection;
    @Bind(R.id.fl_date)
    View dateSelectionView;

    /**
     * Built in initViews and reused by showReportList for every report.
     */
    private MultiTypeAdapter<ItemLayoutProvider> adapter;

    @Override
    public Mvp.Presenter createPresenter() {
        // Delegates to createGroupDataPresenter, which pairs a new GroupReportModel with this
        // activity as the view.
        return createGroupDataPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_data;
    }

    @Override
    public void initViews() {
        // Must run first, because every annotated field used below is null until ButterKnife fills
        // it.
        ButterKnife.bind(this);

        titleView.setText(R.string.all_group_data);

        adapter = new MultiTypeAdapter.Builder<ItemLayoutProvider>()
                .addBinder(new GroupNameBinder())
                .addBinder(new GroupTitleBinder())
                .build();
        nameListView.setAdapter(adapter);

        // Midnight-based dates keep the range comparisons in updateDateRange and in the presenter
        // on whole days.
        final DateTime today = new DateTime().withTimeAtStartOfDay();

        // Going back six days from today gives seven days in total. For example, if today is the
        // 10th, the range is the 4th to the 10th.
        final DateTime startDate = today.minusDays(6);
        startDateView.setText(startDate.toString("yyyy年M月d日"));
        // The tag holds the DateTime itself; the text is only for display.
        startDateView.setTag(startDate);

        endDateView.setText(today.toString("yyyy年M月d日"));
        endDateView.setTag(today);

        rgSelection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int resId) {
                // The checked button's view is cached in the group's keyed tags under its own id,
                // so later changes skip findViewById.
                View indexTag = (View) group.getTag(resId);
                if (indexTag == null) {
                    indexTag = group.findViewById(resId);
                    group.setTag(resId, indexTag);
                }
                int index = group.indexOfChild(indexTag);

                // The date row is visible only when the last child is checked. With five children,
                // for example, index 4 shows it and indexes 0 to 3 hide it.
                final boolean visible = index == group.getChildCount() - 1;
                dateSelectionView.setVisibility(visible ? View.VISIBLE : View.GONE);

                // Index 0 loads today, 1 loads yesterday, 2 loads this week's Monday through
                // today, 3 loads the previous Monday-to-Sunday week, and 4 loads the range held in
                // the date labels. Any other index does nothing.
                switch (index) {
                    case 0:
                        ((GroupDataContract.Presenter) getPresenter()).refresh();
                        break;
                    case 1:
                        ((GroupDataContract.Presenter) getPresenter()).selectStartDate();
                        break;
                    case 2:
                        ((GroupDataContract.Presenter) getPresenter()).selectEndDate();
                        break;
                    case 3:
                        ((GroupDataContract.Presenter) getPresenter()).loadLastWeek();
                        break;
                    case 4:
                        ((GroupDataContract.Presenter) getPresenter()).onEndDateChanged();
                        break;
                    default:
                        break;
                }
            }
        });

        // Checking the first child after the listener is set runs case 0 and loads today's report,
        // unless the layout has already checked that button.
        final RadioButton defaultSelection = (RadioButton) rgSelection.getChildAt(0);
        defaultSelection.toggle();
    }

    @OnClick({R.id.fl_startDate, R.id.fl_endDate, R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_startDate: {
                // The picker opens on the date currently held in the start label's tag.
                final DateTime startDate = DateTime.class.cast(startDateView.getTag());
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based and Joda months start at 1, so 1 is
                        // added here and subtracted when the picker opens. For example, picker
                        // month 0 becomes January.
                        final DateTime start = new DateTime(year, month + 1, dayOfMonth, 0, 0);
                        final DateTime end = DateTime.class.cast(endDateView.getTag());
                        updateDateRange(start, end);
                    }
                }, startDate.getYear(), startDate.getMonthOfYear() - 1, startDate.getDayOfMonth());
                // Capping the picker at today keeps either end of the range out of the future.
                limitDatePickerToToday(dialog.getDatePicker());
                dialog.show();
                break;
            }
            case R.id.fl_endDate: {
                final DateTime endDate = DateTime.class.cast(endDateView.getTag());
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        final DateTime end = new DateTime(year, month + 1, dayOfMonth, 0, 0);
                        final DateTime start = DateTime.class.cast(startDateView.getTag());
                        // updateDateRange swaps the pair when the first date is not before the
                        // second, so passing the end first still stores the earlier date as the
                        // start.
                        updateDateRange(end, start);
                    }
                }, endDate.getYear(), endDate.getMonthOfYear() - 1, endDate.getDayOfMonth());
                limitDatePickerToToday(dialog.getDatePicker());
                dialog.show();
                break;
            }
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void limitDatePickerToToday(DatePicker datePicker) {
        // Today at hour 23, with the current minutes and seconds kept, still falls on today, so
        // today remains selectable.
        long todayFast = DateTime.now().withHourOfDay(23).getMillis();
        datePicker.setMaxDate(todayFast);
    }

    private void updateDateRange(DateTime start, DateTime end) {
        // Swaps when start is not strictly before end; equal dates swap with no effect. For
        // example, a start of the 12th with an end of the 10th is stored as the 10th to the 12th.
        if (!start.isBefore(end)) {
            final DateTime temp = start;
            start = end;
            end = temp;
        }
        // Both labels and tags are written before the presenter is told, because onEndDateChanged
        // reads the range back through getStartDate and getEndDate.
        startDateView.setText(start.toString("yyyy年M月d日"));
        startDateView.setTag(start);

        endDateView.setText(end.toString("yyyy年M月d日"));
        endDateView.setTag(end);

        ((GroupDataContract.Presenter) getPresenter()).onEndDateChanged();
    }

    @Override
    protected void onDestroy() {
        // Scroll listeners are removed while the field is still set, since unbind nulls it next.
        if (nameListView != null) {
            nameListView.clearOnScrollListeners();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public GroupDataContract.Presenter createGroupDataPresenter() {
        // Each presenter gets a fresh model.
        return new GroupDataPresenter(new GroupReportModel(), this);
    }

    @NonNull
    @Override
    public String getQueryName() {
        // The params1 extra of the launching intent is what the presenter passes to the model as
        // the report's group id.
        return getIntent().getStringExtra("params1");
    }

    @NonNull
    @Override
    public DateTime getStartDate() {
        // Reads the range back from the tag, so the presenter sees the dates last shown.
        return DateTime.class.cast(startDateView.getTag());
    }

    @NonNull
    @Override
    public DateTime getEndDate() {
        return DateTime.class.cast(endDateView.getTag());
    }

    @Override
    public void showReportList(List<ItemLayoutProvider> result) {
        // Replaces all items instead of appending, then redraws the whole list.
        adapter.getItems().clear();
        adapter.getItems().addAll(result);
        adapter.notifyDataSetChanged();
    }
}
