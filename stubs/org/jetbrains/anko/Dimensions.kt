// Stand-in for Anko commons (org.jetbrains.anko): dp and sp values in pixels for the context's display.
package org.jetbrains.anko

import android.content.Context

fun Context.dip(value: Int): Int = dip(value.toFloat())

fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun Context.sp(value: Float): Int = (value * resources.displayMetrics.scaledDensity).toInt()

fun android.view.View.dip(value: Int): Int = context.dip(value)
