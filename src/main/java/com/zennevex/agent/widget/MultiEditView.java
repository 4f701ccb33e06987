/*
 * A field that shows the label tvText until it is tapped, then swaps to an edit layout with a red
 * oval background and focuses the EditText. When focus leaves with empty text, the view returns to
 * the label and drops the background. When focus leaves with text, the edit layout stays and the
 * cursor is hidden. setHasFocus and clearText drive the same switch from code, and
 * OnEditFocusChangeListener reports each change to the host. setMaxLength, setRegex and
 * setDegreeRegex each replace the filter array, so only the last one called applies. The view also
 * carries a UnitConfigItem and a root title for the caller.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.agent.R;

import io.swagger.client.model.UnitConfigItem;

public class MultiEditView extends FrameLayout {
    private Context context;
    private EditText editTextView;
    private TextView tvText, placeholderText, frontPlaceholderText;
    private LinearLayout editLayout;
    private String rootTitle;
    private OnEditFocusChangeListener focusChangeListener;
    private boolean hasFocus = false;
    private UnitConfigItem unitConfigItem;

    public MultiEditView(Context context) {
        this(context, null);
    }

    public MultiEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void findViews() {
        tvText = (TextView) findViewById(R.id.tv_text);
        editLayout = (LinearLayout) findViewById(R.id.ll_edit_layout);
        editTextView = (EditText) findViewById(R.id.edit_text);
        placeholderText = (TextView) findViewById(R.id.tv_placeholder_text);
        frontPlaceholderText = (TextView) findViewById(R.id.tv_front_placeholder_text);
        // setPadding takes pixels, so this is 16 pixels on each side whatever the screen density.
        editLayout.setPadding(16, 16, 16, 16);
    }

    private void init() {
        inflate(context, R.layout.view_edit, this);
        findViews();
        bindListeners();
    }

    /**
     * Makes the text wrap over several lines instead of scrolling sideways. The type argument is
     * not read.
     */
    public void setInputType(int type) {
        editTextView.setSingleLine(false);
        editTextView.setHorizontallyScrolling(false);

    }

    private void enterEditMode() {
        hasFocus = true;
        tvText.setVisibility(GONE);
        editLayout.setVisibility(VISIBLE);
        // The EditText is made focusable first, because requestFocus has no effect on a view that
        // cannot take focus.
        editTextView.setFocusable(true);
        editTextView.setFocusableInTouchMode(true);
        editTextView.requestFocus();
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_oval_red));
    }

    private void bindListeners() {
        tvText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                enterEditMode();
            }
        });
        editLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                enterEditMode();
            }
        });
        editTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editTextView.setCursorVisible(true);
                    // On gaining focus the cursor moves to the end of the existing text.
                    editTextView.setSelection((editTextView.getText() != null) ? editTextView.getText().length() : 0);
                } else {
                    if (TextUtils.isEmpty(editTextView.getText().toString())) {
                        tvText.setVisibility(VISIBLE);
                        editLayout.setVisibility(GONE);
                        setBackgroundDrawable(new ColorDrawable());
                    } else {
                        editTextView.setCursorVisible(false);
                    }

                }
                // The host is told after this view has updated itself, both when focus is gained
                // and when it is lost.
                if (null != focusChangeListener) {
                    focusChangeListener.onFocusChanged(hasFocus);
                }
            }
        });

        editTextView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press to the EditText's own handling.
                return false;
            }
        });
    }

    public void setTextBackGroud(Drawable backGroud) {
        tvText.setBackground(backGroud);
    }

    public void setTvText(String text) {
        tvText.setText(text);
    }

    public void setTvPlaceholderText(String text) {
        placeholderText.setText(text);
    }

    /**
     * Never returns null, and returns "" when the field is empty.
     */
    public String getEditText() {
        String text = editTextView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text;
        }
    }

    /**
     * Shows the edit layout and requests focus, which fires the focus listener.
     */
    public void setEditText(String text) {
        editTextView.setText(text);
        tvText.setVisibility(GONE);
        editLayout.setVisibility(VISIBLE);
        editTextView.requestFocus();
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_oval_red));
    }

    /**
     * Shows the edit layout without requesting focus, so even empty text stays in edit mode until
     * focus is later lost.
     */
    public void setEditTextWithoutFoces(String text) {
        editTextView.setText(text);
        tvText.setVisibility(GONE);
        editLayout.setVisibility(VISIBLE);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_oval_red));
    }

    /**
     * Unlike the focus listener, this tells the host before updating the view. It does not move
     * real input focus.
     */
    public void setHasFocus(boolean focus) {
        if (null != focusChangeListener) {
            focusChangeListener.onFocusChanged(focus);
        }
        hasFocus = focus;
        if (focus) {
            editTextView.setCursorVisible(true);
        } else {
            if (TextUtils.isEmpty(editTextView.getText().toString())) {
                tvText.setVisibility(VISIBLE);
                editLayout.setVisibility(GONE);
                setBackgroundDrawable(new ColorDrawable());
            } else {
                editTextView.setCursorVisible(false);
            }

        }
    }

    public void clearText() {
        editTextView.getText().clear();
        // Because the text is now empty, losing focus switches the view back to the label.
        setHasFocus(false);
    }

    public void setEditFocusChangeListener(OnEditFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setTvFrontPhTv(String frontPhtext) {
        frontPlaceholderText.setVisibility(VISIBLE);
        frontPlaceholderText.setText(frontPhtext);
    }

    public void setMaxLength(int length) {
        // A length of zero or less leaves the current filters in place.
        if (length > 0) {
            editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    public void setRegex(final String regex) {
        if (!TextUtils.isEmpty(regex)) {
            editTextView.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // The text as it would be after the edit must match the whole regex; ""
                    // rejects the input, null keeps it. The regex must accept every partial value.
                    // With \d{0,3} and "12", typing 3 tests "123" and is kept; \d{3} would reject
                    // the first digit.
                    String inputString = dest.subSequence(0, dstart).toString()
                            + source.subSequence(start, end).toString()
                            + dest.subSequence(dend, dest.length()).toString();
                    if (!inputString.matches(regex)) {
                        // For a deletion the source is already empty, so returning "" still lets
                        // the deletion through.
                        return "";
                    }
                    return null;
                }
            }});
        }
    }

    public void setDegreeRegex(final String regex) {
        if (!TextUtils.isEmpty(regex)) {
            editTextView.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // "20" is prepended to the text as it would be after the edit, so typing "4"
                    // after "3" is tested as "2034".
                    String inputString = "20" + dest.subSequence(0, dstart).toString()
                            + source.subSequence(start, end).toString()
                            + dest.subSequence(dend, dest.length()).toString();
                    if (!inputString.matches(regex)) {
                        return "";
                    }
                    return null;
                }
            }});
        }
    }

    /**
     * Only stored and returned here. Nothing in this view reads it.
     */
    public UnitConfigItem getUnitConfigItem() {
        return unitConfigItem;
    }

    public void setUnitConfigItem(UnitConfigItem unitConfigItem) {
        this.unitConfigItem = unitConfigItem;
    }

    /**
     * Gives callers the underlying EditText itself.
     */
    public EditText getEdittextView() {
        return editTextView;
    }

    public String getRootTitle() {
        return rootTitle;
    }

    public void setRootTitle(String rootTitle) {
        this.rootTitle = rootTitle;
    }

    public interface OnEditFocusChangeListener {
        /**
         * The argument is true when the field gains focus and false when it loses it.
         */
        void onFocusChanged(boolean outFocus);
    }
}
