/*
 * ButterKnife binder that stores HomeTitleBar's tab layout and loading indicator from the inflated
 * view on bind, failing on a missing id, and clears both fields on unbind.
 */
package com.zennevex.agent.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.caltarix.supertablayout.SuperTabLayout;
import com.zennevex.agent.R;

public class HomeTitleBar$$ViewBinder<T extends HomeTitleBar> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tab_layout = (SuperTabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'"), R.id.tab_layout, "field 'tab_layout'");
        target.mPbLoadingView = (View)finder.findRequiredView(source, R.id.pb_home_loading, "field 'mPbLoadingView'");
    }

    @Override 
    public void unbind(T target) {
        target.tab_layout = null;
        target.mPbLoadingView = null;
    }
}
