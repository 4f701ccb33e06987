/*
 * Shows a tappable summary of which groups are selected and opens a bottom dialog where the user
 * picks groups from a list. Callers hand over the groups with setGroups, then call refresh to
 * rebuild the dialog rows from allGroups and selectedGroups. The finish button, or refresh itself,
 * reads the rows' checked state back into selectedSet. It then rewrites the summary text and
 * passes a copy of the selection to the SelectionListener. showDialog builds the dialog once and
 * reuses it, binding the same adapter each time.
 */
package com.zennevex.agent.widget.sync2group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.ViewIds;
import com.zennevex.agent.activity.houseedit.adapter.GroupSyncItem;
import com.zennevex.agent.activity.houseedit.adapter.GroupSyncItem2;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;
import com.zennevex.agent.widget.bottom.BottomPushDialog;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.Group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 *     就是文字控件+点击事件+显示对话话控件.
 * </p>
 */
public class SyncToGroupView extends LinearLayout implements View.OnClickListener{

    /**
     * The summary text that the caller's click listener is attached to; its selected state is set
     * to true only while at least one group is chosen.
     */
    private TextView summaryView;
    private MultiTypeAdapter<MultiTypeAdapter.ItemLayoutProvider> adapter;
    private Dialog dialog;
    private RecyclerView recyclerView;
    private List<Group> allGroups;
    private List<Group> selectedGroups;
    /**
     * Insertion-ordered selection that collectSelection rebuilds from the dialog rows; the summary
     * and listener are derived from it.
     */
    private Set<Group> selectedSet;
    private SelectionListener listener;
    private SummaryFormatter formatter;
    private String label;
    private String hint;
    /**
     * When true, buildItems marks every group row checked regardless of selectedGroups.
     */
    private boolean checkAll = true;
    private String selectedFormat;
    private String allGroupName;
    /**
     * Layout inflated into the dialog's ViewStub; 0 means no extra container.
     */
    private int containerLayoutId;
    private String emptySummary;
    private String dialogTitle;

    public SyncToGroupView(Context context, List<Group> allGroups, List<Group> selectedGroups) {
        // The chained constructor has already created empty lists, which the passed-in lists then
        // replace, so later setGroups calls clear and refill the caller's lists.
        this(context, null);
        this.allGroups = allGroups;
        this.selectedGroups = selectedGroups;
    }

    public SyncToGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyncToGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Field initializers run before this body, so these fields are still null here and each
        // list and set is created fresh.
        if (allGroups == null) {
            allGroups = new ArrayList<>();
        }

        if (selectedGroups == null) {
            selectedGroups = new ArrayList<>();
        }

        if (selectedSet == null) {
            selectedSet = new LinkedHashSet<>();
        }

        LayoutInflater.from(context).inflate(R.layout.layout_sync_to_group, this);

        TypedArray a = context.obtainStyledAttributes(attrs, ViewIds.Styleable.SyncToGroupView);
        summaryView = (TextView) findViewById(R.id.tv_sync_to_group);

        TextView tipView = (TextView) findViewById(R.id.tv_sync_tip);

        // Styleable indices 0 to 8 map to the attributes read below; an empty format falls back to
        // a string resource that updateSummary fills with the summary via String.format.
        selectedFormat = a.getString(1);
        selectedFormat = TextUtils.isEmpty(selectedFormat)
                ? context.getString(R.string.sync_unit_to_group_format) : selectedFormat;

