/*
 * Wraps a ValueAnimator that runs a float from a start value to an end value over a set duration
 * with linear interpolation. It passes each frame's value and the end event to optional callbacks.
 * The defaults are 0 to 1 over 1000 ms. configure only stores values, which take effect on the
 * next start, and start cancels any running animation and builds a new one. Listener fields are
 * read at each callback, so they can be set or replaced before or during a run.
 */
package com.zennevex.agent.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class ValueAnimatorHelper {
    private ValueAnimator animator;
    private Interpolator interpolator;
    private long durationMs;

    private float startValue;
    private float endValue;
    private AnimationUpdateListener updateListener;
    private AnimationEndListener endListener;

    public ValueAnimatorHelper() {
        interpolator = new LinearInterpolator();
        durationMs = 1000;

        startValue = 0.0f;
        endValue = 1.0f;
    }

    public void configure(float startValue, float endValue, long durationMs) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.durationMs = durationMs;
    }

    /**
     * Cancelling a running animator also delivers its end callback, so the end listener fires when
     * a running animation is replaced.
     */
    public void start() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(durationMs);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener != null) {
                    // ofFloat produces Float animated values, so this cast holds.
                    float curValue = (Float)animation.getAnimatedValue();
                    updateListener.onUpdate(curValue);
                }
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also follows a cancel, so this callback runs both when the
                // animation completes and when it is cancelled.
                if (endListener != null) {
                    endListener.onEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    public interface AnimationUpdateListener {
        void onUpdate(float currentValue);
    }

    public interface AnimationEndListener {
        void onEnd(Animator animation);
    }

    public void setUpdateListener(AnimationUpdateListener listener) {
        this.updateListener = listener;
    }

    public void setEndListener(AnimationEndListener listener) {
        this.endListener = listener;
    }
}
