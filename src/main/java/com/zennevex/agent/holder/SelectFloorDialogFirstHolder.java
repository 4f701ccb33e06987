/*
 * Shows a sorted, padded grid of floors read from the bundle's "floorList" and tracks which cell
 * is chosen. It posts a TitleCountPayload carrying the chosen floor, and turns the choice into a
 * unit bundle. The bundle passed to bindData is kept in args. Its "floorList" is sorted in place,
 * so adapter positions index straight into it, and its "mapFloor" maps each floor to a JSON object
 * of units. getSelectedFloor, onItemClick and getSelectedUnitBundle all read args, so bindData
 * must run first. A floor set by setPendingFloor is applied at the end of the next bind.
 */
package com.zennevex.agent.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectFloorDialogFirstHolder extends ReportHolder implements View.OnFocusChangeListener, AdapterView.OnItemClickListener {
    @Bind(R.id.holder_select_floor_dialog_viewstub)
    protected ViewStub mEmpty;
    @Bind(R.id.holder_select_floor_dialog_gr)
    protected GridView mGridView;
    @Bind(R.id.tv_input_floor)
    TextView mTvInputFloor;

    private Bundle args;

    private SelectFloorTvAdapter adapter;
    private ArrayList<String> boundFloors;
    private String pendingFloor;

    public SelectFloorDialogFirstHolder(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View view = View.inflate(IApplicationLike.getContext(), R.layout.holder_select_floor_dialog_first, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void bindData(Bundle data) {
        // args is replaced even when data is null, so hasData reports whether the latest bind had
        // a bundle.
        this.args = data;

        super.bindData(data);
        if (data != null) {
            ArrayList<String> floors = (ArrayList<String>) data.get("floorList");
            // columnCount is a static field in FloorUtils, so this write is shared with every
            // other holder that reads or sets it. It is recomputed from the current list on each
            // bind.
            FloorUtils.columnCount = FloorUtils.columnsForMaxLength(floors);

            // The check compares list identity, not contents. Passing the same ArrayList again
            // reuses the adapter and its selection, while a new list object, even one with equal
            // contents, is sorted again and gets a fresh adapter with no selection.
            if (adapter == null || floors != boundFloors) {
                // Sorting and padding run only when a floor list is first bound. The list inside
                // args is replaced in place, so its indexes match grid positions.
                boundFloors = floors;
                List<String> sortedFloorList = FloorUtils.sortAndPadToColumns(floors, false, FloorUtils.columnCount);
                floors.clear();
                floors.addAll(sortedFloorList);
                adapter = new SelectFloorTvAdapter(floors);
            }

            mGridView.setNumColumns(FloorUtils.columnCount);
            mGridView.setAdapter(adapter);
            if (data != null)
                mGridView.setSelection(floors.size() - 1);
            mGridView.setOnItemClickListener(this);
            mGridView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        }

        // The pending floor is applied after the grid is rebuilt so that its index refers to the
        // sorted list. It is cleared whether or not it was found, so a floor missing from the list
        // is dropped silently.
        if (pendingFloor != null && !TextUtils.isEmpty(pendingFloor)) {
            if (data != null) {
                ArrayList<String> floors = (ArrayList<String>) data.get("floorList");
                if (floors.contains(pendingFloor)) {
                    int index = floors.indexOf(pendingFloor);
                    adapter.setSelectedPosition(index);
                    adapter.notifyDataSetChanged();
                }
            }
            pendingFloor = null;
        }
    }

    public int getSelectedPosition() {
        // -1 means no selection, either because nothing is bound yet or because the selection was
        // cleared.
        return adapter == null ? -1 : adapter.getSelectedPosition();
    }

    /**
     * Returns "" when nothing is selected or when the position falls outside the bound list.
     */
    public String getSelectedFloor() {
        int position = getSelectedPosition();

        if (position > -1) {
            ArrayList<String> floors = (ArrayList<String>) args.get("floorList");
            if (floors != null && position < floors.size()) {
                return floors.get(position);
            }
        }

        return "";
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String text = adapter.getItemAt(position);

        // Cells holding the "null_floor_add_default" marker do nothing when tapped: the selection
        // is unchanged and no event is posted.
        if (!"null_floor_add_default".equals(text)) {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();

            TitleCountPayload event = new TitleCountPayload();
            ArrayList<String> floors = (ArrayList<String>) args.get("floorList");

            // If position is outside the list, the event is still posted, with its title left unset.
            if (floors != null && position < floors.size()) {
                event.title = floors.get(position);
            }
            EventBusHelper.post(event);
        }
    }

    /**
     * Returns null when no bundle is bound or no floor is selected. Otherwise it takes the
     * selected floor's JSON from "mapFloor" and builds the unit bundle from it.
     */
    public Bundle getSelectedUnitBundle() {
        Bundle unitBundle = null;

        if (args != null) {
            HashMap<String, String> floorMap = (HashMap<String, String>) args.get("mapFloor");
            int position = getSelectedPosition();
            if (position != -1) {
                String json = floorMap.get(((ArrayList<String>) args.get("floorList")).get(position));
                unitBundle = buildUnitBundle(json);
            }
        }
        return unitBundle;
    }

    /**
     * Unit names are the keys of the parsed JSON, sorted in String order rather than numeric
     * order. Keys "2", "10" and "1" become ["1", "10", "2"]. "mapUnit" carries the full
     * name-to-value map alongside this list.
     */
    private Bundle buildUnitBundle(String json) {
        ArrayList<String> unitList = new ArrayList<>();
        HashMap<String, String> unitMap = parseUnitMap(json);

        if (unitMap.size() > 0) {
            for (Map.Entry<String, String> entry : unitMap.entrySet()) {
                String key = entry.getKey();
                unitList.add(key);
            }
        }

        Collections.sort(unitList);

        Bundle bundle = new Bundle();
        bundle.putSerializable("unitList", unitList);
        bundle.putSerializable("mapUnit", unitMap);
        return bundle;
    }

    /**
     * Null input gives an empty map. Malformed JSON fails in the JSONObject constructor before any
     * entry is put, so it also gives an empty map after the stack trace is printed. Each value is
     * stored as its string form through optString.
     */
    public HashMap<String, String> parseUnitMap(String json) {
        HashMap<String, String> resultMap = new HashMap<>();
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = object.optString(key);
                    resultMap.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resultMap;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus clears the grid selection so a highlighted cell does not stay active
        // alongside other input. Losing focus changes nothing.
        if (hasFocus) {
            if (adapter != null) {
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public boolean hasData() {
        if (adapter != null) {
            int index = adapter.getSelectedPosition();
        }

        // True only if the most recent bindData received a non-null bundle. The adapter's
        // selection does not affect the result.
        return args != null;
    }

    /**
     * Takes effect on the next bindData.
     */
    public void setPendingFloor(String pendingFloor) {
        // Whatever was pending before is overwritten, and passing null or "" leaves nothing to
        // apply.
        this.pendingFloor = pendingFloor;
    }
}
