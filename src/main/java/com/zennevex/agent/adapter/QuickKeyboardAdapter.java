/*
 * Shows quick-value items as tappable tags labelled with each item's title, and hands the whole
 * tapped item to the listener set through setListener.
 */
package com.zennevex.agent.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.QuickSetValueItem;

import java.util.List;

public class QuickKeyboardAdapter extends BaseQuickAdapter<QuickSetValueItem, BaseViewHolder> {
    private QuickValueListener listener;

    public QuickKeyboardAdapter(List<QuickSetValueItem> data) {
        super(R.layout.item_quick_keyboard, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuickSetValueItem item) {
        helper.setText(R.id.tv_tag, item.title);
        // The listener is read at tap time, so one set after binding still receives taps; with
        // none set, taps do nothing.
        helper.getView(R.id.tv_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onValueClick(item);
                }
            }
        });
    }

    public void setListener(QuickValueListener listener) {
        this.listener = listener;
    }

    public interface QuickValueListener {
        void onValueClick(QuickSetValueItem item);
    }

}
