/*
 * Shows a building's units as a grid of cells beside a free-text input, keeps a grid pick and
 * typed text mutually exclusive, and turns the chosen unit into floor data. bindData takes a
 * Bundle with "unitList" and a "mapUnit" map from each unit to JSON object text. populateViews
 * rebuilds the grid only when either of these has changed since the last bind. Cell taps post a
 * TitleCountPayload that carries the unit. getLayerBundle parses the chosen unit's JSON into a
 * Bundle with "layerList" and "mapLayer", which are the keys SelectFloorDialogThirdHolder.bindData
 * reads.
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
import com.zennevex.agent.event.TitleCountPayload;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.utils.FloorUtils;
import com.zennevex.agent.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectFloorDialogSecondHolder extends ReportHolder implements View.OnFocusChangeListener, AdapterView.OnItemClickListener {

    @Bind(R.id.holder_select_floor_dialog_gr)
    protected  GridView mGridView;

    @Bind(R.id.tv_input_floor)
    TextView mTvInputFloor;

    /**
     * Rebuilt on every rebind and null until populateViews first runs; getSelectedIndex checks for
     * null to build it lazily.
     */
    private SelectFloorTvAdapter adapter;

    /**
     * The last bound Bundle. populateViews sorts and pads its unitList in place, so adapter
     * positions index that list directly.
     */
    private Bundle bundle;
    /** Copy of the last bound unitList as passed in, before it is sorted and padded in place. */
    private ArrayList<String> lastUnitList;
    @Bind(R.id.holder_select_floor_dialog_viewstub)
    protected View mEmpty;
    @Bind(R.id.edit_input_number)
    protected EditText mEt;
    private String pendingText;

    public SelectFloorDialogSecondHolder(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View view = View.inflate(IApplicationLike.getContext(), R.layout.holder_select_floor_dialog_second, null);
        ButterKnife.bind(this, view);
        return view;
    }
    /**
     * When the unit list and map are the same as last time, the grid, selection and typed text are
     * left untouched. A null Bundle, old or new, always rebuilds.
     */
    @Override
    protected void bindData(Bundle bundle) {
        // The incoming list is compared with lastUnitList rather than this.bundle's list, because
        // the bound list was reordered and padded in place and would no longer equal an unchanged
        // incoming list.
        if(this.bundle == null || bundle == null || !lastUnitList.equals(bundle.get("unitList")) || !this.bundle.get("mapUnit").equals(bundle.get("mapUnit"))) {
            super.bindData(bundle);
            this.bundle = bundle;
            lastUnitList = bundle == null ? null : new ArrayList<>((ArrayList<String>) bundle.get("unitList"));
            populateViews(bundle);
        }
    }

    private void populateViews(Bundle bundle) {
        if(bundle != null) {
            mEmpty.setVisibility(View.GONE);
            ArrayList<String> list = (ArrayList<String>)bundle.get("unitList");
            // columnCount is static on FloorUtils and the third holder writes it too, so it holds
            // whichever value was set last.
            FloorUtils.columnCount = FloorUtils.columnsForMaxLength(list);
            List<String> displayList = FloorUtils.sortAndPadToColumns(list, false, FloorUtils.columnCount);
            // Writing the display order back into the bundle's own list keeps getSelectedValue,
            // onItemClick and getLayerBundle indexing what the adapter shows.
            list.clear();
            list.addAll(displayList);
            adapter = new SelectFloorTvAdapter(list);
            // When FloorUtils.countRealItems finds exactly one unit, that unit is selected and
            // announced without a tap.
            if(FloorUtils.countRealItems(list) == 1) {
                adapter.setSelectedPosition(0);
                TitleCountPayload payload = new TitleCountPayload();
                payload.title = ((ArrayList<String>) this.bundle.get("unitList")).get(0);
                EventBusHelper.post(payload);
            }
            mGridView.setNumColumns(FloorUtils.columnCount);
            mGridView.setAdapter(adapter);
            if(bundle != null) {
                mGridView.setSelection(list.size() - 1);
            }
            mGridView.setOnItemClickListener(this);
            mGridView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }else {
            mEmpty.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
            adapter = new SelectFloorTvAdapter(null);
            // With no units, a synthetic down/up touch 5 px inside the input's top-left corner
            // focuses the input so a unit can be typed. This touch runs before the focus listener
            // is attached below.
            mEt.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, mEt.getLeft() + 5, mEt.getTop() + 5, 0));
            mEt.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, mEt.getLeft() + 5, mEt.getTop() + 5, 0));
        }
        mEt.setOnFocusChangeListener(this);
        // If pendingText is found in the sorted list, its cell is selected. Otherwise, or when
        // there is no Bundle, it goes into the input as typed text.
        if (pendingText != null && !TextUtils.isEmpty(pendingText)) {
            if (bundle != null) {
                ArrayList<String> wantToList = (ArrayList<String>) bundle.get("unitList");
                if (wantToList != null && wantToList.contains(pendingText)) {
                    int position = wantToList.indexOf(pendingText);
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                } else {
                    mEt.setText(pendingText);
                }
            } else {
                mEt.setText(pendingText);
            }
            pendingText = null;
        }
    }
    /**
     * Builds the views on demand if bindData has not run. Returns -1 when no cell is selected.
     */
    public int getSelectedIndex(){
        // With a null bundle this takes the empty-state branch, which leaves an adapter over a
        // null list.
        if(adapter == null){
            populateViews(bundle);
        }
        return adapter.getSelectedPosition();
    }
    /**
     * Returns the tapped unit from the sorted list, or the trimmed typed text when no cell is
     * selected; that text may be empty.
     */
    public String getSelectedValue(){
        int index = getSelectedIndex();
        return index > -1 ? ((ArrayList<String>) this.bundle.get("unitList")).get(index) : mEt.getText().toString().trim();
    }

    /**
     * Taps on cells holding the marker string do nothing. A real tap selects the cell, empties the
     * input and clears its focus, which hides the keyboard through onFocusChange if the input had
     * focus. It then posts the unit, leaving the title unset when position is past the list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(!"null_floor_add_default".equals(adapter.getItemAt(position))){
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            mEt.setText("");
            mEt.clearFocus();
            TitleCountPayload payload = new TitleCountPayload();
            ArrayList<String> titleList = (ArrayList<String>) bundle.get("unitList");
            if(titleList != null && position < titleList.size()) {
                payload.title = titleList.get(position);
            }
            EventBusHelper.post(payload);
        }
    }

    /**
     * Returns null when there is no Bundle, or when no cell is selected and the trimmed text
     * matches no unit exactly. If units are duplicated, the last match wins.
     */
    public Bundle getLayerBundle(){
        Bundle layerBundle = null;
        if(bundle != null) {
            HashMap<String, String> mapUnit = (HashMap<String, String>) bundle.get("mapUnit");
            boolean matched = false;
            String layerStr = null;
            if (getSelectedIndex() != -1) {
                layerStr = mapUnit.get(((ArrayList<String>) bundle.get("unitList")).get(getSelectedIndex()));
            } else {
                for (String unit : (ArrayList<String>) bundle.get("unitList")) {
                    if (unit.equals(mEt.getText().toString().trim())) {
                        layerStr = mapUnit.get(unit);
                        matched = true;
                    }
                }
                if (!matched) {
                    return layerBundle;
                }
            }
            // If the unit is missing from mapUnit, layerStr stays null, which gives an empty
            // layerList and mapLayer.
            layerBundle = buildLayerBundle(layerStr);
        }
        return layerBundle;
    }
    /**
     * 构建该单元下的楼层信息
     */
    private Bundle buildLayerBundle(String layerStr) {
        ArrayList layerList = new ArrayList<>();
        HashMap<String,String> mapLayerJson = parseJsonMap(layerStr);
        if(mapLayerJson.size()>0){
            for(Map.Entry<String, String> entry:mapLayerJson.entrySet()){
                layerList.add(entry.getKey());
            }
        }
        // Sorts in descending order of StringUtils.toInt applied to each key: keys that parse to
        // 3, 12 and 1 come out as 12, 3, 1.
        Collections.sort(layerList,new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return compareByKey(lhs, rhs);
            }
            public int compareByKey(String key1, String key2) {
                int floor1 = StringUtils.toInt(key1);
                int floor2 = StringUtils.toInt(key2);
                return floor2 - floor1;
            }
        });
        Bundle layerBundle = new Bundle();
        layerBundle.putSerializable("layerList",layerList);
        layerBundle.putSerializable("mapLayer",mapLayerJson);
        return layerBundle;
    }

    /**
     * 楼层、单元hashmap
     */
    public HashMap<String,String> parseJsonMap(String jsonString){
        HashMap<String,String> mapJson = new HashMap<>();
        // A null string or malformed JSON yields an empty map; the JSONException is printed, not
        // rethrown.
        if(jsonString!=null){
            try {
                JSONObject json = new JSONObject(jsonString);
                Iterator iterator = json.keys();
                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    // optString returns a nested array or object as its JSON text, which is the
                    // form SelectFloorDialogThirdHolder.getLayerList hands to parseJsonArray.
                    mapJson.put((String)key,json.optString((String)key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return  mapJson;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus drops the grid selection so that only the typed text counts; losing focus
        // hides the soft keyboard.
        if(hasFocus){
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();
        }else{
            KeyboardUtils.hideKeyboard(IApplicationLike.getContext(),mEt);
        }
    }
    /**
     * Reads the adapter without the lazy build that getSelectedIndex does, so the views must
     * already be populated. Input made only of whitespace counts as empty.
     */
    public boolean hasSelection(){
        int selectedIndex = adapter.getSelectedPosition();
        String inputFloor = mEt.getText().toString().trim();
        boolean hasInputValue = false;
        boolean hasSelectedIndex = false;
        if(inputFloor!=null && !TextUtils.isEmpty(inputFloor)){
            hasInputValue = true;
        }
        if(selectedIndex!=-1){
            hasSelectedIndex = true;
        }
        // bundle == null 楼盘下单元信息为空，允许通过
        return bundle == null || hasSelectedIndex || hasInputValue;
    }
    /**
     * Takes effect on the next rebuild in populateViews, so it must be set before bindData.
     */
    public void setPendingText(String text){
        pendingText = text;
    }
}
