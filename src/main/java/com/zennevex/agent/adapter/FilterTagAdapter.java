/*
 * Shows filter tags in one of two modes. In unlimited mode a title item shows a fixed label, text
 * shrinks as the label gets longer, and every row is white. In the other mode one row at a time is
 * highlighted white against white4, and a tap moves the highlight. Each tap reports the row
 * position and then the item name to whichever listeners are set.
 */
package com.zennevex.agent.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.FilterItemBean;

import java.util.List;

public class FilterTagAdapter extends BaseQuickAdapter<FilterItemBean, BaseViewHolder> {

    private PositionClickListener positionListener;

    /**
     * Highlighted row outside unlimited mode; it starts at 0, so the first row is highlighted at
     * first.
     */
    private int selectedPosition = 0;

    public void setPositionListener(PositionClickListener listener) {
        positionListener = listener;
    }

    public interface PositionClickListener {
        void onPositionClick(int position);
    }

    private NameClickListener nameListener;

    public void setNameListener(NameClickListener listener) {
        nameListener = listener;
    }

    public interface NameClickListener {
        void onNameClick(String name);
    }

    public void setUnlimitedMode(boolean mode) {
        unlimitedMode = mode;
    }

    private boolean unlimitedMode = false;

    @Override
    protected void convert(final BaseViewHolder helper, final FilterItemBean item) {
        TextView title = helper.getView(R.id.filter_tv_title);
        TextView num = helper.getView(R.id.filter_tv_num);
        int length;
        if (item.isTitle && unlimitedMode) {
            title.setText("不限");
            // The fixed label is counted as 2 characters, which puts it in the largest text size.
            length = 2;
        } else {
            String name = item.name;
            title.setText(name);
            length = name.length();
        }
        num.setText("" + item.unitNum);
        int adapterPosition = helper.getAdapterPosition();

        if (unlimitedMode) {
            // Text size steps down with length: up to 6 characters gives 16sp, 7 or 8 gives 14sp,
            // and 9 or more gives 12sp, so a 7-character name is drawn at 14sp.
            if (length <= 6) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else if (length > 6 && length <= 8) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            int bgColor = helper.itemView.getResources().getColor(R.color.white);
            helper.itemView.setBackgroundColor(bgColor);
        } else {
            if (adapterPosition == selectedPosition) {
                int bgColor = helper.itemView.getResources().getColor(R.color.white);
                helper.itemView.setBackgroundColor(bgColor);
            } else {
                int bgColor = helper.itemView.getResources().getColor(R.color.white4);
                helper.itemView.setBackgroundColor(bgColor);
            }
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positionListener != null) {
                    positionListener.onPositionClick(helper.getAdapterPosition());
                }

                if (nameListener != null) {
                    // Reports item.name even for a title row that is showing the fixed label.
                    nameListener.onNameClick(item.name);
                }

                if (!unlimitedMode) {
                    // The position is read from the holder at tap time, not captured at bind time,
                    // so it stays correct after rows move. All rows are redrawn so the old
                    // highlight clears.
                    selectedPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();
                }
            }
        });


    }

    public FilterTagAdapter(List<FilterItemBean> data) {
        super(R.layout.item_search_filter, data);
    }
}
