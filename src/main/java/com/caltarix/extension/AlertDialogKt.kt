/*
 * Starts an AlertDialogBuilder from an Activity or a support Fragment; alert returns whatever its
 * init lambda returns.
 */
package com.caltarix.extension

import android.app.Activity
import android.support.v4.app.Fragment

fun Activity.dialogBuilder(): AlertDialogBuilder = AlertDialogBuilder(this)

fun Activity.alert(init: AlertDialogBuilder.() -> AlertDialogBuilder) = init(AlertDialogBuilder(this))

fun Fragment.alertFromFragment(init: AlertDialogBuilder.() -> AlertDialogBuilder) = activity.alert(init)
