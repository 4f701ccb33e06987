/*
 * Shows a dialog anchored to the bottom of the screen, where the user fills in a property's detail
 * options. Each config group gets a title and rows of four cells. A cell is a toggle (single or
 * multiple choice), a picker that opens UnitDetailConfigPicker, a one-line edit field or a
 * multi-line edit field. The arguments supply a unit type filter, earlier chosen items, the
 * configs and earlier return models, and chosen cells are prefilled as they are built. Each
 * interaction updates three choose-item maps keyed by uuid, a title-to-values map, the return
 * models and the selectedCount shown in the title. Tapping complete dismisses the dialog and
 * passes the results to ConfirmListener.
 */
package com.zennevex.agent.fragment;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.model.UnitDetailReturnModel;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.utils.MultiValueMap;
import com.zennevex.agent.utils.UnitDetailConverter;
import com.zennevex.agent.utils.ValueAnimatorHelper;
import com.zennevex.agent.widget.DefaultValueTv;
import com.zennevex.agent.widget.EditView;
import com.zennevex.agent.widget.MultiEditView;
import com.zennevex.agent.widget.UnitDetailConfigPicker;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.UnitConfig;
import io.swagger.client.model.UnitConfigItem;
import io.swagger.client.model.UnitDetailChooseItem;
import io.swagger.client.model.UnitDetailReturnItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Needs its arguments bundle before it is shown. setConfirmListener must also be called, because
 * the complete button does nothing, not even dismiss, while the listener is null.
 */
public class HouseAdditionFragment extends DialogFragment {

    /**
     * Config groups from the arguments. collectValues searches them again when a chosen uuid has
     * no stored values.
     */
    private List<UnitConfig> unitConfigs;
    private LinearLayout contentLayout;
    /**
     * Number of shown groups that have a non-null item list. It is the denominator in the title
     * and is passed to the listener.
     */
    private int totalCount;
    private TextView titlerTv;
    private TextView completeTv;
    private Context context;
    /**
     * Running count shown in the title. Single-choice toggles, pickers and edit fields each add or
     * remove one. A multiple-choice toggle group counts once, however many of its cells are on;
     * see groupCounts.
     */
    private int selectedCount;

    /**
     * 选中的元素值
     */
    private List<UnitDetailChooseItem> chosenItems;
    private FrameLayout rootView;
    /**
     * Toggle choices keyed by item uuid. deselectPickerTvs writes blank placeholders here, and
     * collectChosenItems skips entries whose uuid is null or 0.
     */
    private HashMap<Integer, UnitDetailChooseItem> selectedByUuid = new HashMap<>();
    /**
     * Picker choices keyed by the uuid of each picked option, not of the picker cell. Each entry
     * carries the cell uuid as uid and the group uuid as rootUuid.
     */
    private HashMap<Integer, UnitDetailChooseItem> pickerItemsByUuid = new HashMap<>();
    /**
     * Edit-field text keyed by the field's item uuid. The text is the single value and the group
     * uuid is the uid.
     */
    private HashMap<Integer, UnitDetailChooseItem> editItemsByUuid = new HashMap<>();
    /**
     * Group title to the values the group displays. It is read only to build return items when no
     * return models exist at confirm time.
     */
    private MultiValueMap<String, String> valueMap = new MultiValueMap<>();
    /**
     * For each multiple-choice group title, the selected count recorded when the group went from
     * none to some selected, or 0 once it is back to none.
     */
    private HashMap<String, Integer> groupCounts = new HashMap<>();
    /**
     * Per-title value records sent back on confirm. They are edited in place, and the list is
     * created on the first update when none was passed in.
     */
    private ArrayList<UnitDetailReturnModel> returnModels;
    private TextView clearTv;
    private View maskView;
    /**
     * Unit type filter. 0 hides configs of unit type 1, 1 hides configs of unit type 0, and null
     * hides type 1 just as 0 does.
     */
    private Integer unitType;
    private String fromActivity;
    /**
     * Latest mask alpha from animateMask, reset to 0 at the start of each animation.
     */
    private float maskProgress;
    /**
     * Uuids of chosenItems, checked while cells are built to decide which ones to prefill.
     */
    private List<Integer> chosenUuids = new ArrayList<>();
    /**
     * Cell width in pixels from addConfigItem. It is reused when cells go back to normal size and
     * when edit fields are widened.
     */
    private int itemWidth;
    private ScrollView scrollView;
    private ConfirmListener confirmListener;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be dropped before the dialog gets its content, so this runs
        // before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = (FrameLayout) inflater.inflate(R.layout.popup_addition_info, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These steps depend on their order. The arguments fill chosenItems, which
        // collectChosenUuids reads. Views must be bound before buildConfigViews adds cells and
        // updates the title. Prefilling during the build needs chosenUuids.
        initArguments();
        collectChosenUuids();
        bindViews(rootView);
        buildConfigViews();
        bindClickListeners();

