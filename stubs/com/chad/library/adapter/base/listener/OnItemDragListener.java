// Stand-in for BaseRecyclerViewAdapterHelper 2.x: callbacks while an item is dragged to a new place.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int fromPosition, RecyclerView.ViewHolder target, int toPosition);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
