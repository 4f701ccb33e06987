/*
 * Sizes an ImageView to the width it is offered and a height that keeps the drawable's aspect
 * ratio.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizeImageView extends ImageView {
    public ResizeImageView(Context context) {
        super(context);
    }

    public ResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: offered width 300 and a 200×100 drawable give ceil(300 * 100 / 200) = 150;
            // the height spec is ignored.
            int height = (int) Math.ceil((float) width * getDrawable().getIntrinsicHeight()
                    / getDrawable().getIntrinsicWidth() /* aspect ratio */);
            setMeasuredDimension(width, height);
        } else {
            // Without a drawable there is no ratio, so the normal ImageView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
