/*
 * Non-cancelable progress dialog using the progress layout. Every instance registers in one shared
 * static list, so dismissAll can close all of them from anywhere.
 */
package com.zennevex.agent.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zennevex.agent.R;

import java.util.Vector;

public class LoadingDialog extends Dialog implements View.OnClickListener {

    /**
     * Shared by all instances; entries stay until dismissed or trimmed.
     */
    public static Vector<LoadingDialog> dialogStack = new Vector<LoadingDialog>();

    /**
     * Trimming runs only here, so the list can reach four: with four entries, the last is
     * dismissed and removed, then this dialog is added, making four again.
     */
    private void registerDialog() {
        setContentView(R.layout.progress);
        // trim the stack to three entries by dismissing and dropping the last ones
        while ( dialogStack.size() > 3) {
            LoadingDialog last = dialogStack.get(dialogStack.size() - 1);
            if (last != null && last.isShowing()) {
                last.dismiss();
            }
            dialogStack.remove(last);
        }
        dialogStack.add(this);
    }

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        registerDialog();
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void show() {
        if (!super.isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dialogStack.remove(this);
    }

    public static void dismissAll() {
        while (dialogStack.size() > 0) {
            LoadingDialog last = dialogStack.get(dialogStack.size() - 1);
            if (last != null && last.isShowing()) {
                last.dismiss();
            }
            // dismiss, which also removes, is skipped for dialogs that are not showing; without
            // this removal the loop would not end.
            dialogStack.remove(last);
        }
    }
}
