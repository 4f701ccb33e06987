// Stand-in for com.quick.recycler (a BaseRecyclerViewAdapterHelper variant): an adapter whose items pick their layout by item type.
package com.quick.recycler.adapter.base;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemAdapter<T extends MultiItemEntity, K extends ItemViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    protected Context context;

    public BaseMultiItemAdapter(List<T> data) {
        super(data);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }
}
