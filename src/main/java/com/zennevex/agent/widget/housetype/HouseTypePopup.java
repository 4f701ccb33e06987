/*
 * Shows a bottom popup where a house layout is chosen as counts of rooms, halls and toilets, each
 * picked from preset buttons or typed into a custom numeric field, and writes the result back into
 * the given HouseStruct. The constructor inflates and sizes the views, prefills the selection from
 * the struct, then attaches listeners. The select and deselect methods keep each row's lit button
 * in step with roomCount, hallCount and toiletCount. These use -1 for nothing and a sentinel (5
 * for rooms, 3 for halls and toilets) for the custom field. Pressing the complete button checks
 * custom entries in collectResult, saves them into the struct, dismisses and hands that same
 * struct to OnConfirmListener.
 */
package com.zennevex.agent.widget.housetype;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.HouseStruct;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.KeyboardUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.EditModelView;

/**
 * One onClick handles the complete button and every preset button, while the custom fields get
 * their own click, focus and text listeners.
 */
public class HouseTypePopup extends PopupWindow implements View.OnClickListener {

    //region views
    private Context context;
    private View contentView;

    private TextView tvHouseType;        //户型
    private TextView tvTypeComplete;

    private TextView tvOneRoom;          //一室
    private TextView tvTwoRoom;          //二室
    private TextView tvThreeRoom;        //三室
    private TextView tvFourRoom;         //四室
    private EditModelView etCustomRoom;  //自定义室

    private TextView tvZeroHall;         //0
    private TextView tvOneHall;          //1
    private TextView tvTwoHall;          //2
    private EditModelView etCustomHall;  //自定义客厅餐厅数量

    private TextView tvZeroToilet;         //0
    private TextView tvOneToilet;          //1
    private TextView tvTwoToilet;          //2
    private EditModelView etCustomToilet;  //自定义卫生间数量

    private HorizontalScrollView scrollView;
    //endregion

    private HouseStruct houseData;
    /**
     * Also gates checking: with no listener, the complete button closes the popup without reading
     * or saving any selection.
     */
    private OnConfirmListener listener;

    /**
     * Room choice: -1 none, 1 to 4 the preset buttons, 5 the custom field.
     */
    private int roomCount = -1;
    /**
     * Hall choice: -1 none, 0 to 2 the preset buttons, 3 the custom field; toiletCount below uses
     * the same scheme.
     */
    private int hallCount = -1;
    private int toiletCount = -1;

    /**
     * Latest text of each custom field, updated by the text watchers after every edit.
     */
    private String customRoomText = "";
    private String customHallText = "";
    private String customToiletText = "";

    /**
     * True only when the last collectResult call passed every check and saved all three values.
     */
    private boolean resultValid;

    public HouseTypePopup(Context context, HouseStruct houseStruct) {
        super(context);
        this.context = context;
        // The struct is kept by reference and later written in place; a null value is replaced in
        // fillData.
        this.houseData = houseStruct;
        // Views must exist before fillData lights buttons, and listeners are attached only after
        // prefilling, so text or focus changes made while prefilling don't reach the watchers or
        // focus handlers.
        initView();

        fillData();

        bindListeners();
    }

    /**
     * Every lookup is cast unchecked, so the layout must hold each id with the matching view type.
     */
    private void bindViews(View contentView) {
        tvHouseType = (TextView) contentView.findViewById(R.id.tv_house_type);
        tvTypeComplete = (TextView) contentView.findViewById(R.id.tv_type_complete);
        tvOneRoom = (TextView) contentView.findViewById(R.id.tv_one_room);
        tvTwoRoom = (TextView) contentView.findViewById(R.id.tv_two_room);
        tvThreeRoom = (TextView) contentView.findViewById(R.id.tv_three_room);
        tvFourRoom = (TextView) contentView.findViewById(R.id.tv_four_room);
        etCustomRoom = (EditModelView) contentView.findViewById(R.id.et_custum_room);
        tvZeroHall = (TextView) contentView.findViewById(R.id.tv_zero_hall);
        tvOneHall = (TextView) contentView.findViewById(R.id.tv_one_hall);
        tvTwoHall = (TextView) contentView.findViewById(R.id.tv_two_hall);
        etCustomHall = (EditModelView) contentView.findViewById(R.id.et_custum_hall);

        tvZeroToilet = (TextView) contentView.findViewById(R.id.tv_zero_toliet);
        tvOneToilet = (TextView) contentView.findViewById(R.id.tv_one_toliet);
        tvTwoToilet = (TextView) contentView.findViewById(R.id.tv_two_toliet);
        etCustomToilet = (EditModelView) contentView.findViewById(R.id.et_custum_toliet);

        scrollView = (HorizontalScrollView) contentView.findViewById(R.id.h_scroll_view);
    }

