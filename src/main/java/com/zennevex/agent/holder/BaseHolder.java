/*
 * Base for view holders: the constructor calls createView once and keeps the view, and each
 * setData call passes its item to bindData. Subclass field initializers have not run yet while
 * createView executes.
 */
package com.zennevex.agent.holder;

import android.view.View;

public abstract class BaseHolder<T> {
    protected View headerView;

    public BaseHolder() {
        headerView = createView();
    }

    public View getView() {
        return headerView;
    }

    public void setData(T data) {
        bindData(data);
    }

    protected abstract View createView();

    /** ============================================== 抽象方法 ================================================ */

    /**
     * 绑定数据,给孩子重新的机会
     */
    protected abstract void bindData(T data);
}
