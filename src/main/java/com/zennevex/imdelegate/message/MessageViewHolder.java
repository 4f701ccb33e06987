package com.zennevex.imdelegate.message;

import android.util.SparseArray;
import android.view.View;

/**
 * Kept as the tag of a message item view; finds and caches its child views.
 */
public class MessageViewHolder
{
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public MessageViewHolder(View itemView)
    {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id)
    {
        View view = views.get(id);
        if (view == null)
        {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
