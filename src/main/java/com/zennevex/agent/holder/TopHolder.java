/*
 * Top bar holder of the unit selection dialog. It inflates its layout, and when bound to a Unit it
 * sets the favorite button's selected state and label from the unit's favorite status, where null
 * or 0 means not favorited. Clicking the button opens a FavoriteUnitDialog for that unit, using
 * the Activity passed to setActivity. The holder also forwards checked changes to a CheckListener.
 */
package com.zennevex.agent.holder;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.widget.dialog.FavoriteUnitDialog;

/**
 * 楼盘顶部控键
 *
 */
public class TopHolder extends BaseHolder<Unit> implements CompoundButton.OnCheckedChangeListener {

    private TextView favoriteButton;

    private CheckListener listener;
    private Activity activity;

    public interface CheckListener {
        void onChecked(boolean isPublished);
    }

    @Override
    protected View createView() {
        return View.inflate(IApplicationLike.getContext(), R.layout.holder_detail_selection_dialog_top, null);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void bindData(final Unit unit) {
        // The button is looked up from headerView on every bind, so createView must already have
        // run.
        favoriteButton = (TextView) headerView.findViewById(R.id.holder_detail_selection_dialog_top_cb);
        // With a null unit the button keeps its previous state but still gets the click handler.
        if (unit != null) {
            if (unit.getFavoriteStatus() == null || unit.getFavoriteStatus() == 0) {
                favoriteButton.setSelected(false);
                favoriteButton.setText("收藏日记");
            } else {
                favoriteButton.setSelected(true);
                favoriteButton.setText("已收藏");
            }
        }

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the dialog first, then re-applies the selected state and label from the
                // unit's favorite status as it stands at that moment.
                new FavoriteUnitDialog(activity, unit).show();
                if (unit != null) {
                    if (unit.getFavoriteStatus() == null || unit.getFavoriteStatus() == 0) {
                        favoriteButton.setSelected(false);
                        favoriteButton.setText("收藏日记");
                    } else {
                        favoriteButton.setSelected(true);
                        favoriteButton.setText("已收藏");
                    }
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener.onChecked(isChecked);
    }

    public void setCheckListener(CheckListener listener) {
        this.listener = listener;
    }

}
