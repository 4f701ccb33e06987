/*
 * Scroll view that reports two values: a fade fraction based on scroll position, and a drag offset
 * built from raw touch movement and sent on every move event. Scrolling itself is left to
 * ScrollView, because every touch event is still passed to super.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.zennevex.agent.callback.PercentCallback;
import com.zennevex.agent.callback.ProgressCallback;

public class HouseScrollView extends ScrollView {

    /**
     * Direction of the latest move step only; recomputed on each ACTION_MOVE.
     */
    private boolean draggingUp;

    /**
     * Net downward drag in pixels since the last ACTION_DOWN, kept between 0 and 300.
     */
    private float dragOffset;
    private float lastTouchY;

    private PercentCallback translucentListener;
    private ProgressCallback animationListener;

    public HouseScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (translucentListener != null) {
            final int scrollY = getScrollY();
            final int height = getContext().getResources().getDisplayMetrics().heightPixels;

            // The fade covers the top third of the screen height. For example, with height 1920
            // the range is 640, and scrollY 320 gives 0.5. Past that point only the step that
            // leaves the range sends an update, clamped to 0.
            if (scrollY <= height / 3f || oldY <= height / 3f) {
                translucentListener.onPercent(Math.max(0f, 1 - scrollY / (height / 3f)));
            }
        }
    }

    public void setTranslucentListener(PercentCallback listener) {
        translucentListener = listener;
    }

    public void setAnimationChangeListener(ProgressCallback listener) {
        animationListener = listener;
    }

    /**
     * animationListener is called without a null check, so it must be set before touches reach
     * this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragOffset = 0;
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger reports 0 with true, whatever the offset was.
                animationListener.onProgress(0, true);
                break;
            case MotionEvent.ACTION_MOVE:
                // HOUSE SCROLL VIEW 拖动起来 不能拖动过大
                final float nowY = ev.getY();
                if (nowY - lastTouchY < 0) {
                    draggingUp = true;
                } else {
                    draggingUp = false;
                }

                // For example, offset 250 and a move down of 80 give 330, which is capped to 300
                // and sent with false. A following move up of 50 gives 250, sent with true. Moving
                // up never takes the offset below 0.
                if (draggingUp) {
                    dragOffset -= Math.abs(nowY - lastTouchY);
                    if (dragOffset < 0) {
                        dragOffset = 0;
                    }

                    animationListener.onProgress(dragOffset, true);
                } else {
                    dragOffset += Math.abs(nowY - lastTouchY);
                    if (dragOffset > 300) {
                        dragOffset = 300;
                    }
                    animationListener.onProgress(dragOffset, false);
                }

                lastTouchY = nowY;
                break;
        }

        return super.onTouchEvent(ev);
    }
}
