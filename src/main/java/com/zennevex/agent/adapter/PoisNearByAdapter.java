/*
 * Fills a ListView with nearby points of interest, with at most one selected row. getView reuses
 * rows through a ViewHolder kept in the view tag. It writes the name, address and distance, and
 * adds a building mark after the address when hasBuilding equals 1. bindItemColors chooses the
 * colors and the hook icon by comparing the row with selectedPosition. refreshItem repaints one
 * visible row's selection state without a full data refresh. The list passed to the constructor is
 * kept by reference, not copied.
 */
package com.zennevex.agent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;

import io.swagger.client.model.PoisNearBy;

import java.util.ArrayList;
import java.util.List;

public class PoisNearByAdapter extends BaseAdapter {

    private List<PoisNearBy> pois;
    private ListView listView;
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private Context context;

    public PoisNearByAdapter(ArrayList<PoisNearBy> poisNearBys, ListView listView,Context context) {
        this.pois = poisNearBys;
        this.listView = listView;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pois == null ? 0 : pois.size();
    }

    public PoisNearBy getPoi(int position) {
        return pois != null && pois.size() > position ? pois.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getPoi(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, or 0 when there is no list.
        return pois != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled convertView already holds its ViewHolder in its tag. Only fresh inflations
        // look up the child views.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ads_list, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.item_map_tv_title);
            holder.adsView = (TextView) convertView.findViewById(R.id.item_map_tv_ads);
            holder.distanceView = (TextView) convertView.findViewById(R.id.item_map_tv_distance);
            holder.hookView = (ImageView) convertView.findViewById(R.id.item_map_iv_hook);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(pois.get(position).getName());
        holder.adsView.setText(pois.get(position).getAddress());
        // The distance value is shown with a fixed unit suffix appended.
        holder.distanceView.setText(pois.get(position).getDistance()+"米");

        bindItemColors(position, holder, context);

        Drawable drawable = IApplicationLike.getContext().getResources()
                .getDrawable(R.drawable.ic_map_building_mark);
        // setCompoundDrawables draws with the drawable's current bounds, so they must be set
        // first. Here they are set to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.adsView.setCompoundDrawables(null, null, pois.get(position).getHasBuilding() != null
                && pois.get(position).getHasBuilding() == 1? drawable : null, null);

        return convertView;
    }

    private void bindItemColors(int position, ViewHolder holder, Context context) {
        try {
            // For the selected row, the title and address share one highlight color and the hook
            // is shown. Other rows get the default colors and the hook becomes INVISIBLE, which
            // still holds its space. Any exception is logged, and the row keeps whatever it showed
            // before.
            if (selectedPosition == position) {
                int color = context.getResources().getColor(R.color.pinkEnable);
                holder.titleView.setTextColor(color);
                holder.adsView.setTextColor(color);
                holder.hookView.setVisibility(View.VISIBLE);
            } else {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.text_dark_primary));
                holder.adsView.setTextColor(context.getResources().getColor(R.color.text_dark_disabled));
                holder.hookView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.toString());
        }
    }

    public void refreshItem(int position) {
        // 得到要更新的item的view
        int index = position - listView.getFirstVisiblePosition();
        if (index < 0) {
            return;
        }

        Log.d("TAG", "updateItemView: index --" + index );
        // Returns null for an index past the last visible child, so a row below the screen is
        // skipped.
        View view = listView.getChildAt(index);
        if (view != null) {
            bindItemColors(position, (ViewHolder) view.getTag(), context);
        }
    }

    static class ViewHolder {
        public TextView titleView;
        public TextView adsView;
        public TextView distanceView;
        public ImageView hookView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the value and redraws nothing. Calling refreshItem with the old and new
     * positions repaints those rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
