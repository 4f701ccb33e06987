// Stand-in for jzxiang TimePickerDialog: a bottom dialog with year and month wheels between a minimum and a maximum time.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder config;
    private NumberPicker yearPicker, monthPicker;

    public static class Builder {
        private Type type = Type.YEAR_MONTH;
        private int themeColor, toolBarTextColor, selectorColor;
        private OnDateSetListener callBack;
        private String cancel = "", title = "", sure = "", yearText = "", monthText = "";
        private long min, max = Long.MAX_VALUE, current = System.currentTimeMillis();

        public Builder setType(Type type) { this.type = type; return this; }
        public Builder setThemeColor(int color) { themeColor = color; return this; }
        public Builder setToolBarTextColor(int color) { toolBarTextColor = color; return this; }
        public Builder setWheelItemTextNormalColor(int color) { return this; } // NumberPicker fades the other rows itself
        public Builder setWheelItemTextSelectorColor(int color) { selectorColor = color; return this; }
        public Builder setCallBack(OnDateSetListener listener) { callBack = listener; return this; }
        public Builder setCancelStringId(String text) { cancel = text; return this; }
        public Builder setTitleStringId(String text) { title = text; return this; }
        public Builder setSureStringId(String text) { sure = text; return this; }
        public Builder setYearText(String text) { yearText = text; return this; }
        public Builder setMonthText(String text) { monthText = text; return this; }
        public Builder setMinMillseconds(long millis) { min = millis; return this; }
        public Builder setMaxMillseconds(long millis) { max = millis; return this; }
        public Builder setCurrentMillseconds(long millis) { current = millis; return this; }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }

    private static Calendar at(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(config.themeColor);
        TextView cancel = label(config.cancel), title = label(config.title), sure = label(config.sure);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(getActivity());
        Calendar min = at(config.min), max = at(config.max), current = at(Math.max(config.min, Math.min(config.max, config.current)));
        yearPicker = wheel(min.get(Calendar.YEAR), max.get(Calendar.YEAR), current.get(Calendar.YEAR), config.yearText);
        monthPicker = wheel(1, 12, current.get(Calendar.MONTH) + 1, config.monthText);
        wheels.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.callBack != null) config.callBack.onDateSet(TimePickerDialog.this, getCurrentMillSeconds());
                dismiss();
            }
        });
        dialog.setContentView(root);
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    public long getCurrentMillSeconds() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        return Math.max(config.min, Math.min(config.max, c.getTimeInMillis()));
    }

    private TextView label(String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(config.toolBarTextColor);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    private NumberPicker wheel(int from, int to, int value, final String unit) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(from);
        picker.setMaxValue(to);
        picker.setValue(value);
        picker.setTextColor(config.selectorColor);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int v) {
                return v + unit;
            }
        });
        return picker;
    }
}
