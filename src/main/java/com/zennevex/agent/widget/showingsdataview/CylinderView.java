/*
 * Draws one vertical rounded bar: a light track from the top of the view down to barHeight, and a
 * pink fill that grows up from the track's bottom. onMeasure works out the geometry from the
 * measured size. setData stores a target fraction, and startAnimation animates the fill from zero
 * to that fraction, invalidating on every frame so onDraw repaints. The fill appears only after
 * startAnimation has run.
 */
package com.zennevex.agent.widget.showingsdataview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.DisplayUtils;

public class CylinderView extends View {

    private Context context;
    private int viewWidth;
    private int viewHeight;

    private Paint paint = new Paint();
    private int cornerRadius;
    private int barHeight;

    private boolean animating = false;
    /**
     * Target fill height as a fraction of barHeight; 0.5 fills half the track once the animation
     * ends.
     */
    private float value = 0;
    /**
     * Current animator output, between zero and value, which onDraw reads on each frame.
     */
    private float animatedValue = 0;


    public CylinderView(Context context) {
        super(context);
        init(context);
    }

    public CylinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CylinderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setData(float value) {
        this.value = value;
        // Only the target changes here; the fill keeps drawing the old animatedValue until
        // startAnimation runs a new animator.
        invalidate();
    }

    public void startAnimation() {
        // Set before the animator starts so every animation frame includes the fill. It is never
        // reset, so later redraws keep the last animatedValue.
        animating = true;
        // Each call builds a new animator starting from zero, so calling it again replays the
        // whole 1000 ms growth.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, value);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = measureSize(widthMeasureSpec);
        viewHeight = measureSize(heightMeasureSpec);
        // The track is 2 * cornerRadius wide, a quarter of the view, and centred: a 120 px wide
        // view gives radius 15 and a track from x 45 to x 75.
        cornerRadius = viewWidth / 8;
        // Keeps 25dp free under the track. At density 3, a 240 px tall view gives barHeight 240 -
        // 75 = 165.
        barHeight = viewHeight - (int)(25 * DisplayUtils.getDensity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw Container
        paint.setColor(context.getResources().getColor(R.color.light_transparent));
        RectF rectContainer = new RectF(viewWidth / 2 - cornerRadius, 0, viewWidth / 2 + cornerRadius, barHeight);
        canvas.drawRoundRect(rectContainer, cornerRadius, cornerRadius, paint);
        if (animating) {
            paint.setColor(context.getResources().getColor(R.color.pinkEnable));
            // The fill's top is barHeight minus animatedValue times barHeight: 0.4 with barHeight
            // 165 puts the top at 99, and the bottom is shared with the track.
            RectF rectBar = new RectF(viewWidth / 2 - cornerRadius, barHeight - (barHeight * animatedValue),
                    viewWidth / 2 + cornerRadius, barHeight);
            canvas.drawRoundRect(rectBar, cornerRadius, cornerRadius, paint);
        }
    }


    private void init(Context context) {
        this.context = context;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }


    private int measureSize(int measureSpec) {
        // UNSPECIFIED gives zero, so under an unbounded parent cornerRadius becomes zero and the
        // track has no width.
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
