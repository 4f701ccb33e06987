/*
 * Keeps one nullable paging cursor for FollowUpRepository implementations. getCursor(true) resets
 * it to null before returning it, so a refresh always starts without a cursor.
 */
package com.zennevex.agent.model;

import android.support.annotation.Nullable;

import com.zennevex.agent.fragment.FollowUpContract;

public abstract class PagedModel<E, D> implements FollowUpContract.FollowUpRepository<E, D> {

    private String cursor;

    public void setCursor(@Nullable String cursor) {
        this.cursor = cursor;
    }

    @Nullable
    public String getCursor(boolean needRefresh) {
        if (needRefresh) {
            setCursor(null);
        }
        return cursor;
    }
}
