/*
 * Bottom choice dialog that closes itself on any click, then reports which of two buttons was
 * tapped through a ChoiceListener. A click on any other view only closes it.
 */
package com.zennevex.agent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Vector;

public class BottomChoiceDialog extends Dialog implements View.OnClickListener {
    private ChoiceListener listener;
    private TextView firstButton, secondButton;
    public static Vector<BottomChoiceDialog> instances = new Vector<>();

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so a callback that opens another
        // dialog does not stack on top of this one. Each callback fires only when a listener is
        // set and the view matches.
        dismiss();
        if(v == firstButton && listener != null){
            listener.onFirstClick(v);
        }
        if(v == secondButton && listener != null){
            listener.onSecondClick(v);
        }
    }

    protected BottomChoiceDialog(Context context) {
        super(context);
    }


    public interface ChoiceListener {
        void onSecondClick(View v);
        void onFirstClick(View v);
    }
}
