/*
 * Bottom-aligned dialog with one wheel per configuration group. The constructor builds one
 * WheelView per UnitConfigItem and fills it with the names of that item's sub-items. Confirm reads
 * each wheel's selected index, maps it back to the sub-item at the same position, hands the list
 * to the SelectionListener and closes; cancel only closes. The order of the wheels in the
 * container matches the list order, and confirmSelection relies on that.
 */
package com.zennevex.agent.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import io.swagger.client.model.UnitConfigItem;

import java.util.ArrayList;
import java.util.List;

public class UnitDetailConfigPicker extends Dialog {

    @Bind(R.id.tv_picker_title)
    TextView mTitleView;

    @Bind(R.id.tv_cancel)
    TextView mTvCancel;

    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;

    @Bind(R.id.ll_picker_content)
    LinearLayout mLLContentView;

    private Context context;
    private List<UnitConfigItem> items;
    private SelectionListener listener;

    public UnitDetailConfigPicker(@NonNull Context context,  List<UnitConfigItem> items) {
        super(context, R.style.dialog_no_frame);
        this.context = context;
        this.items = items;

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title feature must be requested before setContentView. setupWindow then binds the
        // views that setupWheels needs, so this order is fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_year_picker);
        setupWindow();
        setupWheels();
    }

    private List<String> extractNames(List<UnitConfigItem> origin) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < origin.size(); i++) {
            // Names keep the sub-item order, so a wheel index points at the same sub-item in
            // item.getItem().
            names.add(origin.get(i).getName());
        }
        return names;
    }

    private void setupWheels() {
        // With an empty list, no wheel is added and the title keeps its layout text.
        if (items.size() > 0) {
            // The title shows the first group's name only.
            mTitleView.setText(items.get(0).getName());
            for (UnitConfigItem item : items) {
                WheelView wheelView = new WheelView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                // Each wheel gets an equal share of the screen width: 3 groups on a 1080 px screen
                // give 360 px each. Weight 1 is also set.
                params.width = DisplayUtils.getScreenWidth(context) / items.size();
                wheelView.setLayoutParams(params);
                mLLContentView.addView(wheelView);
                wheelView.setOffset(2);
                wheelView.setItems(extractNames(item.getItem()));
                wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // selections are read from the wheels on confirm
                    }
                });
            }
        }
    }


    private void setupWindow() {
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_confirm:
                confirmSelection();
                break;

            default:
        }
    }

    private void confirmSelection() {
        if (listener != null) {
            List<UnitConfigItem> items = new ArrayList<>();
            for (int i = 0; i < mLLContentView.getChildCount(); i++) {
                WheelView wheelView = (WheelView) mLLContentView.getChildAt(i);
                // Child i was created from group i, so the groups and the wheels line up by
                // position.
                UnitConfigItem item = this.items.get(i);
                int index = wheelView.getSeletedIndex();
                // An index of -1 falls back to the first entry. An index outside the sub-item list
                // adds nothing, so the result can have fewer entries than there are wheels.
                index = index == -1 ? 0 : index;
                if (index >= 0 && index < item.getItem().size()) {
                    items.add(item.getItem().get(index));
                }
            }

            listener.onSelected(items);
        }

        // The dialog closes after confirm whether or not a listener was set.
        dismiss();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelected(List<UnitConfigItem> items);
    }
}