    private void fillData() {

        // A missing struct becomes an empty one, so collectResult always has an object to write
        // into.
        if (houseData == null) {
            houseData = new HouseStruct();
        }

        Integer section = houseData.getSection();
        Integer hall = houseData.getHall();
        Integer toilet = houseData.getToilet();

        if (section != null) {
            // Sections 1 to 4 light a preset button; anything else, including 0 or a negative
            // number, goes into the custom field, e.g. 6 gives roomCount 5 with 6 shown.
            if (section < 5 && section > 0) {
                selectRoom(section);
            } else {
                roomCount = 5;
                etCustomRoom.setData(section);
            }
        }

        if (hall != null) {
            // Halls 0 to 2 map to presets and anything else, e.g. 4, to the custom field with
            // hallCount 3; toilets below follow the same rule.
            if (hall < 3 && hall >= 0) {
                selectHall(hall);
            } else {
                hallCount = 3;
                etCustomHall.setData(hall);
            }
        }

        if (toilet != null) {
            if (toilet < 3 && toilet >= 0) {
                selectToilet(toilet);
            } else {
                toiletCount = 3;
                etCustomToilet.setData(toilet);
            }
        }

        // Notifies once after prefilling; a subclass override runs here inside the superclass
        // constructor, before the subclass's own field initializers.
        onSelectionChanged();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_house_type, null, false);
        bindViews(contentView);
        // Sizing needs the bound views, so it must follow bindViews.
        adjustRoomWidths();

        // 设置弹出窗体的View
        this.setContentView(contentView);
        //设置动画
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focus starts on the content view itself rather than on one of its children.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.requestFocus();

        setupScrollView();

