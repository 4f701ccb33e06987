/*
 * Draws a barcode-scanner overlay on top of the library ViewfinderView: white corner brackets on
 * the framing rectangle, a tinted mask outside it, and then either the captured result bitmap or a
 * moving gradient scan line with candidate points. Each draw advances the shared offset field and
 * asks for a redraw of just the frame area about 16 ms later, so the line keeps sweeping until a
 * result bitmap is present. The candidate-point lists rotate on every draw: the current points are
 * drawn bold and become the "last" points, which the next draw shows fainter.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;
import java.util.List;

public class CustomViewfinderView extends ViewfinderView {
    /**
     * Vertical position of the scan line below frame.top, in pixels; onDraw adds 5 each pass and
     * resets it to 0 once it passes the frame height (height 600: 0, 5, …, 600, 605 → 0).
     */
    public int offset = 0;
    /**
     * Rebuilt on every draw because its coordinates follow offset.
     */
    public LinearGradient linearGradient;
    /**
     * Passed as the gradient's positions argument, so the three colours sit at the start, middle
     * and end of the line.
     */
    public float[] linearGradientX = new float[] { 0.0F, 0.5F, 1.0F };
    /**
     * Passed as the gradient's colours: 16777215 is 0x00FFFFFF (fully transparent white) and -1 is
     * opaque white, so the line fades in to solid white at its centre and out again.
     */
    public int[] linearGradientY = new int[] { 16777215, -1, 16777215 };

    public CustomViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDraw(Canvas canvas) {
        // Pulls the current framing rectangles from the parent; while either is still null,
        // nothing at all is drawn.
        this.refreshSizes();
        if(super.framingRect != null && super.previewFramingRect != null) {
            Rect frame = super.framingRect;
            Rect previewFrame = super.previewFramingRect;
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            super.paint.setColor(Color.WHITE);
            // Each corner gets two 70×10 bars, one horizontal and one vertical, both inside the
            // frame.
            canvas.drawRect(frame.left, frame.top, frame.left + 70, frame.top + 10, super.paint);
            canvas.drawRect(frame.left, frame.top, frame.left + 10, frame.top + 70, super.paint);
            canvas.drawRect(frame.right - 70, frame.top, frame.right, frame.top + 10, super.paint);
            canvas.drawRect(frame.right - 10, frame.top, frame.right, frame.top + 70, super.paint);
            canvas.drawRect(frame.left, frame.bottom - 10, frame.left + 70, frame.bottom, super.paint);
            canvas.drawRect(frame.left, frame.bottom - 70, frame.left + 10, frame.bottom, super.paint);
            canvas.drawRect(frame.right - 70, frame.bottom - 10, frame.right, frame.bottom, super.paint);
            canvas.drawRect(frame.right - 10, frame.bottom - 70, frame.right, frame.bottom, super.paint);
            // The outside area takes the result colour once a bitmap has been captured, otherwise
            // the mask colour.
            super.paint.setColor(super.resultBitmap != null?super.resultColor:super.maskColor);
            // Four bands cover everything outside the frame: above, left, right and below; the +1
            // offsets keep the frame's right and bottom edge rows uncovered.
            canvas.drawRect(0.0F, 0.0F, width, frame.top, super.paint);
            canvas.drawRect(0.0F, frame.top, frame.left, frame.bottom + 1, super.paint);
            canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, super.paint);
            canvas.drawRect(0.0F, frame.bottom + 1, width, height, super.paint);
            if(super.resultBitmap != null) {
                // Alpha 160 of 255 lets the mask and preview show through the captured bitmap.
                super.paint.setAlpha(160);
                canvas.drawBitmap(super.resultBitmap, (Rect)null, frame, super.paint);
            } else {
                int middle = frame.height() / 2 + frame.top;
                offset += 5;
                // Wraps the line back to the top after it passes the bottom edge.
                if(offset > frame.height()) {
                    offset = 0;
                }

                // The gradient runs almost horizontally across the frame, one pixel inside each
                // side, and the drawn band is 10 pixels tall starting at the offset.
                linearGradient = new LinearGradient(frame.left + 1, frame.top + offset, frame.right - 1, frame.top + 10 + offset, linearGradientY, linearGradientX, Shader.TileMode.CLAMP);
                paint.setShader(linearGradient);
                canvas.drawRect(frame.left + 1, frame.top + offset, frame.right - 1, frame.top + 10 + offset, paint);
                // Clearing the shader is needed so the point circles below are filled with the
                // plain point colour.
                paint.setShader(null);
                // Maps preview-frame coordinates onto view coordinates: a 600-wide frame over a
                // 300-wide preview gives scaleX 2, so a point at x 100 lands at frame.left + 200.
                float scaleX = (float)frame.width() / (float)previewFrame.width();
                float scaleY = (float)frame.height() / (float)previewFrame.height();
                List<ResultPoint> currentPossible = super.possibleResultPoints;
                List<ResultPoint> currentLast = super.lastPossibleResultPoints;
                int frameLeft = frame.left;
                int frameTop = frame.top;
                // With no new points the faded list is dropped; otherwise the new points become
                // the faded list and a fresh list collects the next ones.
                if(currentPossible.isEmpty()) {
                    super.lastPossibleResultPoints = null;
                } else {
                    super.possibleResultPoints = new ArrayList<>(5);
                    super.lastPossibleResultPoints = currentPossible;
                    super.paint.setAlpha(160);
                    super.paint.setColor(super.resultPointColor);

                    // New points: radius 6 at alpha 160.
                    for(ResultPoint point : currentPossible) {
                        canvas.drawCircle((float)((int)(point.getX() * scaleX) + frameLeft), (float)((int)(point.getY() * scaleY) + frameTop), 6.0F, super.paint);
                    }
                }

                if(currentLast != null) {
                    super.paint.setAlpha(80);
                    super.paint.setColor(super.resultPointColor);

                    // Points from the previous draw: radius 3 at alpha 80.
                    for(ResultPoint point : currentLast) {
                        canvas.drawCircle((float)((int)(point.getX() * scaleX) + frameLeft), (float)((int)(point.getY() * scaleY) + frameTop), 3.0F, super.paint);
                    }
                }

                // Invalidates only the frame rectangle, roughly 60 redraws per second, which
                // drives the scan-line animation.
                this.postInvalidateDelayed(16L, frame.left, frame.top, frame.right, frame.bottom);
            }
        }
    }
}
