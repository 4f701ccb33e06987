/*
 * Shows a list of City rows with one highlighted: convert compares each row's adapter position
 * with selectedPosition, marks only the matching name as selected and shows its check icon, and
 * setSelectedPosition stores a new index and redraws every row.
 */
package com.zennevex.agent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.utils.ContextUtils;

import io.swagger.client.model.City;

import java.util.List;

public class CitySelectAdapter extends BaseQuickAdapter<City, BaseViewHolder> {

  /**
   * Starts at 0 by Java default, so the first row shows as selected until setSelectedPosition is
   * called.
   */
  private int selectedPosition;

  public CitySelectAdapter(List<City> data) {
    super(R.layout.item_selected_city, data);
  }


  @Override
  protected void convert(BaseViewHolder helper, City item) {
    helper.getConvertView().setBackgroundColor(ContextUtils.getColor(R.color.white));
    TextView tvName = helper.getView(R.id.tv_name);
    tvName.setText(item.getName());
    boolean isSelected = helper.getAdapterPosition() == selectedPosition;
    tvName.setSelected(isSelected ? true : false);
    if (isSelected) {
      helper.setVisible(R.id.iv_hook, true);
    } else {
      helper.setVisible(R.id.iv_hook, false);
    }
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    notifyDataSetChanged();
  }
}
