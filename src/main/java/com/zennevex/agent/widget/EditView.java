/*
 * Shows a value as plain text until tapped, then swaps to an edit layout holding an EditText
 * inside a red oval frame. When the field loses focus while empty, the view falls back to the text
 * view with a transparent background. setHasFocus and clear2 run the same fallback from code
 * without moving real focus. Input can be limited by length or by a regular expression applied to
 * the text as it would be after the edit, and each is installed as the field's only filter. The
 * view also carries a UnitConfigItem and a title string for callers, and reads neither itself.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.agent.R;

import io.swagger.client.model.UnitConfigItem;

public class EditView extends FrameLayout {

    private TextView placeholderText;
    private TextView frontPlaceholderText;
    private TextView textView;
    private EditFocusChangeListener focusListener;
    private UnitConfigItem unitConfig;
    private String rootTitle;
    private boolean hasFocus = false;
    private Context context;

    private LinearLayout editLayout;

    private EditText editText;

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public EditView(Context context) {
        this(context, null);
    }

    private void initView() {
        View view = inflate(context, R.layout.view_edit, this);

        textView = view.findViewById(R.id.tv_text);
        editLayout = view.findViewById(R.id.ll_edit_layout);
        editText = view.findViewById(R.id.edit_text);
        placeholderText = view.findViewById(R.id.tv_placeholder_text);
        frontPlaceholderText = view.findViewById(R.id.tv_front_placeholder_text);
        editLayout.setGravity(Gravity.CENTER_VERTICAL);

        // Hides the text view and shows the edit layout. The field's focus handler then turns the
        // cursor on and moves the selection to the end.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hasFocus = true;
                textView.setVisibility(GONE);
                editLayout.setVisibility(VISIBLE);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                EditView.this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_oval_red));
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.setCursorVisible(true);
                } else {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        textView.setVisibility(VISIBLE);
                        editLayout.setVisibility(GONE);
                        // An empty ColorDrawable draws transparent, which removes the red frame
                        // set when editing began.
                        EditView.this.setBackgroundDrawable(new ColorDrawable());
                    } else {
                        editText.setCursorVisible(false);
                    }
                }
                if (null != focusListener) {
                    focusListener.onFocusChanged(hasFocus);
                }
                if (hasFocus) {
                    // On gaining focus the cursor goes to the end of the text; for "123" the
                    // selection index is 3.
                    editText.setSelection(editText.getText() != null ? editText.getText().length() : 0);
                }
            }
        });
    }

    public void setInputType(int inputType) {
        editText.setSingleLine(true);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setInputType(inputType);
    }

    public void setTextBackGroud(Drawable drawable) {
        textView.setBackground(drawable);
    }

    public void setTvText(String text) {
        textView.setText(text);
    }

    public void setTvPlaceholderText(String text) {
        placeholderText.setText(text);
    }

    /**
     * toString never returns null, so this returns the field's text, or "" when the field is
     * empty.
     */
    public String getEditText() {
        String text = editText.getText().toString();
        return TextUtils.isEmpty(text) ? "" : text;
    }


    /**
     * requestFocus runs the focus handler, which shows the cursor at the end of the new text.
     * setEditTextWithoutFoces makes the same mode swap without that step.
     */
    public void setEditText(String text) {
        editText.setText(text);
        textView.setVisibility(GONE);
        editLayout.setVisibility(VISIBLE);
        editText.requestFocus();
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_oval_red));
    }

    public void setEditTextWithoutFoces(String text) {
        editText.setText(text);
        textView.setVisibility(GONE);
        editLayout.setVisibility(VISIBLE);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_oval_red));
    }

    /**
     * The listener hears the value before the view changes state. Only the cursor and the mode are
     * updated; real focus stays where it is. Passing false while the field is empty returns the
     * view to text mode.
     */
    public void setHasFocus(boolean hasFocus) {
        if (null != focusListener) {
            focusListener.onFocusChanged(hasFocus);
        }
        this.hasFocus = hasFocus;
        if (hasFocus) {
            editText.setCursorVisible(true);
        } else {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                textView.setVisibility(VISIBLE);
                editLayout.setVisibility(GONE);
                this.setBackgroundDrawable(new ColorDrawable());
            } else {
                editText.setCursorVisible(false);
            }
        }
    }

    /**
     * Clearing first empties the field, so setHasFocus(false) always switches back to text mode
     * with a transparent background and tells the listener false.
     */
    public void clear2() {
        editText.getText().clear();
        setHasFocus(false);
    }

    public void setEditFocusChangeListener(EditFocusChangeListener listener) {
        focusListener = listener;
    }


    public void setTvFrontPhTv(String text) {
        frontPlaceholderText.setVisibility(VISIBLE);
        frontPlaceholderText.setText(text);
    }

    /**
     * Zero or negative lengths are ignored. setFilters replaces the whole filter array, so a later
     * setRegex or setDegreeRegex call removes this length limit, and this call removes any regex
     * filter.
     */
    public void setMaxLength(int maxLength) {
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }


    public void setRegex(String regex) {
        if (!TextUtils.isEmpty(regex)) {
            InputFilter filter = new InputFilter() {
                public CharSequence filter(CharSequence source, int start,
                                           int end, Spanned dest, int dstart, int dend) {
                    // The test runs on the text as it would be after the edit. For example, "12"
                    // with "3" typed at the end is tested as "123".
                    // Returning "" rejects the insertion and null keeps it.
                    String s = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                            + dest.subSequence(dend, dest.length());
                    // A deletion passes an empty source, and returning "" for it still deletes, so
                    // only insertions can be rejected.
                    if (!s.matches(regex)) return "";
                    return null;
                }

            };
            editText.setFilters(new InputFilter[]{filter});
        }

    }

    public void setDegreeRegex(String regex) {
        if (!TextUtils.isEmpty(regex)) {
            InputFilter filter = new InputFilter() {
                public CharSequence filter(CharSequence source, int start,
                                           int end, Spanned dest, int dstart, int dend) {
                    // The text is tested with "20" in front of it, so the regex must accept that
                    // prefix. For example, typing "5" into an empty field tests "205".
                    String s = "20" + dest.subSequence(0, dstart) + source.subSequence(start, end)
                            + dest.subSequence(dend, dest.length());
                    if (!s.matches(regex)) return "";
                    return null;
                }

            };
            // As in setRegex, this replaces every other filter on the field, including a length
            // limit.
            editText.setFilters(new InputFilter[]{filter});
        }

    }

    public UnitConfigItem getUnitConfigItem() {
        return unitConfig;
    }

    public void setUnitConfigItem(UnitConfigItem unitConfig) {
        this.unitConfig = unitConfig;
    }

    public EditText getEdittextView(){
        return editText;
    }

    public interface EditFocusChangeListener {
        void onFocusChanged(boolean hasFocus);
    }

    public String getRootTitle() {
        return rootTitle;
    }

    public void setRootTitle(String rootTitle) {
        this.rootTitle = rootTitle;
    }

}
