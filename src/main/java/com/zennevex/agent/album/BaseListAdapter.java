/*
 * Generic list adapter that serves rows from a list and leaves filling them to subclasses. getView
 * gets a new or recycled ViewHolder for layoutRes, passes it with the item and position to
 * convert, and returns the holder's row view.
 */
package com.zennevex.agent.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Holds the caller's list by reference, so changes made to it appear after
     * notifyDataSetChanged.
     */
    protected List<T> items;
    protected final int layoutRes;

    public BaseListAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items are inserted or removed before
        // a row.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = getHolder(position, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getItemView();
    }


    private ViewHolder getHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.getHolder(context, convertView, parent, layoutRes, position);
    }

    /**
     * Called on every bind, including for recycled rows, so an implementation must reset every
     * view state it changes.
     */
    public abstract void convert(ViewHolder holder, T item, int position);
}
