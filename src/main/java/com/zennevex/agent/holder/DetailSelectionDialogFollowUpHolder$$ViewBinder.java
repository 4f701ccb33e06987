/*
 * Generated binder that fills a follow-up holder's mIv, mTvContent and mTvTime fields from its
 * inflated view and clears all three on unbind. Every lookup is required, so the layout must
 * declare all three ids.
 */
package com.zennevex.agent.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

/**
 * Auto Gen by butter knif.
 */
public class DetailSelectionDialogFollowUpHolder$$ViewBinder<T extends com.zennevex.agent.holder.DetailSelectionDialogFollowUpHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field names appear in the failure message when a view is missing or has the
        // wrong type.
        view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_followup_iv,"field 'mIv'");
        target.mIv = finder.castView(view, R.id.holder_detail_selection_dialog_followup_iv,"field 'mIv'");
        view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_followup_tv_content,"field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.holder_detail_selection_dialog_followup_tv_content,"field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_followup_tv_time,"field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.holder_detail_selection_dialog_followup_tv_time,"field 'mTvTime'");
    }

    @Override
    public void unbind(final T target){
        // Nulling the fields drops the holder's references to the inflated views.
        target.mIv = null;
        target.mTvContent = null;
        target.mTvTime = null;
    }
}
