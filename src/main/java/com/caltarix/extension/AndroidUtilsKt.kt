/*
 * Helpers that copy typed values into an Intent's extras, start an activity with such extras, and
 * copy text to the clipboard. startActivity builds the Intent for the reified Activity class and
 * passes its pairs to putExtras, which picks a putExtra overload by each value's runtime type.
 */
package com.caltarix.extension

import android.content.ClipData
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun putExtras(intent: Intent, vararg pair: Pair<String, Any>, bundle: Bundle? = null) {
    for ((key, value) in pair) {
        // Branch order decides overlaps: a value that is both Parcelable and Serializable takes
        // the Parcelable branch, and a String takes the Serializable branch.
        when (value) {
            is Short -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("the second value of pair must be one of eight base data type or parcelable or serializable")
        }
    }
    // The bundle is merged after the pairs, so its keys overwrite pairs with the same key.
    if (bundle != null) intent.putExtras(bundle)
}

fun Context.copyToClipboard(content: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // "COPY" is only the clip's label; content is the copied text.
    clipboard.primaryClip = ClipData.newPlainText("COPY", content)
}

/**
 * A null value is rejected by putExtras like any other unsupported type.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Activity> Context.startActivity(vararg pair: Pair<String, Any?>) =
        startActivity(Intent(this, T::class.java).also { putExtras(it, *(pair as Array<Pair<String, Any>>)) })
