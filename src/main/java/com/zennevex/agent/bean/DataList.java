/*
 * Abstract holder of an original D object; subclasses supply its list of E items and a nextId
 * string.
 */
package com.zennevex.agent.bean;

import android.support.annotation.NonNull;

import java.util.List;

public abstract class DataList<D, E> {

    private D mData;

    public DataList(@NonNull D data) {
        this.mData = data;
    }

    public D getOriginalData() {
        return mData;
    }

    public abstract List<E> data();

    public abstract String nextId();

}
