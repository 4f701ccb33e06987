/*
 * Draws a single text label near the bottom of its own bounds, either centred or starting left of
 * centre. setData stores the text and alignment and invalidates. onMeasure fixes the baseline from
 * the measured height, and onDraw sets the text size and colour on every pass before drawing.
 */
package com.zennevex.agent.widget.showingsdataview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.DisplayUtils;

public class DayDataView extends View {

    private Context context;
    private int viewWidth;
    private int viewHeight;

    private Paint paint = new Paint();
    /**
     * Measured height minus 20dp; onDraw adds one text size to it, so with 12dp text the baseline
     * ends 8dp above the bottom edge.
     */
    private int textBaseline;
    private String text = "";
    private boolean leftAligned = false;


    public DayDataView(Context context) {
        super(context);
        init(context);
    }

    public DayDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DayDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * ShowingsDataView.addLabel calls this before adding the view, so the first draw already uses
     * this text and alignment.
     */
    public void setData(String text, boolean leftAligned) {
        this.text = text;
        this.leftAligned = leftAligned;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = measureSize(widthMeasureSpec);
        viewHeight = measureSize(heightMeasureSpec);
        textBaseline = viewHeight - (int)(20 * DisplayUtils.getDensity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size and colour are set again on every draw. This replaces the black set in init, so
        // that colour is never used for drawing.
        paint.setTextSize(12 * DisplayUtils.getDensity());
        paint.setColor(context.getResources().getColor(R.color.transparent_cover));
        if (leftAligned) {
            paint.setTextAlign(Paint.Align.LEFT);
            // Aligns left, so the text starts one text size left of centre. A
            // width of 40 px with 12 px text starts at 8.
            canvas.drawText(text, viewWidth /2 - (int)(paint.getTextSize()), textBaseline + (int)(paint.getTextSize()), paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            // Centred text is moved left by a fifth of the text size: 36 px text at density 3
            // shifts 7 px left of the middle.
            canvas.drawText(text, viewWidth /2 - (int)(paint.getTextSize() / 5), textBaseline + (int)(paint.getTextSize()), paint);
        }
    }


    private void init(Context context) {
        this.context = context;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
    }


    /**
     * UNSPECIFIED gives a zero height, which puts the baseline 8dp above the top edge, so the text
     * falls outside the view.
     */
    private int measureSize(int measureSpec) {
        int result = 0;

        // Decode the measurement specifications.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                // No bounds given, so report zero.
                result = 0;
                break;
            case MeasureSpec.AT_MOST:
                // Return the size of the parent directly.
                result = specSize;
                break;
            case MeasureSpec.EXACTLY:
                // Return the exact size requested.
                result = specSize;
                break;
        }
        return result;
    }
}
