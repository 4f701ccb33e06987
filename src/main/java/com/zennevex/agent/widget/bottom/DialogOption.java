/*
 * Holds one bottom-dialog row: label, ARGB text color and optional click listener. It has no
 * setters, and the no-arg form leaves null, 0 and null.
 */
package com.zennevex.agent.widget.bottom;

import com.zennevex.agent.widget.bottom.BottomPushDialog.OptionClickListener;

public class DialogOption {

    private String text;
    private int color;
    private OptionClickListener listener;

    public DialogOption() {

    }

    public DialogOption(String text, int color, OptionClickListener listener) {
        this.text = text;
        this.color = color;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public OptionClickListener getListener() {
        return listener;
    }
}
