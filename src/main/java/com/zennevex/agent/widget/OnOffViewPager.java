/*
 * A ViewPager with a public enabled flag, which both constructors set to true. Both touch handlers
 * hand the event to ViewPager only when the flag is on and the pager is not both on item 0 and
 * without child views. In every other case they return false and the pager ignores the touch.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class OnOffViewPager extends ViewPager {
    /**
     * Setting this to false stops the pager from intercepting or consuming touches.
     */
    public boolean enabled;

    public OnOffViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.enabled = true;
    }

    public OnOffViewPager(Context context) {
        super(context);
        this.enabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The check fails only at item 0 with no children. For example, enabled at item 0 with two
        // children still swipes.
        if (this.enabled && (getCurrentItem() != 0 || getChildCount() != 0)) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.enabled && (getCurrentItem() != 0 || getChildCount() != 0)) {
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
