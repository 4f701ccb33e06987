/*
 * Generated binder that fills a call dialog item holder's mTv and mLl fields from the inflated row
 * and clears both fields again on unbind.
 */
package com.zennevex.agent.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

/**
 * Auto Gen by butter knif.
 */
public class DetailSelectionCallDialogItemHolder$$ViewBinder<T extends com.zennevex.agent.holder.DetailSelectionCallDialogItemHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message if the id is absent, so
        // a layout missing either view stops binding.
        view = finder.findRequiredView(source, R.id.dialog_detail_selection_call_item_tv,"field 'mTv'");
        target.mTv = finder.castView(view, R.id.dialog_detail_selection_call_item_tv,"field 'mTv'");
        view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_call_item_ll,"field 'mLl'");
        target.mLl = finder.castView(view, R.id.holder_detail_selection_dialog_call_item_ll,"field 'mLl'");
    }

    @Override
    public void unbind(final T target){
        target.mTv = null;
        target.mLl = null;
    }
}
