/*
 * A ViewGroup that places children left to right and starts a new row when the next child would
 * pass the available width. onMeasure rebuilds the list of Line rows on every pass, and onLayout
 * then positions those rows. So layout depends on the most recent measure, which the framework
 * always runs first. Each row keeps its total used width and its tallest child's height. Children
 * are centred vertically within their row.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    private List<Line> lines = new ArrayList<>();
    private Line currentLine;
    private int horizontalSpacing = 10;
    private int verticalSpacing = 10;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpace(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are rebuilt from scratch, because children or widths may have changed since the
        // last pass.
        lines.clear();
        currentLine = null;

        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Rows are limited to the width inside the horizontal padding.
        int ownWidth = measureWidth - getPaddingLeft() - getPaddingRight();
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            //测量每个child
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            // The first visible child always opens a row. Each later child joins the current row
            // if it fits, and otherwise starts a new one. Children marked GONE take no space.
            if (currentLine == null) {
                currentLine = new Line(ownWidth, horizontalSpacing);
                lines.add(currentLine);
                currentLine.addChild(childView);
            } else {
                if (currentLine.canFit(childView)) {
                    currentLine.addChild(childView);
                } else {
                    currentLine = new Line(ownWidth, horizontalSpacing);
                    lines.add(currentLine);
                    currentLine.addChild(childView);
                }
            }
        }

        // Gaps are added only between rows. Three rows 40 px tall with 10 px spacing give 40 + 40
        // + 40 + 10 + 10 = 140, plus the top and bottom padding, rounded.
        float totalLineHeight = 0;
        for (int j = 0; j < lines.size(); j++) {
            totalLineHeight += lines.get(j).lineHeight;
            if (j != 0) {
                totalLineHeight += verticalSpacing;
            }
        }
        //VERY IMPORTANT 这里需要设置FlowLayout的宽高
        setMeasuredDimension(measureWidth, (int) (getPaddingTop() + totalLineHeight + getPaddingBottom() + 0.5f));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are stacked from the top padding, each one a line height plus vertical spacing
        // below the previous row.
        int offsetY = getPaddingTop();
        int offsetX = getPaddingLeft();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            line.layoutChildren(offsetX, offsetY);
            offsetY += line.lineHeight + verticalSpacing;
        }
    }

    /**
     * Holds one row's children and its running width and height. The spacing is fixed when the row
     * is created, so setSpace only affects rows built in a later measure pass.
     */
    class Line {
        private List<View> children = new ArrayList<>();
        private float maxWidth;
        private float lineHeight;
        private float usedWidth;
        private float spacing;

        public Line(int maxWidth, int spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        public void addChild(View child) {
            int count = children.size();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (count == 0) {
                // A first child wider than the row is counted as exactly the row width. That
                // leaves no room, so the next child always goes to a new row.
                if (childWidth > maxWidth) {
                    usedWidth = maxWidth;
                } else {
                    usedWidth = childWidth;
                }
                lineHeight = childHeight;
            } else {
                usedWidth += spacing + childWidth; //需要添加上spacing
                lineHeight = lineHeight < childHeight ? childHeight : lineHeight;
            }
            children.add(child);
        }

        /**
         * Example with maxWidth 300 and spacing 10: after two 100-px children, usedWidth is 210,
         * so a third needs 320, which is more than 300, and it moves to a new row.
         */
        public boolean canFit(View child) {
            if (children.size() == 0) {
                return true;
            }
            return (usedWidth + spacing + child.getMeasuredWidth()) > maxWidth ? false : true;
        }

        public void layoutChildren(int startX, int startY) {
            int count = children.size();
            // Spare width is the part of the row left unused. A row filled by an oversized first
            // child has none.
            float surplusWidth = maxWidth - usedWidth;
            float extraBlankWidth = surplusWidth > 0 ? (float) surplusWidth / count : 0;
            for (int i = 0; i < count; i++) {
                View child = children.get(i);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // When spare width exists, each child is measured again with EXACTLY specs built
                // from its current measured width and height.
                if (extraBlankWidth != 0) {
                    // 需要再次测量
                    int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                    int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
                    child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                    childWidth = child.getMeasuredWidth();
                    childHeight = child.getMeasuredHeight();
                }
                //居中显示
                int extraBlankHeight = (int) ((lineHeight - childHeight) / 2 + 0.5f);
                // Vertical centring rounds half the leftover height: a 25-px child in a 40-px row
                // gets (15 / 2 + 0.5) = 8 px of top offset.
                child.layout(startX, startY + extraBlankHeight, startX + childWidth, startY + extraBlankHeight + childHeight);
                // The next child starts one spacing past this one's right edge.
                startX += childWidth + (int) spacing;
            }
        }
    }
}
