/*
 * Small helpers for View visibility, TextView, Toast and the soft keyboard. The show,
 * makeInvisible and makeGone extensions change visibility only when it differs and return whether
 * they did. Their top-level nullable versions return false for null, and their JvmName gives them
 * separate Java names from the extensions. All the keyboard helpers route to
 * Context.setKeyboardVisible.
 */
@file:JvmName("ViewUtilsKt")

package com.caltarix.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

fun Toast.showToast(message: String) {
    setText(message)
    duration = Toast.LENGTH_SHORT
    show()
}

fun Toast.showToastResource(message: Int) {
    // The resource is resolved through the context of the toast's view.
    showToast(view.context.getString(message))
}

fun TextView.setTextResource(resId: Int, vararg args: Any) {
    // A resId of 0 or below leaves the text unchanged; when args are given, the resource is used
    // as a format string.
    if (resId > 0) {
        if (args.isNotEmpty())
            text = context.getString(resId, *args)
        else
            text = context.getString(resId)
    }
}

fun View.show(): Boolean {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
        return true
    }
    return false
}

fun View.makeInvisible(): Boolean {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
        return true
    }
    return false
}

fun View.makeGone(): Boolean {
    if (visibility != View.GONE) {
        visibility = View.GONE
        return true
    }
    return false
}

fun Context.setKeyboardVisible(view: View, visible: Boolean) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (visible) {
        // Showing first requests focus on the view; hiding clears focus and uses the view's window
        // token.
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    } else {
        view.clearFocus()
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * With no view argument, the receiver is the target; because visible defaults to false, a bare
 * call hides the keyboard.
 */
inline fun View.setKeyboardVisible(visible: Boolean = false, view: View? = null) = context.setKeyboardVisible(view ?: this, visible)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.toggleSoftInput(visible: Boolean) = context.setKeyboardVisible(this, visible)

@JvmName("showView")
fun show(view: View?): Boolean = view?.show() ?: false

@JvmName("makeGoneView")
fun makeGone(view: View?): Boolean = view?.makeGone() ?: false

@JvmName("makeInvisibleView")
fun makeInvisible(view: View?): Boolean = view?.makeInvisible() ?: false
