/*
 * A compound field that switches between a read-only text row and an EditText for a sale price,
 * and shows a price per square metre worked out from that price and an area. The constructor
 * inflates the layout and looks up its four views before any listener is attached, so every public
 * method can rely on them. The text row's click listener hides the row and focuses the edit field.
 * Focus changes are passed on to an optional EditFocusChangeListener. The Done action or the Enter
 * key clears focus and hides the keyboard.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.KeyboardUtils;

public class EditViewSingle extends FrameLayout {

    /**
     * Kept for inflating the layout and for hiding the keyboard on the editor action.
     */
    private Context context;
    private TextView hintText;
    private TextView priceText;
    private EditText editText;
    private LinearLayout textLayout;
    /**
     * Overwritten with the field's full text after each edit, so it always holds the latest input.
     */
    private String inputText;
    /**
     * Null until setEditFocusChangeListener is called; focus changes that happen before then are
     * not delivered.
     */
    private EditFocusChangeListener editFocusListener;

    public EditViewSingle(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here with null attributes, so both paths build the
     * same views.
     */
    public EditViewSingle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void bindViews() {
        textLayout = (LinearLayout) findViewById(R.id.ll_text_layout);
        hintText = (TextView) findViewById(R.id.tv_text);
        priceText = (TextView) findViewById(R.id.tv_text_hint);
        editText = (EditText) findViewById(R.id.edit_text);
    }

    /**
     * Inflation must come before bindViews, because findViewById finds nothing until the layout is
     * attached. bindViews must come before initListeners, which uses the views.
     */
    private void initView() {
        inflate(context, R.layout.view_edit_single, this);
        bindViews();
        initListeners();
    }

    private void initListeners() {
        textLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                textLayout.setVisibility(GONE);
                editText.setVisibility(VISIBLE);
                editText.requestFocus();
                String text = editText.getText().toString();
                // Puts the cursor after any existing text; it is skipped for an empty field, where
                // there is nothing to move past.
                if (text.length() != 0) {
                    editText.setSelection(text.length());
                }
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (editFocusListener != null) {
                    editFocusListener.onEditFocusChanged(hasFocus);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputText = s.toString();
            }
        });
        bindEditorAction(editText);
    }

    private void bindEditorAction(EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions can arrive with a null KeyEvent, so the event is null-checked before
                // its key code is read.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    editText.clearFocus();
                    KeyboardUtils.hideKeyboard(context, editText);
                }
                // Returning false means the event is not reported as consumed, so the default
                // editor-action handling still runs.
                return false;
            }
        });
    }

    /**
     * Returning true for every event routes each touch stream to this layout's own onTouchEvent
     * instead of to its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * true shows the text row and hides the edit field; false does the reverse.
     */
    public void setEditMode(boolean isEditMode) {
        textLayout.setVisibility(isEditMode ? VISIBLE : GONE);
        editText.setVisibility(isEditMode ? GONE : VISIBLE);
    }

    /**
     * An empty or null price leaves every view unchanged. A non-numeric price or area makes
     * Float.parseFloat throw NumberFormatException.
     */
    public void setDataText(String price, String area) {
        if (!TextUtils.isEmpty(price)) {
            // 设置售价
            hintText.setText("售价 : " + price + "万");
            editText.setText(price);
            // 设置单价
            float priceValue = TextUtils.isEmpty(price) ? 0 : Float.parseFloat(price);
            float areaValue = TextUtils.isEmpty(area) ? 0 : Float.parseFloat(area);
            // A zero price or a zero or empty area hides the unit-price row, which also avoids
            // dividing by zero.
            if (priceValue != 0 && areaValue != 0) {
                priceText.setVisibility(VISIBLE);
                double unitPrice = priceValue / areaValue;
                // Values above 1 are shown in 万 per square metre: price 300 and area 100 give 3.0,
                // shown as "3.00万/平".
                if (unitPrice > 1.0) {
                    priceText.setText(String.format("%.2f", unitPrice) + "万/平");
                } else {
                    // Smaller values are converted to yuan and truncated: price 80 and area 100
                    // give 0.8, then 80 * 10000 / 100 = 8000, shown as "8000元/平".
                    int unitPriceYuan = (int) (priceValue * 10000.0f / areaValue);
                    priceText.setText(String.valueOf(unitPriceYuan) + "元/平");
                }
            } else {
                priceText.setVisibility(GONE);
            }
        }
    }

    public String getEditText() {
        return editText.getText().toString();
    }

    /**
     * Only text is cleared; the hint set through setTvHint stays, and neither view's visibility
     * changes.
     */
    public void clearText() {
        hintText.setText("");
        priceText.setText("");
        editText.getText().clear();
    }

    public void setTvHint(String s) {
        hintText.setHint(s);
    }

    public void setEditFocusChangeListener(EditFocusChangeListener listener) {
        editFocusListener = listener;
    }

    public interface EditFocusChangeListener {
        void onEditFocusChanged(boolean focus);
    }

    /**
     * Limits the field to decimal numbers with at most five integer digits and two decimal places.
     * Returning "" rejects the typed text, and returning null accepts it unchanged.
     */
    private void setEtFilter(EditText mEt) {
        mEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEt.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A leading "." typed into an empty field becomes "0.".
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Blocks a second zero after a lone "0", so "00" cannot form.
                if (source.equals("0") && dest.toString().equals("0")) {
                    return "";
                }
                if (dest.toString().equals("99999")) {
                    return "";
                }
                // The substring starts at the dot, so a length of 3 means two decimals are already
                // there: for "12.34" it is ".34", and further input is refused.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String sub = dest.toString().substring(index);
                    if (sub.length() == 3) {
                        return "";
                    }
                } else if (dest.toString().length() == 5 && !source.equals(".")) {
                    return "";
                }

                return null;
            }
        }});
    }

    /**
     * Gives callers the inner EditText so they can configure it directly.
     */
    public EditText getEdittextView() {
        return editText;
    }


}
