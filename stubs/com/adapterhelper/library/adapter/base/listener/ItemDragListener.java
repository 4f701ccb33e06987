// Stand-in for com.adapterhelper.library: callbacks while an item is dragged to a new place.
package com.adapterhelper.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

public interface ItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int fromPosition, RecyclerView.ViewHolder target, int toPosition);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
