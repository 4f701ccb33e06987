/*
 * The constructor sets up the window, binds the views, wires the edit fields and then fills them
 * from the caller's bean or from a saved draft. This order is needed because each later step reads
 * views bound in setupWindow. Three toggle views ("no unit", "single layer", "no door") stand in
 * for their fields: selecting one resets its field, and touching a field deselects its toggle.
 * submit upper-cases the field text into locateCommu, works out a type flag and posts a
 * DetailPayload. A dismiss without a submit saves the fields as a draft. locateCommu,
 * totalLayerText and submitted are the state shared across these steps.
 */
package com.zennevex.agent.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.UnitLocateCommu;
import com.zennevex.agent.event.DetailPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.retrofit.service.ApiBase;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.utils.PrefsUtils;
import com.zennevex.agent.utils.UpperCaseTransformationMethod;

/**
 * Bottom-anchored dialog for entering building, unit, current and total layer, and door. A
 * completed entry is posted through EventBusHelper. Unsubmitted state is kept in preferences under
 * KEY_TEMP_FLOOR_DATA and KEY_TEMP_TOTAL_LAYER and restored only when the caller passes no data.
 */
public class InputFloorDialog extends Dialog implements EditModelView.OnClickViewListener {
     /**
      * Holds the draft UnitLocateCommu as JSON from ApiBase's Gson. An empty string means there is
      * no draft.
      */
     private static final String KEY_TEMP_FLOOR_DATA = "key_temp_floor_data";
     /**
      * The total layer is saved under its own key because the draft bean built in saveTempData has
      * no total-layer value.
      */
     private static final String KEY_TEMP_TOTAL_LAYER = "key_temp_total_layer";

     @Bind(R.id.tv_clear)
     TextView mTvClear;
     @Bind(R.id.tv_complete)
     TextView mTvComplete;
     @Bind(R.id.emv_floor)
     EditModelView mEmvFloor;
     @Bind(R.id.emv_unit)
     EditModelView mEmvUnit;
     @Bind(R.id.tv_no_unit)
     TextView mTvNoUnit;
     @Bind(R.id.emv_cur_layer)
     EditModelView mEmvCurLayer;
     @Bind(R.id.emv_total_layer)
     EditModelView mEmvTotalLayer;
     @Bind(R.id.tv_single_layer)
     TextView mTvSingleLayer;
     @Bind(R.id.emv_door)
     EditModelView mEmvDoor;
     @Bind(R.id.tv_no_door)
     TextView mTvNoDoor;
     @Bind(R.id.scroll_layout)
     ScrollView mScrollLayout;

     /**
      * The caller's bean, changed in place by onClick and submit until populateFromData or
      * clearAll replaces it with another instance. It is nulled on a dismiss without a submit.
      */
     private UnitLocateCommu locateCommu;
     /**
      * Set by submit before it calls dismiss, so that dismiss skips saving a draft.
      */
     private boolean submitted;
     /**
      * Total-layer text, kept apart from the bean and sent as the payload's remark. The
      * single-layer toggle clears it.
      */
     private String totalLayerText;
     /**
      * Used by submit to hide the keyboard. It is nulled on a dismiss without a submit.
      */
     private Context context;

     /**
      * bean must not be null, because populateFromData calls its getters straight away.
      * requestWindowFeature has to come before setContentView, and setContentView before
      * setupWindow, whose ButterKnife.bind call needs the inflated layout.
      */
     public InputFloorDialog(Context context, UnitLocateCommu bean, String texts) {
          super(context);
          this.context = context;
          this.locateCommu = bean;
          this.totalLayerText = texts;
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          setContentView(R.layout.dialog_input_floor);
          setupWindow();
          setupEditViews();
          populateFromData();
     }

