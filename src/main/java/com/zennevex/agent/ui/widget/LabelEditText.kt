/*
 * Builds a horizontal form row: a label inflated from a layout, then an editor filling the
 * remaining width, then an optional trailing view. The editor is an AppCompatEditText, or a
 * read-only AppCompatTextView when the styled input type is TYPE_NULL. It is built from the same
 * attributes as the row, so XML text and hint reach it. Text, hint, style and focus calls go to
 * the editor, and label calls go to the label. The row watches its own editor to toggle bold while
 * text is present, and intercepts touches over a read-only editor.
 */
package com.zennevex.agent.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.support.annotation.StringRes
import android.support.annotation.StyleRes
import android.support.v4.widget.TextViewCompat
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.ViewIds
import org.jetbrains.anko.dip

class LabelEditText : LinearLayout, TextWatcher {

    companion object {
        /**
         * Only android:textStyle is requested, so index 0 of the resulting TypedArray refers to
         * it.
         */
        private val styleAttrs = intArrayOf(android.R.attr.textStyle)

        fun getStyleAttrs(): IntArray {
            return styleAttrs
        }
    }

    private val labelView: TextView
    private val editor: TextView
    private val autoBold: Boolean

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        //移动LabelView到View前面
        orientation = HORIZONTAL
        // Any children already attached are saved, removed and added back after the inflated label
        // layout.
        val childViews = ArrayList<View>()
        for (index in 0 until childCount) {
            childViews.add(getChildAt(index))
        }
        removeAllViews()
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.layout_label_edit_text, this)
        childViews.forEach {
            addView(it)
        }

        labelView = findViewById(R.id.tv_label)

        context.obtainStyledAttributes(attrs, ViewIds.ColorTextViewStyleable.LabelEditText).run {
            val inputType = getInt(1, InputType.TYPE_CLASS_TEXT)
            // Styleable index 1 holds the input type, defaulting to plain text; TYPE_NULL selects
            // a non-editable TextView. Passing attrs gives the editor the same XML attributes as
            // this row.
            editor = if (inputType == InputType.TYPE_NULL) {
                AppCompatTextView(context, attrs)
            } else {
                AppCompatEditText(context, attrs)
            }
            editor.run {
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.END
                setBackgroundColor(Color.TRANSPARENT)
                gravity = Gravity.CENTER_VERTICAL
            }

            // Zero width with weight 1 lets the editor take all width left after the label and any
            // right view, with a 12dp gap before the right view.
            val layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
                weight = 1f
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                rightMargin = dip(12)
            }

            addView(editor, layoutParams)
            setInputType(inputType)
            // A read-only editor that already has text starts bold; every other case starts
            // normal.
            if (inputType == InputType.TYPE_NULL && editor.text.isNotEmpty()) {
                setTextStyle(Typeface.BOLD)
            } else {
                setTextStyle(Typeface.NORMAL)
            }
            // The label at index 2 is parsed as HTML, and a missing attribute clears the label.
            setLabel(getString(2)?.let { Html.fromHtml(it) })
            setLabelAppearance(getResourceId(3, 0))
            setLabelGravity(getInt(4, Gravity.START or Gravity.CENTER_VERTICAL))

            // Index 0 names an optional layout. It is inflated with this row as parent only for
            // its layout params, then appended at the end of the row.
            val rightId = getResourceId(0, 0)
            if (rightId != 0) {
                setRightLayout(layoutInflater.inflate(rightId, this@LabelEditText, false))
            }
            recycle()
        }

        context.obtainStyledAttributes(attrs, getStyleAttrs()).run {
            var bold = false
            for (index in 0 until indexCount) {
                when (getIndex(index)) {
                    // autoBold is true only when textStyle is exactly bold, so bold|italic leaves
                    // it false.
                    0 -> bold = getInt(index, Typeface.NORMAL) == Typeface.BOLD
                }
            }
            autoBold = bold

            recycle()
        }

        // Registered last, so the initial text and style set above do not trigger
        // afterTextChanged.
        editor.addTextChangedListener(this)
    }

    fun setLabel(label: CharSequence?) {
        labelView.text = label
    }

    fun setLabelGravity(gravity: Int) {
        labelView.gravity = gravity
    }

    fun setLabel(@StringRes labelResId: Int) {
        // A resource id of 0 clears the label instead of looking up a string.
        if (labelResId != 0) {
            labelView.setText(labelResId)
        } else {
            setLabel(null)
        }
    }

    fun getText(): CharSequence {
        return editor.text
    }

    fun setLabelAppearance(@StyleRes appearanceResId: Int) {
        TextViewCompat.setTextAppearance(labelView, appearanceResId)
    }

    fun setText(text: CharSequence?) {
        editor.text = text
        // When the editor is editable, the caret moves to the end of the new text.
        if (editor is EditText) {
            (editor as EditText).setSelection((editor as EditText).text?.length ?: 0)
        }
    }

    fun setText(@StringRes textResId: Int) {
        if (textResId != 0) {
            editor.setText(textResId)
        } else {
            editor.text = null
        }
    }

    fun setTextAppearance(@StyleRes appearanceResId: Int) {
        TextViewCompat.setTextAppearance(editor, appearanceResId)
    }

    fun setTextStyle(style: Int) {
        applyTextStyle(editor, style)
    }

    private fun applyTextStyle(view: TextView, style: Int) {
        // defaultFromStyle gives the base typeface; passing style again lets TextView fake bold or
        // italic where that typeface lacks it.
        view.setTypeface(Typeface.defaultFromStyle(style), style)
    }

    fun setInputType(inputType: Int) {
        editor.inputType = inputType
    }

    fun setHint(hint: CharSequence?) {
        editor.hint = hint
    }

    fun setHint(@StringRes hint: Int) {
        if (hint != 0) {
            editor.setHint(hint)
        } else {
            setHint(null)
        }
    }

    fun setHintColor(textColor: Int) {
        editor.setHintTextColor(textColor)
    }

    fun setRightLayout(view: View) {
        //设置右边
        if (view.layoutParams == null) {
            // A view without layout params gets wrap-content width and full height.
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        } else {
            addView(view)
        }
    }

    override fun clearFocus() {
        // Focus goes to the editor, not to the row itself.
        editor.clearFocus()
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return editor.requestFocus(direction, previouslyFocusedRect)
    }

    fun addTextWatcher(watcher: TextWatcher) {
        editor.addTextChangedListener(watcher)
    }

    override fun afterTextChanged(s: Editable?) {
        // Applies only when textStyle was bold: the editor is bold while the text is non-empty and
        // normal once it is cleared.
        if (autoBold) {
            if (null != s && s.isNotEmpty()) {
                setTextStyle(Typeface.BOLD)
            } else {
                setTextStyle(Typeface.NORMAL)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Reused on every touch to avoid allocation; it is filled from the editor's position within
     * this row.
     */
    private val hitRect = Rect()

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        hitRect.left = editor.left
        hitRect.top = editor.top
        hitRect.right = editor.right
        hitRect.bottom = editor.bottom

        // Rounds the touch coordinates to the nearest pixel before the bounds test.
        val x = (ev.x + 0.5f).toInt()
        val y = (ev.y + 0.5f).toInt()
        // Touches over a read-only editor are intercepted, so this row handles them instead of the
        // text view.
        if (editor.inputType == InputType.TYPE_NULL && hitRect.contains(x, y)) {
            return true
        }

        return super.onInterceptTouchEvent(ev)
    }
}

/**
 * A Kotlin property over getText and setText(CharSequence), so setting it also moves the caret to
 * the end.
 */
var LabelEditText.text: CharSequence
    get() = getText()
    set(value) = setText(value)