        // 设置弹出窗体可获取焦点，点击外部可关闭
        this.setFocusable(true);
        // A focusable popup is needed for the custom EditTexts to receive keyboard input.
        this.setOutsideTouchable(true);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // INPUT_METHOD_NEEDED lets the soft keyboard appear for the custom fields, and
        // ADJUST_RESIZE resizes the window around it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    private void setupScrollView() {
        // The scroll view claims focus before its children, and each touch requests focus for it;
        // returning false leaves the touch to scroll as usual.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.requestFocusFromTouch();
                return false;
            }
        });
    }


    private void adjustRoomWidths() {
        int screenWidth = DisplayUtils.getScreenWidth(context);
        int margin = DisplayUtils.dpToPxRounded(5.0F);
        // Four items per row, each with margin m on both sides, plus m at each screen edge: (width
        // - 2m - 8m) / 4. With a 1080 px screen and m = 15 px that is (1080 - 150) / 4 = 232 px,
        // integer division dropping the half pixel.
        int itemWidth = ((screenWidth - 2 * margin) - (2 * margin * 4)) / 4;

        tvOneRoom.setWidth(itemWidth);
        tvTwoRoom.setWidth(itemWidth);
        tvThreeRoom.setWidth(itemWidth);
        tvFourRoom.setWidth(itemWidth);

        tvZeroHall.setWidth(itemWidth);
        tvOneHall.setWidth(itemWidth);
        tvTwoHall.setWidth(itemWidth);

        tvZeroToilet.setWidth(itemWidth);
        tvOneToilet.setWidth(itemWidth);
        tvTwoToilet.setWidth(itemWidth);

        etCustomRoom.setTvPlaceholderText("室");
        etCustomHall.setTvPlaceholderText("厅");
        etCustomToilet.setTvPlaceholderText("卫");

        // Custom fields get the same width at a fixed 40 dp height with 4 dp margins; one
        // LayoutParams object is shared by all three.
        LinearLayout.LayoutParams lpCustom = new LinearLayout.LayoutParams(
                itemWidth, DisplayUtils.dpToPxRounded(40.0F));
        int marginCustom = DisplayUtils.dpToPxRounded(4.0F);
        lpCustom.setMargins(marginCustom, marginCustom, marginCustom, marginCustom);
        etCustomRoom.setLayoutParams(lpCustom);
        etCustomHall.setLayoutParams(lpCustom);
        etCustomToilet.setLayoutParams(lpCustom);
    }

    private void bindListeners() {
        tvTypeComplete.setOnClickListener(this);
        tvOneRoom.setOnClickListener(this);
        tvTwoRoom.setOnClickListener(this);
        tvThreeRoom.setOnClickListener(this);
        tvFourRoom.setOnClickListener(this);

        // Tapping a custom field makes the other two non-focusable, so only the tapped one takes
        // input, then marks custom as the row's choice.
        etCustomRoom.setOnClickViewListener(new EditModelView.OnClickViewListener() {
            @Override
            public void onEditClick(View view) {
                disableEditFocus(etCustomHall, etCustomToilet);
                selectRoom(5);
            }
        });
        etCustomHall.setOnClickViewListener(new EditModelView.OnClickViewListener() {
            @Override
            public void onEditClick(View view) {
                disableEditFocus(etCustomRoom, etCustomToilet);
                selectHall(3);
            }
        });
        etCustomToilet.setOnClickViewListener(new EditModelView.OnClickViewListener() {
            @Override
            public void onEditClick(View view) {
                disableEditFocus(etCustomHall, etCustomRoom);
                selectToilet(3);
            }
        });

        tvZeroHall.setOnClickListener(this);
        tvOneHall.setOnClickListener(this);
        tvTwoHall.setOnClickListener(this);

        tvZeroToilet.setOnClickListener(this);
        tvOneToilet.setOnClickListener(this);
        tvTwoToilet.setOnClickListener(this);

        etCustomRoom.setEditFocusChangeListener(new EditModelView.EditFocusChangeListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                // A custom field gaining focus while a preset is chosen clears that button and
                // switches the row to custom, keeping the field's text. E.g. two rooms chosen,
                // field focused: tvTwoRoom unselected, roomCount 5.
                if (hasFocus && roomCount != -1 && roomCount != 5) {
                    deselectRoom(roomCount);
                    roomCount = 5;
                    onSelectionChanged();
                }
            }
        });
        etCustomHall.setEditFocusChangeListener(new EditModelView.EditFocusChangeListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (hasFocus && hallCount != -1 && hallCount != 3) {
                    deselectHall(hallCount);
                    hallCount = 3;
                    onSelectionChanged();
                }
            }
        });
        etCustomToilet.setEditFocusChangeListener(new EditModelView.EditFocusChangeListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (hasFocus && toiletCount != -1 && toiletCount != 3) {
                    deselectToilet(toiletCount);
                    toiletCount = 3;
                    onSelectionChanged();
                }
            }
        });

        etCustomRoom.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                customRoomText = editable.toString();
                boolean isEmpty = TextUtils.isEmpty(customRoomText);
                // Any text makes the custom field the room choice (5); an empty field means no
                // room choice (-1).
                roomCount = isEmpty ? -1 : 5;
                onSelectionChanged();
            }
        });
        etCustomHall.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                customHallText = editable.toString();
                boolean isEmpty = TextUtils.isEmpty(customHallText);
                // Same rule for halls and, below, toilets, with 3 as the custom value.
                hallCount = isEmpty ? -1 : 3;
                onSelectionChanged();
            }
        });
        etCustomToilet.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                customToiletText = editable.toString();
                boolean isEmpty = TextUtils.isEmpty(customToiletText);
                toiletCount = isEmpty ? -1 : 3;
                onSelectionChanged();
            }
        });
    }


    /**
     * The onClick handler later turns focusability off for all three fields after every button
     * click.
     */
    private void disableEditFocus(EditModelView... editModelViews) {
        for (EditModelView editModelView : editModelViews) {
            editModelView.getEditText().setFocusable(false);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The result is collected before the popup closes, and an invalid custom entry keeps
            // it open. The result is only collected and delivered when a listener is set. houseData
            // is never null here because fillData replaces a null value.
            case R.id.tv_type_complete:
                if (listener != null) {
                    collectResult();
                    if (!resultValid) {
                        break;
                    }
                }
                this.dismiss();
                if (listener != null) {
                    listener.onConfirm(houseData);
                }
                break;

            case R.id.tv_one_room:
                selectRoom(1);
                break;
            case R.id.tv_two_room:
                selectRoom(2);
                break;
            case R.id.tv_three_room:
                selectRoom(3);
                break;
            case R.id.tv_four_room:
                selectRoom(4);
                break;
            case R.id.et_custum_room:
                selectRoom(5);
                break;

            case R.id.tv_zero_hall:
                selectHall(0);
                break;
            case R.id.tv_one_hall:
                selectHall(1);
                break;
            case R.id.tv_two_hall:
                selectHall(2);
                break;
            case R.id.et_custum_hall:
                selectHall(3);
                break;

            case R.id.tv_zero_toliet:
                selectToilet(0);
                break;
            case R.id.tv_one_toliet:
                selectToilet(1);
                break;
            case R.id.tv_two_toliet:
                selectToilet(2);
                break;
            case R.id.et_custum_toliet:
                selectToilet(3);
                break;

        }
        // Runs after every handled click, a failed confirm included, so no custom EditText can
        // take focus until something makes it focusable again.
        etCustomRoom.getEditText().setFocusable(false);
        etCustomHall.getEditText().setFocusable(false);
        etCustomToilet.getEditText().setFocusable(false);
    }

    /**
     * All three values are parsed and checked before any is saved. A negative or non-numeric custom entry shows a
     * toast and returns, so none of the section, hall or toilet fields is written. A count of -1
     * (nothing chosen) and an empty custom field both end up as null.
     */
    private void collectResult() {
        Integer resultRoom, resultHall, resultToilet;
        resultValid = false;

        // Only a custom choice needs parsing; a preset or -1 is taken as is, e.g. roomCount 3
        // gives 3, and -1 later saves null. Custom text "abc" parses to -1, shows the toast and
        // leaves houseData untouched.
        if (roomCount == 5) {
            String customRoom = etCustomRoom.getEditText().getText().toString();
            if (!TextUtils.isEmpty(customRoom)) {
                resultRoom = parseCount(customRoom);
                if (resultRoom < 0) {
                    ToastUtils.showToast("请输入正确的卧室数量");
                    return;
                }
            } else {
                resultRoom = null;
            }
        } else {
            resultRoom = roomCount;
        }

        if (hallCount == 3) {
            String customHall = etCustomHall.getEditText().getText().toString();
            if (!TextUtils.isEmpty(customHall)) {
                resultHall = parseCount(customHall);
                if (resultHall < 0) {
                    ToastUtils.showToast("请输入正确的客厅餐厅数量");
                    return;
                }
            } else {
                resultHall = null;
            }
        } else {
            resultHall = hallCount;
        }

        if (toiletCount == 3) {
            String customToilet = etCustomToilet.getEditText().getText().toString();
            if (!TextUtils.isEmpty(customToilet)) {
                resultToilet = parseCount(customToilet);
                if (resultToilet < 0) {
                    ToastUtils.showToast("请输入正确的卫生间数量");
                    return;
                }
            } else {
                resultToilet = null;
            }
        } else {
            resultToilet = toiletCount;
        }

        saveRoomCount(resultRoom);

        saveHallCount(resultHall);

        saveToiletCount(resultToilet);

        resultValid = true;
    }

    /**
     * Text that is not a valid int gives -1, so it is reported like a negative entry.
     */
    private Integer parseCount(String text) {
        try {
            // E.g. "12" gives 12; "-3" gives -3, which the caller rejects; an out-of-range value
            // such as "99999999999" throws and becomes -1.
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void saveRoomCount(Integer count) {
        // Null or negative clears the field; the negative value reaching here is the -1
        // nothing-chosen count.
        if (count != null && count >= 0) {
            houseData.setSection(count);
        } else {
            houseData.setSection(null);
        }
    }

    private void saveHallCount(Integer count) {
        if (count != null && count >= 0) {
            houseData.setHall(count);
        } else {
            houseData.setHall(null);
        }
    }

    private void saveToiletCount(Integer count) {
        if (count != null && count >= 0) {
            houseData.setToilet(count);
        } else {
            houseData.setToilet(null);
        }
    }


    /**
     * Toggles or switches the toilet choice: the current preset is cleared first, choosing the
     * same preset again clears the choice, and choosing another lights the new button. E.g. toilet
     * 1 chosen, tap 1: button off, toiletCount -1; tap 2 instead: button 1 off, button 2 on,
     * toiletCount 2.
     */
    private void selectToilet(int count) {

        if (toiletCount != -1) {
            deselectToilet(toiletCount);
            // The custom value is excluded so tapping the custom field repeatedly keeps it chosen.
            if (toiletCount == count && count != 3) {

                toiletCount = -1;

                onSelectionChanged();

                return;
            }
        }
        // A preset choice empties the custom field and hides the keyboard opened for it.
        if (count != 3) {
            etCustomToilet.reset();
            ContextUtils.resetFocus(tvFourRoom);
            KeyboardUtils.hideKeyboard(context, etCustomToilet.getEditText());
        }

        switch (count) {
            case 0:
                // Flipping acts as selecting here, because any lit button in the row was cleared
                // above.
                tvZeroToilet.setSelected(!tvZeroToilet.isSelected());
                break;
            case 1:
                tvOneToilet.setSelected(!tvOneToilet.isSelected());
                break;
            case 2:
                tvTwoToilet.setSelected(!tvTwoToilet.isSelected());
                break;
            case 3:
                if (toiletCount != 3) {
                    deselectToilet(toiletCount);
                }
                break;
        }
        // If reset empties the field, its text watcher has already set toiletCount to -1; this
        // assignment comes later and must stay after reset to keep the new choice.
        toiletCount = count;

        onSelectionChanged();
    }

    /**
     * Only presets 0 to 2 have buttons; -1 and the custom value 3 change nothing.
     */
    private void deselectToilet(int count) {
        switch (count) {
            case 0:
                tvZeroToilet.setSelected(false);
                break;
            case 1:
                tvOneToilet.setSelected(false);
                break;
            case 2:
                tvTwoToilet.setSelected(false);
                break;
        }
    }


    /**
     * Same toggle rules as selectToilet for the hall row, with 3 as the custom value.
     */
    private void selectHall(int count) {
        if (hallCount != -1) {
            deselectHall(hallCount);
            if (hallCount == count && count != 3) {

                hallCount = -1;

                onSelectionChanged();

                return;
            }
        }

        if (count != 3) {
            etCustomHall.reset();
            ContextUtils.resetFocus(tvFourRoom);
            KeyboardUtils.hideKeyboard(context, etCustomHall.getEditText());
        }

        switch (count) {
            case 0:
                tvZeroHall.setSelected(!tvZeroHall.isSelected());
                break;
            case 1:
                tvOneHall.setSelected(!tvOneHall.isSelected());
                break;
            case 2:
                tvTwoHall.setSelected(!tvTwoHall.isSelected());
                break;
            case 3:
                if (hallCount != 3) {
                    deselectHall(hallCount);
                }
                break;
        }
        hallCount = count;

        onSelectionChanged();
    }

    private void deselectHall(int count) {
        switch (count) {
            case 0:
                tvZeroHall.setSelected(false);
                break;
            case 1:
                tvOneHall.setSelected(false);
                break;
            case 2:
                tvTwoHall.setSelected(false);
                break;
        }
    }


    /**
     * Public entry for choosing a room count, 1 to 4 for presets or 5 for custom; count must not
     * be null, since it is unboxed in the comparison and the switch. Otherwise follows
     * selectToilet's toggle rules.
     */
    public void selectRoom(Integer count) {
        if (roomCount != -1) {
            deselectRoom(roomCount);
            if (roomCount == count && count != 5) {

                roomCount = -1;

                onSelectionChanged();

                return;
            }
        }

        if (count != 5) {
            etCustomRoom.reset();
            ContextUtils.resetFocus(tvTypeComplete);
            KeyboardUtils.hideKeyboard(context, etCustomRoom.getEditText());
        }

        switch (count) {
            case 1:
                tvOneRoom.setSelected(!tvOneRoom.isSelected());
                break;
            case 2:
                tvTwoRoom.setSelected(!tvTwoRoom.isSelected());
                break;
            case 3:
                tvThreeRoom.setSelected(!tvThreeRoom.isSelected());
                break;
            case 4:
                tvFourRoom.setSelected(!tvFourRoom.isSelected());
                break;
            case 5:
                if (roomCount != 5) {
                    deselectRoom(roomCount);
                }
                break;
        }

        roomCount = count;

        onSelectionChanged();
    }


    /**
     * Room presets are 1 to 4; -1 and the custom value 5 change nothing.
     */
    private void deselectRoom(int count) {
        switch (count) {
            case 1:
                tvOneRoom.setSelected(false);
                break;
            case 2:
                tvTwoRoom.setSelected(false);
                break;
            case 3:
                tvThreeRoom.setSelected(false);
                break;
            case 4:
                tvFourRoom.setSelected(false);
                break;
        }
    }

    // 选择变化时的回调，默认不做处理
    public void onSelectionChanged() {

    }

    /**
     * Must be set before confirming for the selection to be checked and saved.
     */
    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the window goes away, for every dismissal routed through this
        // method, using the application context.
        KeyboardUtils.hideKeyboard(IApplicationLike.getContext(), etCustomHall);
        super.dismiss();
    }

    /**
     * Receives the HouseStruct given to the constructor, or the one created for null, already
     * updated by collectResult.
     */
    public interface OnConfirmListener {
        void onConfirm(HouseStruct houseData);
    }

}
