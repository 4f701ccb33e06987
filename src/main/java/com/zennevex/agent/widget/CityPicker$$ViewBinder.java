/*
 * Binds CityPicker's annotated fields to views found in the source through ButterKnife's finder,
 * and clears them on unbind. findRequiredView fails when an id is absent, and castView checks the
 * view type. The cancel and confirm views both forward clicks to target.onClick, and the two
 * wheels only get their fields set.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;
import com.zennevex.agent.widget.wheelview.WheelView;

public class CityPicker$$ViewBinder<T extends CityPicker> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
        // DebouncingOnClickListener ignores clicks that come too close after the previous one, so
        // a fast double tap doesn't run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mWvProv = finder.castView(finder.findRequiredView(source, R.id.wv_prov, "field 'mWvProv'"), R.id.wv_prov, "field 'mWvProv'");
        target.mWvCity = finder.castView(finder.findRequiredView(source, R.id.wv_city, "field 'mWvCity'"), R.id.wv_city, "field 'mWvCity'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the picker's references to the views after unbind.
        target.mTvCancel = null;
        target.mTvConfirm = null;
        target.mWvProv = null;
        target.mWvCity = null;
    }
}
