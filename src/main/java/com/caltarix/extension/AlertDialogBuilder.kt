/*
 * Wraps an AlertDialog.Builder in a chainable API: each setter forwards to the builder and returns
 * this same object through apply, and show() ends the chain by creating and displaying the dialog.
 * Button callbacks get only the DialogInterface, and the clicked index is dropped.
 */
package com.caltarix.extension

import android.app.Activity
import android.content.DialogInterface
import android.support.v7.app.AlertDialog

class AlertDialogBuilder(ctx: Activity) {
    private val activity = ctx
    private val builder = AlertDialog.Builder(activity)
    /**
     * Holds the dialog made by the latest show() call; it is null until show() runs and is
     * replaced on every later call.
     */
    private var dialog: AlertDialog? = null

    fun show(): AlertDialog {
        dialog = builder.create()
        dialog!!.show()
        return dialog!!
    }

    fun title(title: CharSequence) = apply { builder.setTitle(title) }
    fun titleRes(resId: Int) = apply { builder.setTitle(resId) }
    fun message(message: CharSequence) = apply { builder.setMessage(message) }
    fun messageRes(resId: Int) = apply { builder.setMessage(resId) }
    /**
     * Resolves the label through the activity and hands off to positiveButton; the default action
     * only dismisses the dialog.
     */
    fun positiveButtonRes(textResource: Int, f: (dialog: DialogInterface) -> Unit = { it.dismiss() }) = apply { positiveButton(activity.getString(textResource), f) }

    fun positiveButton(title: String, f: (dialog: DialogInterface) -> Unit) = apply {
        builder.setPositiveButton(title) { dialog, _ ->
            f(dialog)
        }
    }

    /**
     * Defaults to the platform cancel label and a dismiss-only action.
     */
    fun negativeButtonRes(textResource: Int = android.R.string.cancel, f: (dialog: DialogInterface) -> Unit = { it.dismiss() }) = apply { negativeButton(activity.getString(textResource), f) }

    fun negativeButton(title: String, f: (dialog: DialogInterface) -> Unit = { it.dismiss() }) = apply {
        builder.setNegativeButton(title) { dialog, _ ->
            f(dialog)
        }
    }
}
