package com.zennevex.agent.adapter;

import android.view.View;

import com.a.a.a.a.c_2;
import com.a.a.a.a.d_2;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.QuickSetValueItem;

import java.util.List;

/**
 * Grid of preset values that reports taps to a listener.
 */
public class QuickKeyboardAdapter extends c_2<QuickSetValueItem, d_2> {
    private QuickValueListener listener;

    public QuickKeyboardAdapter(List<QuickSetValueItem> data) {
        super(R.layout.item_quick_keyboard, data);
    }

    @Override
    protected void a(d_2 helper, final QuickSetValueItem item) {
        helper.a(R.id.tv_tag, item.title);
        helper.b(R.id.tv_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so it may be set after binding. With no
                // listener, taps are ignored.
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
