/*
 * Shows a text line that can be swapped for an edit layout with two decimal number fields, both
 * limited by the same input filter. Each field recolors its own background on focus change and
 * caches its text. The EditFocusChangeListener gets one combined flag that is true while either
 * field holds focus. Pressing the IME done key or Enter clears focus and hides the keyboard.
 * Callers read the values through the getters or through the cached first-field text in areaNum.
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

public class EditViewPro extends FrameLayout {


    /**
     * Each field's last focus state. OR-ing the two gives the listener one value for the pair.
     */
    private boolean focusO;
    private boolean focusT;
    private boolean editing = false; //是否正在进行编辑
    private ColorTextView textView;
    private EditFocusChangeListener focusListener;
    private LinearLayout editLayout;
    private EditText editTextO;
    private EditText editTextT;
    /**
     * Cached copies of the two fields' text, refreshed by the text watchers and again when a field
     * loses focus.
     */
    private String dataO;
    private String dataT;
    /**
     * Mirrors the first field only, and stays null until that field's text first changes.
     */
    private String areaNum;
    private Context context;

    public EditViewPro(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public EditViewPro(Context context) {
        this(context, null);
    }

    private void initView() {
        View view = inflate(context, R.layout.view_edit_pro, this);

        textView = view.findViewById(R.id.tv_text);

        editLayout = view.findViewById(R.id.ll_edit_layout);

        editTextO = view.findViewById(R.id.edit_text_o);
        editTextT = view.findViewById(R.id.edit_text_t);

        setEtFilter(editTextO);
        setEtFilter(editTextT);

        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editing = true;
                textView.setVisibility(GONE);
                editLayout.setVisibility(VISIBLE);
                // Focus always starts in the first field, which runs its focus handler and turns
                // its background red.
                editTextO.requestFocus();

                //获取焦点后，将光标移到文本末尾
                String text = editTextO.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    editTextO.setSelection(text.length());
                }
            }
        });

        editTextO.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focusO = hasFocus;
                if (hasFocus) {
                    editTextO.setCursorVisible(true);
                    editTextO.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_oval_red));
                } else {
                    editTextO.setCursorVisible(false);
                    dataO = editTextO.getText().toString();

                    if (TextUtils.isEmpty(dataO)) {
                        editTextO.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_gray));
                    } else {
                        editTextO.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_oval_red));
                    }
                }
                if (null != focusListener) {
                    // When focus moves from one field to the other, the field losing focus reports
                    // first, so the listener can hear false and then true.
                    focusListener.onFocusChanged(focusO | focusT);
                }
            }
        });

        editTextO.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                dataO = s.toString();
                // setDataO and clearInputs change the text through setText or clear, which run
                // this watcher, so areaNum follows those changes too.
                areaNum = s.toString();
            }
        });

        editTextT.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focusT = hasFocus;
                if (hasFocus) {
                    editTextT.setCursorVisible(true);
                    editTextT.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_oval_red));
                } else {
                    editTextT.setCursorVisible(false);
                    dataT = editTextT.getText().toString();
                    if (TextUtils.isEmpty(dataT)) {
                        editTextT.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_gray));
                    } else {
                        editTextT.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_oval_red));
                    }
                }
                if (null != focusListener) {
                    focusListener.onFocusChanged(focusO | focusT);
                }
            }
        });

        editTextT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                dataT = s.toString();
            }
        });

        bindImeAction(editTextO);
        bindImeAction(editTextT);
    }

    private void bindImeAction(final EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null when the action comes from the IME rather than a key, hence the
                // null check. Returning false keeps the default editor handling as well.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // clearFocus runs the field's focus handler with false, so the background and
                    // cached text update before the keyboard is hidden.
                    editText.clearFocus();
                    KeyboardUtils.hideKeyboard(context, editText);
                }
                return false;
            }
        });
    }

    public void showTextMode() {
        editLayout.setVisibility(GONE);
        textView.setVisibility(View.VISIBLE);
    }

    public void showEditMode() {
        editLayout.setVisibility(View.VISIBLE);
        textView.setVisibility(GONE);
    }

    public void setTvText(String text) {
        textView.setText(text);
    }

    public void setTvHint(String text) {
        textView.setHint(text);
    }

    public ColorTextView getColorText() {
        return textView;
    }


    public void setTvTextColor(int color) {
        textView.setTextColor(color);
    }

    public String getEditTextO() {
        return editTextO.getText().toString();
    }

    public String getEditTextT() {
        return editTextT.getText().toString();
    }

    /**
     * Clearing both fields runs their watchers, so dataO, dataT and areaNum become "". Focus is
     * not touched, so the gray backgrounds are set here directly.
     */
    public void clearInputs() {
        editTextO.getText().clear();
        editTextT.getText().clear();
        editTextT.setText("");
        editTextO.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_gray));
        editTextT.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_gray));
    }

    public void setEditFocusChangeListener(EditFocusChangeListener listener) {
        focusListener = listener;
    }


    private void setEtFilter(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        editText.setFilters(new InputFilter[]{

                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        } else if (source.equals("0") && dest.toString().equals("0")) {
                            return "";
                        } else if (dest.toString().equals("9999")) {
                            return "";
                        } else if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            if (dest.toString().substring(index).length() == 3) {
                                return "";
                            }
                        } else if (dest.toString().length() == 4 && !source.equals(".")) {
                            return "";
                        }
                        return null;
                    }
                }
        });
    }

    public String getAreaNum() {
        return areaNum;
    }

    public void setDataO(String dataO) {
        // setText runs the value through the filter with an empty dest, so nearly any value
        // passes; only "." alone becomes "0.". The watcher then updates dataO and areaNum before
        // this assignment.
        editTextO.setText(dataO);
        this.dataO = dataO;
    }

    public void setDataT(String dataT) {
        editTextT.setText(dataT);
        this.dataT = dataT;
    }


    public boolean isEditTextOFilled() {
        return !TextUtils.isEmpty(editTextO.getText().toString());
    }


    public boolean isEditTextTFilled() {
        return !TextUtils.isEmpty(editTextT.getText().toString());
    }


    public EditText getEdittextViewO() {
        return editTextO;
    }

    public EditText getEdittextViewT() {
        return editTextT;
    }

    public interface EditFocusChangeListener {
        void onFocusChanged(boolean hasFocus);
    }

    //拦截全部触摸事件，不传给子 View
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true from the first event sends the rest of the gesture to this frame's own
        // onTouchEvent.
        return true;
    }

}