        // When opened from FavoriteActivity, the list starts scrolled to the bottom. The scroll is
        // posted so that it runs after layout has given the scroll view its content height.
        if ("FavoriteActivity".equals(fromActivity)) {
            IApplicationLike.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    private void initArguments() {
        Bundle data = getArguments();
        // getInt returns 0 when the key is missing, so in that case unitType is boxed as 0 rather
        // than null.
        unitType = data.getInt("params1");
        context = getActivity();
        chosenItems = (ArrayList<UnitDetailChooseItem>) data.getSerializable("params2");
        unitConfigs = (ArrayList<UnitConfig>) data.getSerializable("params3");
        returnModels = (ArrayList<UnitDetailReturnModel>) data.getSerializable("params4");
        fromActivity = data.getString("fromActivity");
    }

    /**
     * A null or empty chosenItems leaves chosenUuids empty, so no cell is prefilled.
     */
    private void collectChosenUuids() {
        if (chosenItems != null && chosenItems.size() > 0) {
            for (UnitDetailChooseItem item : chosenItems) {
                chosenUuids.add(item.getUuid());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = DisplayUtils.getScreenWidth(context);
            int height = DisplayUtils.getScreenHeight(context);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = dialog.getWindow();
            // The dialog spans the full screen width and 55% of the screen height, anchored to the
            // bottom. For example, a 1920 px screen gives 1056 px.
            window.setLayout(width, (int) (0.55 * height));
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.AnimBottom);
            // Resize mode shrinks the window when the keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    private void bindViews(View view) {
        clearTv = (TextView) view.findViewById(R.id.tv_addition_clear);
        titlerTv = (TextView) view.findViewById(R.id.tv_addition_title);
        completeTv = (TextView) view.findViewById(R.id.tv_addition_complete);
        contentLayout = (LinearLayout) view.findViewById(R.id.layout_fill_parent);
        scrollView = (ScrollView) view.findViewById(R.id.popup_addition_info_scroll);
        maskView = view.findViewById(R.id.layout_mask);
    }

    /**
     * Builds a title and a vertical block for each group that passes the unit type filter. Each
     * block holds horizontal rows of up to four cells.
     */
    private void buildConfigViews() {
        if (unitConfigs != null) {
            for (int i = 0; i < unitConfigs.size(); i++) {
                UnitConfig unitConfig = unitConfigs.get(i);
                // With no unit type, only type 1 configs are skipped. Cases 0 and 1 each skip the
                // other type, and any other value shows all configs.
                if (unitType == null) {
                    if (unitConfig.getUnitType() == 1) {
                        continue;
                    }
                } else {
                    switch (unitType) {
                        case 0:
                            if (unitConfig.getUnitType() == 1) {
                                continue;
                            }
                            break;
                        case 1:
                            if (unitConfig.getUnitType() == 0) {
                                continue;
                            }
                            break;
                    }
                }

                String title = unitConfig.getTitle();
                int uuid = unitConfig.getUuid();
                TextView titleTv = new TextView(context);
                titleTv.setTextColor(context.getResources().getColor(R.color.gray1));
                LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleLp.setMargins(0, DisplayUtils.dpToPxRounded(12), 0, DisplayUtils.dpToPxRounded(4));
                titleTv.setLayoutParams(titleLp);
                titleTv.setText(title);
                titleTv.setTextSize(14.0f); // 14sp
                // The title is added even for a group whose item list is null. Such a group gets
                // no block and does not count in totalCount.
                contentLayout.addView(titleTv);

                // 建立元素TextView --Start
                List<UnitConfigItem> items = unitConfig.getItem();
                if (items != null) {
                    LinearLayout groupLayout = new LinearLayout(context);
                    groupLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout lastGroupLayout = null;
                    for (int j = 0; j < items.size(); j++) {
                        UnitConfigItem item = items.get(j);
                        // A new row starts at every fourth item, so 10 items give rows of 4, 4 and
                        // 2.
                        if (j == 0 || j % 4 == 0) {
                            lastGroupLayout = new LinearLayout(context);
                            LinearLayout.LayoutParams parentParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            parentParam.setMargins(1, 1, 1, 1);
                            lastGroupLayout.setLayoutParams(parentParam);
                            lastGroupLayout.setOrientation(LinearLayout.HORIZONTAL);
                            groupLayout.addView(lastGroupLayout);
                        }

                        // Each cell goes into the latest row. The group block is passed as well,
                        // so later handlers can reset every cell of the group.
                        addConfigItem(unitConfig, title, item, groupLayout, lastGroupLayout);
                    }

                    contentLayout.addView(groupLayout);
                    // Only groups that have items add to totalCount.
                    totalCount++;
                }
            }

            // Prefilling during the build has already moved selectedCount. A negative value is
            // shown as 0.
            updateTitle(selectedCount > 0 ? selectedCount : 0);
        }
    }

    private void bindClickListeners() {
        // Clear resets every group, and complete gathers the results.
        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetSelections();
            }
        });
        completeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit fields store their text only when they lose focus, so the focus reset is
                // done before anything is read.
                ContextUtils.resetFocus(completeTv);
                if (confirmListener != null) {
                    // The dialog is dismissed before the results are gathered. The gathering reads
                    // only this fragment's own fields.
                    dismiss();
                    ArrayList<UnitDetailChooseItem> chosen = collectChosenItems();
                    ArrayList<UnitDetailReturnModel> model = collectReturnModels();
                    // Return models take priority when they exist. Every selection path creates
                    // returnModels, so the valueMap fallback runs only when no list was passed and
                    // nothing was changed.
                    confirmListener.onConfirm(
                            chosen,
                            model != null ?
                                    UnitDetailConverter.toItems(model) :
                                    buildReturnItems(chosen),
                            selectedCount,
                            totalCount
                    );
                }
            }
        });
    }

    /**
     * Drops models whose trimmed value is empty, keeps copies with the uuid, key and trimmed value
     * (the type is not copied), and sorts them by uuid. Returns the same returnModels list, now
     * changed in place, or null when it is null. Example: values " 12 " and "  " leave one model
     * holding "12".
     */
    private ArrayList<UnitDetailReturnModel> collectReturnModels() {
        ArrayList<UnitDetailReturnModel> result = null;
        if (returnModels != null) {
            ArrayList<UnitDetailReturnModel> temps = new ArrayList<UnitDetailReturnModel>();
            for (UnitDetailReturnModel model : returnModels) {
                // A model with a null value would throw here, so every model in the list is
                // expected to carry a value.
                if (!TextUtils.isEmpty(model.getValue().trim())) {
                    UnitDetailReturnModel unitDetailReturnModel = new UnitDetailReturnModel();
                    unitDetailReturnModel.setUuid(model.getUuid());
                    unitDetailReturnModel.setKey(model.getKey());
                    unitDetailReturnModel.setValue(model.getValue().trim());
                    temps.add(unitDetailReturnModel);
                }
            }
            // Swapping the contents rather than the list keeps the field and the result as one
            // object.
            returnModels.clear();
            returnModels.addAll(temps);
            Collections.sort(returnModels, new ModelUuidComparator());
            result = returnModels;
        }
        return result;
    }

    /**
     * Builds one return item per valueMap title. Its non-empty values are joined with a space
     * after each, so ["A", "B"] gives "A B ".
     */
    private ArrayList<UnitDetailReturnItem> buildReturnItems(List<UnitDetailChooseItem> chosen) {
        ArrayList<UnitDetailReturnItem> items = new ArrayList<>();
        // 遍历Map
        if (valueMap.size() > 0) {
            for (String key : valueMap.keys()) {
                List<String> values = valueMap.get(key);
                String constain = "";
                for(String item : values){
                    if(!TextUtils.isEmpty(item)){
                        constain += item + " ";
                    }
                }
                UnitDetailReturnItem returnItem = new UnitDetailReturnItem();
                returnItem.setKey(key);
                returnItem.setValue(constain);
                // The uuid comes from the first chosen item that has any value found inside the
                // joined text. Its rootUuid is preferred, else its uid, whichever is positive.
                // Picker entries carry the group uuid as rootUuid and edit entries carry it as
                // uid, so either way it is the group uuid. Toggle entries have no values and never
                // match.
                outer_loop:
                // 遍历已选中的项目,并找出包含该项的,并取出UUID
                for (UnitDetailChooseItem chosenItem : chosen) {
                    // A match with neither id positive does not stop the search, so a later chosen
                    // item can still supply the uuid.
                    for (String value : chosenItem.getValue()) {
                        if (constain.contains(value)) {
                            if (chosenItem.getRootUuid() != null && chosenItem.getRootUuid() > 0) {
                                returnItem.setUuid(chosenItem.getRootUuid());
                                break outer_loop;
                            }
                            if (chosenItem.getUid() != null && chosenItem.getUid() > 0) {
                                returnItem.setUuid(chosenItem.getUid());
                                break outer_loop;
                            }
                        }
                    }
                }

                // Titles whose values were all empty are left out of the result.
                if (!TextUtils.isEmpty(constain)) {
                    items.add(returnItem);
                }
            }
        }
        return items;
    }

    /**
     * Merges the three choice maps, keeping entries with a non-null, non-zero uuid, and sorts them
     * by uuid ascending. Placeholders from newChooseItem are dropped by this filter.
     */
    private ArrayList<UnitDetailChooseItem> collectChosenItems() {
        ArrayList<UnitDetailChooseItem> chosenSet = new ArrayList<>();
        if (selectedByUuid != null && selectedByUuid.size() > 0) {
            for (Map.Entry<Integer, UnitDetailChooseItem> item : selectedByUuid.entrySet()) {
                Integer uuid = item.getKey();
                UnitDetailChooseItem value = item.getValue();
                if (value.getUuid() != null && value.getUuid() != 0) {
                    chosenSet.add(value);
                }
            }
        }

        if (pickerItemsByUuid != null && pickerItemsByUuid.size() > 0) {
            for (Map.Entry<Integer, UnitDetailChooseItem> item : pickerItemsByUuid.entrySet()) {
                Integer uuid = item.getKey();
                UnitDetailChooseItem value = item.getValue();
                if (value.getUuid() != null && value.getUuid() != 0) {
                    chosenSet.add(value);
                }
            }
        }

        if (editItemsByUuid != null && editItemsByUuid.size() > 0) {
            for (Map.Entry<Integer, UnitDetailChooseItem> item : editItemsByUuid.entrySet()) {
                Integer uuid = item.getKey();
                UnitDetailChooseItem value = item.getValue();
                if (value.getUuid() != null && value.getUuid() != 0) {
                    chosenSet.add(value);
                }
            }
        }

        // Raw comparator. After the filter above, every uuid it compares is non-null.
        Collections.sort(chosenSet, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                UnitDetailChooseItem item1 = (UnitDetailChooseItem) o1;
                UnitDetailChooseItem item2 = (UnitDetailChooseItem) o2;
                return item1.getUuid().compareTo(item2.getUuid());
            }
        });

        return chosenSet;
    }

    private void resetSelections() {
        // 清除所有选中状态
        int childCount = contentLayout.getChildCount();
        // Walks the dialog's content: group titles are plain TextViews, and the group blocks are
        // LinearLayouts.
        Logger.d("childCount==" + childCount);
        for (int i = 0; i < childCount; i++) {
            // mainlinarLayout
            View mainChild = contentLayout.getChildAt(i);
            // Title views are not LinearLayouts and are skipped, so only group blocks are reset.
            if (mainChild instanceof LinearLayout) {
                // childlinarLayout
                LinearLayout childLinarLayout = (LinearLayout) mainChild;
                int childSubCount = childLinarLayout.getChildCount();
                for (int j = 0; j < childSubCount; j++) {
                    // Each pass clears the whole block. Passes after the first find nothing
                    // selected and change no counts.
                    deselectPickerTvs(childLinarLayout);
                    deselectEditViews(childLinarLayout);
                }
            }
        }

        // Return models keep their key and uuid. Only those with uuid 1 or 2 keep their value and
        // the others are blanked. The type is not carried over.
        if (returnModels != null) {
            List<UnitDetailReturnModel> temps = new ArrayList<>();
            for (UnitDetailReturnModel model : returnModels) {
                UnitDetailReturnModel unitDetailReturnModel = new UnitDetailReturnModel();
                unitDetailReturnModel.setUuid(model.getUuid());
                String value = "";
                if (model.getUuid() != null && (model.getUuid() == 1 || model.getUuid() == 2)) {
                    value = model.getValue();
                } else {
                    value = "";
                }
                unitDetailReturnModel.setValue(value);
                unitDetailReturnModel.setKey(model.getKey());
                temps.add(unitDetailReturnModel);
            }
            returnModels.clear();
            returnModels.addAll(temps);
        }
        // Clearing the maps and setting the count to 0 comes last, so it overrides whatever the
        // deselect passes did to them.
        selectedByUuid.clear();
        pickerItemsByUuid.clear();
        editItemsByUuid.clear();
        valueMap.clear();
        groupCounts.clear();
        selectedCount = 0;
        updateTitle(selectedCount);
    }

    /**
     * Without a listener, the complete button is ignored.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Resets every toggle and picker cell in one group block. Every DefaultValueTv gets its
     * default colours, text and width. A selected cell also loses one from selectedCount, gets
     * blank placeholders in selectedByUuid and pickerItemsByUuid under its own uuid, has its name
     * removed from the group's values, and has its picked options' entries removed.
     */
    private void deselectPickerTvs(LinearLayout childLinarLayout) {
        // 清除Picker选中状态
        int rows = childLinarLayout.getChildCount();
        // Only LinearLayout rows are searched; cells sitting directly in the block would be
        // missed.
        for (int m = 0; m < rows; m++) {
            View rowChild = childLinarLayout.getChildAt(m);
            if (rowChild instanceof LinearLayout) {
                for (int y = 0; y < ((LinearLayout) rowChild).getChildCount(); y++) {
                    if (((LinearLayout) rowChild).getChildAt(y) instanceof DefaultValueTv) {
                        DefaultValueTv subTv = (DefaultValueTv) ((LinearLayout) rowChild).getChildAt(y);
                        subTv.setTextColor(context.getResources().getColor(R.color.text_dark_primary));
                        subTv.setBackgroundResource(R.drawable.shape_oval_solid_gray);
                        // Restores the DefaultValueTv default value. The picker click handler
                        // tests it with isDefaultValue to decide between opening the picker and
                        // clearing it.
                        subTv.applyDefaultValue();
                        if (itemWidth > 0) {
                            subTv.setWidth(itemWidth);
                        }
                        // The styling above runs for every cell. Counts and maps change only for
                        // cells that were selected.
                        if (subTv.isSelected()) {
                            // empty picker
                            setTvSelectedAndCount(subTv, false);
                            selectedByUuid.put(subTv.getUnitConfigItem().getUuid(), newChooseItem());
                            pickerItemsByUuid.put(subTv.getUnitConfigItem().getUuid(), newChooseItem());
                            valueMap.removeValue(subTv.getRootTitle(), subTv.getUnitConfigItem().getName());
                            // Picked options were stored under their own uuids, so the list kept
                            // on the cell is needed to find them.
                            if (subTv.getPickerList() != null && subTv.getPickerList().size() > 0) {
                                for (UnitConfigItem unitConfigItem : subTv.getPickerList()) {
                                    if (pickerItemsByUuid.containsKey(unitConfigItem.getUuid())) {
                                        pickerItemsByUuid.remove(unitConfigItem.getUuid());
                                    }
                                }
                            }
                        }
                    } else if (((LinearLayout) rowChild).getChildAt(y) instanceof TextView) {
                        // A plain TextView that is not a DefaultValueTv is only unselected, which
                        // still lowers the count.
                        TextView subTv = (TextView) ((LinearLayout) rowChild).getChildAt(y);
                        if (subTv.isSelected()) {
                            setTvSelectedAndCount(subTv, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Blank placeholder. collectChosenItems skips entries whose uuid is null or 0.
     */
    private UnitDetailChooseItem newChooseItem() {
        return new UnitDetailChooseItem();
    }

    /**
     * Callers fill the ids differently. Toggles pass (item uuid, group uuid, 0, no values).
     * Pickers pass (option uuid, picker item uuid, group uuid, [name]). Edit fields pass (item
     * uuid, group uuid, 0, [text]).
     */
    private UnitDetailChooseItem createChooseItem(int uuid, int uid, int rootUuid, List<String> values, int unitType) {
        UnitDetailChooseItem item = new UnitDetailChooseItem();
        item.setValue(values);
        item.setUid(uid);
        item.setRootUuid(rootUuid);
        item.setUuid(uuid);
        item.setUnitType(unitType);
        return item;
    }

    /**
     * Clears every EditView and MultiEditView in one group block. The text is emptied, the map
     * entries and group values are removed, the size goes back to itemWidth by 40 dp, and one is
     * taken off selectedCount for each field that was selected.
     */
    private void deselectEditViews(LinearLayout childLinarLayout) {
        // 清除选中状态
        int subChildCount2 = childLinarLayout.getChildCount();
        for (int d = 0; d < subChildCount2; d++) {
            View subRowChild = childLinarLayout.getChildAt(d);
            if (subRowChild instanceof LinearLayout) {
                for (int g = 0; g < ((LinearLayout) subRowChild).getChildCount(); g++) {

                    if (((LinearLayout) subRowChild).getChildAt(g) instanceof EditView) {
                        EditView linarLayout = (EditView) ((LinearLayout) subRowChild).getChildAt(g);
                        linarLayout.clear2();
                        if (editItemsByUuid.containsKey(linarLayout.getUnitConfigItem().getUuid())) {
                            editItemsByUuid.remove(linarLayout.getUnitConfigItem().getUuid());
                        }
                        valueMap.removeValue(linarLayout.getRootTitle(), linarLayout.getUnitConfigItem().getName());
                        // Undoes the widening that layoutEditView or layoutMultiEditView applied
                        // while the field was focused or filled.
                        if (itemWidth > 0) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, DisplayUtils.dpToPxRounded(40.0f));
                            int padding = DisplayUtils.dpToPxRounded(5.0f);
                            params.setMargins(0, 0, 1, 0);
                            linarLayout.setLayoutParams(params);
                        }
                        if (linarLayout.isSelected()) {
                            linarLayout.setSelected(false);
                            selectedCount--;
                            updateTitle(selectedCount);
                        }
                    } else if (((LinearLayout) subRowChild).getChildAt(g) instanceof MultiEditView) {
                        MultiEditView linarLayout = (MultiEditView) ((LinearLayout) subRowChild).getChildAt(g);
                        linarLayout.clearText();
                        if (editItemsByUuid.containsKey(linarLayout.getUnitConfigItem().getUuid())) {
                            editItemsByUuid.remove(linarLayout.getUnitConfigItem().getUuid());
                        }
                        valueMap.removeValue(linarLayout.getRootTitle(), linarLayout.getUnitConfigItem().getName());
                        if (itemWidth > 0) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, DisplayUtils.dpToPxRounded(40.0f));
                            int padding = DisplayUtils.dpToPxRounded(5.0f);
                            params.setMargins(0, 0, 1, 0);
                            linarLayout.setLayoutParams(params);
                        }
                        if (linarLayout.isSelected()) {
                            linarLayout.setSelected(false);
                            selectedCount--;
                            updateTitle(selectedCount);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sizes a cell and dispatches on item type: 0 toggle, 1 picker, 2 one-line edit, 3 multi-line
     * edit. Any other type adds nothing.
     */
    private void addConfigItem(final UnitConfig config, final String title, UnitConfigItem item, LinearLayout columnLinarLayout, LinearLayout linarLayout) {
        if (item != null && columnLinarLayout != null) {
            final String regex = item.getRegex();
            final String suffix = item.getSuffix(); // 后缀
            final String name = item.getName(); // 当前元素值
            int width = DisplayUtils.dpToPxRounded(24); // padding_Horizontal
            int padding = DisplayUtils.dpToPxRounded(1);
            int screenWidth = DisplayUtils.getScreenWidth(context);
            // Four cells share the screen width minus 24 dp of padding and three 1 dp gaps. On a
            // 1080 px screen at density 3 that is (1080 - 72 - 9) / 4 = 249 px.
            int itemWidth = ((screenWidth - width - padding * 3)) / 4;
            int multiple = item.getMultiple();
            // Kept in the field for resets and edit-field widening. Every item computes the same
            // value.
            this.itemWidth = itemWidth;
            if (item.getType() == 0) {
                addSingleValueTv(config, item, title, columnLinarLayout, linarLayout, itemWidth, name, multiple);

            } else if (item.getType() == 1) {
                // The prefix is always empty here, so picker cells start in the grey unselected
                // style.
                addPickerValueTv(config, item, title, item.getName(), item.getSelectItems(), columnLinarLayout, linarLayout, itemWidth, suffix, name, "");

            } else if (item.getType() == 2) {
                addEditView(config, item, title, columnLinarLayout, linarLayout, itemWidth, item.getName(), item.getSuffix(), item.getRegex());
            } else if (item.getType() == 3) {
                addMultiEditView(config, item, title, columnLinarLayout, linarLayout, itemWidth, item.getName(), item.getSuffix(), item.getRegex());
            }
        }
    }

    /**
     * Creates a picker cell showing the item name. Tapping it in its default state opens the
     * picker. Tapping it while it shows a choice clears the title's return model value and resets
     * the whole group. Options chosen earlier are applied while the cell is built.
     */
    private void addPickerValueTv(final UnitConfig config, final UnitConfigItem item, final String title, final String name, final List<UnitConfigItem> selectItems, final LinearLayout columnLinarLayout, final LinearLayout linarLayout, final int width, final String suffix, final String text, final String prefix) {
        final DefaultValueTv subTv = new DefaultValueTv(context, text);
        subTv.setUnitConfigItem(item);
        subTv.setRootTitle(title);
        subTv.setTextColor(context.getResources().getColor(R.color.text_dark_primary));
        int height = DisplayUtils.dpToPxRounded(40.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        int padding = DisplayUtils.dpToPxRounded(5.0f);
        params.setMargins(0, 0, 1, 0);
        subTv.setLayoutParams(params);
        subTv.setTextSize(14.0f);
        subTv.setWidth(width);
        subTv.setSingleLine();
        subTv.setEllipsize(TextUtils.TruncateAt.END); // 超出部分用...表示
        subTv.setGravity(Gravity.CENTER);
        if (TextUtils.isEmpty(prefix)) {
            subTv.setText(text);
            subTv.setTextColor(context.getResources().getColor(R.color.text_dark_primary));
            subTv.setBackgroundResource(R.drawable.shape_oval_solid_gray);
        } else {
            subTv.setText(prefix + suffix + "");
            subTv.setBackgroundResource(R.drawable.shape_oval_red);
            subTv.setTextColor(context.getResources().getColor(R.color.red4));
        }
        subTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultValueTv clickedTv = (DefaultValueTv) v;
                if (clickedTv.isDefaultValue()) {
                    openPicker(config, title, item, name, clickedTv, width, prefix, columnLinarLayout, linarLayout, suffix, selectItems);
                } else {
                    // Blanks this title's return model value, then resets the group's cells, which
                    // takes this cell off the count.
                    updateReturnModelType(config.getUuid(), title, "", 0);
                    deselectPickerTvs(columnLinarLayout);
                    deselectEditViews(columnLinarLayout);
                }
                ContextUtils.resetFocus(clickedTv);
                scrollView.smoothScrollBy(0, 1);
                KeyboardUtils.hideKeyboard(context, clickedTv);
            }
        });
        linarLayout.addView(subTv);
        // Prefill: each option child whose uuid was chosen earlier becomes a synthetic option, one
        // per stored value, holding that uuid with the value as its name. For example, chosen uuid
        // 7 with values ["A"] gives one option (7, "A").
        if (item.getSelectItems().size() > 0) {
            List<UnitConfigItem> temps = new ArrayList<>(); // 已过滤
            for (UnitConfigItem configItem : item.getSelectItems()) {
                if (configItem.getItem().size() > 0) {

                    // 循环查找选中性
                    for (UnitConfigItem childItem : configItem.getItem()) {
                        boolean contains = chosenUuids.contains(childItem.getUuid());
                        if (contains) {
                            // collectValues falls back to the option's own name when nothing was
                            // stored for that uuid.
                            List<String> datas = collectValues(childItem.getUuid());

                            for (int y = 0; y < datas.size(); y++) {
                                UnitConfigItem configItem1 = new UnitConfigItem();
                                configItem1.setUuid(childItem.getUuid());
                                configItem1.setName(datas.get(y));
                                temps.add(configItem1);
                            }
                        }
                    }

                }
            }
            // Applied as if picked, so prefill marks the cell selected and counts it.
            if (temps.size() > 0) {
                applyPickerSelection(config, title, temps, item, name, subTv, width, prefix, columnLinarLayout, linarLayout, suffix, selectItems);
            }
        }
    }

    /**
     * Opens the picker dialog and fades the mask in while it shows and out when it closes. A
     * confirmed choice goes to applyPickerSelection.
     */
    private void openPicker(final UnitConfig config, final String title, final UnitConfigItem item,
                            final String name, final DefaultValueTv valueTv,
                            final int width, final String prefix, final LinearLayout columnLinarLayout,
                            final LinearLayout linarLayout, final String suffix,
                            final List<UnitConfigItem> selectItems) {
        UnitDetailConfigPicker configPicker = new UnitDetailConfigPicker(context, selectItems);
        configPicker.setSelectionListener(new UnitDetailConfigPicker.SelectionListener() {
            @Override
            public void onSelected(List<UnitConfigItem> selected) {
                applyPickerSelection(config, title, selected, item, name, valueTv, width, prefix, columnLinarLayout, linarLayout, suffix, selectItems);
            }
        });
        configPicker.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                animateMask(true);
            }
        });
        configPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                animateMask(false);
            }
        });
        configPicker.show();
    }

    /**
     * Records a picker choice. The group is reset first, so if this cell was already selected the
     * count drops and the increment below restores it. Option names are joined with no separator,
     * so ["A", "B"] gives "AB". Each option is stored under its own uuid, the title's values
     * become that one string, and the return model gets it with type 0.
     */
    private void applyPickerSelection(UnitConfig config, String title, List<UnitConfigItem> selected, UnitConfigItem item, String name, DefaultValueTv linarLayout, int width, String prefix, LinearLayout columnLinarLayout, LinearLayout linarLayout2, String suffix, List<UnitConfigItem> selectItems) {
        deselectPickerTvs(columnLinarLayout);
        deselectEditViews(columnLinarLayout);

        String sum = "";
        for (int i = 0; i < selected.size(); i++) {
            UnitConfigItem configItem = selected.get(i);
            sum += configItem.getName();
            List<String> values = new ArrayList<>();
            values.add(configItem.getName());
            pickerItemsByUuid.put(configItem.getUuid(), createChooseItem(configItem.getUuid(), item.getUuid(), config.getUuid(), values, config.getUnitType()));
        }
        // Replacing rather than adding keeps the title down to the one current string.
        if (valueMap.containsKey(title)) {
            valueMap.removeAll(title);
        }
        valueMap.put(title, sum);
        updateReturnModelType(config.getUuid(), title, sum, 0);
        // The picked list lets deselectPickerTvs remove these options' entries later.
        linarLayout.setPickerList(selected);
        // The suffix is appended unless it is empty or the literal text null. For example, "AB"
        // with suffix "m" shows "ABm".
        linarLayout.setText(sum + (TextUtils.isEmpty(suffix) || suffix.equals("null") ? "" : suffix) + "");
        linarLayout.setBackgroundResource(R.drawable.shape_oval_red);
        linarLayout.setTextColor(context.getResources().getColor(R.color.red4));
        LinearLayout parentView = (LinearLayout) linarLayout.getParent();
        selectedCount++;
        updateTitle(selectedCount);
        linarLayout.setSelected(true);
    }

    /**
     * Animates the mask alpha between 0 and 0.5 over 350, upward for show and downward for hide.
     * After a hide finishes, the mask is also set to GONE.
     */
    private void animateMask(boolean isShow) {
        maskProgress = 0f;
        ValueAnimatorHelper mv = new ValueAnimatorHelper();
        if (isShow) {
            mv.configure(0f, 0.5f, 350);
        } else {
            mv.configure(0.5f, 0f, 350);
        }
        mv.setUpdateListener(new ValueAnimatorHelper.AnimationUpdateListener() {
            @Override
            public void onUpdate(float progress) {
                maskProgress = progress;
                Logger.d("progress:" + progress);
                setMaskAlpha(maskProgress);
            }
        });
        mv.setEndListener(new ValueAnimatorHelper.AnimationEndListener() {
            @Override
            public void onEnd(Animator animation) {
                if (!isShow) {
                    maskView.setVisibility(View.GONE);
                }
            }
        });
        mv.start();
    }

    /**
     * Runs on every animation frame, so the mask stays visible through both animations until the
     * hide end listener sets it gone.
     */
    private void setMaskAlpha(float progress) {
        maskView.setVisibility(View.VISIBLE);
        maskView.setAlpha(progress);
    }

    /**
     * Creates a toggle cell itemWidth wide and 40 dp high. If its uuid was chosen earlier, a
     * simulated click selects it during the build. In a single-choice group, a later prefilled
     * cell therefore replaces an earlier one.
     */
    private void addSingleValueTv(final UnitConfig config, final UnitConfigItem item, final String title, final LinearLayout columnLinarLayout, final LinearLayout linarLayout, int itemWidth, String name, final int multiple) {
        final DefaultValueTv subTv = new DefaultValueTv(context, name);
        subTv.setUnitConfigItem(item);
        subTv.setRootTitle(title);
        subTv.setTextColor(context.getResources().getColor(R.color.text_dark_primary));
        subTv.setBackgroundResource(R.drawable.shape_oval_solid_gray);
        subTv.setTextSize(14);
        subTv.setSingleLine();
        subTv.setEllipsize(TextUtils.TruncateAt.END); // 超出部分用...表示
        subTv.setGravity(Gravity.CENTER);
        subTv.setText(name);
        LinearLayout.LayoutParams subTvPa = new LinearLayout.LayoutParams(itemWidth, DisplayUtils.dpToPxRounded(40));
        subTvPa.setMargins(0, 0, DisplayUtils.dpToPxRounded(1), 0);
        subTv.setLayoutParams(subTvPa);
        subTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onValueTvClicked(config, subTv, multiple, columnLinarLayout, item, title);
            }
        });
        linarLayout.addView(subTv);
        ContextUtils.resetFocus(completeTv);
        if (chosenUuids.contains(item.getUuid())) {
            onValueTvClicked(config, subTv, multiple, columnLinarLayout, item, title);
        }
    }

    /**
     * Sets the value and type of the first return model keyed by this title. It is replaced by a
     * new model at the end of the list that keeps the old uuid. If no model has the title, one is
     * appended with the given uuid. The list is created when null.
     */
    private void updateReturnModelType(int uuid, String title, String sum, int type) {
        boolean isFound = false;
        if (returnModels == null) {
            returnModels = new ArrayList<>();
        }
        if (returnModels.size() > 0) {
            List<UnitDetailReturnModel> temps = new ArrayList<>();
            // The loop runs over a copy so the list can be changed inside it.
            temps.addAll(returnModels);
            for (UnitDetailReturnModel item : temps) {
                if (item.getKey() != null && item.getKey().equals(title)) {
                    UnitDetailReturnModel model = new UnitDetailReturnModel();
                    model.setUuid(item.getUuid());
                    model.setKey(title);
                    model.setValue(sum);
                    model.setType(type);
                    if (returnModels.contains(item)) {
                        returnModels.remove(item);
                    }
                    returnModels.add(model);
                    isFound = true;
                    break;
                }
            }
        }
        if (!isFound) {
            UnitDetailReturnModel model = new UnitDetailReturnModel();
            model.setUuid(uuid);
            model.setKey(title);
            model.setValue(sum);
            model.setType(type);
            returnModels.add(model);
        }
    }

    /**
     * Adds or removes one name in the space-separated value of the title's return model, for
     * multiple-choice toggles. Adding appends " name" unless the name already occurs: "A B" plus
     * "C" gives "A B C". Removing deletes " name" if present, else every occurrence of the name:
     * removing "B" from "A B C" gives "A C", and removing "A" gives " B C". Models built here
     * carry no type.
     */
    private void updateReturnModelValue(int uuid, String title, String sum, boolean off) {
        boolean isFound = false;
        if (returnModels == null) {
            returnModels = new ArrayList<>();
        }
        if (returnModels.size() > 0) {
            List<UnitDetailReturnModel> temps = new ArrayList<>();
            temps.addAll(returnModels);
            for (UnitDetailReturnModel item : temps) {
                if (item.getKey() != null && item.getKey().equals(title)) {
                    UnitDetailReturnModel model = new UnitDetailReturnModel();
                    model.setUuid(item.getUuid());
                    model.setKey(title);
                    if (!off) {
                        if (!item.getValue().contains(sum)) {
                            sum = item.getValue() + " " + sum;
                        }
                    } else {
                        if (item.getValue().contains(" " + sum)) {
                            sum = item.getValue().replace(" " + sum, "");
                        } else if (item.getValue().contains(sum)) {
                            sum = item.getValue().replace(sum, "");
                        }
                    }
                    model.setValue(sum);
                    if (returnModels.contains(item)) {
                        returnModels.remove(item);
                    }
                    returnModels.add(model);
                    isFound = true;
                    break;
                }
            }
        }
        // With no model for the title, a new one holding the name as given is added, whether
        // adding or removing.
        if (!isFound) {
            UnitDetailReturnModel model = new UnitDetailReturnModel();
            model.setUuid(uuid);
            model.setKey(title);
            model.setValue(sum);
            returnModels.add(model);
        }
    }

    /**
     * Handles a toggle tap. Single choice (multiple 0) resets the whole group first, which also
     * unselects this cell if it was on. An off cell is then selected: the title's values are
     * replaced and its return model becomes the name with type 2. An on cell stays off and its
     * value is blanked. Example: with A on, tapping B takes one off for A and adds one for B, so
     * the count is unchanged.
     */
    private void onValueTvClicked(UnitConfig config, DefaultValueTv subTv, int multiple,
                                  LinearLayout columnLinarLayout, UnitConfigItem item, String title) {
        final boolean selected = subTv.isSelected();
        if (multiple == 0) { // 单选
            deselectPickerTvs(columnLinarLayout);
            deselectEditViews(columnLinarLayout);
            if (!selected) {
                setTvSelectedAndCount(subTv, true);
                if (valueMap.containsKey(title)) {
                    valueMap.removeAll(title);
                }
                updateReturnModelType(config.getUuid(), title, item.getName(), 2);
                valueMap.put(title, item.getName());

                List<String> tempChoosenValues = new ArrayList<>();
                tempChoosenValues.add(item.getName());
                selectedByUuid.put(item.getUuid(), createChooseItem(item.getUuid(), config.getUuid(), 0, Collections.<String>emptyList(), config.getUnitType()));
            } else {
                // Type 2 is kept even when the value is blanked.
                updateReturnModelType(config.getUuid(), title, "", 2);
                valueMap.removeValue(title, item.getName());
                selectedByUuid.remove(item.getUuid());
            }

        } else { // 多选 Multiple select true
            // Multiple choice toggles only this cell and edits the space-separated value instead
            // of replacing it.
            if (!selected) {
                updateReturnModelValue(config.getUuid(), title, item.getName(), false);
                valueMap.put(title, item.getName());

                List<String> tempChoosenValues = new ArrayList<>();
                tempChoosenValues.add(item.getName());
                selectedByUuid.put(item.getUuid(), createChooseItem(item.getUuid(), config.getUuid(), 0, Collections.<String>emptyList(), config.getUnitType()));
            } else {
                updateReturnModelValue(config.getUuid(), title, item.getName(), true);
                valueMap.removeValue(title, item.getName());
                selectedByUuid.remove(item.getUuid());
            }

            // Styling only. The count for multiple choice is handled per group below.
            setTvSelected(subTv, !selected);
            int selectedSum = countSelected(columnLinarLayout);
            // The group adds one to the count when it goes from nothing recorded to some selected.
            // It removes one when its live count reaches 0, and taps in between leave the count
            // alone. Example: A on adds one, B on adds nothing, then A and B off removes one.
            if (groupCounts.get(title) == null || groupCounts.get(title) == 0) {
                selectedCount++;
                groupCounts.put(title, selectedSum);
                updateTitle(selectedCount);
            } else {
                if (selectedSum == 0) {
                    selectedCount--;
                    groupCounts.put(title, 0);
                    updateTitle(selectedCount);
                }
            }
        }

        ContextUtils.resetFocus(completeTv);
    }

    /**
     * Shows the plain title when count is 0, otherwise the title with count/total, such as 3/8.
     */
    private void updateTitle(int count) {
        if (count == 0) {
            titlerTv.setText("房屋详情");
        } else {
            titlerTv.setText("房屋详情（" + count + "/" + totalCount + "）");
        }
    }

    /**
     * Creates a one-line edit field labelled with the item name, using the item's regex and its
     * suffix as the placeholder. Its focus listener commits the text on focus loss and prepares
     * the field on focus gain. A chosen uuid with non-blank stored text is filled in during the
     * build.
     */
    private void addEditView(UnitConfig config, UnitConfigItem item, final String title, final LinearLayout columnLinarLayout, final LinearLayout linarLayout, int itemWidth, String name, String suffix, String regex) {
        final String editViewVal = name;
        final EditView editView = new EditView(context);
        editView.setUnitConfigItem(item);
        editView.setRootTitle(title);
        editView.setTvText(editViewVal);
        if (!TextUtils.isEmpty(regex)) {
            editView.setRegex(regex);
        }
        if (!TextUtils.isEmpty(suffix)) {
            editView.setTvPlaceholderText(suffix);
        }
        LinearLayout.LayoutParams editViewParams = new LinearLayout.LayoutParams(itemWidth, DisplayUtils.dpToPxRounded(40));
        editViewParams.setMargins(0, 0, DisplayUtils.dpToPxRounded(1), 0);
        editView.setLayoutParams(editViewParams);
        editView.setEditFocusChangeListener(new EditView.EditFocusChangeListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                // On focus loss, the title's values become the field text, even when empty, and
                // the return model gets it with type 0. Non-empty text stores the edit entry and
                // counts the field once. Empty text removes the entry, uncounts the field if it
                // was counted, and shrinks it back to itemWidth.
                if (!hasFocus) {
                    String editStr = editView.getEdittextView().getText().toString();
                    List<String> values = new ArrayList<>();
                    values.add(editStr);
                    if (valueMap.containsKey(title)) {
                        valueMap.removeAll(title);
                    }
                    valueMap.put(title, editStr);
                    // This runs on every focus loss, so an emptied field leaves an empty-valued
                    // return model, which collectReturnModels drops on confirm.
                    updateReturnModelType(config.getUuid(), title, editStr, 0);
                    if (!TextUtils.isEmpty(editStr)) {
                        editItemsByUuid.put(item.getUuid(), createChooseItem(item.getUuid(), config.getUuid(), 0, values, config.getUnitType()));
                        if (!editView.isSelected()) {
                            selectedCount++;
                            updateTitle(selectedCount);
                            editView.setSelected(true);
                        }
                    } else {
                        if (editItemsByUuid.containsKey(item.getUuid())) {
                            editItemsByUuid.remove(item.getUuid());
                        }
                        if (editView.isSelected()) {
                            selectedCount--;
                            updateTitle(selectedCount);
                            editView.setSelected(false);
                        }
                        LinearLayout.LayoutParams editViewParams = new LinearLayout.LayoutParams(itemWidth, DisplayUtils.dpToPxRounded(40));
                        editViewParams.setMargins(0, 0, DisplayUtils.dpToPxRounded(1), 0);
                        editView.setLayoutParams(editViewParams);
                    }
                } else {
                    // Keyboard codes 0 and 1 both give a decimal number pad, 2 gives a URI text
                    // keyboard, and any other value gives plain text.
                    int keyboardChoose = item.getKeyboard();
                    if (keyboardChoose == 0) {
                        editView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else if (keyboardChoose == 1) {
                        editView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else if (keyboardChoose == 2) {
                        editView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                    } else {
                        editView.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    // Widening also resets this group's toggles and pickers, so focusing an edit
                    // field clears them.
                    layoutEditView(editView, columnLinarLayout);
                    KeyboardUtils.showKeyboard(context, editView.getEdittextView());
                }
            }


        });
        linarLayout.addView(editView);
        ContextUtils.resetFocus(completeTv);
        // Prefill joins the stored values with no separator. collectValues may fall back to the
        // item's own name when no text was stored. A blank result leaves the field empty and
        // uncounted.
        if (chosenUuids.contains(item.getUuid())) {
            List<String> values = collectValues(item.getUuid());
            String joinStr = "";
            for (int i = 0; i < values.size(); i++) {
                joinStr += values.get(i);
            }
            if (!TextUtils.isEmpty(joinStr.trim())) {
                // Also resets toggles and pickers of this group that were prefilled before this
                // field.
                layoutEditView(editView, columnLinarLayout);
                List<String> tempValues = new ArrayList<>();
                tempValues.add(joinStr);
                editItemsByUuid.put(item.getUuid(), createChooseItem(item.getUuid(), config.getUuid(), 0, tempValues, config.getUnitType()));

                if (valueMap.containsKey(title)) {
                    valueMap.removeAll(title);
                }
                valueMap.put(title, joinStr);
                updateReturnModelType(config.getUuid(), title, joinStr, 0);
                selectedCount++;
                updateTitle(selectedCount);
                editView.setEditTextWithoutFoces(joinStr);
                editView.setSelected(true);
            }
        }
    }

    /**
     * Only when the field is the last cell of its row is it widened to fill the rest of the row,
     * with width = 4 - n + itemWidth * (5 - n) for n cells in the row. With itemWidth 249, n = 2
     * gives 2 + 747 = 749 px and n = 4 gives 249 px, its normal width. The group's toggles and
     * pickers are then reset.
     */
    private void layoutEditView(EditView editView, LinearLayout columnLinarLayout) {
        LinearLayout linarLayout = (LinearLayout) editView.getParent();
        if (linarLayout.getChildAt(linarLayout.getChildCount() - 1) instanceof EditView) {
            if (linarLayout.getChildAt(linarLayout.getChildCount() - 1).equals(editView)) {
                int childViewCount = 4 - linarLayout.getChildCount() + itemWidth * (5 - linarLayout.getChildCount());
                int h = DisplayUtils.dpToPxRounded(40);
                LinearLayout.LayoutParams editViewParams = new LinearLayout.LayoutParams(childViewCount, h);
                editViewParams.setMargins(0, 0, DisplayUtils.dpToPxRounded(1), 0);
                editView.setLayoutParams(editViewParams);
            }
        }
        deselectPickerTvs(columnLinarLayout);
    }

    /**
     * Multi-line counterpart of addEditView, widened to three lines high. On focus loss with empty
     * text, the entry is removed only when the field was counted.
     */
    private void addMultiEditView(UnitConfig config, UnitConfigItem item, final String title, final LinearLayout columnLinarLayout, final LinearLayout linarLayout, int itemWidth, String name, String suffix, String regex) {
        final String editViewVal = name;
        final MultiEditView editView = new MultiEditView(context);
        editView.setUnitConfigItem(item);
        editView.setRootTitle(title);
        editView.setTvText(editViewVal);
        if (!TextUtils.isEmpty(regex)) {
            editView.setRegex(regex);
        }
        if (!TextUtils.isEmpty(suffix)) {
            editView.setTvPlaceholderText(suffix);
        }
        LinearLayout.LayoutParams editViewParams = new LinearLayout.LayoutParams(itemWidth, DisplayUtils.dpToPxRounded(40));
        int padding = DisplayUtils.dpToPxRounded(5);
        editViewParams.setMargins(0, 0, 1, 0);
        editView.setLayoutParams(editViewParams);
        editView.setEditFocusChangeListener(new MultiEditView.OnEditFocusChangeListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (!hasFocus) {
                    String editStr = editView.getEdittextView().getText().toString();
                    List<String> values = new ArrayList<>();
                    values.add(editStr);
                    if (valueMap.containsKey(title)) {
                        valueMap.removeAll(title);
                    }
                    valueMap.put(title, editStr);
                    updateReturnModelType(config.getUuid(), title, editStr, 0);
                    if (!TextUtils.isEmpty(editStr)) {
                        if (editItemsByUuid.containsKey(item.getUuid())) {
                            editItemsByUuid.remove(item.getUuid());
                        }
                        editItemsByUuid.put(item.getUuid(), createChooseItem(item.getUuid(), config.getUuid(), 0, values, config.getUnitType()));
                        if (!editView.isSelected()) {
                            selectedCount++;
                            updateTitle(selectedCount);
                            editView.setSelected(true);
                        }
                    } else {
                        if (editView.isSelected()) {
                            if (editItemsByUuid.containsKey(item.getUuid())) {
                                editItemsByUuid.remove(item.getUuid());
                            }
                            selectedCount--;
                            updateTitle(selectedCount);
                            editView.setSelected(false);
                        }
                        LinearLayout.LayoutParams editViewParams = new LinearLayout.LayoutParams(itemWidth, DisplayUtils.dpToPxRounded(40));
                        editViewParams.setMargins(0, 0, DisplayUtils.dpToPxRounded(1), 0);
                        editView.setLayoutParams(editViewParams);
                    }
                } else {
                    // Always a multi-line text keyboard, unlike the one-line field, which follows
                    // the item's keyboard code.
                    editView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    layoutMultiEditView(editView, columnLinarLayout);
                    KeyboardUtils.showKeyboard(context, editView.getEdittextView());
                }
            }
        });
        linarLayout.addView(editView);
        ContextUtils.resetFocus(completeTv);
        // Prefilled the same way as the one-line field, including the reset of earlier prefilled
        // toggles and pickers in the group.
        if (chosenUuids.contains(item.getUuid())) {
            List<String> values = collectValues(item.getUuid());
            String joinStr = "";
            for (int i = 0; i < values.size(); i++) {
                joinStr += values.get(i);
            }
            if (!TextUtils.isEmpty(joinStr.trim())) {
                layoutMultiEditView(editView, columnLinarLayout);
                List<String> tempValues = new ArrayList<>();
                tempValues.add(joinStr);
                editItemsByUuid.put(item.getUuid(), createChooseItem(item.getUuid(), config.getUuid(), 0, tempValues, config.getUnitType()));

                if (valueMap.containsKey(title)) {
                    valueMap.removeAll(title);
                }
                valueMap.put(title, joinStr);
                updateReturnModelType(config.getUuid(), title, joinStr, 0);
                selectedCount++;
                updateTitle(selectedCount);
                editView.setEditTextWithoutFoces(joinStr);
                editView.setSelected(true);
            }
        }
    }

    /**
     * Same width rule as layoutEditView, with a height of three 40 dp lines, that is 120 dp.
     */
    private void layoutMultiEditView(MultiEditView editView, LinearLayout columnLinarLayout) {
        LinearLayout linarLayout = (LinearLayout) editView.getParent();
        if (linarLayout.getChildAt(linarLayout.getChildCount() - 1) instanceof MultiEditView) {
            if (linarLayout.getChildAt(linarLayout.getChildCount() - 1).equals(editView)) {
                int childViewCount = 4 - linarLayout.getChildCount() + itemWidth * (5 - linarLayout.getChildCount());
                int h = (DisplayUtils.dpToPxRounded(40)) * 3;
                LinearLayout.LayoutParams editViewParams = new LinearLayout.LayoutParams(childViewCount, h);
                editViewParams.setMargins(0, 0, DisplayUtils.dpToPxRounded(1), 0);
                editView.setLayoutParams(editViewParams);
            }
        }
        deselectPickerTvs(columnLinarLayout);
    }

    /**
     * Sets the selected look and flag without changing selectedCount. Used by multiple-choice
     * toggles, whose count is kept per group.
     */
    private void setTvSelected(TextView view, boolean selected) {
        if (selected) {
            view.setBackgroundResource(R.drawable.shape_oval_red);
            view.setTextColor(context.getResources().getColor(R.color.red4));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.text_dark_primary));
            view.setBackgroundResource(R.drawable.shape_oval_solid_gray);
        }
        view.setSelected(selected);
    }


    /**
     * Counts the selected TextViews, DefaultValueTv cells included, in the rows of one group
     * block.
     */
    private int countSelected(LinearLayout columnLinarLayout) {
        int selected = 0;
        int rows = columnLinarLayout.getChildCount();
        for (int m = 0; m < rows; m++) {
            View rowChild = columnLinarLayout.getChildAt(m);
            if (rowChild instanceof LinearLayout) {
                for (int y = 0; y < ((LinearLayout) rowChild).getChildCount(); y++) {
                    if (((LinearLayout) rowChild).getChildAt(y) instanceof TextView) {
                        TextView subTv = (TextView) ((LinearLayout) rowChild).getChildAt(y);
                        if (subTv.isSelected()) {
                            selected++;
                        }
                    }
                }
            }
        }
        return selected;
    }

    /**
     * Like setTvSelected, but also moves selectedCount by one and refreshes the title. Calling it
     * twice with the same flag moves the count twice.
     */
    private void setTvSelectedAndCount(TextView view, boolean selected) {
        if (selected) {
            view.setBackgroundResource(R.drawable.shape_oval_red);
            view.setTextColor(context.getResources().getColor(R.color.red4));
            selectedCount++;
        } else {
            view.setTextColor(context.getResources().getColor(R.color.text_dark_primary));
            view.setBackgroundResource(R.drawable.shape_oval_solid_gray);
            selectedCount--;
        }
        updateTitle(selectedCount);
        view.setSelected(selected);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden through the application context before the dialog window is
        // removed.
        KeyboardUtils.hideKeyboard(IApplicationLike.getContext(), completeTv);
        super.dismiss();
    }

    /**
     * Returns the stored values for a uuid: those of the first chosen item with that uuid whose
     * values, joined, are non-empty. Failing that, it returns the name of the first config entry
     * with that uuid, searching option children for picker items and the item itself otherwise. If
     * neither is found, it returns an empty list.
     */
    private ArrayList<String> collectValues(int uuid) {
        ArrayList<String> items = new ArrayList<String>();
        if (chosenItems != null && chosenItems.size() > 0) {
            for (int i = 0; i < chosenItems.size(); i++) {
                UnitDetailChooseItem item = chosenItems.get(i);
                if (item.getUuid() == uuid) {
                    String conitain = "";
                    for (String value : item.getValue()) {
                        conitain += value;
                    }
                    if (!TextUtils.isEmpty(conitain)) {
                        items.addAll(item.getValue());
                        break;
                    }
                }
            }
        }

        if (items.size() <= 0) {
            // Any exception in the fallback search, such as a null list, ends it. The list is
            // still empty at that point, since each match breaks out right after adding.
            try {
                outer_:
                for (int i = 0; i < unitConfigs.size(); i++) {
                    UnitConfig unitConfig = unitConfigs.get(i);
                    if (unitConfig.getItem() != null) {
                        List<UnitConfigItem> items_config = unitConfig.getItem();
                        for (int j = 0; j < items_config.size(); j++) {
                            if (items_config.get(j).getType() == 1) {
                                List<UnitConfigItem> selectItem = items_config.get(j).getSelectItems();
                                for (int k = 0; k < selectItem.size(); k++) {
                                    List<UnitConfigItem> selectItemItem = selectItem.get(k).getItem();
                                    for (int y = 0; y < selectItemItem.size(); y++) {
                                        if (selectItemItem.get(y).getUuid() != null) {
                                            // Comparing an Integer with an int unboxes it, so
                                            // values are compared rather than references.
                                            if (selectItemItem.get(y).getUuid() == uuid) {
                                                items.add(selectItemItem.get(y).getName());
                                                break outer_;
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (items_config.get(j).getUuid() != null) {
                                    if (items_config.get(j).getUuid() == uuid) {
                                        items.add(items_config.get(j).getName());
                                        break outer_;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }

        return items;
    }

    /**
     * Orders return models by uuid ascending. A null uuid throws NullPointerException here.
     */
    static class ModelUuidComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            UnitDetailReturnModel model1 = (UnitDetailReturnModel) o1;
            UnitDetailReturnModel model2 = (UnitDetailReturnModel) o2;
            return model1.getUuid().compareTo(model2.getUuid());
        }
    }

    /**
     * Called once complete is tapped, with the chosen items sorted by uuid, the return items, the
     * selected count and the total group count.
     */
    public interface ConfirmListener {

        void onConfirm(ArrayList<UnitDetailChooseItem> chosenSet, ArrayList<UnitDetailReturnItem> additionalInfoSet, int selectedCount, int totalCount);

    }
}
