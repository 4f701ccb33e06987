/*
 * Generated binder that fills a report holder's mIv and mTvText fields from its inflated view and
 * clears both on unbind.
 */
package com.zennevex.agent.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

/**
 * Auto Gen by butter knif.
 */
public class DetailSelectionDialogReportHolder$$ViewBinder<T extends com.zennevex.agent.holder.DetailSelectionDialogReportHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The icon is looked up under the delete icon's id, so the report layout must declare a
        // view with that id for binding to succeed.
        view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_delete_iv,"field 'mIv'");
        target.mIv = finder.castView(view, R.id.holder_detail_selection_dialog_delete_iv,"field 'mIv'");
        view = finder.findRequiredView(source, R.id.tv_text,"field 'mTvText'");
        target.mTvText = finder.castView(view, R.id.tv_text,"field 'mTvText'");
    }

    @Override
    public void unbind(final T target){
        target.mIv = null;
        target.mTvText = null;
    }
}
