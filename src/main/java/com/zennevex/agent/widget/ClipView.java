/*
 * Draws a circular crop guide: a translucent black mask over the whole view except a centered
 * circle, plus a stroked outline of that circle. onMeasure fixes the view size and radius, and
 * onDraw rebuilds the circle from them and then notifies an optional DrawListener. The getters
 * report the circle's size and top offset so callers can map the crop area.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.zennevex.agent.utils.DisplayUtils;

public class ClipView extends View {

    private int customTopBarHeight = 0;// 顶边栏高度
    private int viewWidth;// 控件宽度
    private int viewHeight;// 控件高度（减去距底部距离）
    private double scale = 1.0d;
    private int clipWidth = -1;// 裁剪框宽度
    private int clipHeight = -1;// 裁剪框高度
    private int clipLeftMargin = 0;// 裁剪框距屏幕左边距离
    private int clipTopMargin = 0;// 裁剪框距屏幕上边距离
    private int extraMargin = 0;
    private boolean clipEnabled = false;

    private Paint borderPaint;// 裁剪框画笔
    private Paint maskPaint;// 裁剪框外阴影画笔
    private Path clipPath;// 裁剪框形状

    /**
     * 距离底部的距离
     */
    private int distanceBottom = 0;

    /**
     * The value takes effect through onMeasure, which subtracts it from the measured height.
     */
    public void setDistanceBottom(int distanceBottom) {
        this.distanceBottom = distanceBottom;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        viewHeight = viewHeight - distanceBottom;
        // The circle spans the width minus clipLeftMargin on each side. For example, a width of
        // 1080 at density 3 gives clipLeftMargin 3 and a radius of 537.
        radius = viewWidth / 2 - clipLeftMargin;
    }

    private Rect myRect;

    private float radius;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // myRect is created here, so getRect returns null until the first draw.
        myRect = new Rect(0, 0, viewWidth, viewHeight);

        clipPath.reset();
        // The center sits at half the adjusted height, so a distanceBottom of 200 moves the circle
        // up by 100.
        clipPath.addCircle(viewWidth / 2, viewHeight / 2, radius, Path.Direction.CW);

        // 裁剪路径，留下被裁剪的部分，做后续处理
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);

        // With the circle excluded from the clip, this rectangle darkens only the area outside it.
        canvas.drawRect(myRect, maskPaint);
        canvas.save();
        canvas.restore();

        canvas.drawPath(clipPath, borderPaint);

        if (drawListener != null) {
            // This fires on every draw, not just the first, so a listener that should run once
            // needs clearDrawListener.
            drawListener.onDrawn();
        }
    }

    private DrawListener drawListener;

    public ClipView(Context context) {
        this(context, null);
        initPaints();
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 画笔初始化
     */
    private void initPaints() {
        // 裁剪路径初始化
        clipPath = new Path();

        // 裁剪框画笔
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        // 阴影区
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);

        maskPaint.setARGB(125, 0, 0, 0);

        // This margin feeds the radius computed in onMeasure.
        clipLeftMargin = (int) (1 * DisplayUtils.getDensity());
    }

    public int getCustomTopBarHeight() {
        return customTopBarHeight;
    }

    public void setCustomTopBarHeight(int customTopBarHeight) {
        this.customTopBarHeight = customTopBarHeight;
    }

    public int getClipWidth() {
        // The cast applies to radius before doubling, so a radius of 537 gives 1074. Width and
        // height are equal because the crop area is a circle.
        return (int) radius * 2;
    }

    public void setClipWidth(int clipWidth) {
        this.clipWidth = clipWidth;
    }


    /**
     * 获取裁剪框高度
     *
     * @return 裁剪框高度
     */
    public int getClipHeight() {
        return (int) radius * 2;
    }

    /**
     * 获取裁剪框距顶部距离
     *
     * @return 裁剪框距顶部距离
     */
    public int getClipTopMargin() {
        // Top of the circle's bounding square: with an adjusted height of 1920 and a radius of
        // 537, 960 − 537 = 423.
        return (int) (viewHeight / 2 - radius);
    }

    public int getClipLeftMargin() {
        return clipLeftMargin;
    }

    public Rect getRect() {
        return myRect;
    }

    /**
     * 绘制完成的回调
     */
    public interface DrawListener {
        void onDrawn();
    }

    public void setDrawListener(DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public void clearDrawListener() {
        drawListener = null;
    }
}