        String tip = a.getString(2);
        tipView.setText(tip);
        tipView.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);

        label = a.getString(3);
        hint = a.getString(4);

        allGroupName = a.getString(6);
        emptySummary = a.getString(5);

        dialogTitle = a.getString(7);

        containerLayoutId = a.getResourceId(8, 0);
        // The default padding is 10dp rounded to pixels, for example 10 * 2.75 + 0.5 = 28.
        summaryView.setCompoundDrawablePadding(
                a.getDimensionPixelOffset(0,
                        (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                                getResources().getDisplayMetrics()) + 0.5)));
        a.recycle();

        adapter = createAdapter();
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener clickListener) {
        if (clickListener != null) {
            // Only the summary text reacts to clicks, and the wrapper reports this whole view as
            // the clicked view rather than the inner TextView.
            summaryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(SyncToGroupView.this);
                    }
                }
            });
        } else {
            summaryView.setOnClickListener(null);
        }
    }

    /**
     * 设置群组列表还有默认的选中列表
     *
     * @param allGroups all group list
     * @param selectedGroups selected group list
     * @return this view
     */
    public SyncToGroupView setGroups(List<Group> allGroups, List<Group> selectedGroups, boolean checkAll) {
        // Copying first keeps the input intact even if the caller passes this view's own lists,
        // which the clear calls below would otherwise empty.
        allGroups = allGroups == null ? null : new ArrayList<>(allGroups);
        selectedGroups = selectedGroups == null ? null : new ArrayList<>(selectedGroups);
        this.allGroups.clear();
        if (allGroups != null) {
            this.allGroups.addAll(allGroups);
        }
        // The view hides itself when there are no groups to offer.
        setVisibility(this.allGroups.isEmpty() ? GONE : VISIBLE);

        this.selectedGroups.clear();
        this.checkAll = checkAll;
        if (selectedGroups != null) {
            this.selectedGroups.addAll(selectedGroups);
            // This fills the data only; the dialog rows stay unchanged until refresh is called.
            this.selectedSet.addAll(selectedGroups);
        }
        return this;
    }

    /**
     * 选择的群回调.
     * @param listener listener
     * @return this view
     */
    public SyncToGroupView setOnGroupsChangedListener(SelectionListener listener) {
        this.listener = listener;
        return this;
    }

    public SyncToGroupView setSummaryFormatter(SummaryFormatter formatter) {
        this.formatter = formatter;
        return this;
    }

    /**
     * 手动刷新列表
     */
    public void refresh() {
        // Rows are rebuilt in place in the adapter's own list; the RecyclerView is told about the
        // change later, in showDialog.
        adapter.getItems().clear();
        adapter.getItems().addAll(buildItems());
        // Reading the fresh rows back reports the initial selection to the listener and sets the
        // summary text.
        collectSelection();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                // The selection is committed only on finish; dismissing the dialog another way
                // leaves the summary and listener untouched.
                collectSelection();
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void collectSelection() {
        ArrayList<MultiTypeAdapter.ItemLayoutProvider> items = adapter.getItems();
        selectedSet.clear();
        for (MultiTypeAdapter.ItemLayoutProvider item : items) {
            if (item instanceof GroupSyncItem2) {
                GroupSyncItem2 selectItem = (GroupSyncItem2) item;
                if (selectItem.isSelected()) {
                    // Rows without a group or with an empty group ID are left out of the
                    // selection.
                    if (selectItem.getGroup() != null && !TextUtils.isEmpty(selectItem.getGroup().getGroupId())) {
                        selectedSet.add(selectItem.getGroup());
                    }
                }
            }
        }

        updateSummary();
    }

    private void updateSummary() {
        String summary = buildSummaryText();
        // With no selection the plain empty text is shown; otherwise the formatter's text is
        // wrapped in selectedFormat.
        if (selectedSet.isEmpty()) {
            summaryView.setText(summary);
            summaryView.setSelected(false);
        } else {
            summaryView.setText(String.format(selectedFormat, summary));
            summaryView.setSelected(true);
        }
        // A copy is passed along so that later changes to selectedSet do not reach the listener's
        // list.
        applySelection(new ArrayList<>(selectedSet));
    }

    private void applySelection(ArrayList<Group> data) {
        this.selectedGroups.clear();
        // Storing the result in selectedGroups makes the next buildItems check these groups again.
        this.selectedGroups.addAll(data);
        if (listener != null) {
            listener.onSelectionChanged(data);
        }
    }

    private String buildSummaryText() {
        // Without a formatter, a non-empty selection is summarised as an empty string before
        // selectedFormat is applied.
        return selectedSet.isEmpty() ? emptySummary : (formatter != null ? formatter.formatSummary(selectedSet) : "");
    }

    public void showDialog() {
        if (allGroups.isEmpty()) {
            Logger.d("there is no group to sync");
        } else {
            // The dialog needs an Activity; if none can be found, nothing happens.
            Activity activity = getActivity();
            if (activity != null) {
                // The dialog and its container are set up only once, since a ViewStub can be
                // inflated only a single time.
                if (dialog == null) {
                    // 初始化dialog布局
                    dialog = new BottomPushDialog(activity);
                    dialog.setContentView(R.layout.dialog_sync_to_group_choose);

                    dialog.findViewById(R.id.btn_select).setVisibility(GONE);

                    TextView title = (TextView) dialog.findViewById(R.id.tv_title);
                    title.setText(dialogTitle);
                    // 填充layout中已有的空容器
                    inflateContainer();
                }

                if (recyclerView == null) {
                    recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
                    recyclerView.setAdapter(adapter);
                }

                // This picks up rows that refresh replaced since the last time the dialog was
                // shown.
                adapter.notifyDataSetChanged();

                dialog.findViewById(R.id.btn_finish).setOnClickListener(this);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    protected void inflateContainer() {
        if (containerLayoutId != 0) {
            ViewStub vs = (ViewStub) dialog.findViewById(R.id.vs_container);
            vs.setLayoutResource(containerLayoutId);
            vs.inflate();
        }
    }

    @Nullable
    private Activity getActivity() {
        // Only one level of ContextWrapper is unwrapped; deeper wrappers return null.
        Context context = getContext();
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base instanceof Activity) {
                activity = (Activity) base;
            }
        }
        return activity;
    }

    private List<GroupSyncItem2> buildItems() {
        Map<String, Group> allGroupMap = toGroupMap(allGroups);
        Map<String, Group> selectedGroupMap = toGroupMap(selectedGroups);
        Iterator<Map.Entry<String, Group>> iterator = allGroupMap.entrySet().iterator();
        List<GroupSyncItem2> results = new ArrayList<>();
        // The first row is the "all" entry. It is checked only when nothing is selected and
        // checkAll is false.
        results.add(new GroupSyncItem2(
                new Group().name(allGroupName), selectedGroupMap.isEmpty() && !checkAll));
        while (iterator.hasNext()) {
            Map.Entry<String, Group> entry = iterator.next();
            // Example: all groups {A,B,C}, selected {B}, checkAll false gives A unchecked, B
            // checked, C unchecked. With checkAll true, all three are checked.
            boolean selected = selectedGroupMap.containsKey(entry.getKey()) || checkAll;
            GroupSyncItem2 item = new GroupSyncItem2(entry.getValue(), selected);
            results.add(item);
        }
        return results;
    }

    private MultiTypeAdapter<MultiTypeAdapter.ItemLayoutProvider> createAdapter() {
        return new MultiTypeAdapter.Builder<MultiTypeAdapter.ItemLayoutProvider>()
                .addBinder(new GroupNameFormatter())
                .build();
    }

    private Map<String, Group> toGroupMap(List<Group> groups) {
        // Keyed by group ID, so a repeated ID keeps its first position but holds the later Group.
        // A null list yields an empty map.
        Map<String, Group> results = new LinkedHashMap<>();
        if (groups != null) {
            for (Group group : groups) {
                results.put(group.getGroupId(), group);
            }
        }
        return results;
    }

    /**
     * Row binder whose label is "X(Y)" when the group has admin name X and name Y, otherwise just
     * the name. A null group gives an empty label.
     */
    private static final class GroupNameFormatter extends GroupSyncItem {

        @Override
        protected String getGroupName(Group group){
            StringBuilder stringBuilder = new StringBuilder();
            if (group != null) {
                if (group.getAdminName() != null) {
                    stringBuilder.append(group.getAdminName()).append("(").append(group.getName()).append(")");
                } else {
                    stringBuilder.append(group.getName());
                }
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Called from applySelection with a fresh list in selection order each time the selection is
     * re-read.
     */
    public interface SelectionListener {
        /**
         * 监听选中的数据
         *
         * @param data 选中的数据
         */
        void onSelectionChanged(@NonNull List<Group> data);
    }

    /**
     * Called only while the selection is non-empty, and it receives the live selectedSet.
     */
    public interface SummaryFormatter {
        /**
         * 格式化选中的数据项显示文本.
         *
         * @param items 选中的数据
         * @return 显示文本
         */
        String formatSummary(@NonNull Collection<Group> items);
    }
}
