// Stand-in for Anko commons (org.jetbrains.anko): starting activities and the SMS app by intent.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
        startActivity(Intent(this, T::class.java).putExtras(bundleOf(*params)))

fun Context.sendSMS(number: String, text: String = ""): Boolean = try {
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("sms:$number")).putExtra("sms_body", text))
    true
} catch (e: Exception) {
    false
}
