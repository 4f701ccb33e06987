/*
 * Shows photo tag strings, hides the tag and its spacer for empty strings, and marks at most one
 * tag as selected through the text view's selected state.
 */
package com.zennevex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;

import java.util.List;

public class PhotoTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * 选中的位置
     */
    private int selectedPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvCheck = helper.getView(R.id.tv_photo_tag);
        View vInterval = helper.getView(R.id.v_interval);
        if (!item.isEmpty()) {
            vInterval.setVisibility(View.VISIBLE);
            tvCheck.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_photo_tag, item);
        } else {
            vInterval.setVisibility(View.GONE);
            tvCheck.setVisibility(View.GONE);
        }

        // An empty string is never drawn as selected, even when its position is the selected one.
        if (selectedPosition == helper.getAdapterPosition() && !item.isEmpty()) {
            tvCheck.setSelected(true);
        } else {
            tvCheck.setSelected(false);
        }
    }

    public PhotoTagAdapter(List<String> data) {
        super(R.layout.item_photo_tag_list, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void selectPosition(int position) {
        // The old row is rebound before the index changes and the new row after, so only those two
        // rows are redrawn: moving from 2 to 5 clears row 2 and marks row 5.
        notifyItemChanged(getSelectedPosition());
        setSelectedPosition(position);
        notifyItemChanged(position);
    }
}
