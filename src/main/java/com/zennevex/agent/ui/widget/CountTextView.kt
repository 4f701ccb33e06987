/*
 * Shows a count badge. Null, empty or "0" text hides it; any other String text is drawn centred
 * over a filled circle (one character) or a rounded rectangle (longer text), in a styled colour
 * with extra padding. setText builds the background shape from the measured text bounds. onMeasure
 * widens the view by the same padding, making it square for one character so the circle fits.
 */
package com.zennevex.agent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.TextView
import com.caltarix.extension.makeInvisible
import com.caltarix.extension.show
import com.zennevex.agent.ViewIds
import org.jetbrains.anko.dip
import java.lang.Math.max

class CountTextView : TextView {

    /**
     * Fill colour of the badge background, not of the text: styleable index 0, default red.
     */
    private val textColor: Int
    private val padding: Int

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    @SuppressLint("PrivateResource")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        context.obtainStyledAttributes(attrs, ViewIds.ColorTextViewStyleable.CountTextView).run {
            textColor = getColor(0, Color.RED)
            // Pixels added on each side, from styleable index 1 (default 0); both onMeasure and
            // createShape use it.
            padding = getDimensionPixelSize(1, 0)
            recycle()
        }

        gravity = Gravity.CENTER
        maxLines = 1

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val text = text
        if (text is String && text.length == 1) {
            // For one character the view becomes a square: the larger measured side plus both
            // paddings, so 20x30 with padding 4 gives 38x38. The first super call supplies the
            // natural text size this is based on.
            val widthSpec = makeMeasureSpec(max(measuredWidth, measuredHeight) + padding * 2, EXACTLY)
            super.onMeasure(widthSpec, widthSpec)
        } else {
            super.onMeasure(
                makeMeasureSpec(measuredWidth + padding * 2, EXACTLY),
                makeMeasureSpec(measuredHeight, EXACTLY)
            )
        }
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        // A zero or blank count hides the badge, but the text is still passed to super below.
        if (text == null || text.isEmpty() || "0" == text) {
            setBackgroundColor(Color.TRANSPARENT)
            makeInvisible()
        } else {
            show()
            // Non-String text such as a Spanned gives null here, so the previous background stays.
            createShape(text)?.let {
                val shapeDrawable = ShapeDrawable(it)
                shapeDrawable.paint.color = textColor
                background = shapeDrawable
            }
        }

        super.setText(text, type)
    }

    private fun createShape(text: CharSequence): Shape? {
        if (text is String) {
            // The base constructor can call setText before the property initialisers have run.
            @Suppress("SENSELESS_COMPARISON")
            if (textBounds == null) textBounds = Rect()
            textBounds.run {
                setEmpty()
                paint.getTextBounds(text, 0, text.length, this)
            }

            return if (text.length == 1) {
                // The radius is half the larger text side plus padding, but never under 8dp:
                // bounds 10x14 with padding 4 give 7 + 4 = 11px unless dip(8) is larger.
                CircleShape(max(max(textBounds.width(), textBounds.height()) / 2f + padding, dip(8).toFloat()))

            } else {
                // The corner radius is half the text height plus padding, at least 8dp. The
                // starting size is at least 16dp each way; ShapeDrawable resizes the shape to its
                // own bounds when drawn.
                val radius = max((textBounds.height() / 2f + padding), dip(8).toFloat())
                RoundRectShape(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius), null, null).apply {
                    resize(max(textBounds.width().toFloat(), dip(16).toFloat()), max(textBounds.height().toFloat(), dip(16).toFloat()))
                }
            }
        }
        return null
    }

    private var textBounds = Rect()

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        textBounds = Rect()
    }

    class CircleShape(private val radius: Float) : Shape() {
        init {
            resize(2 * radius, 2 * radius)
        }

        override fun draw(canvas: Canvas, paint: Paint) {
            // The circle is centred in the current shape size, and its radius stays fixed when the
            // shape is resized.
            canvas.drawCircle(width / 2, height / 2, radius, paint)
        }
    }
}
