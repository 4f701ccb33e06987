package com.zennevex.agent.widget.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Other keys return false, so back and the rest keep their default handling.
 */
class SearchKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consume the search key so it does not reach the dialog
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
