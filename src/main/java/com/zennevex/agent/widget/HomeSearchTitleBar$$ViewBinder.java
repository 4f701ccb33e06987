/*
 * ButterKnife binder for HomeSearchTitleBar: bind looks up the filter area, search field and close
 * icon in the inflated view and stores them in the target's fields, and unbind clears all three.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class HomeSearchTitleBar$$ViewBinder<T extends HomeSearchTitleBar> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRlFilterView = (View)finder.findRequiredView(source, R.id.rl_home_search_titlebar_filter, "field 'mRlFilterView'");
        // findRequiredView fails on a missing id, and castView converts the found view to the
        // field's type before it is stored.
        target.mEtSearchView = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_home_search_titlebar_search, "field 'mEtSearchView'"), R.id.et_home_search_titlebar_search, "field 'mEtSearchView'");
        target.mIvCloseView = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_home_search_titlebar_close, "field 'mIvCloseView'"), R.id.iv_home_search_titlebar_close, "field 'mIvCloseView'");
    }

    @Override 
    public void unbind(T target) {
        target.mRlFilterView = null;
        target.mEtSearchView = null;
        target.mIvCloseView = null;
    }
}
