/*
 * Generated binder that fills a restart holder's mIv field from its inflated view and clears it on
 * unbind.
 */
package com.zennevex.agent.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

/**
 * Auto Gen by butter knif.
 */
public class DetailSelectionDialogRestartHolder$$ViewBinder<T extends com.zennevex.agent.holder.DetailSelectionDialogRestartHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout lacks the restart icon id.
        view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_restart_iv,"field 'mIv'");
        target.mIv = finder.castView(view, R.id.holder_detail_selection_dialog_restart_iv,"field 'mIv'");
    }

    @Override
    public void unbind(final T target){
        target.mIv = null;
    }
}
