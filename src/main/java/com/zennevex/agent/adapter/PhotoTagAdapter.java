package com.zennevex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.d_2;
import com.zennevex.agent.R;

import java.util.List;

/**
 * Single-selection tag list in which an empty string is a hidden placeholder entry.
 */
public class PhotoTagAdapter extends c_2<String, d_2> {
    /**
     * 选中的位置
     */
    private int selectedPosition = -1;

    @Override
    protected void a(d_2 helper, String item) {
        TextView tvCheck = (TextView) helper.b(R.id.tv_photo_tag);
        View vInterval = helper.b(R.id.v_interval);
        // An empty item hides both the tag and its divider.
        if (!item.isEmpty()) {
            vInterval.setVisibility(View.VISIBLE);
            tvCheck.setVisibility(View.VISIBLE);
            helper.a(R.id.tv_photo_tag, item);
        } else {
            vInterval.setVisibility(View.GONE);
            tvCheck.setVisibility(View.GONE);
        }

        // An empty item is never drawn as selected, even at the selected position.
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

    /**
     * Refresh the previous row first so it redraws unselected, then store and refresh the new one.
     */
    public void selectPosition(int position) {
        notifyItemChanged(getSelectedPosition());
        setSelectedPosition(position);
        notifyItemChanged(position);
    }
}
