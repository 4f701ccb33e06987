/*
 * Adds a foreground-color span to text. setColorSpan changes the receiver in place and returns it
 * so calls can chain, while the colorize variants first copy the text and resolve the color from a
 * resource ID.
 */
package com.caltarix.extension

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

fun <S : Spannable> S.setColorSpan(color: Int, start: Int = 0, end: Int = length, flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE): S {
    setSpan(ForegroundColorSpan(color), start, end, flags)
    return this
}

/**
 * Unlike colorizeToBuilder, start has no default here.
 */
fun CharSequence.colorize(context: Context, color: Int, start: Int, end: Int = length): SpannableString =
        SpannableString(this).setColorSpan(ContextCompat.getColor(context, color), start, end)

fun CharSequence.colorizeToBuilder(context: Context, color: Int, start: Int = 0, end: Int = length) =
        SpannableStringBuilder(this).setColorSpan(ContextCompat.getColor(context, color), start, end)
