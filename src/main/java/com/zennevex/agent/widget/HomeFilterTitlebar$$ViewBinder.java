/*
 * ButterKnife binder that fills HomeFilterTitlebar's filter list and close-button fields from the
 * inflated view, and nulls both again on unbind.
 */
package com.zennevex.agent.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class HomeFilterTitlebar$$ViewBinder<T extends HomeFilterTitlebar> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing, so after bind both fields are set; the
        // list is also cast to RecyclerView.
        target.mRvFilterView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_unit_fragment_filter, "field 'mRvFilterView'"), R.id.rv_unit_fragment_filter, "field 'mRvFilterView'");
        target.mIvCloseView = (View)finder.findRequiredView(source, R.id.iv_unit_fragment_filter_close, "field 'mIvCloseView'");
    }

    @Override 
    public void unbind(T target) {
        target.mRvFilterView = null;
        target.mIvCloseView = null;
    }
}
