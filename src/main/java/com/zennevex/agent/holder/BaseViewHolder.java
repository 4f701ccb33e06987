/*
 * Base RecyclerView holder that keeps the item view, binds ButterKnife-annotated fields in its
 * constructor, and hands every bindData call to the subclass's onBind.
 */
package com.zennevex.agent.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base view holder class
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected View rootView;

    public BaseViewHolder(View itemView) {
        super(itemView);

        rootView = itemView;
        ButterKnife.bind(this, itemView);
    }

    /**
     * bind data
     */
    public void bindData(T data) {
        onBind(data);
    }

    protected abstract void onBind(T data);

}
