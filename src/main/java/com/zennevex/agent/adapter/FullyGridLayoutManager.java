/*
 * Lets a grid RecyclerView size itself to its content instead of to the space offered. onMeasure
 * walks every adapter position and calls measureChild, which measures a view and writes its width
 * and height, margins included, into the shared mMeasuredDimension array. onMeasure reads that
 * array after each call and adds one child extent per row (vertical) or per column (horizontal). A
 * mode of EXACTLY replaces the summed size with the size given by the parent. The final size goes
 * into the measuredWidth and measuredHeight fields and to setMeasuredDimension.
 */
package com.zennevex.agent.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager{

    private int measuredWidth=0;
    private int measuredHeight=0;
    /**
     * Reused output buffer for measureChild. A skipped or failed measurement leaves the previous
     * values here, and onMeasure then counts them again.
     */
    private int[] mMeasuredDimension=new int[2];
    
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setMeasuredWidth(int measuredWidth) {
        this.measuredWidth = measuredWidth;
    }

    public void setMeasuredHeight(int measuredHeight) {
        this.measuredHeight = measuredHeight;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
            int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        // With no items the loop never runs, so any dimension not fixed by EXACTLY stays 0.
        int count=getItemCount();

        int span=getSpanCount();
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);
            if(getOrientation() ==RecyclerView.HORIZONTAL)
            {

                // A new row (or column) starts at each multiple of the span count. For example,
                // vertical with span 3, 7 items and a child height of 100: i = 0, 3 and 6 add to
                // the total, giving 300.
                if (i % span == 0) {
                    width = width + mMeasuredDimension[0];
                }
                // The cross-axis size comes from the first position alone.
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            }
            else 
            {

                if (i % span == 0) {
                    height = height + mMeasuredDimension[1];
                }
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }

        // Only EXACTLY changes the result. AT_MOST and UNSPECIFIED keep the summed content size,
        // even when it is larger than widthSize.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }
        setMeasuredHeight(height);
        setMeasuredWidth(width);
        setMeasuredDimension(width, height);
    }

    /**
     * Returns early, leaving measuredDimension untouched, when position is past the item count.
     */
    private  void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
            int heightSpec, int[] measuredDimension) {
//      measuredDimension 0 width 1 height
        if (position >= getItemCount()) {
            return;
        }

        try {
            // the first item's view is measured as representative for every position
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

                // getChildMeasureSpec subtracts this manager's horizontal padding from widthSpec
                // and combines the result with the layout width of the view.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), layoutParams.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), layoutParams.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
     
                // Hands the view back to the recycler so that the next call, and the real layout
                // pass, can reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
