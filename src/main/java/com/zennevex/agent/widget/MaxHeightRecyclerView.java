/*
 * A RecyclerView whose height is 50dp per adapter item, converted to pixels, capped at maxHeight
 * and never larger than that cap. Width is the size from the width spec, and the height spec is
 * not read.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.zennevex.agent.ViewIds;
import com.zennevex.agent.utils.DisplayUtils;

public class MaxHeightRecyclerView extends RecyclerView {
     /**
      * Cap in pixels. It is 50 when there are no attributes or the attribute is absent.
      */
     private float maxHeight;

     public MaxHeightRecyclerView(Context context) {
          super(context);
          maxHeight = 50.0F;
     }

     public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
          super(context, attrs);
          // Reads index 0 of the styleable array as a dimension, which is converted to pixels.
          TypedArray a = context.obtainStyledAttributes(attrs, ViewIds.ColorTextViewStyleable.MaxHeightRecyclerView);
          maxHeight = a.getDimension(0, 50.0F);
          a.recycle();
     }

     @Override
     protected void onMeasure(int widthSpec, int heightSpec) {
          // With no adapter the height is 0. For example, at 2 pixels per dp, 3 items give 3 × 100
          // = 300 pixels, and a cap of 200 pixels gives 200.
          setMeasuredDimension(MeasureSpec.getSize(widthSpec),
                (int) Math.min((getAdapter() == null ? 0 : getAdapter().getItemCount()) * DisplayUtils.dpToPxRounded(50.0F),
                        maxHeight));
     }
}
