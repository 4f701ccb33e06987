/*
 * Shows one owner row made of an icon, a name field and a phone field, and keeps an OwnerBean in
 * step with what is typed. The constructor inflates the layout, creates the bean, paints it into
 * the fields and only then attaches text watchers, so later edits write trimmed text into the bean
 * and pass the raw text to an optional InputListener. After setShowDel(true) the icon works as a
 * remove button: a tap detaches the row from a LinearLayout parent and tells the DelListener.
 * Focus changes on either field recolor its border by whether it holds text.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.OwnerBean;

/**
 * 姓名和手机号输入框的组合
 */
public class DoubleEdit extends LinearLayout implements View.OnFocusChangeListener {

    Context context;

    /**
     * Read by the icon's click handler. It is false during construction, so the row starts with
     * the owner image until setShowDel(true) is called.
     */
    private boolean showDel;

    private ImageView icon;
    private EditText ownerNameEdit;
    private EditText ownerPhoneEdit;

    /**
     * When the row is removed, this bean is replaced rather than cleared, and setOwnerBean sets it
     * directly. The watchers always write into whichever bean is current.
     */
    private OwnerBean ownerBean;

    private InputListener inputListener;
    private DelListener delListener;

    public DoubleEdit(Context context) {
        this(context, null);
    }

    public DoubleEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initData();
    }

    public void setShowDel(boolean showDel) {
        icon.setImageResource(showDel ? R.drawable.ic_edit_remove : R.drawable.ic_edit_owner);
        this.showDel = showDel;
    }

    /**
     * The order matters: views must be found before the bean is painted, and watchers come last so
     * painting the first bean does not run them.
     */
    private void initData() {
        View view = View.inflate(context, R.layout.double_edit, this);
        initView(view);
        initBean();
        showView();
        initListener();
    }

    private void initView(View view) {
        icon = view.findViewById(R.id.iv_icon);
        ownerNameEdit = view.findViewById(R.id.et_owner_name);
        ownerPhoneEdit = view.findViewById(R.id.et_owner_phone);
    }

    private void initBean() {
        if (ownerBean == null) {
            ownerBean = new OwnerBean();
        }
    }

    private void showView() {
        icon.setImageResource(showDel ? R.drawable.ic_edit_remove : R.drawable.ic_edit_owner);
        updateUi();
        ownerPhoneEdit.requestFocus();
        ownerPhoneEdit.setBackground(getResources().getDrawable(R.drawable.shape_rect_red4));
    }

    /**
     * Only non-empty values are written, so a bean with an empty name leaves the name field as it
     * was. Once watchers are attached, setText here runs them, which trims the value back into the
     * bean: a name of " ab " is stored as "ab" while the field keeps the spaces.
     */
    private void updateUi() {
        String name = ownerBean.getName();
        String phone = ownerBean.getPhone();

        if (!TextUtils.isEmpty(name)) {
            ownerNameEdit.setText(name);
            ownerNameEdit.setSelection(name.length());
            ownerNameEdit.setBackground(getResources().getDrawable(R.drawable.shape_rect_red4));
        }

        if (!TextUtils.isEmpty(phone)) {
            ownerPhoneEdit.setText(phone);
            ownerPhoneEdit.setSelection(phone.length());
        }
    }

    private void initListener() {
        ownerPhoneEdit.requestFocus();
        //编辑框回调 方便更改bean
        ownerNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bean gets the trimmed text but the listener gets it untrimmed, so "  12 " is
                // stored as "12" and reported as "  12 ".
                ownerBean.setName(s.toString().trim());
                if (null != inputListener) {
                    inputListener.onNameChanged(s.toString());
                }
            }
        });

        //编辑框回调 方便更改bean
        ownerPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ownerBean.setPhone(s.toString().trim());
                if (null != inputListener) {
                    inputListener.onPhoneChanged(s.toString());
                }
            }
        });

        //显示叉号时，点击移除自身
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showDel) {
                    return;
                }
                ViewParent parent = DoubleEdit.this.getParent();
                // Removal and the delete callback happen only under a LinearLayout parent; under
                // any other parent a tap does nothing.
                if (parent instanceof LinearLayout) {
                    // Because a fresh bean is installed before removal, getOwnerBean on a deleted
                    // row returns the new bean, not the entered name and phone.
                    DoubleEdit.this.ownerBean = new OwnerBean();
                    ((LinearLayout) parent).removeView(DoubleEdit.this);
                    if (null != delListener)
                        delListener.onDelete();
                }
            }
        });

        ownerPhoneEdit.setOnFocusChangeListener(this);
        ownerNameEdit.setOnFocusChangeListener(this);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof EditText) {
            if (hasFocus) {
                v.setBackground(getResources().getDrawable(R.drawable.shape_rect_red4));
            } else {
                // The text is trimmed, so a field holding only spaces counts as empty and turns
                // gray.
                String data = ((EditText) v).getText().toString().trim();
                if (TextUtils.isEmpty(data)) {
                    v.setBackground(getResources().getDrawable(R.drawable.shape_rect_gray));
                } else {
                    v.setBackground(getResources().getDrawable(R.drawable.shape_rect_red4));
                }
            }
        }
    }

    public OwnerBean getOwnerBean() {
        return ownerBean;
    }

    /**
     * The bean must not be null, because updateUi reads it at once. The passed bean is the one the
     * watchers update from then on.
     */
    public void setOwnerBean(OwnerBean ownerBean) {
        this.ownerBean = ownerBean;
        updateUi();
    }


    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface InputListener {
        void onNameChanged(String name);

        void onPhoneChanged(String phone);
    }

    public void setOnDelListener(DelListener delListener) {
        this.delListener = delListener;
    }

    public interface DelListener {
        void onDelete();
    }
}
