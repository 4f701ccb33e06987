/*
 * Connects GendarPicker's title, cancel, confirm and content views to its fields. Cancel and
 * confirm clicks both go to the same onClick(View), passing the clicked view, so the dialog can
 * tell them apart by id. A missing required view makes bind fail. unbind sets all four fields back
 * to null.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class GendarPicker$$ViewBinder<T extends GendarPicker> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_picker_title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.tv_picker_title, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
        // Each listener is debounced, so a quick double tap produces one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_picker_content, "field 'mLLContentView'");
        target.mLLContentView = finder.castView(view, R.id.ll_picker_content, "field 'mLLContentView'");
    }

    @Override public void unbind(T target) {
        target.mTitleView = null;
        target.mTvCancel = null;
        target.mTvConfirm = null;
        target.mLLContentView = null;
    }
}
