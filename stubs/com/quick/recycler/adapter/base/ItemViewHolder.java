// Stand-in for com.quick.recycler (a BaseRecyclerViewAdapterHelper variant): the item view holder.
package com.quick.recycler.adapter.base;

import android.view.View;

public class ItemViewHolder extends com.chad.library.adapter.base.BaseViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
