/*
 * Forces a RelativeLayout into a 16:9 box, whose height is nine sixteenths of the width it is
 * offered.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class Rectangle9_16Layout extends RelativeLayout {

    public Rectangle9_16Layout(Context context) {
        super(context);
    }

    public Rectangle9_16Layout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public Rectangle9_16Layout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Width comes from the parent's spec with no intrinsic size. The height spec is only a
        // placeholder here, because it is replaced below.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        // Example: width 1080 gives 9720 / 16 = 607.5, truncated to 607.
        int childHeightSize = childWidthSize * 9 / 16;

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);

        // EXACTLY specs make the children measure and lay out inside the fixed box.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
