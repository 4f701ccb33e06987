/*
 * Shows the floors of a unit as a grid of cells beside a free-text input, and resolves the choice
 * to a naturally sorted list parsed from that floor's JSON array. bindData takes a Bundle with
 * "layerList" and a "mapLayer" map from each floor to JSON array text, the shape
 * SelectFloorDialogSecondHolder.getLayerBundle builds. It rebuilds the grid only when either of
 * these has changed. Cell taps post a TitleCountPayload that carries the floor, and getLayerList
 * returns the entries for the chosen floor. Focusing the input clears the grid selection, and a
 * cell tap empties the input.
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
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.utils.FloorUtils;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.utils.NaturalOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectFloorDialogThirdHolder extends ReportHolder implements View.OnFocusChangeListener, AdapterView.OnItemClickListener {

    @Bind(R.id.holder_select_floor_dialog_gr)
    protected GridView mGridView;

    @Bind(R.id.tv_input_floor)
    TextView mTvInputFloor;

    private SelectFloorTvAdapter adapter;

    /**
     * The last bound Bundle. bindData sorts and pads its layerList in place, so adapter positions
     * index that list directly.
     */
    private Bundle bundle;
    /** Copy of the last bound layerList as passed in, before it is sorted and padded in place. */
    private ArrayList<String> lastLayerList;
    @Bind(R.id.holder_select_floor_dialog_viewstub)
    protected View mEmpty;
    @Bind(R.id.edit_input_number)
    protected EditText mEt;
    private String pendingText;

    public SelectFloorDialogThirdHolder(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View view = View.inflate(IApplicationLike.getContext(), R.layout.holder_select_floor_dialog_third, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * When the floor list and map are unchanged, the current grid, selection and typed text are
     * kept. A null Bundle, old or new, always rebuilds. The adapter exists only after this has run
     * once.
     */
    @Override
    protected void bindData(Bundle bundle) {
        // The incoming list is compared with lastLayerList because the bound list was reordered
        // and padded in place and would not equal an unchanged incoming list.
        if (this.bundle == null || bundle == null || !lastLayerList.equals(bundle.get("layerList")) || !this.bundle.get("mapLayer").equals(bundle.get("mapLayer"))) {
            super.bindData(bundle);
            this.bundle = bundle;
            // The copy is taken before the list is mutated below.
            lastLayerList = bundle == null ? null : new ArrayList<>((ArrayList<String>) bundle.get("layerList"));
            if (bundle != null) {
                mEmpty.setVisibility(View.GONE);
                ArrayList<String> list = (ArrayList<String>) bundle.get("layerList");
                // Writes the static FloorUtils.columnCount, which the second holder also sets.
                FloorUtils.columnCount = FloorUtils.columnsForMaxLength(list);
                List<String> displayList = FloorUtils.sortAndPadToColumns(list, false, FloorUtils.columnCount);
                // Writing the display order back into the bundle's own list keeps
                // getSelectedValue, onItemClick and getLayerList indexing what the adapter shows.
                list.clear();
                list.addAll(displayList);
                adapter = new SelectFloorTvAdapter(list);
                // When FloorUtils.countRealItems finds exactly one floor, that floor is selected
                // and announced without a tap.
                if(FloorUtils.countRealItems(list) == 1) {
                    adapter.setSelectedPosition(0);
                    TitleCountPayload payload = new TitleCountPayload();
                    payload.title = ((ArrayList<String>) this.bundle.get("layerList")).get(0);
                    EventBusHelper.post(payload);
                }
                mGridView.setNumColumns(FloorUtils.columnCount);
                mGridView.setAdapter(adapter);
                if (bundle != null) {
                    mGridView.setSelection(list.size() - 1);
                }
                mGridView.setOnItemClickListener(this);
                mGridView.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.GONE);
            } else {
                mEmpty.setVisibility(View.VISIBLE);
                mGridView.setVisibility(View.GONE);
                adapter = new SelectFloorTvAdapter(null);
                // With no floors, a synthetic down/up touch just inside the input's top-left
                // corner focuses the input for typing. This happens before the focus listener is
                // attached.
                mEt.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, mEt.getLeft() + 5, mEt.getTop() + 5, 0));
                mEt.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, mEt.getLeft() + 5, mEt.getTop() + 5, 0));
            }
            mEt.setOnFocusChangeListener(this);
            // If pendingText names a floor in the sorted list, its cell is selected. Otherwise, or
            // when there is no Bundle, it is put into the input.
            if (pendingText != null && !TextUtils.isEmpty(pendingText)) {
                if (bundle != null) {
                    ArrayList<String> wantToList = (ArrayList<String>) bundle.get("layerList");
                    if (wantToList.contains(pendingText)) {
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
    }

    /**
     * Cells holding the marker string ignore taps. A real tap selects the cell, empties and
     * unfocuses the input, then posts the floor as the title, leaving it unset when position is
     * past the list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(!"null_floor_add_default".equals(adapter.getItemAt(position))){
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            mEt.setText("");
            mEt.clearFocus();
            TitleCountPayload payload = new TitleCountPayload();
            ArrayList<String> titleList = (ArrayList<String>) bundle.get("layerList");
            if(titleList != null && position < titleList.size()) {
                payload.title = titleList.get(position);
            }
            EventBusHelper.post(payload);
        }
    }
    /**
     * Unlike the second holder, there is no lazy build here; bindData must have run.
     */
    public int getSelectedIndex() {
        return adapter.getSelectedPosition();
    }

    /**
     * Returns the tapped floor from the sorted list, or the trimmed typed text when no cell is
     * selected; that text may be empty.
     */
    public String getSelectedValue() {
        int index = getSelectedIndex();
        return index > -1 ? ((ArrayList<String>) this.bundle.get("layerList")).get(index) : mEt.getText().toString().trim();
    }

    /**
     * 获取楼层list
     */
    public List<String> getLayerList() {
        // Stays null when there is no Bundle, or when no cell is selected and the trimmed text
        // matches no floor exactly. If floors are duplicated, the last match wins.
        List<String> layerList = null;
        if (bundle != null) {
            HashMap<String, String> mapLayerJson = (HashMap<String, String>) bundle.get("mapLayer");
            boolean matched = false;
            String arrayStr = null;
            if (getSelectedIndex() != -1) {
                arrayStr = mapLayerJson.get(((ArrayList<String>) bundle.get("layerList")).get(getSelectedIndex()));
            } else {
                for (String floor:(ArrayList<String>)bundle.get("layerList")) {
                    if (floor.equals(mEt.getText().toString().trim())) {
                        arrayStr = mapLayerJson.get(floor);
                        matched = true;
                    }
                }
                if (!matched) {
                    return layerList;
                }
            }
            // If the floor is missing from mapLayer, arrayStr stays null, which yields an empty
            // list.
            layerList = sortedLayerList(arrayStr);
        }
        return layerList;
    }

    /**
     * 升序排序楼层
     */
    private ArrayList<String> sortedLayerList(String jsonArray) {
        ArrayList<String> arrayList = parseJsonArray(jsonArray);
        // Digit runs compare by value: ["9","10","2"] becomes ["2","9","10"].
        Collections.sort(arrayList, new NaturalOrderComparator(Locale.CHINA));
        return arrayList;
    }

    /**
     * 将json数组解析成ArrayList
     */
    private ArrayList<String> parseJsonArray(String jsonString) {
        ArrayList<String> layerList = new ArrayList<>();
        // A null string or malformed JSON array yields an empty list; the JSONException is
        // printed, not rethrown.
        if (jsonString != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                if (jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        layerList.add(jsonArray.getString(j));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return layerList;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus drops the grid selection so that only typed text counts; losing focus
        // hides the soft keyboard.
        if(hasFocus){
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();
        }else{
            KeyboardUtils.hideKeyboard(IApplicationLike.getContext(), mEt);
        }
    }
    /**
     * Reads the adapter directly, so bindData must have run first.
     */
    public boolean hasSelection(){
        int selectedIndex = adapter.getSelectedPosition();
        // Input made only of whitespace counts as empty.
        String inputFloor = mEt.getText().toString().trim();
        boolean hasInputValue = false;
        boolean hasSelectedIndex = false;
        if(inputFloor!=null && !TextUtils.isEmpty(inputFloor)){
            hasInputValue = true;
        }
        if(selectedIndex!=-1){
            hasSelectedIndex = true;
        }
        // bundle == null 楼层信息为空，允许通过
        return bundle == null || hasSelectedIndex || hasInputValue;
    }
    /**
     * Consumed by the next rebuild in bindData, so it must be set before it.
     */
    public void setPendingText(String text){
        pendingText = text;
    }
}
