// Stand-in for com.quick.recycler (a BaseRecyclerViewAdapterHelper variant): a single-layout list adapter (the library names it BaseViewHolder).
package com.quick.recycler.adapter.base;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class BaseViewHolder<T, K extends ItemViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseViewHolder(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public List<T> getItems() {
        return getData();
    }

    public void setItems(List<T> items) {
        setNewData(items);
    }

    public void setData(List<T> data) {
        setNewData(data);
    }

    public void removeAllHeaderViews() {
        removeAllHeaderView();
    }

    public void removeAllFooterViews() {
        removeAllFooterView();
    }
}
