/*
 * Holds one row of a BottomPushDialog: its label, its text color and its click listener, which are
 * set through the three-argument constructor and read in Builder.create(). A null listener means a
 * click only dismisses the dialog.
 */
package com.zennevex.imdelegate.activity.bottomdialog;

public class DialogOption {
    private String text;
    private int color;
    private BottomPushDialog.ItemClickListener listener;

    public DialogOption() {
    }

    public DialogOption(String text, int color, BottomPushDialog.ItemClickListener listener) {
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

    public BottomPushDialog.ItemClickListener getListener() {
        return listener;
    }

}
