/*
 * Lays its children out either as a normal LinearLayout or, when singleColumn is false, as a grid
 * of two equal-width columns filled left to right, row by row. In two-column mode onMeasure stores
 * measuredWidth, and onLayout reads it back to place each child. This means a two-column layout
 * pass relies on the measure pass that came before it. A row takes the height of its right-hand
 * child, or of its only child when the last row has one item. setSingleDouble only flips the flag,
 * so the new mode shows on the next measure and layout.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * <p>
 * 显示类型-单双列的垂直线性布局
 */

public class MyLinearLayout extends LinearLayout {
    private int measuredWidth;//父布局测量后的宽度
    private boolean singleColumn = true;//true-单列
    private int lastChildHeight;//子view的高度

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置显示单列还是两列
     *
     * @param singleColumn true-单列显示；false-双列
     */
    public void setSingleDouble(boolean singleColumn) {
        this.singleColumn = singleColumn;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!singleColumn) {
            // UNSPECIFIED gives 0 here, so averageWidth is 0 and every child takes a whole row of
            // zero width, because width >= 0 always holds.
            measuredWidth = measureSpecToSize(widthMeasureSpec);
            lastChildHeight = 0;
            int width = 0;
            int height = 0;
            int count = getChildCount();
            for (int index = 0; index < count; ++index) {
                final View child = getChildAt(index);
                // Each child is measured with no limits so it reports its natural height. Its
                // measured width is ignored, because onLayout gives every child exactly half of
                // measuredWidth.
                child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                lastChildHeight = child.getMeasuredHeight();
                // A left cell already taken means this child is the right cell, so its height
                // closes the row. Example: width 400, heights 50, 80, 60 give rows of 80 and 60, a
                // total of 140.
                if (width >= measuredWidth / 2) {
                    height += lastChildHeight;
                    width = 0;
                } else {
                    width += measuredWidth / 2;
                }
            }
            // A last child without a partner leaves its row open, so that row's height is added here.
            if (width > 0) {
                height += lastChildHeight;
            }
            // Never less than the last child's height.
            height = Math.max(height, lastChildHeight);
            // heightMeasureSpec is not consulted, so the reported height can exceed what the
            // parent offered.
            setMeasuredDimension(measuredWidth, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        if (!singleColumn) {
            // Children added without their own params get MATCH_PARENT in both directions.
            // onLayout still forces them into half-width cells.
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            return super.generateDefaultLayoutParams();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!singleColumn) {
            // measuredWidth comes from the last two-column onMeasure, not from l and r.
            int averageWidth = measuredWidth / 2;
            int width = 0;
            int height = 0;
            final int count = getChildCount();
            for (int index = 0; index < count; ++index) {
                final View child = getChildAt(index);
                int childHeight = child.getMeasuredHeight();
                // Continuing the 400-wide example, the children land at (0,0,200,50),
                // (200,0,400,80) and (0,80,200,140), matching the rows that onMeasure summed.
                child.layout(width, height, width + averageWidth, height + childHeight);
                // This is the same left/right test as onMeasure, so the row heights there and the
                // offsets here agree.
                if (width >= averageWidth) {
                    height += childHeight;
                    width = 0;
                } else {
                    width += averageWidth;
                }
            }
        } else {
            super.onLayout(changed, l, t, r, b);
        }

    }

    /**
     * 根据测量方式获得测量后的尺寸
     *
     * @param measureSpec 测量方式
     * @return 测量后的尺寸
     */
    private int measureSpecToSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int size;
        switch (specMode) {
            case MeasureSpec.EXACTLY://精确模式，如下设置尺寸或者布局填满父容器
                size = specSize;
                break;
            // wrap_content is treated like an exact size, so the layout fills the whole offered
            // width.
            case MeasureSpec.AT_MOST://最多模式，如wrap_content
                size = specSize;
                break;
            //未指定模式(UNSPECIFIED)，父容器尺寸对子容器尺寸无约束
            case MeasureSpec.UNSPECIFIED:
            default:
                size = 0;
                break;
        }

        return size;
    }
}
