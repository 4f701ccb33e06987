/*
 * Backs a list of text options in which the row at selectedPosition is highlighted. Each row view
 * reuses one SelectFloorDialogTvHolder, stored in the view's tag.
 */
package com.zennevex.agent.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zennevex.agent.holder.SelectFloorDialogTvHolder;

import java.util.List;

public class SelectFloorTvAdapter extends BaseAdapter {

    public List<String> items;
    /**
     * -1 means no row is highlighted. Setting this does not refresh the list, so rows show the
     * change only when they are next drawn.
     */
    public int selectedPosition = -1;

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    public SelectFloorTvAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public String getItemAt(int position) {
        // Returns null when there is no list; an index out of range still throws from List.get.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectFloorDialogTvHolder holder;

        if (convertView == null) {
            holder = new SelectFloorDialogTvHolder();
            convertView = holder.getView();
            convertView.setTag(holder);
        } else {
            holder = (SelectFloorDialogTvHolder) convertView.getTag();
        }

        // items is non-null here, because getCount returns 0 without a list and the list view then
        // requests no rows.
        holder.setData(items.get(position));
        holder.setHighlighted(position == selectedPosition);

        return convertView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
