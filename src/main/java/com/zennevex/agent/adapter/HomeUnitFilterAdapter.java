/*
 * Shows a list of filter beans as small clickable chips and reports which one was tapped.
 * setFilters copies the given list into the adapter's own list and redraws. Each bound item view
 * is tagged with its position, and the adapter itself is the click listener for every item:
 * onClick reads the tag, looks up the bean and passes it to the registered listener.
 */
package com.zennevex.agent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.HomeUnitFilterBean;
import com.zennevex.agent.holder.UnitFilterHolder;
import com.zennevex.agent.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeUnitFilterAdapter extends RecyclerView.Adapter implements View.OnClickListener {

  public interface OnFilterClickListener {
    void onFilterClick(HomeUnitFilterBean filterBean);
  }

  private List<HomeUnitFilterBean> filters = new ArrayList<>();
  private OnFilterClickListener listener = null;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((UnitFilterHolder) holder, position);
  }

  public UnitFilterHolder createHolder(ViewGroup parent, int viewType) {
    // The view is inflated without a parent, so it gets no layout params from its XML root. The
    // params set below are the only ones it has.
    View view = View.inflate(IApplicationLike.getContext(), R.layout.item_unit_filter, null);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

    // Width wraps its content, and height is fixed at 24dp.
    layoutParams.height = DisplayUtils.dpToPxRounded(IApplicationLike.getContext(), 24.0F);
    view.setLayoutParams(layoutParams);
    view.setOnClickListener(this);
    return new UnitFilterHolder(view);
  }

  public void bindHolder(UnitFilterHolder holder, int position) {
    holder.bindData(filters.get(position));
    // onClick reads this position back, so the tag must be refreshed on every bind, not only on
    // creation.
    holder.itemView.setTag(position);
  }

  @Override public int getItemCount() {
    return filters.size();
  }

  /**
   * The contents are copied, so later changes to the caller's list don't reach the adapter. A null
   * argument throws from addAll after the list has already been cleared.
   */
  public void setFilters(List<HomeUnitFilterBean> filters) {
    this.filters.clear();
    this.filters.addAll(filters);
    notifyDataSetChanged();
  }

  /**
   * Returns the adapter's own list, not a copy. Edits made through it are not followed by
   * notifyDataSetChanged.
   */
  public List<HomeUnitFilterBean> getFilters() {
    return filters;
  }

  @Override
  public void onClick(View v) {
    if (listener != null) {
      int position = (int) v.getTag();
      // Ignores a tag that is now past the end, for example after setFilters has shrunk the list.
      if (filters.size() > position) {
        listener.onFilterClick(filters.get(position));
      }
    }
  }



  public void setOnFilterClickListener(OnFilterClickListener listener) {
    this.listener = listener;
  }


}
