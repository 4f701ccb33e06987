// Stand-in for com.quick.recycler (a BaseRecyclerViewAdapterHelper variant): a single-layout list adapter whose items can be dragged.
package com.quick.recycler.adapter.base;

import android.content.Context;
import android.view.ViewGroup;

import com.adapterhelper.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemAdapter<T, K extends ItemViewHolder> extends BaseViewHolder<T, K> {
    protected Context context;

    public BaseItemAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }
}
