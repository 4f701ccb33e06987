/*
 * Renders one string cell as a TextView showing its value. setHighlighted is separate from
 * bindData and switches the cell between a highlighted and a plain text color and oval background.
 */
package com.zennevex.agent.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;

public class SelectFloorDialogTvHolder extends BaseHolder<String> {

    @Bind(R.id.holder_select_floor_dialog_tv_item_tv)
    protected TextView mTv;

    @Override
    protected View createView() {
        View view = View.inflate(IApplicationLike.getContext(), R.layout.holder_select_floor_dialog_tv_item, null);
        ButterKnife.bind(this,view);
        return view;
    }
    @Override
    protected void bindData(String data) {
        mTv.setText(data);
        if("null_floor_add_default".equals(data)) {
            // INVISIBLE, unlike GONE, keeps a marker cell's space, so the cells around it stay in
            // their grid columns.
            mTv.setVisibility(View.INVISIBLE);
        }else{
            mTv.setVisibility(View.VISIBLE);
        }
    }

    public void setHighlighted(boolean isHighlighted) {
        // The color string goes through Color.parseColor, so it must stay in a format that method
        // accepts.
        String highlightColor = isHighlighted ? "#ea6767" : "#000000";
        int color = Color.parseColor(highlightColor);
        mTv.setTextColor(color);
        mTv.setBackgroundResource(isHighlighted ? R.drawable.shape_oval_red : R.drawable.shape_oval_solid_gray);
    }
}
