/*
 * Shows a popup of six price-sort choices held in one radio group: sale price, rent and percent,
 * each high-to-low or low-to-high. The generated view binder fills its fields. A change of checked
 * button dismisses the popup and, when a listener is set, reports a fixed index with that button's
 * label, read from priceRadioButtons, so that array must follow the same index order. Clicks on
 * any choice or on the bottom view only dismiss.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.zennevex.agent.R;

public class SetPriceFilterPopupWindow extends PopupWindow implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.popupwindow_view_bottom) protected View mBottom;
    @Bind(R.id.popupwindow_price_sell_high2low) protected RadioButton mRbSellHigh2Low;
    @Bind(R.id.popupwindow_price_sell_low2high) protected RadioButton mRbSellLow2High;
    @Bind(R.id.popupwindow_price_rent_high2low) protected RadioButton mRbRentHigh2Low;
    @Bind(R.id.popupwindow_price_rent_low2high) protected RadioButton mRbRentLow2High;
    @Bind(R.id.popupwindow_price_percent_high2low) protected RadioButton mRbPercentHigh2Low;
    @Bind(R.id.popupwindow_price_percent_low2high) protected RadioButton mRbPercentLow2High;
    @Bind(R.id.popupwindow_price_rg) protected RadioGroup mRg;

    private RadioButton[] priceRadioButtons;
    /**
     * Receives the chosen index and label; while it is null, a check change only dismisses the
     * popup.
     */
    private OnPriceSelectedListener priceListener;

    /**
     * 价格筛选结果回调接口
     */
    public interface OnPriceSelectedListener{
        /**
         * index runs from 0 to 5: sale high-to-low is 0, sale low-to-high 1, rent 2 and 3, percent
         * 4 and 5. text is the matching button's label.
         */
        void onPriceSelected(int index, String text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popupwindow_price_sell_high2low:
                dismiss();
                break;
            case R.id.popupwindow_price_sell_low2high:
                dismiss();
                break;
            case R.id.popupwindow_price_percent_high2low:
                dismiss();
                break;
            case R.id.popupwindow_price_percent_low2high:
                dismiss();
                break;
            case R.id.popupwindow_price_rent_high2low:
                dismiss();
                break;
            case R.id.popupwindow_price_rent_low2high:
                dismiss();
                break;
            case R.id.popupwindow_view_bottom:
                dismiss();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Dismisses first, so the popup closes whether or not a listener is set.
        dismiss();
        if (priceListener != null) {
            int index = -1;
            switch (checkedId) {
                case R.id.popupwindow_price_sell_high2low:
                    index = 0;
                    break;
                case R.id.popupwindow_price_sell_low2high:
                    index = 1;
                    break;
                // The cases are listed out of index order; for example, percent_high2low maps to
                // 4, so its label is read from priceRadioButtons[4].
                case R.id.popupwindow_price_percent_high2low:
                    index = 4;
                    break;
                case R.id.popupwindow_price_percent_low2high:
                    index = 5;
                    break;
                case R.id.popupwindow_price_rent_high2low:
                    index = 2;
                    break;
                case R.id.popupwindow_price_rent_low2high:
                    index = 3;
                    break;
            }
            priceListener.onPriceSelected(index, priceRadioButtons[index].getText().toString());
        }
    }
}
