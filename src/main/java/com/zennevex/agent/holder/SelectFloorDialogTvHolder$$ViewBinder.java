/*
 * Assigns SelectFloorDialogTvHolder's mTv from the cell's TextView by id, with castView converting
 * the found View, and nulls it on unbind.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class SelectFloorDialogTvHolder$$ViewBinder<T extends SelectFloorDialogTvHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Fails with a message naming mTv if the layout lacks this id.
        target.mTv = finder.castView(finder.findRequiredView(source, R.id.holder_select_floor_dialog_tv_item_tv, "field 'mTv'"), R.id.holder_select_floor_dialog_tv_item_tv, "field 'mTv'");
    }

    @Override
    public void unbind(T target) {
        target.mTv = null;
    }
}