     private void setupEditViews() {
          mEmvFloor.setOnClickViewListener(this);
          mEmvUnit.setOnClickViewListener(this);
          mEmvCurLayer.setOnClickViewListener(this);
          mEmvTotalLayer.setOnClickViewListener(this);
          mEmvDoor.setOnClickViewListener(this);

          // Caps on input length: 20 characters for the building, 10 for the unit and door, and 5
          // for each layer.
          limitInput(mEmvFloor, 20);
          limitInput(mEmvUnit, 10);
          limitInput(mEmvCurLayer, 5);
          limitInput(mEmvTotalLayer, 5);
          limitInput(mEmvDoor, 10);

          // The first four fields show a Next key, and only the door field shows Done.
          mEmvFloor.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
          mEmvFloor.getEditText().setNextFocusForwardId(mEmvUnit.getEditText().getNextFocusForwardId());
          mEmvUnit.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
          mEmvUnit.getEditText().setNextFocusForwardId(mEmvCurLayer.getEditText().getNextFocusForwardId());
          mEmvCurLayer.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
          mEmvCurLayer.getEditText().setNextFocusForwardId(mEmvTotalLayer.getEditText().getNextFocusForwardId());
          mEmvTotalLayer.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
          mEmvTotalLayer.getEditText().setNextFocusForwardId(mEmvDoor.getEditText().getNextFocusForwardId());
          mEmvDoor.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
          // Done on the door field submits just as the complete button does. Returning true
          // consumes the action, and any other action returns false so default handling runs.
          mEmvDoor.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
               @Override
               public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean isDone = false;
                    if(actionId == EditorInfo.IME_ACTION_DONE) {
                         submit();
                         isDone = true;
                    }
                    return isDone;
               }
          });
          setupScrollLayout();
     }

     private void setupScrollLayout() {
          // Letting the scroll view take focus before its children, even in touch mode, gives
          // focus somewhere to go when the user taps blank space.
          mScrollLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
          mScrollLayout.setFocusable(true);
          mScrollLayout.setFocusableInTouchMode(true);
          mScrollLayout.setOnTouchListener(new View.OnTouchListener() {
               @Override
               public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                         case MotionEvent.ACTION_UP:
                              // On finger lift the scroll view requests focus, which takes focus
                              // away from the active edit field. Returning false leaves the event
                              // unconsumed, so scrolling still works.
                              v.requestFocusFromTouch();
                              break;
                    }
                    return false;
               }
          });

     }

     private void populateFromData() {
          // The draft is restored only when the caller's four bean fields and the total-layer text
          // are all empty. For example, a bean with only a building name set ignores the draft.
          if(TextUtils.isEmpty(locateCommu.getBuildName())
                  && TextUtils.isEmpty(locateCommu.getCellName())
                  && TextUtils.isEmpty(locateCommu.getFloorNum())
                  && TextUtils.isEmpty(locateCommu.getRoomNum())
                  && TextUtils.isEmpty(totalLayerText)) {
               String floor = PrefsUtils.getString(ContextUtils.getContext(), KEY_TEMP_FLOOR_DATA, "");
               if (!TextUtils.isEmpty(floor)) {
                    // A stored draft replaces locateCommu as a new instance, and the total layer
                    // is read from its own key. If no draft is stored, the caller's empty bean
                    // stays.
                    locateCommu = ApiBase.getGson().fromJson(floor, UnitLocateCommu.class);
                    totalLayerText = PrefsUtils.getString(ContextUtils.getContext(), KEY_TEMP_TOTAL_LAYER, "");
               }
          }
          String floorLocate = locateCommu.getBuildName();
          String unitLocate = locateCommu.getCellName();
          String curLayer = locateCommu.getFloorNum();
          String door = locateCommu.getRoomNum();
          // Each field is filled only for a non-empty value, so a blank value leaves the field in
          // its reset state.
          if (!TextUtils.isEmpty(floorLocate)) {
               mEmvFloor.setData(floorLocate);
          }
          // The toggle's label, upper-cased, is the marker value stored in the bean. A match
          // selects the toggle instead of filling the field.
          if (!TextUtils.isEmpty(unitLocate)) {
               // unitLocate可能是一个单元名 可能是'无单元'
               if (TextUtils.equals(mTvNoUnit.getText().toString().toUpperCase(), unitLocate)) {
                    mTvNoUnit.setSelected(true);
               } else {
                    mEmvUnit.setData(unitLocate);
               }
          }
          if (!TextUtils.isEmpty(curLayer)) {
               // 判断是不是单层
               if (TextUtils.equals(mTvSingleLayer.getText().toString().toUpperCase(), curLayer)) {
                    mTvSingleLayer.setSelected(true);
               } else {
                    mEmvCurLayer.setData(curLayer);
                    // The total layer is shown only when the current layer holds a real value, not
                    // the single-layer marker.
                    if (!TextUtils.isEmpty(totalLayerText)) {
                         mEmvTotalLayer.setData(totalLayerText);
                    }
               }
          }
          if (!TextUtils.isEmpty(door)) {
               // 判断是不是无门牌号
               if (TextUtils.equals(mTvNoDoor.getText().toString().toUpperCase(), door)) {
                    mTvNoDoor.setSelected(true);
               } else {
                    mEmvDoor.setData(door);
               }
          }
     }

     private void setupWindow() {
          WindowManager.LayoutParams params = getWindow().getAttributes();
          // Full width and content height at the bottom of the screen form a bottom sheet.
          params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          params.width = ViewGroup.LayoutParams.MATCH_PARENT;
          getWindow().setAttributes(params);
          getWindow().setGravity(Gravity.BOTTOM);
          getWindow().setWindowAnimations(R.style.AnimBottom);
          getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
          // Bound here, after setContentView in the constructor and before setupEditViews uses the
          // fields.
          ButterKnife.bind(this);
          setCancelable(true);
          // Back and taps outside both cancel the dialog, and cancelling ends in dismiss, which
          // saves the draft.
          setCanceledOnTouchOutside(true);
          // ADJUST_RESIZE shrinks the window above the keyboard, and the scroll view lets hidden
          // fields be scrolled into view.
          getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
     }

     @OnClick({R.id.tv_clear, R.id.tv_complete, R.id.tv_no_unit, R.id.tv_single_layer, R.id.tv_no_door})
     public void onClick(View view) {
          switch (view.getId()) {
               case R.id.tv_clear:
                    clearAll();
                    break;
               case R.id.tv_complete:
                    submit();
                    break;
               case R.id.tv_no_unit:
                    // Each toggle resets its paired field, flips its selection and writes its
                    // label as the marker into the bean.
                    mEmvUnit.reset();
                    mTvNoUnit.setSelected(!mTvNoUnit.isSelected());
                    ContextUtils.resetFocus(mTvComplete);
                    // The marker is written even when this tap deselects the toggle. While the
                    // toggle is off, submit overwrites the cell name with the field text, so the
                    // marker does not reach the payload then.
                    locateCommu.setCellName(mTvNoUnit.getText().toString().toUpperCase());
                    break;
               case R.id.tv_single_layer:
                    mEmvCurLayer.reset();
                    mEmvTotalLayer.reset();
                    mTvSingleLayer.setSelected(!mTvSingleLayer.isSelected());
                    ContextUtils.resetFocus(mTvComplete);
                    // A single-layer building has no total layer, so the text is cleared along
                    // with both layer fields.
                    totalLayerText = "";
                    locateCommu.setFloorNum(mTvSingleLayer.getText().toString().toUpperCase());
                    break;
               case R.id.tv_no_door:
                    mEmvDoor.reset();
                    mTvNoDoor.setSelected(!mTvNoDoor.isSelected());
                    ContextUtils.resetFocus(mTvComplete);
                    locateCommu.setRoomNum(mTvNoDoor.getText().toString().toUpperCase());
                    break;
               default:
                    break;
          }
     }

     /**
      * type starts at 0 and becomes 1 if any field holds text or any toggle is selected. For
      * example, all fields empty with no toggle gives 0, and only "no door" selected gives 1.
      */
     private void submit() {
          int type = 0;
          // Set before dismiss runs at the end, so that no draft is saved over the submitted
          // entry.
          submitted = true;
          // The draft is emptied because this entry is being submitted.
          PrefsUtils.putString(ContextUtils.getContext(), KEY_TEMP_FLOOR_DATA, "");
          String floor = mEmvFloor.getEditText().getText().toString().toUpperCase();
          // The building name is always written, even when empty, because it has no toggle.
          locateCommu.setBuildName(floor);
          if(!TextUtils.isEmpty(floor)) {
               type = 1;
          }
          if(!mTvNoUnit.isSelected()) {
               String unit = mEmvUnit.getEditText().getText().toString().toUpperCase();
               locateCommu.setCellName(unit);
               if(!TextUtils.isEmpty(unit)) {
                    type = 1;
               }
          } else {
               type = 1;
          }
          if(!mTvSingleLayer.isSelected()) {
               String curLayer = mEmvCurLayer.getEditText().getText().toString().toUpperCase();
               locateCommu.setFloorNum(curLayer);
               totalLayerText = mEmvTotalLayer.getEditText().getText().toString().toUpperCase();
               if(!TextUtils.isEmpty(curLayer) || !TextUtils.isEmpty(totalLayerText)) {
                    type = 1;
               }
          } else {
               type = 1;
          }
          if(!mTvNoDoor.isSelected()) {
               String door = mEmvDoor.getEditText().getText().toString().toUpperCase();
               locateCommu.setRoomNum(door);
               if(!TextUtils.isEmpty(door)) {
                    type = 1;
               }
          } else {
               type = 1;
          }
          locateCommu.setType(type);
          // Payload fields carry the entry: name holds the building, title the unit, content the
          // current layer, url the door and remark the total layer.
          DetailPayload payload = new DetailPayload();
          payload.name = locateCommu.getBuildName();
          payload.title = locateCommu.getCellName();
          payload.content = locateCommu.getFloorNum();
          payload.url = locateCommu.getRoomNum();
          payload.remark = totalLayerText;
          payload.status = 1;
          payload.flagged = true;
          EventBusHelper.post(payload);
          // The keyboard is hidden while the view is still attached, before dismiss.
          KeyboardUtils.hideKeyboard(context, mTvComplete);
          dismiss();
     }

     /**
      * Resets every toggle and field, and replaces locateCommu with a new empty bean so the
      * caller's bean is no longer changed. Only the floor draft key is emptied, but
      * populateFromData reads the total-layer key only when a floor draft exists.
      */
     private void clearAll() {
          mTvNoDoor.setSelected(false);
          mTvSingleLayer.setSelected(false);
          mTvNoUnit.setSelected(false);
          mEmvFloor.reset();
          mEmvUnit.reset();
          mEmvCurLayer.reset();
          mEmvTotalLayer.reset();
          mEmvDoor.reset();
          locateCommu = new UnitLocateCommu();
          totalLayerText = "";
          PrefsUtils.putString(ContextUtils.getContext(), KEY_TEMP_FLOOR_DATA, "");
     }

     /**
      * Touching a field deselects the toggle that stands in for it, so a field and its toggle are
      * not both active. Either layer field clears single layer, and the building field has no
      * toggle.
      */
     @Override
     public void onEditClick(View view) {
          switch (view.getId()) {
               case R.id.emv_unit:
                    mTvNoUnit.setSelected(false);
                    break;
               case R.id.emv_cur_layer:
                    mTvSingleLayer.setSelected(false);
                    break;
               case R.id.emv_total_layer:
                    mTvSingleLayer.setSelected(false);
                    break;
               case R.id.emv_door:
                    mTvNoDoor.setSelected(false);
                    break;
               default:
                    break;
          }
     }

     /**
      * setFilters replaces any existing filters with just this length filter. submit and
      * saveTempData upper-case the text they read, so stored values are upper case however they
      * were typed.
      */
     private void limitInput(EditModelView editView, int maxLength) {
          EditText edit = editView.getEditText();
          edit.setInputType(InputType.TYPE_CLASS_TEXT);
          edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
          edit.setTransformationMethod(new UpperCaseTransformationMethod());
     }

     /**
      * Cancel paths also arrive here, because Dialog.cancel calls dismiss.
      */
     @Override
     public void dismiss() {
          super.dismiss();
          if(!submitted) {
               // The draft is saved before the fields are nulled, because saveTempData reads
               // locateCommu's type.
               saveTempData();
               locateCommu = null;
               totalLayerText = null;
               context = null;
          }
     }

     private void saveTempData() {
          // The draft is a separate bean, because locateCommu may be the caller's own locate and
          // must not change when the dialog is cancelled.
          UnitLocateCommu draft = new UnitLocateCommu(
                  mEmvFloor.getEditText().getText().toString().toUpperCase(),
                  mTvNoUnit.isSelected() ? mTvNoUnit.getText().toString().toUpperCase()
                          : mEmvUnit.getEditText().getText().toString().toUpperCase(),
                  mTvSingleLayer.isSelected() ? mTvSingleLayer.getText().toString().toUpperCase()
                          : mEmvCurLayer.getEditText().getText().toString().toUpperCase(),
                  mTvNoDoor.isSelected() ? mTvNoDoor.getText().toString().toUpperCase()
                          : mEmvDoor.getEditText().getText().toString().toUpperCase(),
                  locateCommu != null ? locateCommu.getType() : 0);
          // Serialized with the same Gson that populateFromData uses to read it back.
          String tempFloorData = ApiBase.getGson().toJson(draft);
          PrefsUtils.putString(ContextUtils.getContext(), KEY_TEMP_FLOOR_DATA, tempFloorData);
          // An empty total layer is saved while single layer is selected, matching what submit
          // sends in that case.
          PrefsUtils.putString(ContextUtils.getContext(), KEY_TEMP_TOTAL_LAYER, mTvSingleLayer.isSelected() ? ""
                  : mEmvTotalLayer.getEditText().getText().toString().toUpperCase());
     }
}
