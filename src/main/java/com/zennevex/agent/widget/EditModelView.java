/*
 * Wraps one EditText in a framed box with an optional placeholder label, set up from layout
 * attributes and restyled on every focus change. A tap on the inner layout or on the field takes
 * the same path: make the field focusable, focus it, open the keyboard and report this view to an
 * OnClickViewListener. On losing focus the frame turns gray when the field is empty and stays red
 * otherwise. setData and reset apply the filled and empty styles directly from code. An
 * EditFocusChangeListener hears every focus change after the styling is done.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.ViewIds;
import com.zennevex.agent.utils.KeyboardUtils;

public class EditModelView extends FrameLayout {

    private String placeholderTextValue;
    private String hint;
    /**
     * Used here only to pick the field's gravity. The EditText's input type is not set from it.
     */
    private int inputMode;

    private LinearLayout editLayout;
    private EditText editText;
    private TextView placeholderText;

    private EditFocusChangeListener editFocusListener;
    private OnClickViewListener clickViewListener;
    private Context context;

    public EditModelView(Context context) {
        this(context, null);
    }

    public EditModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }


    private void initView(AttributeSet attrs) {
        View view = inflate(context, R.layout.view_edit_model, this);

        editLayout = view.findViewById(R.id.ll_edit_layout);
        editText = view.findViewById(R.id.edit_text);
        placeholderText = view.findViewById(R.id.tv_placeholder_text);

        //属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewIds.ColorTextViewStyleable.EditModelView);
        // Attributes are read by index from the styleable array: index 0 is the hint, 1 the input
        // mode and 2 the placeholder text. Reordering that array changes which value lands where.
        hint = typedArray.getString(0);
        placeholderTextValue = typedArray.getString(2);
        // The default of 1 is not InputType.TYPE_CLASS_NUMBER, so a view without this attribute
        // gets centered text. Only an explicit number class gives left alignment.
        inputMode = typedArray.getInt(1, 1);
        placeholderText.setText(TextUtils.isEmpty(placeholderTextValue) ? "" : placeholderTextValue);
        placeholderText.setVisibility(TextUtils.isEmpty(placeholderTextValue) ? GONE : VISIBLE);
        editText.setHint(TextUtils.isEmpty(hint) ? "" : hint);

        if (inputMode == InputType.TYPE_CLASS_NUMBER) {
            editText.setGravity(Gravity.LEFT);
        } else {
            editText.setGravity(Gravity.CENTER);
        }

        // Recycled only after all three reads, because the array may not be read after recycle.
        typedArray.recycle();

        setBackgroundResource(R.drawable.shape_rect_gray);
        placeholderText.setTextColor(context.getResources().getColor(R.color.gray1));

        // The field is made focusable again before asking for focus, since requestFocus has no
        // effect on a view that is not focusable.
        editLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                KeyboardUtils.showKeyboard(context, editText);
                if (null != clickViewListener)
                    clickViewListener.onEditClick(EditModelView.this);
            }
        });

        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                KeyboardUtils.showKeyboard(context, editText);
                if (null != clickViewListener)
                    clickViewListener.onEditClick(EditModelView.this);
            }
        });

        // This returns false so the EditText still handles the touch itself. A single tap can
        // therefore reach this path and the click path, and onEditClick may arrive more than once.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        KeyboardUtils.showKeyboard(context, editText);
                        if (null != clickViewListener)
                            clickViewListener.onEditClick(EditModelView.this);
                        break;
                }
                return false;
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditModelView.this.setBackgroundResource(R.drawable.shape_oval_red);
                    placeholderText.setTextColor(context.getResources().getColor(R.color.pinkEnable));
                    editText.setCursorVisible(true);
                } else {
                    // The check is not trimmed, so a field holding only spaces counts as filled
                    // and keeps the red frame with the cursor hidden.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        EditModelView.this.setBackgroundResource(R.drawable.shape_rect_gray);
                        placeholderText.setTextColor(context.getResources().getColor(R.color.gray1));
                    } else {
                        EditModelView.this.setBackgroundResource(R.drawable.shape_oval_red);
                        placeholderText.setTextColor(context.getResources().getColor(R.color.pinkEnable));
                        editText.setCursorVisible(false);
                    }
                }

                // Runs after the styling for both gaining and losing focus, so the listener sees
                // the frame already updated.
                if (null != editFocusListener) {
                    editFocusListener.onFocusChanged(hasFocus);
                }
            }
        });


    }

    //清除数据
    public void reset() {
        editText.setText("");
        // If the field had focus, clearFocus runs the focus handler with false, which paints gray
        // because the text is now empty. The explicit styling after it covers a field that was not
        // focused.
        editText.clearFocus();
        setBackgroundResource(R.drawable.shape_rect_gray);
        placeholderText.setTextColor(context.getResources().getColor(R.color.gray1));
    }

    /**
     * The number is converted by concatenation, so 42 shows as "42". The filled style is applied
     * without changing focus.
     */
    public void setData(int data) {
        editText.setText(data + "");
        setBackgroundResource(R.drawable.shape_oval_red);
        placeholderText.setTextColor(context.getResources().getColor(R.color.pinkEnable));
        editText.setCursorVisible(false);
    }

    public void setData(String data) {
        editText.setText(data);
        setBackgroundResource(R.drawable.shape_oval_red);
        placeholderText.setTextColor(context.getResources().getColor(R.color.pinkEnable));
        editText.setCursorVisible(false);
    }


    public void setEditFocusChangeListener(EditFocusChangeListener listener) {
        this.editFocusListener = listener;
    }


    public void setTvPlaceholderText(String text) {
        placeholderText.setText(text);
        placeholderText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public EditText getEditText() {
        return editText;
    }


    public void setOnClickViewListener(OnClickViewListener listener) {
        clickViewListener = listener;
    }

    public interface OnClickViewListener {
        void onEditClick(View v);
    }

    public interface EditFocusChangeListener {
        void onFocusChanged(boolean hasFocus);
    }
}
