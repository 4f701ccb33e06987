/*
 * Shows one image, chosen by a numeric level, from a resource array. The array comes from
 * styleable index 0, defaults to client_level_resources, and is read once into resource ids.
 */
package com.zennevex.agent.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.zennevex.agent.R
import com.zennevex.agent.ViewIds

class LevelImageView : ImageView {

    private val levelResources: IntArray

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        context.obtainStyledAttributes(attrs, ViewIds.ColorTextViewStyleable.LevelImageView).run {
            val resId = getResourceId(0, R.array.client_level_resources)
            context.resources.obtainTypedArray(resId).run {
                levelResources = IntArray(length()) { index -> getResourceId(index, 0) }
                recycle()
            }
         recycle()
        }
    }

    /**
     * null picks the first image and 3 the last. Otherwise the index is the first i where level
     * shr (i+1) is 0, so 0 and 1 map to 0, 2 to 1, and 4–7 to 2. Negative levels, and levels
     * beyond the array, leave the image unchanged.
     */
    fun setLevel(level: Int?) {
        when (level) {
            null -> setImageResource(levelResources[0])
            3 -> setImageResource(levelResources[levelResources.lastIndex])
            else -> (0 until levelResources.size).firstOrNull {
                level shr (it + 1) == 0
            }?.let {
                setImageResource(levelResources[it])
            }
        }
    }
}
