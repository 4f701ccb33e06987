/*
 * Shows a full-screen popup with one or two numeric fields driven by a custom keyboard, with the
 * system soft keyboard suppressed. The constructor runs initPopup, then applyData, then
 * setupKeyboard, then bindClickListeners. initPopup inflates and binds the views; applyData fills
 * them from the bean after merging cached values; setupKeyboard builds the helper with the mode
 * applyData chose. The next button moves from the first field to the second or confirms. confirm()
 * writes the parsed numbers into the bean and notifies the listener. A dismissal without
 * confirming stores the typed text in KeyBoardDataCache under the input type, and a confirmed
 * dismissal zeroes that entry.
 */
package com.zennevex.agent.widget.housetype;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.KeyboardView;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.KeyBoardDataBean;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.utils.CustomKeyboardHelper;
import com.zennevex.agent.utils.KeyBoardDataCache;
import com.zennevex.agent.utils.NavBarUtils;

import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberKeyboardPopup extends PopupWindow implements View.OnClickListener {

    private LinearLayout primaryLayout;
    private TextView primaryTitle;
    private TextView primaryUnit;
    private LinearLayout secondaryLayout;
    private TextView secondaryTitle;
    /**
     * Used only when the bean has a non-empty title2; otherwise its row is hidden and its value is
     * skipped on confirm.
     */
    protected EditText secondInputEdit;
    private TextView secondaryUnit;
    private KeyboardView keyboardView;
    private ImageView deleteButton;
    private TextView nextButton;
    private View splitLine;

    protected Context context;
    protected LinearLayout contentView;
    protected EditText inputEdit;
    protected int inputType;
    private KeyBoardDataBean keyBoardData;
    private OnConfirmListener confirmListener;
    private CustomKeyboardHelper keyboardHelper;
    private PopupWindow.OnDismissListener dismissListener;
    /**
     * applyData sets this to 2 for input types 1, 2 and 3 and leaves it at 0 for any other type;
     * subclasses may reset it before setupKeyboard.
     */
    protected int keyboardMode;
    /**
     * Set only by confirm(); dismiss() reads it to choose between saving a draft and zeroing the
     * cache entry.
     */
    private boolean confirmed;

    public NumberKeyboardPopup(Context context, int type, KeyBoardDataBean bean) {
        super(context);
        this.context = context;
        this.inputType = type;
        this.keyBoardData = bean;

        // Order matters: applyData needs the views bound by initPopup, and setupKeyboard reads
        // keyboardMode, which applyData sets.
        initPopup();
        applyData();
        setupKeyboard();
        bindClickListeners();

        // The internal listener is registered on the superclass, and the override below only
        // stores the caller's listener, so later setOnDismissListener calls cannot replace this
        // forwarding hook.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        dismissListener = onDismissListener;
    }

    private void bindViews(View view) {
        primaryLayout = view.findViewById(R.id.input_layout_o);
        primaryTitle = view.findViewById(R.id.tv_input_title_o);
        inputEdit = view.findViewById(R.id.edit_text_o);
        primaryUnit = view.findViewById(R.id.tv_input_unit_o);

        secondaryLayout = view.findViewById(R.id.input_layout_t);
        secondaryTitle = view.findViewById(R.id.tv_input_title_t);
        secondInputEdit = view.findViewById(R.id.edit_text_t);
        secondaryUnit = view.findViewById(R.id.tv_input_unit_t);

        keyboardView = view.findViewById(R.id.keyboard_view);
        deleteButton = view.findViewById(R.id.btn_key_del);
        nextButton = view.findViewById(R.id.btn_key_next);

        splitLine = view.findViewById(R.id.view_split_line);

        // Tapping the area outside the panel dismisses without confirming, so the draft is saved.
        view.findViewById(R.id.space).setOnClickListener(this);
    }

    private void bindClickListeners() {
        primaryLayout.setOnClickListener(this);
        secondaryLayout.setOnClickListener(this);
    }

    private void applyData() {
        // The cached draft is merged into keyBoardData first, so the values shown below already
        // include it.
        loadCachedData();

        if (keyBoardData != null) {
            if (TextUtils.isEmpty(keyBoardData.title2)) {
                splitLine.setVisibility(View.GONE);
                secondaryLayout.setVisibility(View.GONE);
            } else {
                splitLine.setVisibility(View.VISIBLE);
                secondaryLayout.setVisibility(View.VISIBLE);
            }

            primaryTitle.setText(keyBoardData.title1);
            primaryUnit.setText(keyBoardData.unit1);
            inputEdit.requestFocus();

            secondaryTitle.setText(keyBoardData.title2);
            secondaryUnit.setText(keyBoardData.unit2);
            nextButton.setText("下一项");

            // Zero counts as "no value": the field stays empty instead of showing 0.
            if (keyBoardData.data1 != 0) {
                String number = UnitHelper.formatNumber(keyBoardData.data1);
                inputEdit.setText(number);
                //光标放在末尾
                inputEdit.setSelection(inputEdit.getText().toString().length());
            }
            if (keyBoardData.data2 != 0) {
                String number = UnitHelper.formatNumber(keyBoardData.data2);
                secondInputEdit.setText(number);
            }

            // Input types 1, 2 and 3 all switch to keyboard mode 2 with decimal input; other types
            // keep mode 0 and the default input type.
            switch (inputType) {
                case 1:
                    keyboardMode = 2;
                    setupDecimalInput();
                    break;
                case 2:
                    if (keyBoardData != null && keyBoardData.data1 != 0) {
                        inputEdit.setSelection(inputEdit.getText().toString().length());
                    }
                    keyboardMode = 2;
                    setupDecimalInput();
                    break;
                case 3:
                    if (keyBoardData != null && keyBoardData.data1 != 0) {
                        inputEdit.setSelection(inputEdit.getText().toString().length());
                    }
                    keyboardMode = 2;
                    setupDecimalInput();
                    break;
                default:
                    break;
            }
        }
    }

    private void loadCachedData() {
        // Restore rules by type: type 1 restores when both given values are 0 and the cache has a
        // non-zero value; type 2 keys on data1 and type 3 on data2. Both values are always copied.
        // Example: type 3 with bean (5, 0) and cache (3, 8) gives (3, 8), so data1 is overwritten
        // too.
        KeyBoardDataBean bean = KeyBoardDataCache.getInstance().getBean(inputType);
        switch (inputType) {
            case 1:
                if ((keyBoardData == null || (keyBoardData.data1 == 0 && keyBoardData.data2 == 0)) && bean != null && (bean.data1 != 0 || bean.data2 != 0)) {
                    assert keyBoardData != null;
                    keyBoardData.data1 = bean.data1;
                    keyBoardData.data2 = bean.data2;
                }
                break;
            case 2:
                if ((keyBoardData == null || keyBoardData.data1 == 0) && bean != null && bean.data1 != 0) {
                    assert keyBoardData != null;
                    keyBoardData.data1 = bean.data1;
                    keyBoardData.data2 = bean.data2;
                }
                break;
            case 3:
                if ((keyBoardData == null || keyBoardData.data2 == 0) && bean != null && bean.data2 != 0) {
                    assert keyBoardData != null;
                    keyBoardData.data1 = bean.data1;
                    keyBoardData.data2 = bean.data2;
                }
                break;
            default:
                break;
        }
    }

    protected void setupKeyboard() {
        inputEdit.requestFocus();
        // The helper is created with the current keyboardMode and starts on the first field; the
        // focus listeners below move it between fields.
        keyboardHelper = new CustomKeyboardHelper(context, inputEdit, keyboardView, keyboardMode);
        keyboardHelper.setCallback(new CustomKeyboardHelper.KeyboardCallback() {
            @Override
            public void onConfirm() {
                String text = inputEdit.getText().toString();
                dismiss();
            }

            @Override
            public void onClose() {
                dismiss();
            }
        });
        keyboardHelper.setInputType(keyboardMode);
        keyboardHelper.setMaxValue(inputType);
        keyboardHelper.showKeyboard();

        // Focus decides which field the keyboard types into, and also sets the next button's
        // label: "next item" on the first field, "done" on the second.
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboardHelper.setEditText(inputEdit);
                    nextButton.setText("下一项");
                }
            }
        });

        secondInputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboardHelper.setEditText(secondInputEdit);
                    nextButton.setText("完成");
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete works on whichever field has focus; with neither focused it does nothing.
                if (inputEdit.hasFocus()) {
                    deleteChar(inputEdit);
                } else if (secondInputEdit.hasFocus()) {
                    deleteChar(secondInputEdit);
                }
            }
        });
        deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (inputEdit.hasFocus()) {
                    clearText(inputEdit);
                } else if (secondInputEdit.hasFocus()) {
                    clearText(secondInputEdit);
                }
                // Returning false does not consume the long press, so the click that follows finds
                // the field already empty and deletes nothing.
                return false;
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single-field mode, or when the second field has focus, this confirms. With
                // two fields it first moves the focus to the second field and puts the cursor at
                // its end.
                if (inputEdit.isFocused() && !TextUtils.isEmpty(keyBoardData.title2)) {
                    secondInputEdit.requestFocus();
                    secondInputEdit.setSelection(secondInputEdit.length());
                } else {
                    confirm();
                }
            }
        });
    }

    private void confirm() {
        confirmed = true;
        String text1 = inputEdit.getText().toString();
        String text2 = secondInputEdit.getText().toString();
        // Empty text becomes 0. data2 is only rewritten when a second field is shown, so a hidden
        // field keeps the bean's value.
        keyBoardData.data1 = TextUtils.isEmpty(text1) ? 0 : Double.valueOf(text1);
        if (!TextUtils.isEmpty(keyBoardData.title2)) {
            keyBoardData.data2 = TextUtils.isEmpty(text2) ? 0 : Double.valueOf(text2);
        }

        if (confirmListener != null) {
            confirmListener.onConfirm(inputType, keyBoardData);
        }
        // confirmed is already true here, so the dismiss below zeroes the cache entry instead of
        // saving a draft.
        dismiss();
    }

    private void clearText(EditText editText) {
        Editable editable = editText.getText();
        if (editable != null && editable.length() > 0) {
            editable.clear();
        }
    }

    private void deleteChar(EditText editText) {
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        if (editable != null && editable.length() > 0) {
            // Deletes the character just before the cursor. For "12.5" with the cursor at 4 the
            // result is "12."; at position 0 nothing changes.
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        }
    }

    protected void initPopup() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = (LinearLayout) inflater.inflate(R.layout.popup_key_board, null, false);
        bindViews(contentView);

        View bottomGap = contentView.findViewById(R.id.bottom_gap);
        ViewGroup.LayoutParams layoutParams = bottomGap.getLayoutParams();
        if (layoutParams == null) {
            // The bottom spacer takes the navigation bar's height, whether or not the layout gave
            // it params.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NavBarUtils.getNavBarHeight(context));
        } else {
            layoutParams.height = NavBarUtils.getNavBarHeight(context);
        }
        bottomGap.setLayoutParams(layoutParams);

        this.setContentView(contentView);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.contentView.setFocusable(true);
        this.contentView.setFocusableInTouchMode(true);
        this.contentView.requestFocus();

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A background drawable with alpha 0x7f dims the screen behind the panel.
        this.setBackgroundDrawable(new ColorDrawable(0x7f000000));
        this.setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        try {
            // 禁止输入框获得焦点时弹出系统软键盘
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{boolean.class});
            method.setAccessible(true);
            method.invoke(inputEdit, false);
            method.invoke(secondInputEdit, false);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Tapping either row moves the focus into its field, which through the focus listeners
        // retargets the keyboard.
        switch (v.getId()) {
            case R.id.input_layout_o:
                inputEdit.requestFocus();
                break;
            case R.id.input_layout_t:
                secondInputEdit.requestFocus();
                break;
            case R.id.space:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * A null second array leaves the second field's filters unchanged.
     */
    public void setFilters(InputFilter[] filtersO, @Nullable InputFilter[] filtersT) {
        inputEdit.setFilters(filtersO);
        if (filtersT != null) {
            secondInputEdit.setFilters(filtersT);
        }
    }

    private void setupDecimalInput() {
        // The input type allows digits, a decimal point and a sign.
        inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

        inputEdit.addTextChangedListener(new DecimalTextWatcher(inputEdit));

        secondInputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

        secondInputEdit.addTextChangedListener(new DecimalTextWatcher(secondInputEdit));
    }

    @Override
    public void dismiss() {
        // The window closes first. Without a confirm the typed text is saved as a draft; after a
        // confirm, entries for types 1 to 3 are reset to 0 and other types are left alone.
        super.dismiss();
        if (!confirmed) {
            saveData();
        } else {
            KeyBoardDataBean cache = KeyBoardDataCache.getInstance().getBean(inputType);
            switch (inputType) {
                case 1:
                    cache.data1 = 0;
                    cache.data2 = 0;
                    break;
                case 2:
                    cache.data1 = 0;
                    cache.data2 = 0;
                    break;
                case 3:
                    cache.data1 = 0;
                    cache.data2 = 0;
                    break;
            }
        }


    }

    private void saveData() {
        KeyBoardDataBean cache = KeyBoardDataCache.getInstance().getBean(inputType);
        String firstText = inputEdit.getText().toString();
        String secondText = secondInputEdit.getText().toString();
        // Both fields are parsed whether or not the second one is visible; an empty field is
        // stored as 0. Example: typing 120 and tapping outside stores data1 = 120, and
        // loadCachedData restores it for a type 2 popup whose bean has data1 0.
        cache.data1 = TextUtils.isEmpty(firstText) ? 0 : Double.valueOf(firstText);
        cache.data2 = TextUtils.isEmpty(secondText) ? 0 : Double.valueOf(secondText);
        KeyBoardDataCache.getInstance().putBean(inputType, cache);
    }

    public interface OnConfirmListener {
        void onConfirm(int type, KeyBoardDataBean bean);
    }

    /**
     * Records each field's text before every edit in lastText and holds a formatter that rounds
     * down (FLOOR) to at most two decimals.
     */
    private class DecimalTextWatcher implements TextWatcher {

        private DecimalFormat decimalFormat;
        private String lastText;
        private EditText editText;

        private DecimalTextWatcher(EditText editText) {
            this.editText = editText;
            decimalFormat = new DecimalFormat("#.##");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
