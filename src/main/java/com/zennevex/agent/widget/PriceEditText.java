/*
 * Wraps an EditText and an ImageView in one layout for entering a monthly rent price. While the
 * field has focus it shows the bare number. When focus leaves, it shows a labelled text and a
 * check icon if the price is positive, and otherwise clears the field. rentPrice is the shared
 * state: afterTextChanged parses it from the text, setRentPrice sets it from outside, and each
 * focus change reformats the text and passes the price to an optional listener.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.ViewIds;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.utils.KeyboardUtils;

public class PriceEditText extends RelativeLayout implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener {


    @Bind(R.id.widget_price_edittext_iv)
    protected ImageView mIv;
    @Bind(R.id.widget_price_edittext_et)
    protected EditText mEt;

    private int placeholderResId;
    /**
     * -1 means no price; an empty text also sets it back to -1 through afterTextChanged.
     */
    private double rentPrice = -1;
    private Context context;

    public interface OnEtFocusChangeListener {
        void onFocusChanged(EditText et, boolean hasFocus, double rentPrice);
    }

    private OnEtFocusChangeListener focusChangeListener;

    public PriceEditText(Context context) {
        this(context, null);
    }

    public PriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAttributes(attrs);
        bindListeners();
    }

    private void bindListeners() {
        // The field starts unfocusable, and onInterceptTouchEvent takes every touch from the
        // children; getEditText exposes the field to callers that need to change this.
        mEt.setFocusable(false);
        mEt.setFocusableInTouchMode(false);
        mEt.setOnFocusChangeListener(this);
        mEt.setOnEditorActionListener(this);
        mEt.addTextChangedListener(this);
    }

    private void loadAttributes(AttributeSet attrs) {

        View view = inflate(context, R.layout.widget_price_edittext, this);

        // Binding must follow inflation so mIv and mEt exist, and the constructor calls
        // bindListeners only after this method, because it uses mEt.
        ButterKnife.bind(this, view);

        int hintId, bgColorId;
        // Indices 0 to 3 are positions in the styleable array (placeholder, hint, background, text
        // color); each falls back to a default resource when unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewIds.ColorTextViewStyleable.PriceEditText);

        // 占位图
        placeholderResId = typedArray.getResourceId(0, R.drawable.ic_placeholder_default);

        mIv.setImageResource(placeholderResId);
        // 文本框 hint
        CharSequence hint = typedArray.getString(1);
        mEt.setHint(hint);
        // 文本框 bg
        bgColorId = typedArray.getResourceId(2, R.drawable.selector_widget_price_edittext_bg);
        mEt.setBackgroundResource(bgColorId);
        // 文本框 textColor
        hintId = typedArray.getResourceId(3, R.color.selector_widget_price_edittext_color);
        ColorStateList colorStates = context.getResources().getColorStateList(hintId);
        mEt.setTextColor(colorStates);

        typedArray.recycle();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // The check icon is judged from the price before this edit, because rentPrice is
            // reassigned only afterwards.
            if (!mEt.hasFocus()) {
                if (rentPrice >= 0)
                    mIv.setImageResource(R.drawable.ic_settings_check);
            }
            // Empty text gives -1. Text that is not a number, such as the "租价 : …元/月"
            // label, makes parseDouble throw; the catch keeps the previous rentPrice.
            rentPrice = TextUtils.isEmpty(s.toString()) ? -1 : Double.parseDouble(s.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.widget_price_edittext_et:
                if (hasFocus) {
                    mEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});

                    mIv.setImageResource(placeholderResId);

                    // Example: rentPrice 2500.0 shows as "2500.0", while -1 or 0 give an empty
                    // field; this setText runs afterTextChanged, which parses the same number
                    // back.
                    mEt.setText((rentPrice == -1 || rentPrice == 0 ? "" : String.valueOf(rentPrice))
                    );
                } else {
                    mEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                    // Typed text has already been parsed into rentPrice by afterTextChanged. The
                    // label set next fails to parse there, so the value is kept.
                    if (!TextUtils.isEmpty(mEt.getText().toString()) && rentPrice > 0) {
                        mIv.setImageResource(R.drawable.ic_settings_check);
                        mEt.setText("租价 : " + rentPrice + "元/月");
                    } else {
                        mEt.setText("");
                        rentPrice = -1;
                        mIv.setImageResource(placeholderResId);
                    }
                }
                if (focusChangeListener != null) {
                    // The listener gets the price after the reformatting above, so on focus loss
                    // an empty or non-positive entry arrives as -1.
                    focusChangeListener.onFocusChanged((EditText) v, hasFocus, rentPrice);
                }
                break;
        }
    }

    public void setOnEtFocusChangeListener(OnEtFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    /**
     * Returning true claims every touch for this layout, so the image and the text field never
     * receive touches directly.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * 设置租价
     */
    public void setRentPrice(double rentPrice) {
        // The value is stored before setText; the label then fails to parse, so the value
        // survives, and with the field unfocused afterTextChanged shows the check icon. In the
        // else branch, setText("") resets the value to -1, so 0 also ends as -1.
        this.rentPrice = rentPrice;
        if (rentPrice > 0) {
            String price = UnitHelper.formatNumber(rentPrice);
            mEt.setText("租价 : " + price + "元/月");
        } else {
            mEt.setText("");
            mIv.setImageResource(placeholderResId);
        }
        // If the field had focus, clearing it runs onFocusChange, which rewrites the label from
        // the raw double instead of the UnitHelper format.
        mEt.clearFocus();
    }

    public EditText getEditText() {
        return mEt;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the Done action is consumed. Clearing focus applies the unfocused formatting, and
        // other actions return false so the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mEt.clearFocus();
            KeyboardUtils.hideKeyboard(context, mEt);
            handled = true;
        }
        return handled;
    }
}
