// Stand-in for com.adapterhelper.library: an item tap listener for RecyclerView.addOnItemTouchListener.
package com.adapterhelper.library.adapter.base.listener;

import android.view.View;

import com.adapterhelper.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

public abstract class ItemClickListener extends SimpleClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick((BaseViewHolder) adapter, view, position);
    }

    public abstract void onItemClick(BaseViewHolder adapter, View view, int position);
}
