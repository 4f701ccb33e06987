/*
 * A bottom-sheet dialog that lets the user pick one of two gender strings on a WheelView. The
 * wheel is placed in the bound content container, and the caller's current value is preselected
 * when it matches an item. Confirm reads the wheel's selected index and passes the chosen string,
 * in a one-element list, to an optional listener. Cancel only closes the dialog.
 */
package com.zennevex.agent.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class GendarPicker extends Dialog {

    /**
     * Holds the wheel's labels, in order; the wheel index is used to read from this list.
     */
    private List<String> items = new ArrayList<>(); // 保存文字
    private Context context;
    private String gender;
    private OnGenderSelectedListener listener;

    @Bind(R.id.tv_picker_title)
    TextView mTitleView;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.ll_picker_content)
    LinearLayout mLLContentView;

    /**
     * Steps run in a fixed order. The items are built first. The window feature is requested
     * before setContentView, as the platform requires. initWindow binds the views, and setupWheel
     * then uses mTitleView and mLLContentView.
     */
    public GendarPicker(@NonNull Context context, String gender) {
        super(context, R.style.Dialog_NoTitle);
        this.context = context;
        this.gender = gender;

        initItems();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_year_picker);

        initWindow();

        setupWheel();
    }

    private void initItems() {
        items.add("男");
        items.add("女");
    }

    private void setupWheel() {
        if (items.size() > 0) {
            mTitleView.setText(getContext().getString(R.string.title_change_sex));

            WheelView wheel = new WheelView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
            params.width = DisplayUtils.getScreenWidth(context);
            wheel.setLayoutParams(params);
            mLLContentView.addView(wheel);
            wheel.setOffset(2);
            wheel.setItems(items);

            // A null, empty or unknown gender leaves the wheel's default selection.
            if (!TextUtils.isEmpty(gender) && items.contains(gender)) {
                wheel.setSelection(items.indexOf(gender));
            }

            // Selection changes are not tracked here; confirmSelection reads the wheel's index
            // when confirm is pressed.
            wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                }
            });
        }
    }

    private void initWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setBackgroundDrawable(new ColorDrawable());

        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:    // confirm button
                confirmSelection();
                break;
        }
    }

    /**
     * With no listener set, nothing is read. Any exception is logged, and the dialog is dismissed
     * afterwards either way.
     */
    private void confirmSelection() {
        try {
            if (listener != null) {
                List<String> seletedItems = new ArrayList<>();
                // The wheel is expected to be the container's first child, because setupWheel adds
                // it there.
                View view = mLLContentView.getChildAt(0);
                if (view != null) {
                    int seleted = ((WheelView) view).getSeletedIndex();
                    // A negative index is treated as the first item, so confirming with nothing
                    // selected returns "男".
                    if (seleted < 0) seleted = 0;
                    seletedItems.add(items.get(seleted));
                    listener.onSelected(seletedItems);
                }
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.toString());
        }
        dismiss();
    }

    public void setOnGenderSelectedListener(OnGenderSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The chosen value arrives as a list holding exactly one string.
     */
    public interface OnGenderSelectedListener {
        public void onSelected(List<String> selectedItems);
    }
}
