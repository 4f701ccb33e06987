/*
 * Binds the three text views of the follow-up dialog's layout to the dialog's fields and clears
 * them on unbind. ButterKnife.bind(dialog) finds this class by its name and calls bind with the
 * dialog as both target and source.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class DeleteFollowUpDialog$$ViewBinder<T extends DeleteFollowUpDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the view hierarchy, and the error
        // names the field.
        view = finder.findRequiredView(source, R.id.dialog_delete_followup_tv_copy, "field 'mTvCopy'");
        // castView converts the found View to the declared TextView type of the field.
        target.mTvCopy = finder.castView(view, R.id.dialog_delete_followup_tv_copy, "field 'mTvCopy'");
        view = finder.findRequiredView(source, R.id.dialog_delete_followup_tv_delete, "field 'mTvDelete'");
        target.mTvDelete = finder.castView(view, R.id.dialog_delete_followup_tv_delete, "field 'mTvDelete'");
        view = finder.findRequiredView(source, R.id.dialog_delete_followup_tv_cancel, "field 'mTvCancel'");
        target.mTvCancel = finder.castView(view, R.id.dialog_delete_followup_tv_cancel, "field 'mTvCancel'");
    }

    @Override public void unbind(T target) {
        // Setting the fields to null drops the dialog's references to the views.
        target.mTvCopy = null;
        target.mTvDelete = null;
        target.mTvCancel = null;
    }
}
