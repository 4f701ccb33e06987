/*
 * Lets the user pick a floor either from a sorted, padded grid built from the bundle's "params1"
 * list or by typing into mEt, and keeps the two choices mutually exclusive. Tapping a cell clears
 * the typed text. Focusing the EditText clears the grid selection, and leaving it hides the
 * keyboard. getSelectedFloor returns the grid choice when one exists and the trimmed typed text
 * otherwise. hasValidSelection reports whether either choice is present. bindData must run before
 * the selection methods, because they read the adapter it creates.
 */
package com.zennevex.agent.holder;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.adapter.SelectFloorTvAdapter;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.event.TitleCountPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.utils.FloorUtils;
import com.zennevex.agent.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectFloorDialogFourthHolder extends ReportHolder implements View.OnFocusChangeListener, AdapterView.OnItemClickListener {
    @Bind(R.id.holder_select_floor_dialog_viewstub)
    protected View mEmpty;
    @Bind(R.id.holder_select_floor_dialog_gr)
    protected GridView mGridView;
    @Bind(R.id.edit_input_number)
    protected EditText mEt;
    @Bind(R.id.tv_input_floor)
    TextView mTvInputFloor;

    private List<String> floors;
    /** Copy of the last "params1" list as passed in, before it is sorted and padded in place. */
    private List<String> lastFloorList;
    private SelectFloorTvAdapter adapter;
    private String pendingFloor;

    public SelectFloorDialogFourthHolder(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View view = View.inflate(IApplicationLike.getContext(), R.layout.holder_select_floor_dialog_fourth, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void bindData(Bundle data) {
        // data must not be null: this call would throw before any check.
        List<String> floorList = data.getStringArrayList("params1");

        // The grid is rebuilt when nothing is shown yet, when the list is null, or when its
        // contents differ from the saved copy. An equal list skips the whole block, including
        // super.bindData and the pending floor.
        if (floors == null || floorList == null || !floorList.equals(lastFloorList)) {
            super.bindData(data);
            lastFloorList = floorList == null ? null : new ArrayList<>(floorList);
            // This writes the static FloorUtils.columnCount, which is shared with other holders
            // that read or set it.
            FloorUtils.columnCount = FloorUtils.columnsForMaxLength(floorList);
            if (floorList != null && !floorList.isEmpty()) {
                //保存数据用于对比
                floors = floorList;
                mEmpty.setVisibility(View.GONE);

                List<String> sortedFloorList = FloorUtils.sortAndPadToColumns(floorList, false, FloorUtils.columnCount);
                floorList.clear();
                floorList.addAll(sortedFloorList);
            } else {
                floors = null;
                mEmpty.setVisibility(View.VISIBLE);
                // 弹出键盘
                mEt.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, mEt.getLeft() + 5, mEt.getTop() + 5, 0));
                mEt.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, mEt.getLeft() + 5, mEt.getTop() + 5, 0));
            }
            // The adapter is recreated on every rebuild, even for a null or empty list, so any
            // earlier grid selection is lost.
            adapter = new SelectFloorTvAdapter(floorList);

            mGridView.setNumColumns(FloorUtils.columnCount);
            mGridView.setAdapter(adapter);
            if (floorList != null && !floorList.isEmpty())
                mGridView.setSelection(floorList.size() - 1);
            mGridView.setOnItemClickListener(this);
            mEt.setOnFocusChangeListener(this);

            // A pending floor found in the grid list is selected. Otherwise, including when there
            // is no list at all, it is typed into mEt. It is cleared only when a rebuild happens,
            // so a bind that skips the rebuild leaves it pending.
            if (pendingFloor != null && !TextUtils.isEmpty(pendingFloor)) {
                if (floors != null) {
                    if (floors.contains(pendingFloor)) {
                        int index = floors.indexOf(pendingFloor);
                        adapter.setSelectedPosition(index);
                        adapter.notifyDataSetChanged();
                    } else {
                        mEt.setText(pendingFloor);
                    }
                } else {
                    mEt.setText(pendingFloor);
                }
                pendingFloor = null;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String text = adapter.getItemAt(position);

        if (!"null_floor_add_default".equals(text)) {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();

            // Clearing the typed text and the focus makes the grid cell the only choice. Unlike
            // the first holder's event, the posted TitleCountPayload carries no title.
            mEt.setText("");
            mEt.clearFocus();

            EventBusHelper.post(new TitleCountPayload());
        }
    }

    public String getSelectedFloor() {
        int position = getSelectedPosition();

        // Position -1 falls back to the trimmed text in mEt. The result can be "" when both inputs
        // are empty.
        return position > -1 ? floors.get(position) : mEt.getText().toString().trim();
    }

    public int getSelectedPosition() {
        // The adapter is created in bindData, so calling this before the first bind throws
        // NullPointerException.
        return adapter.getSelectedPosition();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus drops the grid selection so typed input takes priority. Losing focus only
        // hides the keyboard.
        if (hasFocus) {
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();
        } else {
            KeyboardUtils.hideKeyboard(IApplicationLike.getContext(), mEt);
        }
    }

    public boolean hasValidSelection() {
        int position = adapter.getSelectedPosition();
        String hand = mEt.getText().toString().trim();
        boolean isEmpty = hand == null || TextUtils.isEmpty(hand);

        // The result is false only when a floor list exists, no cell is selected and the trimmed
        // text is empty. With floors set, position -1 and text "  ", the trimmed text is "", so
        // the result is false. When floors is null the result is always true.
        return floors != null && position == -1 && isEmpty ? false : true;
    }

    public void setPendingFloor(String pendingFloor) {
        this.pendingFloor = pendingFloor;
    }
}
