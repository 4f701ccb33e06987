/*
 * Generated binder that fills a client holder's mIv and mTvCountView fields from its inflated view
 * and clears both fields on unbind.
 */
package com.zennevex.agent.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

/**
 * Auto Gen by butter knif.
 */
public class DetailSelectionDialogClientHolder$$ViewBinder<T extends com.zennevex.agent.holder.DetailSelectionDialogClientHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_client_iv,"field 'mIv'");
        target.mIv = finder.castView(view, R.id.holder_detail_selection_dialog_client_iv,"field 'mIv'");
        // The count text view is required like the icon, so the layout must declare both ids or
        // binding fails.
        view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_client_count_tv,"field 'mTvCountView'");
        target.mTvCountView = finder.castView(view, R.id.holder_detail_selection_dialog_client_count_tv,"field 'mTvCountView'");
    }

    @Override
    public void unbind(final T target){
        target.mIv = null;
        target.mTvCountView = null;
    }
}
