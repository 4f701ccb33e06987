/*
 * Forces a RelativeLayout into a landscape 4:3 box, whose height is three quarters of the width it
 * is offered.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public  class Rectangle3_4Layout extends RelativeLayout {

    public Rectangle3_4Layout(Context context) {
        super(context);
    }

    public Rectangle3_4Layout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public Rectangle3_4Layout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Width comes from the parent's spec with no intrinsic size. The height spec is only a
        // placeholder here, because it is replaced below.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        // Example: width 400 gives 300; integer division truncates, so 401 also gives 300.
        int childHeightSize = childWidthSize * 3 / 4;

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);

        // EXACTLY specs make the children measure and lay out inside the fixed box.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
