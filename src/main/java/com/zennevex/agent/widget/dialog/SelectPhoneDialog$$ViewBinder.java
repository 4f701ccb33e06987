/*
 * Binds SelectPhoneDialog's cancel text view and phone list to its package-visible fields, and
 * routes clicks on the cancel view to the dialog's onClick. findRequiredView fails with the given
 * description when an id is absent from the layout. unbind clears both fields.
 */
package com.zennevex.agent.widget.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class SelectPhoneDialog$$ViewBinder<T extends com.zennevex.agent.widget.dialog.SelectPhoneDialog>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_select_phone_cancel, "field 'tvCancelView' and method 'onClick'");
        target.tvCancelView = finder.castView(view, R.id.tv_select_phone_cancel, "field 'tvCancelView'");
        // The debouncing listener drops clicks that follow too quickly on a previous one, so a
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_select_phone_list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_select_phone_list, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.tvCancelView = null;
        target.recyclerView = null;
    }
}
