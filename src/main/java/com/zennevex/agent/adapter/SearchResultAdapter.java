/*
 * Lists map search results or history entries with a name, an optional address and a building
 * marker. In history mode an icon tells last-search entries apart from cached ones and no
 * highlighting happens. Otherwise the first occurrence of the keyword in the name or the address
 * is colored.
 */
package com.zennevex.agent.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.PoisNearBy;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<PoisNearBy, BaseViewHolder> {
    private boolean isHistory = false;
    private String keyword = "";

    @Override
    protected void convert(BaseViewHolder helper, PoisNearBy item) {
        // Icon visibility is set on every bind, so a recycled row that switches mode does not keep
        // a stale icon.
        helper.setVisible(R.id.search_iv_icon, isHistory);
        if (isHistory) {
            // Entries whose id is "TYPE_LAST_SEARCH" get the history icon; all others get the
            // cache icon.
            helper.setImageResource(R.id.search_iv_icon, "TYPE_LAST_SEARCH".equals(item.getId()) ? R.drawable.ic_map_history : R.drawable.ic_map_cache);
        }
        String name = item.getName();
        helper.setText(R.id.search_tv_title, name);
        String address = item.getAddress();
        boolean hasAddress = address != null && !address.isEmpty();
        helper.setVisible(R.id.search_tv_ads, hasAddress);
        // A null or empty address is hidden but is still set, so a recycled row never keeps an old
        // address.
        helper.setText(R.id.search_tv_ads, address);

        if (!isHistory && !keyword.isEmpty()) {
            if (name.contains(keyword)) {
                helper.setText(R.id.search_tv_title, highlightKeyword(name));
            }
            if (address != null && address.contains(keyword)) {
                helper.setText(R.id.search_tv_ads, highlightKeyword(address));
            }
        }

        // 包含建筑物的时候显示建筑物标识
        TextView tvAds = helper.getView(R.id.search_tv_ads);
        Drawable buildingDrawable = IApplicationLike.getContext().getResources().getDrawable(R.drawable.ic_map_building_mark);
        buildingDrawable.setBounds(0, 0, buildingDrawable.getMinimumWidth(), buildingDrawable.getMinimumHeight());
        // The marker appears on the right only when hasBuilding equals 1. Passing null on other
        // rows clears a marker left on a recycled row.
        tvAds.setCompoundDrawables(null, null, item.getHasBuilding() != null && item.getHasBuilding() == 1 ? buildingDrawable : null, null);
    }

    private SpannableString highlightKeyword(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Only the first match is colored: for "East Park Road" and keyword "Park", start is 5 and
        // end is 9. The caller checks contains first, so start is never -1 here.
        int currentStart = text.indexOf(keyword);
        int currentEnd = currentStart + keyword.length();
        Logger.d("text length:" + text.length() + "keyWord:" + keyword + "start:" + currentStart + ",end:" + currentEnd);
        int highLightColor = mContext.getResources().getColor(R.color.pinkEnable);
        spannableString.setSpan(new ForegroundColorSpan(highLightColor), currentStart, currentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public SearchResultAdapter(List<PoisNearBy> data) {
        super(R.layout.item_search_result, data);
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Setting an empty keyword does not redraw the list; rows drop their highlight only when
        // they are next bound.
        if (!keyword.isEmpty()) {
            notifyDataSetChanged();
        }
    }
}
