/*
 * Wraps an ArrayList of strings and keeps the caller's list rather than a copy.
 */
package com.zennevex.agent.event;

import java.util.ArrayList;

public class StringListPayload implements Payload {
    public ArrayList<String> values;

    public StringListPayload(ArrayList<String> mTempArray) {
        this.values = mTempArray;
    }
}
