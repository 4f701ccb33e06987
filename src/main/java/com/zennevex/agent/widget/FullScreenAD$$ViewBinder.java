/*
 * Connects FullScreenAD's image view to its mImage field and sends clicks on it to the dialog's
 * onClick. A required view that is missing makes bind fail, and unbind releases the field again.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class FullScreenAD$$ViewBinder<T extends FullScreenAD> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'mImage' and method 'onClick'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        // DebouncingOnClickListener drops rapid repeat clicks before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.mImage = null;
    }
}
