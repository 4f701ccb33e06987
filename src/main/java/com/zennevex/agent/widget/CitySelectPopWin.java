/*
 * A drop-down PopupWindow whose open or closed state is mirrored on a city-name TextView. Each
 * showAsDropDown variant disables clicks on that TextView and turns its right-side arrow up.
 * dismiss turns the arrow back down and makes the TextView clickable again shortly after. A tap on
 * the bottom view, routed to onClick, closes the popup.
 */
package com.zennevex.agent.widget;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;

/**
 * 支持自定义view选择城市
 */

public class CitySelectPopWin extends PopupWindow implements View.OnClickListener {

    @Bind(R.id.popupwindow_city_select_rv)
    protected RecyclerView mRecyclerView;

    @Bind(R.id.popupwindow_city_select_view)
    protected View mBottom;
    private TextView cityNameView;

    /**
     * The constructor sets no content view or size; it only keeps the TextView that every show and
     * dismiss path restyles.
     */
    public CitySelectPopWin(TextView cityNameView) {
        this.cityNameView = cityNameView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popupwindow_city_select_view:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        updateArrowIcon(true);
        // cityNameView stays unclickable for 100 ms after the popup closes, then becomes clickable
        // again through its own message queue.
        cityNameView.postDelayed(new Runnable() {
            @Override
            public void run() {
                cityNameView.setClickable(true);
            }
        }, 100);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        cityNameView.setClickable(false);
        updateArrowIcon(false);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        cityNameView.setClickable(false);
        updateArrowIcon(false);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        cityNameView.setClickable(false);
        updateArrowIcon(false);
    }

    /**
     * 根据当前PopupWindow状态，更新箭头Icon
     */
    public void updateArrowIcon(boolean isDismiss) {
        Drawable drawable = IApplicationLike.getContext().getResources().getDrawable(isDismiss ? R.drawable.ic_selectcity_arrow_down : R.drawable.ic_selectcity_arrow_up);
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are taken from
        // the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        cityNameView.setCompoundDrawables(null, null, drawable, null);
    }
}
