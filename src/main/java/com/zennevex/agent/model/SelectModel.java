package com.zennevex.agent.model;

/**
 * How many photos the picker lets the user select; toString gives the code PhotoPickerIntent stores.
 */
public enum SelectModel {
    SINGLE, MULTI;

    @Override
    public String toString() {
        return String.valueOf(ordinal());
    }
}
