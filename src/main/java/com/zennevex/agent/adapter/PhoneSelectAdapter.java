/*
 * Lists phone number strings and passes the tapped one to the listener given at construction,
 * which uses the listener type declared by SelectPhoneDialog.
 */
package com.zennevex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.widget.dialog.SelectPhoneDialog;

import java.util.List;

public class PhoneSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private SelectPhoneDialog.OnPhoneSelectedListener listener;

    public PhoneSelectAdapter(List<String> data, SelectPhoneDialog.OnPhoneSelectedListener listener) {
        super(R.layout.item_select_phone, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        TextView tvPhone = helper.getView(R.id.tv_item_select_phone);
        tvPhone.setText(item);
        // Only the number's text view is clickable, not the whole row; with a null listener, taps
        // do nothing.
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhoneSelected(item);
                }
            }
        });
    }
}
