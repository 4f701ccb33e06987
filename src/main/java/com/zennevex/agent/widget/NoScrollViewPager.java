/*
 * A ViewPager whose swiping can be switched off. While noScroll is true, both touch handlers
 * return false, so the pager neither intercepts nor consumes touches. Calls to setCurrentItem
 * still change pages whatever the flag says. The one-argument setCurrentItem turns off animation
 * and catches exceptions, while the two-argument one passes straight through.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*****************************************************
 * ViewPager
 ****************************************************/
public class NoScrollViewPager extends ViewPager {
    /**
     * false by default, so swiping works until setNoScroll(true) is called.
     */
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false makes the pager consume nothing, so no drag starts.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting leaves every event to the child views.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // This overload always jumps without animation. Any exception is passed as text to Logger.e and
        // the current page stays unchanged.
        try {
            super.setCurrentItem(item, false);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.toString());
        }
    }

}
