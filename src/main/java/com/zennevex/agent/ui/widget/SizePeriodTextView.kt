/*
 * Sets the text size by the length of String text: more than five characters get 12sp, and one to
 * five characters get 14sp.
 */
package com.zennevex.agent.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

class SizePeriodTextView : TextView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        val shortTextSize = 14f
        val longTextSize = 12f
        val lengthThreshold = 5
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        // Null, empty or non-String text such as a Spanned keeps whatever size was last set.
        if (null != text && text.isNotEmpty() && text is String) {
            if (text.length > lengthThreshold) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, longTextSize)
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, shortTextSize)
            }
        }
        super.setText(text, type)
    }
}
